/*
 * Click handler for the call button: only while the fragment's isResendEnabled flag is false, it
 * calls onEditPhoneClicked and then restarts the resend countdown.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.view.View;

public final class CallMeClickListener
  implements View.OnClickListener
{
  public final BasePhoneVerificationFragment fragment;
  
  public CallMeClickListener(BasePhoneVerificationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    if (!this.fragment.isResendEnabled)
    {
      this.fragment.onEditPhoneClicked();
      this.fragment.startCountdown();
    }
  }
}
