/*
 * Hosts ReviewSearchFragment under a single-title toolbar and hands the fragment's selected tags
 * back to the caller when the screen closes. On first creation the intent extras become the
 * fragment's arguments. After recreation, the fragment already held by the fragment manager is
 * reused.
 */
package com.zomato.reviewsFeed.review.display.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.lib.molecules.toolbar.ZToolBar

class ReviewsSearchActivity : ZToolBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_search_reviews)
        setSupportActionBar(findViewById(R.id.toolbar))

        setUpToolbar(ResourceUtils.getString(R.string.Reviews), true, 1,
            null)
        (supportActionBar?.customView as ZToolBar).setToolBarType(ZToolBar.ZToolbarType.SINGLE_TITLE_ICON_ACTION)

        // A fragment restored by the fragment manager is found by this tag and reused, so its
        // arguments are not replaced.
        var fragment =
            supportFragmentManager.findFragmentByTag("ReviewSearchFragment") as? ReviewSearchFragment

        if (fragment == null) {
            val bundle = intent.extras
            fragment = ReviewSearchFragment()
            fragment.arguments = bundle
        }

        ActivityUtils.showFragment(
            fragment, R.id.fragment_container,
            supportFragmentManager, "ReviewSearchFragment"
        )
    }

    /**
     * Whenever the activity finishes, RESULT_OK with the fragment's selectedTags is set first,
     * since a result set after super.finish would not reach the caller. If the fragment is not
     * found, no result is set here.
     */
    override fun finish() {
        val fragment =
            supportFragmentManager.findFragmentByTag("ReviewSearchFragment")

        if (fragment is ReviewSearchFragment) {
            val intent = Intent()
            intent.putExtra("key_selected_tags", fragment.getmViewModel().selectedTags)
            setResult(Activity.RESULT_OK, intent)
        }

        super.finish()
    }

    companion object
}
