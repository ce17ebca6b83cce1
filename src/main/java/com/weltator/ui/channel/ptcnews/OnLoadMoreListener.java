/*
 * A one-method callback interface; implementers supply onLoadMore, which takes no arguments.
 */
package com.weltator.ui.channel.ptcnews;

public interface OnLoadMoreListener {
    void onLoadMore();
}
