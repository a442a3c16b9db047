/*
 * Shows one video's comment threads through a paged view model that the activity only observes.
 * New pages go to a PagedListAdapter. One network state drives the progress bar and a status line
 * whose retry refreshes. The other drives a loading row at the list's end and a status line whose
 * retry calls retry. Both observers write the same status line, so the latest emission decides
 * what it shows. Posting, editing and deleting reuse CommentScreen and end in reload, and a
 * thread's replies link opens CommentsActivity with the thread id as the parent.
 */
package com.zaltetix.fragments.commentThreads;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.casaldenerd.R;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.zaltetix.application.App;
import com.zaltetix.binding.LoadingListItemBinding;
import com.zaltetix.fragments.commentReplies.CommentsActivity;
import com.zaltetix.network.models.common.Comment;
import com.zaltetix.network.models.common.CommentThread;
import com.zaltetix.network.status.NetworkState;
import com.zaltetix.network.tasks.DeleteCommentThreadTask;
import com.zaltetix.network.tasks.InsertCommentThreadTask;

import java.util.Objects;

/**
 * The comment threads of one video (intent extra "videoId"), page by page, with a box to post a
 * comment and each thread's options to edit or delete it and a link to its replies.
 */
public class CommentThreadsActivity extends AppCompatActivity implements CommentScreen.Options {

    private String videoId;
    /**
     * Comes from ViewModelProvider, so it survives configuration changes together with its paged
     * data.
     */
    private CommentThreadViewModel viewModel;
    /**
     * Built with the activity, before onCreate, so setUp can attach it to the list straight away.
     */
    private final ThreadAdapter adapter = new ThreadAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoId = getIntent().getStringExtra("videoId");
        // Must come first: the observers below look up the progress bar and the status views,
        // which exist only after setUp has set the layout.
        CommentScreen.setUp(this, adapter, this::post, this::reload);
        // ViewModelProvider keeps one instance per activity scope, so after a rotation the
        // existing model is reused and the factory's videoId matters only the first time.
        viewModel = new ViewModelProvider(this, new CommentThreadViewModelFactory(videoId)).get(CommentThreadViewModel.class);
        // Each new paged list is diffed against the old one using the adapter's item callback.
        viewModel.getCommentThreads().observe(this, adapter::submitList);
        viewModel.getNetworkState().observe(this, (NetworkState state) -> {
            findViewById(R.id.progress).setVisibility(state.status() == NetworkState.Status.LOADING ? View.VISIBLE : View.GONE);
            // A message shows only for states other than LOADING and SUCCESS, for example an
            // ERROR; its retry refreshes from the start.
            boolean shown = state.status() != NetworkState.Status.LOADING && state.status() != NetworkState.Status.SUCCESS;
            CommentScreen.showStatus(this, shown ? state.message() : null, (View v) -> viewModel.refresh());
        });
        viewModel.getRefreshState().observe(this, (NetworkState state) -> {
            // LOADING adds the trailing loading row and any other state removes it. Only ERROR
            // shows a message, with retry calling viewModel.retry, and a SUCCESS here hides the
            // status line even if the other observer had shown it.
            adapter.setLoading(state.status() == NetworkState.Status.LOADING);
            boolean failed = state.status() == NetworkState.Status.ERROR;
            CommentScreen.showStatus(this, failed ? state.message() : null, (View v) -> viewModel.retry());
        });
    }

    /**
     * Loads the list again, so it shows what was posted, edited or deleted.
     */
    private void reload() {
        viewModel.refresh();
    }

    private void post(String text) {
        // Posts a new top-level comment under the current account and reloads after the parent's
        // deliverResult.
        new InsertCommentThreadTask(this, videoId, text) {
            @Override
            protected void deliverResult(String result) {
                super.deliverResult(result);
                reload();
            }
        }.execute(App.getAccount());
    }

    @Override
    public void edit(String commentId, String text) {
        // The kind "commentThread" tells the edit dialog that the id belongs to a thread, not a
        // reply.
        CommentThreadsFragment.newInstance(getSupportFragmentManager(), "commentThread", commentId, text);
    }

    @Override
    public void delete(String commentId) {
        // Deletes the whole thread and then reloads.
        new DeleteCommentThreadTask(this, commentId) {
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

    /**
     * Draws the threads, plus a loading row at the end while a later page loads.
     */
    private class ThreadAdapter extends PagedListAdapter<CommentThread, RecyclerView.ViewHolder> {

        /**
         * Whether the extra loading row is counted; setLoading is the only writer, so the
         * notifications always match getItemCount.
         */
        private boolean loading;

        ThreadAdapter() {
            // Rows match on thread id. Contents count as equal when the top comment's text and the
            // reply count agree, so a change in likes alone does not rebind a row.
            super(new DiffUtil.ItemCallback<CommentThread>() {
                @Override
                public boolean areItemsTheSame(@NonNull CommentThread a, @NonNull CommentThread b) {
                    return a.getId().equals(b.getId());
                }

                @Override
                public boolean areContentsTheSame(@NonNull CommentThread a, @NonNull CommentThread b) {
                    return Objects.equals(a.getSnippet().getTopLevelComment().getSnippet().getTextOriginal(),
                            b.getSnippet().getTopLevelComment().getSnippet().getTextOriginal())
                            && a.getSnippet().getTotalReplyCount() == b.getSnippet().getTotalReplyCount();
                }
            });
        }

        void setLoading(boolean loading) {
            // Repeated values are ignored so that inserts and removals stay paired. With 20
            // threads, true inserts position 20 and false removes position 20.
            if (this.loading == loading)
                return;
            this.loading = loading;
            if (loading)
                notifyItemInserted(super.getItemCount());
            else
                notifyItemRemoved(super.getItemCount());
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + (loading ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Any position past the paged items, which can only be the loading row, gets view type
            // 1.
            return position < super.getItemCount() ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0)
                return new CommentScreen.Row(parent);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the loading view.
            return new RecyclerView.ViewHolder(LoadingListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The loading row has nothing to bind.
            if (!(holder instanceof CommentScreen.Row))
                return;
            // In a PagedListAdapter, getItem also tells the paged list which position is in use,
            // and that is what triggers loading more pages.
            CommentThread thread = getItem(position);
            Comment comment = thread.getSnippet().getTopLevelComment();
            CommentScreen.Row row = (CommentScreen.Row) holder;
            row.bind(comment, thread.getSnippet().getTotalReplyCount(), CommentThreadsActivity.this);
            // bind only sets this link's visibility, so the listener set here is what opens the
            // replies screen for this thread.
            row.binding.verRespostas.setOnClickListener((View v) -> startActivity(
                    new Intent(CommentThreadsActivity.this, CommentsActivity.class).putExtra(CommentsActivity.EXTRA_PARENT_ID, thread.getId())));
        }
    }
}
