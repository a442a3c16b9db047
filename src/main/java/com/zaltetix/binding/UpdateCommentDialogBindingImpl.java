/*
 * Binds the update_comment_dialog layout. The constructor maps the inflated tree into three slots:
 * the root LinearLayout at 0, the toolbar at 1 and the comment field at 2. It then passes the two
 * views with ids to the base class. The layout has no variables, so the remaining methods only
 * keep a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.zaltetix.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.casaldenerd.R;

public class UpdateCommentDialogBindingImpl extends UpdateCommentDialogBinding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    /**
     * The root is not a base field, so this class keeps it. It is used only to clear its tag in
     * the constructor.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.comment_edit_text, 2);
    }

    public UpdateCommentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the slot count: the root, the toolbar and the comment field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));

    }
    private UpdateCommentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the comment field first and then the toolbar, the reverse of their slots
        // 2 and 1.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputEditText) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The layout tag that the mapper read is cleared, then setRootTag records this binding on
        // the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks a rebind as pending, and requestRebind then schedules
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();

    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Reading and resetting under the same lock as invalidateAll keeps a flag set in the
            // meantime from being lost.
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
