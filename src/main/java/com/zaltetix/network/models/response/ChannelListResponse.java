/*
 * A concrete subclass, so a JSON converter can see the item type Channel despite generic erasure.
 */
package com.zaltetix.network.models.response;

import com.zaltetix.network.models.common.Channel;

public class ChannelListResponse extends ListResponse<Channel> {
}
