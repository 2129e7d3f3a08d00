/*
 * Starts a two-stage scale effect on a view. First, a 100 ms ScaleAnimation takes the view from
 * normal size to zoomFactor. A ScaleAnimationListener attached to that animation then hands over
 * to a spring once it ends. The same zoomFactor becomes the spring's base scale, so the second
 * stage begins where the first stopped.
 */
package com.zomato.chatsdk.utils;

import android.view.View;
import android.view.animation.ScaleAnimation;

import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata;
import com.zomato.chatsdk.chatcorekit.utils.ChatErrorLogger;

import java.net.UnknownHostException;

public final class ScaleAnimator {
    public static ScaleAnimator instance;

    /**
     * The host argument is not kept, and construction stores no state.
     */
    public ScaleAnimator(ScaleAnimatorHost scaleAnimatorHost) {
    }

    public final void animateScale(View view, float zoomFactor, float linearScale, float quadraticScale) {
        // A null view is ignored rather than animated.
        if (view == null) {
            return;
        }
        try {
            // Pivot type 1 (relative to self) with value 0.5 on each axis puts the pivot at the
            // middle of the view, so it scales about its centre.
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    1.0f,
                    zoomFactor,
                    1.0f,
                    zoomFactor,
                    1,
                    0.5f,
                    1,
                    0.5f
            );
            scaleAnimation.setDuration(100);
            scaleAnimation.setAnimationListener(new ScaleAnimationListener(
                    this,
                    view,
                    zoomFactor,
                    linearScale,
                    quadraticScale
            ));
            view.startAnimation(scaleAnimation);
        } catch (Exception e) {
            if (!(e instanceof UnknownHostException)) {
                new ChatJumboEventMetadata().track(null);
                ChatErrorLogger.logError();
                throw new RuntimeException(e);
            }
        }
    }
}
