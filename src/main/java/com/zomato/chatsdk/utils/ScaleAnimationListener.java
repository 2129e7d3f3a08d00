/*
 * Turns the end of a short view scale animation into a spring-driven settle. When the view
 * animation finishes, its animation is cleared and a Rebound spring heading to 1 takes over the
 * view's X and Y scale. On each spring frame the scale is a quadratic in the spring position,
 * built from the three coefficients given at construction. The caller therefore chooses both the
 * starting scale and the curve to the resting scale. The start and repeat callbacks leave the view
 * unchanged.
 */
package com.zomato.chatsdk.utils;

import android.view.View;
import android.view.animation.Animation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata;
import com.zomato.chatsdk.chatcorekit.utils.ChatErrorLogger;

import java.net.UnknownHostException;

public final class ScaleAnimationListener implements Animation.AnimationListener {

    public final ScaleAnimator scaleAnimator;
    public final View view;
    /**
     * Constant term of the per-frame scale. ScaleAnimator passes the scale its view animation
     * ended at, so the spring's scale starts from there at position 0.
     */
    public final float baseScale;
    /**
     * Coefficient of the spring position p in scale = baseScale + linearScale * p + quadraticScale
     * * p * p.
     */
    public final float linearScale;
    public final float quadraticScale;

    public ScaleAnimationListener(ScaleAnimator scaleAnimator, View view, float baseScale, float linearScale, float quadraticScale) {
        this.scaleAnimator = scaleAnimator;
        this.view = view;
        this.baseScale = baseScale;
        this.linearScale = linearScale;
        this.quadraticScale = quadraticScale;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        try {
            scaleAnimator.getClass();
        } catch (Exception e) {
            if (!(e instanceof UnknownHostException)) {
                new ChatJumboEventMetadata().track(null);
                ChatErrorLogger.logError();
                throw null;
            }
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ScaleAnimator scaleAnimator = this.scaleAnimator;
        View view = this.view;

        try {
            scaleAnimator.getClass();
        } catch (Exception e) {
            if (!(e instanceof UnknownHostException)) {
                new ChatJumboEventMetadata().track(null);
                ChatErrorLogger.logError();
                throw null;
            }
        }
        // Detaches the finished ScaleAnimation from the view before the spring starts writing
        // scaleX and scaleY directly.
        view.clearAnimation();
        // The spring runs on the choreographer's frames (SpringSystem.create's looper) from 0 to 1.
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        double value = 1.0;
        spring.setEndValue(value);
        // Origami tension 6 and friction 5 give a soft, underdamped spring, so the position can
        // pass 1 before settling and the scale can briefly overshoot its resting value.
        SpringConfig springConfig = SpringConfig.fromOrigamiTensionAndFriction(6.0, 5.0);
        spring.setSpringConfig(springConfig);

        // Scales the view as a quadratic function of the spring position
        SimpleSpringListener simpleSpringListener = new SimpleSpringListener() {
            @Override
            public final void onSpringAtRest(Spring spring) {
            }

            @Override
            public final void onSpringUpdate(Spring spring) {
                ScaleAnimator animator = scaleAnimator;
                View target = view;
                float position = (float) spring.getCurrentValue();
                float zoomFactor = ScaleAnimationListener.this.baseScale;
                float factor = linearScale;
                zoomFactor = zoomFactor + position * factor;
                factor = quadraticScale;
                // With base 0.9, linear 0.2 and quadratic -0.1, the scale is 0.9 at p = 0, 0.975
                // at p = 0.5 and 1.0 at p = 1. The view rests at base + linear + quadratic.
                zoomFactor = zoomFactor + (factor * position * position);
                // The same factor goes to both axes, so the view keeps its proportions while it
                // settles.
                target.setScaleX(zoomFactor);
                target.setScaleY(zoomFactor);
                try {
                    animator.getClass();
                } catch (Exception e) {
                    if (!(e instanceof UnknownHostException)) {
                        new ChatJumboEventMetadata().track(null);
                        ChatErrorLogger.logError();
                        throw null;
                    }
                }
            }

        };
        // Without this listener the spring would still run, but nothing would change the view.
        spring.addListener(simpleSpringListener);
    }

    /**
     * Repeats need no handling, because the spring is started only from onAnimationEnd.
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
