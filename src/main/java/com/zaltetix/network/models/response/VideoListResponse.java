/*
 * A concrete subclass, so a JSON converter can see the item type Video despite erasure.
 */
package com.zaltetix.network.models.response;

import com.zaltetix.network.models.common.Video;

public class VideoListResponse extends ListResponse<Video> {
}
