/*
 * Base fragment that reports its attach, detach, pause and resume events through the shared feed
 * communicator. It resolves services by delegating up one level to its parent fragment or context.
 * On attach, a fragment that handles back presses has its parent checked for BackPressPropagator.
 * Becoming visible through setUserVisibleHint stores the class's canonical name as the
 * communicator's access key.
 */
package com.zomato.android.zcommons.baseClasses

import android.content.Context
import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

abstract class BaseFragment : Fragment(), ServiceProvider {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this is BackPressHandler) {
            // Nasty check to ensure that parents support back.
            val mySelfTag = this::class.java.simpleName
            val parent = parentFragment ?: context
            val parentTag = parent::class.java.simpleName
            val parentOrContext = parentFragment ?: context
            if (parentOrContext !is BackPressPropagator) {
                // The mismatch is reported, not thrown, so attachment continues, and the message
                // names both classes by simple name.
                FeedCommunicatorHolder.communicator.reportError(Throwable("Parent $parentTag of $mySelfTag should be a BackPressPropagator"))
            }
        }

        FeedCommunicatorHolder.communicator.trackEvent(UI_EVENT_TYPE.ATTACHED, UI_TYPE.FRAGMENT)
    }

    override fun onDestroyView() {
        (activity as? BaseCommonsActivity)?.apply {
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        FeedCommunicatorHolder.communicator.trackEvent(UI_EVENT_TYPE.DETACHED, UI_TYPE.FRAGMENT)
    }

    override fun onPause() {
        super.onPause()
        FeedCommunicatorHolder.communicator.trackEvent(UI_EVENT_TYPE.PAUSED, UI_TYPE.FRAGMENT)
    }

    override fun onResume() {
        super.onResume()
        FeedCommunicatorHolder.communicator.trackEvent(UI_EVENT_TYPE.RESUMED, UI_TYPE.FRAGMENT)
    }

    override fun <T> getService(type: Class<T>): T? {
        // The parent fragment, or the context when there is no parent,
        // is expected to be a ServiceProvider.
        return findService(type)
    }

    fun <T> findService(type: Class<T>): T? {
        // Returns null when that one parent or context is not a ServiceProvider. No further
        // ancestor is tried from here.
        return ((parentFragment ?: context) as? ServiceProvider)?.getService(type)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            val fullName = this::class.java.canonicalName
            FeedCommunicatorHolder.communicator.setAccessKey(fullName)
        }
    }
}
