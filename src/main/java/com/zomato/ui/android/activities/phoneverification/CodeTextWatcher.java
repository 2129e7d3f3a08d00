/*
 * Watches the code input and acts only once the trimmed text is exactly the fragment's
 * maxOtpLength long. If the fragment already holds a non-blank verificationCode, the input is
 * compared with it, ignoring case. A match stores the code in hint, calls onCallRequested and
 * submits the phone number and country to the hosting activity. A mismatch shows a long toast
 * instead. With no stored code, the typed code goes straight to hint and onCallRequested runs.
 * Both success paths then try to hide the keyboard.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.logging.CrashlyticsHelper;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;

public final class CodeTextWatcher
  implements TextWatcher
{
  public final BasePhoneVerificationFragment fragment;
  
  public CodeTextWatcher(BasePhoneVerificationFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public final void afterTextChanged(Editable s)
  {
    // Shorter or longer input does nothing; with maxOtpLength 4, " 1234 " trims to "1234" and
    // fires, while "123" waits.
    if (s.toString().trim().length() == this.fragment.maxOtpLength)
    {
      String verificationCode = this.fragment.verificationCode;
      // A known code is checked locally; otherwise the typed code is handed on as it is
      if ((verificationCode != null) && (verificationCode.trim().length() > 0))
      {
        if (s.toString().trim().equalsIgnoreCase(this.fragment.verificationCode))
        {
          this.fragment.hint = this.fragment.verificationCode;
          this.fragment.onCallRequested();
          ((BasePersonalDetailsActivity)this.fragment.activity).onPersonalDetailsSubmitted(this.fragment.phoneNumber, this.fragment.countryId);
          try
          {
            KeyboardHelper.hideKeyboardIfOpen(this.fragment.activity);
          }
          catch (Exception e)
          {
            CrashlyticsHelper.logException(e);
          }
        }
        else
        {
          AppCompatActivity activity = this.fragment.activity;
          Toast.makeText(activity, activity.getResources().getString(R.string.ui_kit_incorrect_verification_code), 1).show();
        }
      }
      else
      {
        this.fragment.hint = s.toString().trim();
        this.fragment.onCallRequested();
        try
        {
          KeyboardHelper.hideKeyboardIfOpen(this.fragment.activity);
        }
        catch (Exception e)
        {
          CrashlyticsHelper.logException(e);
        }
      }
    }
  }
  
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
