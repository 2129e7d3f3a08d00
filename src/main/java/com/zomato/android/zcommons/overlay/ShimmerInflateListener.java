/*
 * When the shimmer stub inflates, stores the new view in the overlay and reapplies the overlay's
 * data.
 */
package com.zomato.android.zcommons.overlay;

import android.view.View;
import android.view.ViewStub;

import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class ShimmerInflateListener implements ViewStub.OnInflateListener {

    public final BaseNitroOverlay overlay;

    public ShimmerInflateListener(BaseNitroOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void onInflate(ViewStub stub, View view) {
        // The cast requires the stub's layout root to be a ShimmerView.
        overlay.shimmerView = (ShimmerView) view;
        overlay.applyOverlayData();
    }
}
