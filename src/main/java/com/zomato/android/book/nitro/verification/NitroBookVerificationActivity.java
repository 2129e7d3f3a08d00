package com.zomato.android.book.nitro.verification;

import android.content.Intent;
import android.text.TextUtils;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsActivity;

/**
 * The diner's phone verification screen, which the availability screen opens (request code 300)
 * when the restaurant's settings ask for a verified number; it returns
 * "phone_verification_complete".
 */
public class NitroBookVerificationActivity extends BasePersonalDetailsActivity {

    @Override
    public void createFragment() {
        fragment = new NitroBookPersonalDetailsFragment();
    }

    /** The code page's listeners hand on the number verified and its country. */
    @Override
    public void onPersonalDetailsSubmitted(String phoneNumber, String countryId) {
        onPhoneVerified(phoneNumber, countryId);
    }

    /**
     * The verification page's number is verified: it becomes the booking's verified phone (with its
     * country and its ISD code, which the code page's arguments carry, where the availability screen
     * reads them back) and the screen returns RESULT_OK.
     */
    public void onPhoneVerified(String phoneNumber, String countryId) {
        BasePreferencesManager.putString("book_user_phone", phoneNumber);
        BasePreferencesManager.putBoolean("book_user_phone_verified", true);
        if (!TextUtils.isEmpty(countryId) && TextUtils.isDigitsOnly(countryId)) {
            BasePreferencesManager.putInt(Integer.parseInt(countryId), "pk_book_country_id");
        }
        BasePreferencesManager.putInt(getSupportFragmentManager().findFragmentById(R.id.fragment).requireArguments()
                .getInt("country_isd_code"), "pk_book_country_isd_code");
        setResult(RESULT_OK, new Intent().putExtra("phone_verification_complete", true));
        finish();
    }
}
