/*
 * Runnable that sends a verification request for the phone number and country code through the
 * fragment's otpCallback. It stores the Retrofit call in pendingCall before enqueueing it. A
 * response whose container status is "success" submits the number and country code to the hosting
 * BasePersonalDetailsActivity. Any other status, a null container or a network error calls
 * schedulePoll on the fragment, so the request can be made again later.
 */
package com.zomato.ui.android.activities.phoneverification;

import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;

import retrofit2.Call;
import retrofit2.Response;

public final class VerificationRequestRunnable
  implements Runnable
{
  public final BasePhoneVerificationFragment fragment;
  public final String phoneNumber;
  public final String countryCode;
  
  public VerificationRequestRunnable(BasePhoneVerificationFragment fragment, String phoneNumber, String countryCode)
  {
    this.fragment = fragment;
    this.phoneNumber = phoneNumber;
    this.countryCode = countryCode;
  }
  
  public final void run()
  {
    (this.fragment.pendingCall = this.fragment.otpCallback.requestVerification(this.phoneNumber, this.countryCode, NetworkUtils.getDefaultParams())).enqueue(new APICallback<PhoneVerificationResponse>()
    {
      public final void handleError(Call<PhoneVerificationResponse> call, Throwable throwable)
      {
        VerificationRequestRunnable.this.fragment.schedulePoll();
      }
      
      public final void handleSuccess(Call<PhoneVerificationResponse> call, Response<PhoneVerificationResponse> response)
      {
        PhoneVerificationResponse.Container container = response.body().getContainer();
        if (container == null)
        {
          // A missing container is treated like a network error, so polling continues.
          handleError(call, null);
          return;
        }
        // Responses arriving after the fragment is detached are dropped, with neither a submission
        // nor another poll, though the error path still polls.
        if (VerificationRequestRunnable.this.fragment.isAdded())
        {
          if ("success".equals(container.getStatus()))
          {
            ((BasePersonalDetailsActivity)VerificationRequestRunnable.this.fragment.activity).onPersonalDetailsSubmitted(VerificationRequestRunnable.this.phoneNumber, VerificationRequestRunnable.this.countryCode);
          }
          else
          {
            VerificationRequestRunnable.this.fragment.schedulePoll();
          }
        }
      }
    });
  }
}
