/*
 * Click handler for the retry button: only when isResendEnabled is false does it call
 * onRetryClicked on the fragment and restart the resend countdown, the same gate the call button
 * uses.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.view.View;

public final class ResendClickListener
  implements View.OnClickListener
{
  public final BasePhoneVerificationFragment fragment;
  
  public ResendClickListener(BasePhoneVerificationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    if (!this.fragment.isResendEnabled)
    {
      long l = System.currentTimeMillis() / 1000L;
      this.fragment.onRetryClicked();
      this.fragment.startCountdown();
    }
  }
}
