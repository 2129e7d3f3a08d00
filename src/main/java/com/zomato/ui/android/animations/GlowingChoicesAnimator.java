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
  
  public final void playPressAnimation(View paramView)
  {
    if (paramView == null) {
      return;
    }
    try
    {
      Animation localScaleAnimation = new ScaleAnimation(1.0F, 0.7F, 1.0F, 0.7F, 1, 0.5F, 1, 0.5F);
      localScaleAnimation.setDuration(100L);
      localScaleAnimation.setAnimationListener(new SpringScaleListener(this, paramView));
      paramView.startAnimation(localScaleAnimation);
    }
    catch (Exception e) {}
  }
}
