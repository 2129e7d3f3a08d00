/*
 * Shows the booking page in the activity's content view, passing the restaurant id from its intent
 * on as the fragment's argument.
 */
package com.zomato.dining.trBookingFlowV2.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the table booking page for the restaurant its intent names under [TrBookingFragment.KEY_RES_ID]. */
class TrBookingActivity : AppCompatActivity() {
    companion object {
        private const val FRAGMENT_TAG = "TrBookingFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the tagged fragment itself, so a new one
        // is added only when none is found.
        if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
            val fragment = TrBookingFragment().apply {
                arguments = Bundle().apply { putString(TrBookingFragment.KEY_RES_ID, intent.getStringExtra(TrBookingFragment.KEY_RES_ID)) }
            }
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, FRAGMENT_TAG).commit()
        }
    }
}
