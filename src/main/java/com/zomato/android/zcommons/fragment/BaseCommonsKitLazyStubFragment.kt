package com.zomato.android.zcommons.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.clickAction.ClickActionListener
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * A LazyStubFragment that takes the commons kit's tag from its host activity, else from its
 * "KeyCommonsTag" argument, and hands it to its tag holder once the view exists.
 */
abstract class BaseCommonsKitLazyStubFragment : LazyStubFragment() {

    var commonsKitTag: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commonsKitTag = (activity as? BaseAppCompactActivity)?.commonsKitTag
            ?: arguments?.getString("KeyCommonsTag")
            ?: throw Exception("tag not registered")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTagHolder()?.setCommonsKitTag(commonsKitTag)
    }

    open fun getTagHolder(): CommonsKitTagHolder? = null

    companion object {
        /**
         * Resolves the action through the app's communicator, with the fragment's activity.
         */
        @JvmStatic
        fun handleClickAction(fragment: Fragment, clickAction: ActionItemData?, flowType: ClickActionListener) {
            clickAction ?: return
            FeedCommunicatorHolder.communicator.performClickAction(clickAction, fragment.activity, flowType)
        }
    }
}
