/*
 * Timer task that ticks the resend countdown shown on the fragment's retry and call buttons. Each
 * run posts its work to the UI thread. There it decrements countdownSeconds and rewrites both
 * button labels. On reaching zero it instead restores the labels, re-enables both buttons and
 * cancels the fragment's timer. If the fragment has no activity, the timer is cancelled at once.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.app.Activity;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.TimerTask;

public final class ResendCountdownTask
  extends TimerTask
{
  public final BasePhoneVerificationFragment fragment;
  
  public ResendCountdownTask(BasePhoneVerificationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void run()
  {
    Activity activity = this.fragment.activity;
    if (activity != null)
    {
      // TimerTask.run executes on the Timer's background thread, so the button updates are posted
      // to the UI thread.
      activity.runOnUiThread(new Runnable()
      {
        public final void run()
        {
          // Once the fragment is destroyed, a late tick leaves its buttons alone.
          if (!ResendCountdownTask.this.fragment.isDestroyed)
          {
            ResendCountdownTask.this.fragment.countdownSeconds -= 1;
            // At zero the countdown is reset and both buttons become usable again
            if (ResendCountdownTask.this.fragment.countdownSeconds <= 0)
            {
              // Resetting to 30 makes the next countdown start from full length; a tick that
              // starts at 1 reaches 0 and lands here.
              ResendCountdownTask.this.fragment.countdownSeconds = 30;
              ResendCountdownTask.this.fragment.retryButton.setText(ResourceUtils.getString(R.string.ui_kit_resend_code));
              ResendCountdownTask.this.fragment.retryButton.setClickable(true);
              ResendCountdownTask.this.fragment.retryButton.setEnabled(true);
              ResendCountdownTask.this.fragment.callButton.setText(ResourceUtils.getString(R.string.ui_kit_call_me));
              ResendCountdownTask.this.fragment.callButton.setClickable(true);
              ResendCountdownTask.this.fragment.callButton.setEnabled(true);
              ResendCountdownTask.this.fragment.timer.cancel();
            }
            else
            {
              ResendCountdownTask.this.fragment.retryButton.setText(ResourceUtils.getFormattedString(R.string.ui_kit__retry_in, ResendCountdownTask.this.fragment.countdownSeconds));
              ResendCountdownTask.this.fragment.callButton.setText(ResourceUtils.getFormattedString(R.string.ui_kit_call_in, ResendCountdownTask.this.fragment.countdownSeconds));
            }
          }
        }
      });
      return;
    }
    this.fragment.timer.cancel();
  }
}
