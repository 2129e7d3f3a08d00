package com.zomato.android.zcommons.referralScratchCard

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Hosts the scratch card list page: the intent's extras (the page type under "page_type", the
 * first request's params under "map") become the page's arguments.
 */
class ReferralScratchCardActivity : AppCompatActivity() {

    /** Which rewards the page lists; NU_REWARDS and LOYALTY_REWARDS have their own header and clicks. */
    enum class PageType { NU_REWARDS, LOYALTY_REWARDS, GENERIC_REWARDS }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = ReferralScratchCardFragment()
            fragment.arguments = intent?.extras
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
