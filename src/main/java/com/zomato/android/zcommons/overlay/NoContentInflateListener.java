/*
 * When the no-content stub inflates, stores the new view in the overlay and reapplies the
 * overlay's data.
 */
package com.zomato.android.zcommons.overlay;

import android.view.View;
import android.view.ViewStub;

import com.zomato.android.zcommons.nocontentview.NoContentView;

public final class NoContentInflateListener implements ViewStub.OnInflateListener {

    public final BaseNitroOverlay overlay;

    public NoContentInflateListener(BaseNitroOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onInflate(ViewStub stub, View view) {
        // The cast requires the stub's layout root to be a NoContentView.
        overlay.noContentView = (NoContentView) view;
        overlay.applyOverlayData();
    }
}
