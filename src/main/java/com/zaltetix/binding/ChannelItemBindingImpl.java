/*
 * Binds the channel_item layout. The constructor scans the inflated tree once, putting the root in
 * slot 0 and each view listed in viewsWithIds in its slot, then hands the views to the base
 * fields. The layout has no variables or expressions, so the dirty-flag methods only record
 * whether a rebind was requested, and executeBindings just clears that flag.
 */
package com.zaltetix.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.casaldenerd.R;

public class ChannelItemBindingImpl extends ChannelItemBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    
    /**
     * Starts with all bits set, so a new binding counts as pending until the first executeBindings
     * clears it.
     */
    private long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.thumbnail, 1);
        viewsWithIds.put(androidx.media.R.id.title, 2);
        viewsWithIds.put(R.id.videoCount, 3);
        viewsWithIds.put(R.id.subscriberCount, 4);
    }

    public ChannelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));

    }
    private ChannelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base constructor's order, not in slot order. bindings[0] is
        // the root, used as channelLayout; bindings[4] is subscriberCount; bindings[1] is
        // thumbnail.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[4], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3]
            );
        // Clears the layout tag that the mapper matched on. setRootTag then stores this binding on
        // the root so that DataBindingUtil.getBinding can find it.
        this.channelLayout.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables, and requestRebind then schedules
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
            // The flag is read and cleared under the lock, so an invalidateAll that runs
            // concurrently is not lost between the read and the reset.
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
