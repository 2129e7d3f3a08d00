package com.zomato.android.book.checkavailability.diningpref;

import com.zomato.android.book.activities.ZBaseBackActivity;

/**
 * The seating preference screen; it returns the chosen option ids as "chosen_dining_option".
 */
public class DiningPrefActivity extends ZBaseBackActivity {
}
