package com.zomato.zdatakit.interfaces;

/**
 * Told of a review item's own actions: one of its actions requested (by position), or the item
 * hidden.
 */
public interface ReviewItemListener {
    void onActionRequested(int index);

    void onHidden();
}
