/*
 * Drives CommentsActivity, the reply list for one parent comment, against the YouTube service from
 * YouTubeClientFactory after StandIn.start(). One test checks the reply rows and the empty-list
 * status. The other posts, edits and deletes a reply through the UI and, after each step, reads
 * the server again to confirm the change. Row lookup, option picking and edit saving come from
 * CommentThreadsActivityTest, so both screens share the row binding and the edit dialog flow.
 */
package com.zaltetix.fragments.commentReplies;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.casaldenerd.R;
import com.zaltetix.StandIn;
import com.zaltetix.binding.CommentItemBinding;
import com.zaltetix.network.api.YouTubeClientFactory;
import com.zaltetix.network.models.common.Comment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.CacheControl;

import static com.zaltetix.StandIn.idleUntil;
import static com.zaltetix.fragments.commentThreads.CommentThreadsActivityTest.option;
import static com.zaltetix.fragments.commentThreads.CommentThreadsActivityTest.rows;
import static com.zaltetix.fragments.commentThreads.CommentThreadsActivityTest.saveEdit;
import static com.zaltetix.fragments.commentThreads.CommentThreadsActivityTest.status;
import static com.zaltetix.fragments.commentThreads.CommentThreadsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {

    /**
     * The parent id travels in EXTRA_PARENT_ID. setup() takes the activity through create, start
     * and resume, so loading has begun before the test polls.
     */
    private static CommentsActivity open(String parentId) {
        return Robolectric.buildActivity(CommentsActivity.class, new Intent().putExtra(CommentsActivity.EXTRA_PARENT_ID, parentId)).setup().get();
    }

    /**
     * FORCE_NETWORK as the cache-control argument asks for a fresh server answer instead of a
     * cached one. The parent is fixed to "thread_v2", the thread repliesEditsAndDeletesAReply
     * opens, and the method returns true on the first reply whose original text matches exactly.
     */
    private static boolean stored(String text) throws Exception {
        for (Comment reply : YouTubeClientFactory.getYouTubeService().getComments(CacheControl.FORCE_NETWORK.toString(),
                null, null, "snippet", "thread_v2", "k", null).execute().body().getItems())
            if (reply.getSnippet().getTextOriginal().equals(text))
                return true;
        return false;
    }

    @Test
    public void showsTheRepliesOrTheEmptyList() throws Exception {
        StandIn.start();
        CommentsActivity activity = open("thread_1");
        // Waiting for exactly three rows before comparing makes the asserted order the order the
        // list shows.
        idleUntil(() -> texts(activity).size() == 3);
        assertEquals(Arrays.asList("Concordo!", "Também achei.", "Valeu, pessoal!"), texts(activity));
        CommentItemBinding row = rows(activity).get(0);
        assertEquals("Carla Dias", row.authorDisplayName.getText().toString());
        // A reply row keeps verRespostas and qtdComments hidden, whereas a thread row offers
        // verRespostas.
        assertEquals(View.GONE, row.verRespostas.getVisibility());
        assertEquals(View.GONE, row.qtdComments.getVisibility());

        // Opening with "reply_1" as parent must end with the status view showing empty_list.
        CommentsActivity none = open("reply_1");
        idleUntil(() -> none.getString(R.string.empty_list).equals(status(none)));
    }

    @Test
    public void repliesEditsAndDeletesAReply() throws Exception {
        StandIn.start();
        CommentsActivity activity = open("thread_v2");
        ((EditText) activity.findViewById(R.id.commentText)).setText("Boa live!");
        // The new reply only shows once the list reloads, hence the wait before checking the
        // server.
        activity.findViewById(R.id.send).performClick();
        idleUntil(() -> texts(activity).contains("Boa live!"));
        assertTrue(stored("Boa live!"));

        // Index 0 picks Editar, which opens the edit dialog that saveEdit fills and saves.
        option(activity, "Boa live!", 0);
        saveEdit(activity, "Boa mesmo!");
        idleUntil(() -> texts(activity).contains("Boa mesmo!"));
        assertTrue(stored("Boa mesmo!"));

        // Index 1 picks Excluir. Deletion is confirmed twice: the row leaves the list, and the
        // server no longer returns the text.
        option(activity, "Boa mesmo!", 1);
        idleUntil(() -> !texts(activity).contains("Boa mesmo!"));
        assertFalse(stored("Boa mesmo!"));
    }
}
