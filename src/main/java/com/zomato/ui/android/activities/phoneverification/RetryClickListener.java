/*
 * Click handler that forwards every click, with no gating, to the fragment's onVerificationFailed.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.view.View;

public final class RetryClickListener
  implements View.OnClickListener
{
  public final BasePhoneVerificationFragment fragment;
  
  public RetryClickListener(BasePhoneVerificationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void onClick(View view)
  {
    this.fragment.onVerificationFailed();
  }
}
