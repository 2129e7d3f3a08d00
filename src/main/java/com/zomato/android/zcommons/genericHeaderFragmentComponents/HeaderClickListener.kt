/*
 * Handles header taps for a HomeListGenericHeaderFragment according to actionType. Type 0 runs the
 * header button's click action and then logs a tap event. Any other type triggers the activity's
 * back press.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.fragment.BaseCommonsKitLazyStubFragment

class HeaderClickListener(private val fragment: HomeListGenericHeaderFragment, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionType){
            // The click action runs only while the fragment is added and its activity is neither
            // finishing nor destroyed. A missing activity counts as not usable.
            0 -> {
                (fragment.headerButton?.currentData)?.clickAction?.let { clickAction ->
                    (if (fragment.isAdded) fragment else null)?.let { f ->
                        ((f.activity)?.let { a ->
                            !(a.isFinishing || a.isDestroyed)
                        } ?: false).let { result ->
                            if(result){
                                BaseCommonsKitLazyStubFragment.handleClickAction(fragment, clickAction, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                            }
                        }
                    }
                }

                // Tracking runs whenever a provider exists, even when no click action was run.
                RequestHeaders.provider?.let { provider ->
                    provider.getTracker()
                    TrackingDispatcher.trackEvent(fragment.headerButton?.currentData, "tap", null, null, null)
                }
            }
            else -> fragment.activity?.onBackPressed()
        }

    }

}
