package com.zomato.ui.android.activities.phoneverification;

import android.view.View;

public final class RetryClickListener
  implements View.OnClickListener
{
  public final BasePhoneVerificationFragment fragment;
  
  public RetryClickListener(BasePhoneVerificationFragment paramBasePhoneVerificationFragment)
  {
    this.fragment = paramBasePhoneVerificationFragment;
  }
  
  public final void onClick(View paramView)
  {
    this.fragment.onVerificationFailed();
  }
}
