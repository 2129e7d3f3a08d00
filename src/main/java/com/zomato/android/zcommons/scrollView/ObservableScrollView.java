/*
 * ScrollView that forwards each scroll change to at most one callback, passing the new horizontal
 * and vertical offsets.
 */
package com.zomato.android.zcommons.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    public ScrollChangedCallback scrollChangedCallback;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The framework's own handling runs first. With no callback set, nothing is forwarded, and
        // the old offsets are never passed on.
        if (this.scrollChangedCallback != null) {
            this.scrollChangedCallback.onScrolled(l, t);
        }
    }

    /**
     * Replaces any earlier callback; passing null stops forwarding.
     */
    public void setOnScrollChangedCallback(ScrollChangedCallback scrollChangedCallback) {
        this.scrollChangedCallback = scrollChangedCallback;
    }
}
