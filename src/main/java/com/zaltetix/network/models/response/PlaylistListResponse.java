/*
 * A concrete subclass, so a JSON converter can see the item type Playlist despite erasure.
 */
package com.zaltetix.network.models.response;

import com.zaltetix.network.models.common.Playlist;

public class PlaylistListResponse extends ListResponse<Playlist> {
}
