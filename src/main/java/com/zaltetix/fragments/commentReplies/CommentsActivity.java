/*
 * Loads every reply to the parent comment named in the intent and shows them through the layout
 * and rows that CommentScreen shares. Posting, deleting and closing the edit dialog each end in
 * reload, which starts a fresh walk from the first page. The replies field is replaced only on the
 * main thread, after the whole chain of pages has arrived, so the adapter never draws a
 * half-filled list.
 */
package com.zaltetix.fragments.commentReplies;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.casaldenerd.R;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.zaltetix.application.App;
import com.zaltetix.fragments.commentThreads.CommentScreen;
import com.zaltetix.fragments.commentThreads.CommentThreadsFragment;
import com.zaltetix.network.api.YouTubeClientFactory;
import com.zaltetix.network.models.common.Comment;
import com.zaltetix.network.models.response.CommentListResponse;
import com.zaltetix.network.tasks.DeleteCommentTask;
import com.zaltetix.network.tasks.InsertCommentTask;

import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The replies to one comment (intent extra {@link #EXTRA_PARENT_ID}), with a box to reply and each
 * reply's options to edit or delete it.
 */
public class CommentsActivity extends AppCompatActivity implements CommentScreen.Options {

    /**
     * Key for the id of the comment whose replies are shown; CommentThreadsActivity fills it with
     * the thread's id.
     */
    public static final String EXTRA_PARENT_ID = "parentId";

    private String parentId;
    /**
     * The adapter reads this on the main thread; load swaps in a new list rather than adding to
     * this one, so a load in flight never changes what is drawn.
     */
    private List<Comment> replies = new ArrayList<>();
    private final RecyclerView.Adapter<CommentScreen.Row> adapter = new RecyclerView.Adapter<CommentScreen.Row>() {
        @NonNull
        @Override
        public CommentScreen.Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CommentScreen.Row(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull CommentScreen.Row row, int position) {
            // A null reply count makes the row hide the count and the replies link, since a reply
            // has no replies of its own; this activity handles the row's edit and delete choices.
            row.bind(replies.get(position), null, CommentsActivity.this);
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parentId = getIntent().getStringExtra(EXTRA_PARENT_ID);
        // Wires the send box to reply and gives CommentScreen reload, which it also runs after any
        // fragment of this activity is destroyed, such as the edit dialog.
        CommentScreen.setUp(this, adapter, this::reply, this::reload);
        reload();
    }

    private void reload() {
        // Starts with an empty accumulator and a null token, meaning the first page, so replies
        // from an earlier load are never kept or counted twice.
        load(new ArrayList<>(), null);
    }

    /**
     * Requests the page of pageToken and, while the answer names a next page, the pages after
     * it; the list shows the replies once all have come. The views are set through runOnUiThread,
     * since Retrofit answers on OkHttp's thread wherever it does not detect Android.
     */
    private void load(List<Comment> loaded, String pageToken) {
        // Passes OkHttp's FORCE_NETWORK directive, so a reload right after a post, edit or delete
        // does not get an older cached answer.
        YouTubeClientFactory.getYouTubeService().getComments(CacheControl.FORCE_NETWORK.toString(), "com.casaldenerd",
                App.getSha1Fingerprint(), "snippet", parentId, "YOUR_API_KEY", pageToken).enqueue(new Callback<CommentListResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommentListResponse> call, @NonNull Response<CommentListResponse> response) {
                CommentListResponse page = response.body();
                // Retrofit gives a null body for a non-2xx answer. Any such page ends the whole
                // chain, drops the pages gathered so far and keeps the old list on screen.
                if (page == null || page.getItems() == null) {
                    showFailure();
                    return;
                }
                // Pages pile up in the one list passed down each call; pages of 20, 20 and 5
                // replies end with 45 replies shown.
                loaded.addAll(page.getItems());
                if (page.getNextPageToken() != null)
                    load(loaded, page.getNextPageToken());
                else
                    runOnUiThread(() -> {
                        replies = loaded;
                        adapter.notifyDataSetChanged();
                        // An empty result shows the empty-list message, and otherwise the status
                        // line is hidden; no retry button is offered in either case.
                        CommentScreen.showStatus(CommentsActivity.this, loaded.isEmpty() ? getString(R.string.empty_list) : null, null);
                    });
            }

            @Override
            public void onFailure(@NonNull Call<CommentListResponse> call, @NonNull Throwable t) {
                showFailure();
            }
        });
    }

    private void showFailure() {
        // No retry listener is passed, so only the message shows and the retry button stays
        // hidden.
        runOnUiThread(() -> CommentScreen.showStatus(this, getString(R.string.ops), null));
    }

    private void reply(String text) {
        // Runs under the current account; deliverResult calls the parent first and then reloads,
        // so the new reply appears.
        new InsertCommentTask(this, parentId, text) {
            @Override
            protected void deliverResult(String result) {
                super.deliverResult(result);
                reload();
            }
        }.execute(App.getAccount());
    }

    @Override
    public void edit(String commentId, String text) {
        // Opens the edit dialog with the kind "comment"; when that fragment is destroyed, the
        // callback registered in setUp reloads the list.
        CommentThreadsFragment.newInstance(getSupportFragmentManager(), "comment", commentId, text);
    }

    @Override
    public void delete(String commentId) {
        // Deleting works the same way as replying: the list reloads once the task delivers its
        // result.
        new DeleteCommentTask(this, commentId) {
            @Override
            protected void deliverResult(String result) {
                super.deliverResult(result);
                reload();
            }
        }.execute(App.getAccount());
    }

    /**
     * Called by the tasks from their background thread when the account must grant access.
     */
    public void onRecoverableAuthError(UserRecoverableAuthIOException e) {
        CommentScreen.recover(this, e);
    }
}
