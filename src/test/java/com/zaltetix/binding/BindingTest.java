/*
 * Inflates each list-item and dialog layout through its data binding under AppTheme. For each one
 * it checks that the binding object is the exact expected class and that every public View field
 * on it was bound.
 */
package com.zaltetix.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.casaldenerd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * getFields returns public fields only, inherited ones included. Any field whose type is not a
     * View, such as a binding variable, is skipped, and a null View fails with the field's name as
     * the message.
     */
    private static void assertInflated(ViewDataBinding binding, Class<?> implementation) throws IllegalAccessException {
        assertEquals(implementation, binding.getClass());
        for (Field field : binding.getClass().getFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                assertNotNull(field.getName(), field.get(binding));
            }
        }
    }

    @Test
    public void eachLayoutInflatesItsBindingWithEveryView() throws IllegalAccessException {
        // Wrapping the application in AppTheme lets the theme attribute references in these
        // layouts resolve while inflating.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The expected class need not match the binding's own name: ItemHeaderBinding must yield
        // ChannelHeaderBinding and VideoItemBinding must yield VideoCardBinding. Each pair pins
        // the class the generated code picks.
        assertInflated(ItemHeaderBinding.inflate(inflater, null, false), ChannelHeaderBinding.class);
        assertInflated(LoadingListItemBinding.inflate(inflater, null, false), LoadingListItemBindingImpl.class);
        assertInflated(CommentItemBinding.inflate(inflater, null, false), CommentItemBindingImpl.class);
        assertInflated(ChannelItemBinding.inflate(inflater, null, false), ChannelItemBindingImpl.class);
        assertInflated(VideoItemBinding.inflate(inflater, null, false), VideoCardBinding.class);
        assertInflated(PlaylistItemBinding.inflate(inflater, null, false), PlaylistItemBindingImpl.class);
        // update_comment_dialog is inflated by layout id through DataBindingUtil rather than a
        // typed inflate method, and the result must be UpdateCommentDialogBindingImpl.
        assertInflated(DataBindingUtil.inflate(inflater, R.layout.update_comment_dialog, null, false), UpdateCommentDialogBindingImpl.class);
    }
}
