/*
 * A concrete subclass, so a JSON converter can see the item type PlaylistItem despite erasure.
 */
package com.zaltetix.network.models.response;

import com.zaltetix.network.models.common.PlaylistItem;

public class PlaylistItemListResponse extends ListResponse<PlaylistItem> {
}
