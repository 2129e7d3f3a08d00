/*
 * Base for the feed screens holding intent extra keys: TYPE_DATA for the people screen, POST_ID
 * and ACTION_TYPE for the post screen.
 */
package com.zomato.reviewsFeed.feed.ui.activity

import com.zomato.android.zcommons.baseinterface.BaseActivityInterface
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity

open class BaseFeedActivity : ZToolBarActivity(), BaseActivityInterface {
    companion object {
        const val TYPE_DATA = "extra_type_data"
        const val POST_ID = "post_id"
        const val ACTION_TYPE = "action_type"
    }
}
