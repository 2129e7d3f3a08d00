/*
 * Routes clicks for several snippet kinds through one listener. The integer action picks the
 * branch and decides how the three untyped constructor values are cast. Branches notify an
 * interaction or listener, send tap or click tracking, or switch a right container between masked
 * and unmasked states. If the supplied values don't match the action, a ClassCastException is
 * thrown at click time, except where a nullable cast receives null.
 */
package com.zomato.android.zcommons.aerobar

import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.library.locations.fragment.LocationFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.MultilineTextSnippetType4
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4.RightContainerData

/**
 * A shared OnClickListener implementation that handles multiple click actions;
 * [action] decides how [payload], [secondary] and [tertiary] are read.
 */
class AeroBarSnippetClickListener(
    // Common objects used by the different click handlers
    private val payload: Any?,
    private val action: Int,
    private val secondary: Any?,
    private val tertiary: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Handle AeroBarItemView click
                val aeroBarItemView = payload as AeroBarItemView
                val listener = secondary as AeroBarClickListener?
                val data = tertiary as AeroBarData
                
                // Only handle the click when the interaction doesn't report this data as visible
                val interaction = aeroBarItemView.multiCardInteraction
                // The click is handled only when a listener was supplied and there is either no
                // multi-card interaction or it reports the item view's own data as not visible.
                // The callbacks below receive the tertiary data, not the item view's data.
                if (!(interaction != null && interaction.isAeroBarVisible(aeroBarItemView.data)) && listener != null) {
                    listener.onAeroBarClicked(data)
                    // Chooses the tracking id. A SAVED_CART id in any letter case goes to
                    // onAeroBarAdded2 when an interaction exists and gets no trackClick. Without
                    // an interaction it tracks cta2: id "Saved_Cart" with a null interaction gives
                    // "cta2". Any other id, or an empty one, tracks rightContainer.
                    val buttonIdentifier: String? = if (!data.id.isNullOrEmpty()) {
                        val id: String? = data.id
                        if ("SAVED_CART".equals(id, ignoreCase = true)) {
                            val multiInteraction = aeroBarItemView.multiCardInteraction
                            if (multiInteraction != null) {
                                multiInteraction.onAeroBarAdded2(data)
                                null
                            } else {
                                "cta2"
                            }
                        } else {
                            "rightContainer"
                        }
                    } else {
                        "rightContainer"
                    }
                    
                    buttonIdentifier?.let { AeroBarTrackingHelper.trackClick(data, it) }
                    // The left action click is tracked on every handled click, including the
                    // SAVED_CART case that skipped trackClick.
                    AeroBarTrackingHelper.trackLeftActionClick(data)
                }
            }
            
            1 -> {
                // Recommended search item: nothing is done on click
            }
            
            2 -> {
                // Delegate to LocationFragment's icon click handling
                val locationFragment = payload as LocationFragment
                // A null icon or action data passes through the nullable casts and reaches
                // trackIconTap as null.
                val iconData = secondary as IconData?
                val actionItemData = tertiary as ActionItemData?
                LocationFragment.trackIconTap(locationFragment, iconData, actionItemData)
            }
            
            3 -> {
                // Handle generic view tracking click
                @Suppress("UNCHECKED_CAST")
                val dataProvider = payload as () -> UiTrackingData?
                val clickListener = secondary as View.OnClickListener
                // The wrapped listener receives this tertiary view, not the clicked view; this
                // local v shadows the parameter.
                val v = tertiary as View
                
                // The provider is invoked at click time, so tracking uses the data current then. A
                // null result or disabled tracking skips only the analytics event; the wrapped
                // click still runs.
                val uiTrackingData = dataProvider.invoke()
                uiTrackingData?.let {
                    if (!it.disableClickTracking()) {
                        // Track using analytics helper
                        AtomicLibInit.provider?.getTrackingProvider()?.let { tracker ->
                            ProviderHelper.AnalyticsEventHelper.trackClickEvent(tracker, uiTrackingData, null, 14)
                        }
                    }
                }
                
                // Call the original click listener
                clickListener.onClick(v)
            }
            
            4 -> {
                // Handle CrystalSnippetType1 bottom button click
                val type1 = payload as CrystalSnippetType1
                val dataType1 = secondary as CrystalSnippetDataType1?
                val buttonData = tertiary as ButtonData

                // The interaction is notified before tracking. A null interaction skips only the
                // callback, and tracking still depends on the button's own flag.
                type1.interaction?.onCrystalSnippet1BottomButtonClicked(buttonData, dataType1)
                
                if (!buttonData.disableClickTracking()) {
                    // Track button click
                    RequestHeaders.provider?.let {
                        it.getTrackingProvider()
                        TrackingDispatcher.trackEvent(
                            buttonData,
                            "tap",
                            null,
                            null,
                            null
                        )
                    }
                }
            }
            
            // This action only tracks. Payload and tertiary are never read, so any values may sit
            // in those slots.
            5 -> {
                // Handle CrystalSnippetV2Type1 button click
                val buttonData = secondary as ButtonData
                
                if (!buttonData.disableClickTracking()) {
                    RequestHeaders.provider?.let {
                        it.getTrackingProvider()
                        TrackingDispatcher.trackEvent(
                            buttonData,
                            "tap",
                            null,
                            null,
                            null
                        )
                    }
                }
            }
            
            else -> {
                // Handle state change for MultilineTextSnippetType4
                val data = payload as RightContainerData
                val type4 = secondary as MultilineTextSnippetType4
                val rightContainerParent = tertiary as LinearLayout
                
                // The toggle compares case-sensitively, because ignoreCase is false. If
                // currentState equals maskedStateKey, it tracks the masked button and shows the
                // unmasked title and button; any other state goes the other way. Example: with
                // currentState set to maskedStateKey, a click shows unMaskedState and stores
                // unMaskedStateKey, and the next click restores maskedState.
                if (data.currentState.equals(type4.maskedStateKey, false)) {
                    // Current state is the masked one, switch to the unmasked state
                    RequestHeaders.provider?.let {
                        it.getTrackingProvider()
                        // Tracks the state being left, which is the button that was shown when
                        // tapped.
                        val stateData = data.maskedState
                        TrackingDispatcher.trackEvent(
                            stateData?.buttonData,
                            "tap",
                            null,
                            null,
                            null
                        )
                    }
                    
                    // Update UI for the unmasked state
                    val childAt = rightContainerParent.getChildAt(0)
                    // Only a ZTextView as first child gets the new title. Any other child, or an
                    // empty container where getChildAt returns null, is left as it is.
                    if (childAt is ZTextView) {
                        val unMask = data.unMaskedState
                        AtomicViewUtils.setTextData(childAt, ZTextData.create(22, unMask?.titleData))
                    }
                    
                    // The clicked view itself gets the new button data, and only if it is a
                    // ZButton.
                    if (v is ZButton) {
                        val unMask = data.unMaskedState
                        v.setButtonData(
                            unMask?.buttonData, 
                            R.dimen.dimen_0
                        )
                    }
                    
                    // The stored state flips last, after the UI update, so the next click takes
                    // the opposite branch.
                    data.currentState = type4.unMaskedStateKey
                } else {
                    // Current state is the unmasked one, switch back to the masked state
                    RequestHeaders.provider?.let {
                        it.getTrackingProvider()
                        val stateData = data.unMaskedState
                        TrackingDispatcher.trackEvent(
                            stateData?.buttonData,
                            "tap",
                            null,
                            null,
                            null
                        )
                    }
                    
                    // Update UI for the masked state
                    val childAt = rightContainerParent.getChildAt(0)
                    if (childAt is ZTextView) {
                        val mask = data.maskedState
                        AtomicViewUtils.setTextData(childAt, ZTextData.create(22, mask?.titleData))
                    }
                    
                    if (v is ZButton) {
                        val mask = data.maskedState
                        v.setButtonData(
                            mask?.buttonData, 
                            R.dimen.dimen_0
                        )
                    }
                    
                    // Storing the masked key sends the next click back to the unmasking branch.
                    data.currentState = type4.maskedStateKey
                }
            }
        }
    }
}
