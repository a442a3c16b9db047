/*
 * Binds the comment_item layout. The constructor scans the inflated tree once into a 15-slot
 * array, with the root RelativeLayout at 0 and each id in viewsWithIds at its slot, then hands the
 * views to CommentItemBinding. There are no variables or expressions, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a dirty flag.
 */
package com.zaltetix.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.casaldenerd.R;

public class CommentItemBindingImpl extends CommentItemBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    
    /**
     * All bits are set at start, so hasPendingBindings is true until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.item, 1);
        viewsWithIds.put(R.id.authorProfileImageUrl, 2);
        viewsWithIds.put(R.id.authorDisplayName, 3);
        viewsWithIds.put(R.id.hifen, 4);
        viewsWithIds.put(R.id.updatedAt, 5);
        viewsWithIds.put(R.id.textOriginal, 6);
        viewsWithIds.put(R.id.like_button, 7);
        viewsWithIds.put(R.id.qtdLikes, 8);
        viewsWithIds.put(R.id.dislike_button, 9);
        viewsWithIds.put(R.id.comments_imageView, 10);
        viewsWithIds.put(R.id.options, 11);
        viewsWithIds.put(R.id.qtdComments, 12);
        viewsWithIds.put(R.id.ver_respostas, 13);
        viewsWithIds.put(R.id.linha1, 14);
    }

    public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root plus the fourteen views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));

    }
    private CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot by id, matching the put calls above: authorDisplayName is
        // slot 3 and authorProfileImageUrl slot 2. A cast that disagrees with the view in its slot
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[10], (com.like.LikeButton) bindings[9], (android.widget.TextView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (com.like.LikeButton) bindings[7], (android.view.View) bindings[14], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[13]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag that the mapper matched on. setRootTag then stores this binding on
        // the root for getBinding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it now.
        requestRebind();

    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, means a rebind is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps an invalidateAll that runs concurrently
            // from being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }
}
