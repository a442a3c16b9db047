package com.zaltetix.fragments.commentThreads;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.casaldenerd.R;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.zaltetix.binding.CommentItemBinding;
import com.zaltetix.network.models.common.Comment;

/**
 * What the comment threads screen and the replies screen share: their layout (status line, list,
 * send box), the row that draws one comment, and how they follow edits and auth errors.
 */
public final class CommentScreen {

    private static final int REQUEST_AUTHORIZATION = 1;

    private CommentScreen() {
    }

    /**
     * What a row's options do on a screen.
     */
    public interface Options {
        void edit(String commentId, String text);

        void delete(String commentId);
    }

    /**
     * Sets the layout and the list's adapter. The send button hands the box's text to send and
     * clears the box; empty text sends nothing. The edit dialog runs its update task itself and
     * tells no one when it ends, so when the dialog is gone reload is queued on AsyncTask's serial
     * executor, behind that task, and then run on the main thread.
     */
    public static void setUp(AppCompatActivity activity, RecyclerView.Adapter<?> adapter, Consumer<String> send, Runnable reload) {
        activity.setContentView(R.layout.activity_comments);
        ((RecyclerView) activity.findViewById(R.id.list)).setAdapter(adapter);
        EditText box = activity.findViewById(R.id.commentText);
        activity.findViewById(R.id.send).setOnClickListener((View v) -> {
            String text = box.getText().toString().trim();
            if (!text.isEmpty()) {
                send.accept(text);
                box.setText("");
            }
        });
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                AsyncTask.execute(() -> activity.runOnUiThread(reload));
            }
        }, false);
    }

    /**
     * Shows the message in the status line, with "Tentar novamente" running retry when one is
     * given. A null message hides both.
     */
    public static void showStatus(Activity activity, String message, View.OnClickListener retry) {
        TextView status = activity.findViewById(R.id.status);
        status.setText(message);
        status.setVisibility(message == null ? View.GONE : View.VISIBLE);
        View button = activity.findViewById(R.id.retry);
        button.setOnClickListener(retry);
        button.setVisibility(message == null || retry == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts the consent screen of the error. The tasks report it from their background thread.
     */
    public static void recover(Activity activity, UserRecoverableAuthIOException e) {
        activity.runOnUiThread(() -> activity.startActivityForResult(e.getIntent(), REQUEST_AUTHORIZATION));
    }

    /**
     * A list row that draws one comment through CommentItemBinding.
     */
    public static class Row extends RecyclerView.ViewHolder {

        public final CommentItemBinding binding;

        public Row(ViewGroup parent) {
            this(CommentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        private Row(CommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Draws the comment. A null reply count marks a reply, which has no replies, so the count
         * and "ver respostas" are hidden. The options offer "Editar" and "Excluir".
         */
        public void bind(Comment comment, Long replyCount, Options options) {
            Comment.Snippet snippet = comment.getSnippet();
            binding.authorDisplayName.setText(snippet.getAuthorDisplayName());
            binding.updatedAt.setText(snippet.getPublishedAt());
            binding.textOriginal.setText(snippet.getTextOriginal());
            binding.qtdLikes.setText(String.valueOf(snippet.getLikeCount()));
            binding.qtdComments.setText(String.valueOf(replyCount));
            int replies = replyCount == null ? View.GONE : View.VISIBLE;
            binding.commentsImageView.setVisibility(replies);
            binding.qtdComments.setVisibility(replies);
            binding.verRespostas.setVisibility(replies);
            binding.options.setOnClickListener((View v) -> new AlertDialog.Builder(v.getContext())
                    .setItems(R.array.opcoes_comentario, (dialog, which) -> {
                        if (which == 0)
                            options.edit(comment.getId(), snippet.getTextOriginal());
                        else
                            options.delete(comment.getId());
                    })
                    .show());
        }
    }
}
