/*
 * Listens to the cart's unlock button. When an action fires, it first reports the unlock to the
 * tracking provider and then passes the action to GenericCartFragment.handleUnlock. When the
 * button is dismissed, it swaps the unlock container for the loader, which
 * GenericCartActionListener.onApiCallSuccess later swaps back.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.lib.atom.ZUnlockButton

class GenericCartUnlockListener(
    val fragment: GenericCartFragment,
    val bottomContainerData: GenericCartPageResponse.BottomContainerData
) : ZUnlockButton.ZUnlockInteraction {
    override fun onActionTriggered(actionItemData: ActionItemData?) {
        // Tracking is skipped when there is no provider or initialize() returns null, and it
        // happens even when actionItemData is null.
        AtomicLibInit.getTrackingProvider()
            ?.initialize()
            ?.also {
                ProviderHelper.AnalyticsEventHelper.trackUnlock(it, bottomContainerData.unlockButton, null)
            }
        // A null action is tracked but never passed on to handleUnlock.
        actionItemData?.let {
            GenericCartFragment.handleUnlock(fragment, it)
        }
    }

    /**
     * Nothing happens if the fragment has no unlock button at the moment of dismissal.
     */
    override fun onDismissed() {
        fragment.unlockButton?.let {
            val binding = it.binding
            binding.unlockContainer.visibility = View.GONE
            binding.loader.visibility = View.VISIBLE
        }
    }
}
