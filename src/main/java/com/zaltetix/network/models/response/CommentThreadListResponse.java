/*
 * A concrete subclass, so a JSON converter can see the item type CommentThread despite erasure.
 */
package com.zaltetix.network.models.response;

import com.zaltetix.network.models.common.CommentThread;

public class CommentThreadListResponse extends ListResponse<CommentThread> {
}
