package com.zomato.ui.android.activities.phoneverification;

import android.view.View;

public final class CallMeClickListener
  implements View.OnClickListener
{
  public final BasePhoneVerificationFragment fragment;
  
  public CallMeClickListener(BasePhoneVerificationFragment paramBasePhoneVerificationFragment)
  {
    this.fragment = paramBasePhoneVerificationFragment;
  }
  
  public final void onClick(View paramView)
  {
    if (!this.fragment.isResendEnabled)
    {
      this.fragment.onEditPhoneClicked();
      this.fragment.startCountdown();
    }
  }
}
