/*
 * Receives refresh, load-more, scroll-state and scroll-offset events from a list host.
 */
package com.zy.overscrollview.inter;

public interface OverScrollCallback {

    void refresh();
    void loadMore();
    void scrollState(int state);
    void getPosition(int position);
}
