/*
 * Maps layout resources to binding classes for data binding. The merged mapper's constructor
 * registers an app mapper. That mapper looks up a root view's tag in a table, checks that the tag
 * names the requested layout, and builds the matching binding. LAYOUTS and TAGS are parallel
 * arrays, so the tag at index i belongs to the layout at index i.
 */
package androidx.databinding;

import android.view.View;

import com.casaldenerd.R;
import com.zaltetix.binding.ChannelHeaderBinding;
import com.zaltetix.binding.ChannelItemBindingImpl;
import com.zaltetix.binding.CommentItemBindingImpl;
import com.zaltetix.binding.LoadingListItemBindingImpl;
import com.zaltetix.binding.PlaylistItemBindingImpl;
import com.zaltetix.binding.UpdateCommentDialogBindingImpl;
import com.zaltetix.binding.VideoCardBinding;

/**
 * The mapper that DataBindingUtil creates, written here as the data binding compiler would: each
 * layout of the app and the tag of its root lead to its binding class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    /**
     * Adds the app's layout table as a source that the merged mapper consults when a binding is
     * looked up.
     */
    DataBinderMapperImpl() {
        addMapper(new AppDataBinderMapper());
    }

    private static class AppDataBinderMapper extends DataBinderMapper {

        /**
         * Order matters here: each entry must sit at the same index as its tag in TAGS, since
         * getLayoutId returns LAYOUTS[i] for a match at TAGS[i].
         */
        private static final int[] LAYOUTS = {R.layout.item_header, R.layout.loading_list_item,
                R.layout.comment_item, R.layout.channel_item, R.layout.video_item,
                R.layout.playlist_item, R.layout.update_comment_dialog};
        private static final String[] TAGS = {"layout/item_header_0", "layout/loading_list_item_0",
                "layout/comment_item_0", "layout/channel_item_0", "layout/video_item_0",
                "layout/playlist_item_0", "layout/update_comment_dialog_0"};

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            // A view whose tag names another layout, or no known layout, gets null rather than a
            // binding of the wrong class. For example, a root tagged layout/comment_item_0 that is
            // asked for R.layout.video_item gives comment_item, which is not video_item, so the
            // method returns null. A tag that is not a String makes the cast throw
            // ClassCastException.
            if (getLayoutId((String) view.getTag()) != layoutId) {
                return null;
            }
            switch (layoutId) {
                case R.layout.item_header:
                    return new ChannelHeaderBinding(component, view);
                case R.layout.loading_list_item:
                    return new LoadingListItemBindingImpl(component, view);
                case R.layout.comment_item:
                    return new CommentItemBindingImpl(component, view);
                case R.layout.channel_item:
                    return new ChannelItemBindingImpl(component, view);
                case R.layout.video_item:
                    return new VideoCardBinding(component, view);
                case R.layout.playlist_item:
                    return new PlaylistItemBindingImpl(component, view);
                case R.layout.update_comment_dialog:
                    return new UpdateCommentDialogBindingImpl(component, view);
                default:
                    return null;
            }
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            // only merge layouts bind several roots, and the app has none
            return null;
        }

        /**
         * The layout whose root carries the tag "layout/&lt;name&gt;_0", or 0.
         */
        @Override
        public int getLayoutId(String tag) {
            // A linear scan over the seven entries. A null tag matches none, because equals on a
            // literal never matches null, so the loop falls through to 0.
            for (int i = 0; i < TAGS.length; i++) {
                if (TAGS[i].equals(tag)) {
                    return LAYOUTS[i];
                }
            }
            return 0;
        }

        @Override
        public String convertBrIdToString(int id) {
            // Id 0 is the data binding library's _all id. No other variable ids are declared, so
            // every other id gets null.
            return id == 0 ? "_all" : null;
        }
    }
}
