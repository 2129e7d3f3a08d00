/*
 * Animation listener that finishes GlowingChoicesAnimator's press effect. When the 100 ms shrink
 * to 0.7 ends, it clears that animation. It then drives a Rebound spring from 0 towards 1, mapping
 * each spring value to one scale applied to both axes of the view.
 */
package com.zomato.ui.android.animations;

import android.view.View;
import android.view.animation.Animation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.zomato.commons.logging.CrashlyticsHelper;
import com.zomato.ui.lib.utils.AnimatorConfig;

public final class SpringScaleListener
  implements Animation.AnimationListener
{
  public final float baseScale = 0.7F;
  public final float bounceAmount = 0.1F;
  public final GlowingChoicesAnimator animator;
  public final float scaleStep = 0.2F;
  public final View view;
  
  public SpringScaleListener(GlowingChoicesAnimator animator, View view)
  {
    this.animator = animator;
    this.view = view;
  }
  
  public final void onAnimationEnd(Animation animation)
  {
    try
    {
      AnimatorConfig config = this.animator.config;
    }
    catch (Exception e)
    {
      CrashlyticsHelper.logException(e);
    }
    this.view.clearAnimation();
    // The spring runs from 0 to 1, taking the view from 0.7 back to its full size with a bounce.
    Spring spring = SpringSystem.create().createSpring();
    spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(6.0D, 5.0D));
    spring.addListener(new SimpleSpringListener()
    {
      public final void onSpringUpdate(Spring updatedSpring)
      {
        float f = (float)updatedSpring.getCurrentValue();
        // Scale is 0.7 + 0.2·v + 0.1·v², so v = 0 gives 0.7, v = 0.5 gives 0.7 + 0.1 + 0.025 =
        // 0.825, and v = 1 gives exactly 1.0; values past 1 make the view briefly larger than full
        // size.
        f = SpringScaleListener.this.scaleStep * f + SpringScaleListener.this.baseScale + SpringScaleListener.this.bounceAmount * f * f;
        SpringScaleListener.this.view.setScaleX(f);
        SpringScaleListener.this.view.setScaleY(f);
        try
        {
          AnimatorConfig config = SpringScaleListener.this.animator.config;
        }
        catch (Exception e)
        {
          CrashlyticsHelper.logException(e);
        }
      }
    });
    // Setting the end value starts the spring moving from its initial value 0, firing
    // onSpringUpdate each frame until it comes to rest.
    spring.setEndValue(1.0D);
  }
  
  public final void onAnimationRepeat(Animation animation) {}
  
  public final void onAnimationStart(Animation animation)
  {
    try
    {
      AnimatorConfig config = this.animator.config;
    }
    catch (Exception e)
    {
      CrashlyticsHelper.logException(e);
    }
  }
}
