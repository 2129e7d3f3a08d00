/*
 * Handles clicks on type-40 image text snippets and their buttons for the scratch-card activity.
 * Each click is first sent to the analytics tracker when one is configured, then, if the activity
 * is neither finishing nor destroyed, the activity's commonsKitTag is reset in TagRegistry. A
 * snippet click tracks the snippet data and a button click tracks the button data.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.view.View
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40

class SnippetClickHandler(
    private val activity: DetailedScratchCardActivity
) : ClickListener {
        override fun onZV2ImageTextSnippetType40Clicked(view: View, type: V2ImageTextSnippetDataType40) {
            // Resolves the click action, falling back to the bottom container's; the result is not used
            type?.clickAction ?: type?.bottomContainer?.bottomContainerClickAction

            // Tracking is skipped silently when no tracking provider or tracker is set.
            val tracker = AtomicLibInit.trackingProvider?.getTracker()
            if (tracker != null) {
                ProviderHelper.AnalyticsEventHelper.trackEvent(
                    tracker, type
                )
            }

            activity.takeIf {
                !(it.isFinishing or it.isDestroyed)
            }?.run {
                TagRegistry.resetTag(commonsKitTag)
            }
    }

    /**
     * The action item data is not read; only the button data reaches the tracker.
     */
    override fun onZV2ImageTextSnippetType40ButtonClicked(actionItemData: ActionItemData?, buttonData: ButtonData?) {

            val tracker = AtomicLibInit.trackingProvider?.getTracker()
            if (tracker != null) {
                ProviderHelper.AnalyticsEventHelper.trackEvent(
                    tracker, buttonData
                )
            }

                activity.takeIf {
                    !(it.isFinishing or it.isDestroyed)
            }?.run {
                TagRegistry.resetTag(commonsKitTag)
            }
        }
}
