/*
 * Receives the new horizontal and vertical scroll offsets from ObservableScrollView.
 */
package com.zomato.android.zcommons.scrollView;

public interface ScrollChangedCallback {
    void onScrolled(int scrollX, int scrollY);
}
