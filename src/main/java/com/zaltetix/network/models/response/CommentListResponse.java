/*
 * A concrete subclass, so a JSON converter can see the item type Comment despite erasure.
 */
package com.zaltetix.network.models.response;

import com.zaltetix.network.models.common.Comment;

public class CommentListResponse extends ListResponse<Comment> {
}
