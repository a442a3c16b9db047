/*
 * Drives CommentThreadsActivity, the top-level comment list of one video, against the service
 * started by StandIn.start(). Its public helpers are shared with CommentsActivityTest: rows and
 * texts force a layout and read the bound rows, option opens a row's options dialog, and saveEdit
 * fills, saves and confirms the edit dialog. The tests cover two-page loading, opening replies,
 * posting, editing and deleting, the empty and offline states with retry, and the edit dialog's
 * empty-text and discard handling. Where a step changes data, the private stored method reads the
 * server to check it.
 */
package com.zaltetix.fragments.commentThreads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.casaldenerd.R;
import com.zaltetix.StandIn;
import com.zaltetix.binding.CommentItemBinding;
import com.zaltetix.fragments.commentReplies.CommentsActivity;
import com.zaltetix.network.api.YouTubeClientFactory;
import com.zaltetix.network.models.common.CommentThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;

import static com.zaltetix.StandIn.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentThreadsActivityTest {

    /**
     * Text of a comment video_2 is expected to hold before any edit. Tests wait for it to know the
     * first load has finished.
     */
    private static final String V2 = "Que live divertida!";

    /**
     * Unlike CommentsActivity, the video id goes in under the plain "videoId" key.
     */
    private static CommentThreadsActivity open(String videoId) {
        return Robolectric.buildActivity(CommentThreadsActivity.class, new Intent().putExtra("videoId", videoId)).setup().get();
    }

    /** The rows on screen, laid out at phone size. */
    public static List<CommentItemBinding> rows(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measuring and laying out the decor at exactly 480 by 800 pixels makes the RecyclerView
        // bind the rows that fit that height. Only those rows are returned, not every item in the
        // list.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        RecyclerView list = activity.findViewById(R.id.list);
        List<CommentItemBinding> rows = new ArrayList<>();
        // Only CommentScreen.Row holders are kept; any other kind of holder in the list is
        // skipped.
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof CommentScreen.Row)
                rows.add(((CommentScreen.Row) list.getChildViewHolder(list.getChildAt(i))).binding);
        return rows;
    }

    /**
     * Each call runs the same layout pass as rows, so the texts reflect the current list in screen
     * order.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (CommentItemBinding row : rows(activity))
            texts.add(row.textOriginal.getText().toString());
        return texts;
    }

    public static String status(Activity activity) {
        TextView status = activity.findViewById(R.id.status);
        // Returns null whenever the status view is not VISIBLE, so callers can test for a message
        // or for its absence. For example, after a successful retry status(activity) == null.
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : null;
    }

    /** Picks "Editar" (0) or "Excluir" (1) in the options of the row showing text. */
    public static void option(Activity activity, String text, int which) {
        // The row is found by the first exact match of its text. If no row shows the text, indexOf
        // gives -1 and get throws.
        rows(activity).get(texts(activity).indexOf(text)).options.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        // Idling the main looper lets the work posted by the list item click run before the caller
        // continues.
        shadowOf(activity.getMainLooper()).idle();
    }

    private static Dialog editor(AppCompatActivity activity) {
        // The edit dialog is the CommentThreadsFragment added under the tag update_comment_dialog;
        // requireDialog throws if that fragment has no dialog.
        return ((CommentThreadsFragment) activity.getSupportFragmentManager().findFragmentByTag("update_comment_dialog")).requireDialog();
    }

    /** Types text in the open edit dialog, saves and confirms in the snackbar. */
    public static void saveEdit(AppCompatActivity activity, String text) {
        Dialog dialog = editor(activity);
        ((EditText) dialog.findViewById(R.id.comment_edit_text)).setText(text);
        ((Toolbar) dialog.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        // The snackbar appears only after the save action is handled, so the looper is idled
        // before snackbar_action is looked up.
        shadowOf(activity.getMainLooper()).idle();
        // The snackbar action is found inside the dialog's view tree, not the activity's.
        dialog.findViewById(R.id.snackbar_action).performClick();
    }

    private static boolean stored(String text) throws Exception {
        // Reads video_2's threads straight from the service with FORCE_NETWORK and compares each
        // top-level comment's original text. video_2 is the only video the editing tests change.
        for (CommentThread thread : YouTubeClientFactory.getYouTubeService().getCommentThreads(CacheControl.FORCE_NETWORK.toString(),
                null, null, "snippet", "video_2", "time", "k", null).execute().body().getItems())
            if (thread.getSnippet().getTopLevelComment().getSnippet().getTextOriginal().equals(text))
                return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    private static PagedList<CommentThread> shown(Activity activity) {
        // Returns the adapter's current PagedList. A reload puts a new list object here, which
        // lets a test tell one load from the next by identity.
        return ((PagedListAdapter<CommentThread, ?>) ((RecyclerView) activity.findViewById(R.id.list)).getAdapter()).getCurrentList();
    }

    @Test
    public void showsTheThreadsInTwoPagesAndOpensReplies() throws Exception {
        StandIn.start();
        CommentThreadsActivity activity = open("video_1");
        // The 23 threads arrive as a page of 20 and then a page of 3, so waiting for size 23 also
        // waits for the second page.
        idleUntil(() -> !rows(activity).isEmpty() && shown(activity).size() == 23);
        // The first row is thread_23 and the last item thread_1, so the list runs from thread_23
        // down to thread_1.
        assertEquals("thread_1", shown(activity).get(22).getId());
        CommentItemBinding first = rows(activity).get(0);
        assertEquals("Hugo Pires", first.authorDisplayName.getText().toString());
        assertEquals("Salvei para rever. #23", first.textOriginal.getText().toString());
        // Tapping verRespostas on a thread row starts CommentsActivity with that thread's id in
        // EXTRA_PARENT_ID.
        first.verRespostas.performClick();
        assertEquals("thread_23", shadowOf(activity).getNextStartedActivity().getStringExtra(CommentsActivity.EXTRA_PARENT_ID));
    }

    @Test
    public void postsEditsAndDeletesAComment() throws Exception {
        StandIn.start();
        CommentThreadsActivity activity = open("video_2");
        // Waiting for V2 makes sure the first load is done before posting.
        idleUntil(() -> texts(activity).contains(V2));
        ((EditText) activity.findViewById(R.id.commentText)).setText("Primeiro!");
        activity.findViewById(R.id.send).performClick();
        idleUntil(() -> texts(activity).contains("Primeiro!"));
        assertTrue(stored("Primeiro!"));

        option(activity, "Primeiro!", 0);
        saveEdit(activity, "Editado");
        idleUntil(() -> texts(activity).contains("Editado"));
        assertTrue(stored("Editado"));

        option(activity, "Editado", 1);
        // The wait needs V2 present as well as "Editado" gone, so a reload that is briefly empty
        // is not mistaken for the deletion.
        idleUntil(() -> texts(activity).contains(V2) && !texts(activity).contains("Editado"));
        assertFalse(stored("Editado"));
    }

    @Test
    public void showsEmptyAndOfflineAndLoadsOnTryAgain() throws Exception {
        StandIn.start();
        CommentThreadsActivity empty = open("video_3");
        // video_3 has no threads, so the status shows lista_vazia_comments.
        idleUntil(() -> empty.getString(R.string.lista_vazia_comments).equals(status(empty)));

        ConnectivityManager connectivity = empty.getSystemService(ConnectivityManager.class);
        // The current network info is kept for restoring later. Setting it to null reports no
        // active network, and the next activity opened must show the offline status.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        CommentThreadsActivity activity = open("video_1");
        idleUntil(() -> activity.getString(R.string.offline).equals(status(activity)));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // After the network is restored, retry must load the list, and the status must then be
        // hidden.
        activity.findViewById(R.id.retry).performClick();
        idleUntil(() -> texts(activity).contains("Salvei para rever. #23") && status(activity) == null);
    }

    @Test
    public void editDialogSendsNoEmptyTextAndAsksBeforeDiscarding() throws Exception {
        StandIn.start();
        CommentThreadsActivity activity = open("video_2");
        idleUntil(() -> texts(activity).contains(V2));
        // The list shown before editing is kept so the wait below can detect a fresh list by
        // identity.
        PagedList<CommentThread> before = shown(activity);
        option(activity, V2, 0);
        // Saving empty text must store nothing: V2 is still on the server afterwards.
        saveEdit(activity, "");
        // the reload after the dialog is gone runs behind any update task it started
        idleUntil(() -> shown(activity) != before && texts(activity).contains(V2));
        assertTrue(stored(V2));

        option(activity, V2, 0);
        Dialog editor = editor(activity);
        assertEquals(V2, ((EditText) editor.findViewById(R.id.comment_edit_text)).getText().toString());
        // Back on the edit dialog asks for confirmation first. The negative button of that prompt
        // keeps the editor open.
        editor.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertTrue(editor.isShowing());
        Toolbar toolbar = editor.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, which includes its navigation button.
        // The positive button of the prompt that follows discards the edit, and after idling the
        // fragment must be gone.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("update_comment_dialog"));
    }
}
