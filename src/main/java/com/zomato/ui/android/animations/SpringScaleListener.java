package com.zomato.ui.android.animations;

import android.view.Choreographer;
import android.view.View;
import android.view.animation.Animation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.a_2;
import com.facebook.rebound.c_2;
import com.facebook.rebound.d_2;
import com.facebook.rebound.f_2;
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
  
  public SpringScaleListener(GlowingChoicesAnimator paramGlowingChoicesAnimator, View paramView)
  {
    this.animator = paramGlowingChoicesAnimator;
    this.view = paramView;
  }
  
  public final void onAnimationEnd(Animation paramAnimation)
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
    c_2 spring = new f_2(new a_2(Choreographer.getInstance())).b();
    spring.c(1.0D);
    spring.b();
    spring.a = d_2.a(6.0D, 5.0D);
    spring.h.add(new SimpleSpringListener()
    {
      public final void c(c_2 updatedSpring)
      {
        float f = (float)updatedSpring.c.a;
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
      
      public final void a() {}
    });
  }
  
  public final void onAnimationRepeat(Animation paramAnimation) {}
  
  public final void onAnimationStart(Animation paramAnimation)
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
