/*
 * Lazily created singleton that plays a short press effect on a view. The view first scales down
 * around its centre from full size to 0.7 over 100 ms. SpringScaleListener then springs it back to
 * full size. The shared instance from getInstance is built with a null AnimatorConfig.
 */
package com.zomato.ui.android.animations;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.lib.utils.AnimatorConfig;

import java.util.ArrayList;

public final class GlowingChoicesAnimator
{
  public static GlowingChoicesAnimator instance;
  public final AnimatorConfig config;
  
  static
  {
    new ArrayList<>();
    BasePreferencesManager.getBoolean("glowingChoicesEnabled", false);
    BasePreferencesManager.getBoolean("glowingChoicesShowOnlyOnce", false);
    BasePreferencesManager.getLong("glowingChoicesCoolDown", 0L);
    BasePreferencesManager.getInt("glowingChoicesRepeatCount", 3);
    BasePreferencesManager.getLong("glowingChoicesInactiveDelay", 5L);
  }
  
  public GlowingChoicesAnimator(AnimatorConfig config)
  {
    this.config = config;
  }
  
  public static GlowingChoicesAnimator getInstance()
  {
    if (instance == null) {
      instance = new GlowingChoicesAnimator(null);
    }
    return instance;
  }
  
  public final void playPressAnimation(View view)
  {
    // A null view is ignored, and any exception from building or starting the animation is
    // swallowed, so a press never throws from here.
    if (view == null) {
      return;
    }
    try
    {
      Animation scaleAnimation = new ScaleAnimation(1.0F, 0.7F, 1.0F, 0.7F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      scaleAnimation.setDuration(100L);
      scaleAnimation.setAnimationListener(new SpringScaleListener(this, view));
      view.startAnimation(scaleAnimation);
    }
    catch (Exception e) {}
  }
}
