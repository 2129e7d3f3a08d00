package com.zomato.android.book.nitro.verification;

import com.zomato.android.book.activities.ZBaseBackActivity;

/**
 * The diner's phone verification screen; it returns "phone_verification_complete".
 */
public class NitroBookVerificationActivity extends ZBaseBackActivity {
}
