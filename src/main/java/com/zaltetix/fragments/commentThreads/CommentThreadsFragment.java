/*
 * A full-screen dialog for editing the text of one comment or comment thread. The type, id and
 * original text come from the constructor and are stored in the instance state bundle, so they
 * survive when the system recreates the dialog through the empty constructor. Any toolbar menu
 * item shows an indefinite snackbar, and its OK action submits the edit through a task chosen by
 * type and then closes the dialog. Both Back and the toolbar navigation button ask whether to
 * discard the edit.
 */
package com.zaltetix.fragments.commentThreads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zaltetix.application.App;
import com.zaltetix.binding.UpdateCommentDialogBinding;
import com.zaltetix.network.tasks.UpdateCommentTask;
import com.zaltetix.network.tasks.UpdateCommentThreadTask;
import com.casaldenerd.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import util.logging.AppLogger;

import java.util.Objects;

public class CommentThreadsFragment extends DialogFragment {

    /**
     * Bundle keys shared by onSaveInstanceState and onCreate.
     */
    protected static String ARG_TYPE = "ARG_TYPE";
    protected static String ARG_COMMENT_ID = "ARG_COMMENT_ID";
    protected static String ARG_TEXT_ORIGINAL = "ARG_TEXT_ORIGINAL";

    private UpdateCommentDialogBinding binding;
    private String commentType;
    private String commentId;
    private String originalText;

    /**
     * The three fields are written here so onCreate can restore them after the system recreates
     * the fragment without constructor arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(ARG_TYPE, commentType);
        outState.putString(ARG_COMMENT_ID, commentId);
        outState.putString(ARG_TEXT_ORIGINAL, originalText);
        super.onSaveInstanceState(outState);
    }

    /**
     * The dialog is shown right away under the tag "update_comment_dialog", and the caller gets
     * back the instance already shown.
     */
    public static CommentThreadsFragment newInstance(FragmentManager fm, String commentType, String commentId, String text) {
        CommentThreadsFragment dialog = new CommentThreadsFragment(commentType, commentId, text);
        dialog.show(fm, "update_comment_dialog");
        return dialog;
    }

    public CommentThreadsFragment(String commentType, String commentId, String text) {
        this.commentType = commentType;
        this.commentId = commentId;
        this.originalText = text;
    }

    /**
     * Used when the system recreates the fragment; the fields are then filled from
     * savedInstanceState in onCreate.
     */
    public CommentThreadsFragment() {
    }

    /**
     * Empty text sends nothing. Text of only spaces is not empty, so it is sent. A type other than
     * "commentThread" or "comment" also sends nothing.
     */
    private void submitEdit() {
        String commentText = Objects.requireNonNull(binding.commentEditText.getText()).toString();
        if (!commentText.isEmpty()) {
            if (commentType.equals("commentThread"))
                new UpdateCommentThreadTask(this, commentId, commentText).execute(App.getAccount());
            else if (commentType.equals("comment"))
                new UpdateCommentTask(this, commentId, commentText).execute(App.getAccount());
        }
    }

    /**
     * Back is overridden so it asks for confirmation instead of closing the dialog right away.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(Objects.requireNonNull(getActivity()), getTheme()){
            @Override
            public void onBackPressed() {
                confirmDiscard();
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here, before onCreateDialog runs, so getTheme there returns the
        // full-screen theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        // Values restored here replace the constructor values, which are lost when the fragment is
        // recreated.
        if(savedInstanceState != null){
            commentType = savedInstanceState.getString(ARG_TYPE);
            commentId = savedInstanceState.getString(ARG_COMMENT_ID);
            originalText = savedInstanceState.getString(ARG_TEXT_ORIGINAL);
        }
    }

    private void applyBackgroundColor(){
        // Uses the app-wide primary color rather than a color from the layout.
        binding.toolbar.setBackgroundColor(App.primaryColor);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // safety check
        if (dialog != null) {
            // The window is stretched to fill the screen here because the dialog window exists by
            // onStart.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.update_comment_dialog, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbar.setNavigationOnClickListener((View v) -> onNavigationClick(v));
        binding.toolbar.setTitle(App.getContext().getString(R.string.editar_comentario));
        binding.toolbar.inflateMenu(R.menu.example_dialog);
        // Every menu item goes through the same confirmation snackbar, whichever item was tapped.
        binding.toolbar.setOnMenuItemClickListener((MenuItem item) -> onMenuItemClick(view, item));
        applyBackgroundColor();
        binding.commentEditText.setText(originalText);
    }

    private void onNavigationClick(View v){
        confirmDiscard();
    }

    private boolean onMenuItemClick(View view, MenuItem item) {
        // LENGTH_INDEFINITE keeps the snackbar visible until OK is tapped or it is dismissed.
        final Snackbar snackbar = Snackbar.make(view, getString(R.string.comentario_editado), Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("OK", (View actionView) -> onSnackbarAction(snackbar, actionView));
        snackbar.show();
        return true;
    }

    /**
     * The update task is started before the dialog closes, and it receives this fragment as its
     * first argument.
     */
    private void onSnackbarAction(Snackbar snackbar, View actionView){
        submitEdit();
        snackbar.dismiss();
        dismiss();
    }

    /**
     * "Descartar" closes the dialog without sending anything, and "Continuar escrevendo" leaves
     * the editor open with its text unchanged.
     */
    private void confirmDiscard(){
        new AlertDialog.Builder(Objects.requireNonNull(getActivity()))
                .setTitle("Descartar edição?")
                .setPositiveButton("Descartar", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        }
                )
                .setNegativeButton("Continuar escrevendo", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {}
                        }
                ).show();
    }

    /**
     * Only logs the exception with a fixed message; no recovery flow is started here.
     */
    public void onRecoverableAuthError(UserRecoverableAuthIOException e){
        AppLogger.logError(App.getContext().getString(R.string.falha_recoverable_exception) + " - " + e);
    }

}
