/*
 * Handles clicks for several unrelated snippets through one View.OnClickListener, choosing a
 * branch by kind and casting the untyped target, extra and data to the types that branch expects.
 * Most branches send a tap event through TrackingDispatcher after preparing the request header
 * provider, and several also call the snippet's interaction. The aero bar branch instead reports
 * to its click listener and AeroBarTrackingHelper. A kind that matches no constant falls into the
 * timer snippet branch.
 */
package com.zomato.android.zcommons.aerobar

import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.library.locations.fragment.LocationFragment
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetType2
import java.io.Serializable

/**
 * What target, extra and data mean depends on kind; a value of the wrong type, or null where a
 * non-nullable cast expects a value, throws at click time.
 */
class ClickHandler(
    val target: Any?,
    val extra: Any?,
    val data: Serializable?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Delegates entirely to LocationFragment; the nullable casts let null values through.
            FOR_LOCATION_ICON -> LocationFragment.trackIconTap(target as LocationFragment?, extra as IconData?, data as ActionItemData?)
            FOR_CRYSTAL_BOTTOM_RIGHT_BUTTON -> {
                val crystalSnippetType1 = target as CrystalSnippetType1
                val dataType1 = extra as CrystalSnippetDataType1?
                data as ButtonData
                // The interaction call comes before tracking and runs even when tracking is
                // disabled for the button.
                crystalSnippetType1.interaction?.onCrystalSnippet1RightButtonClicked(data, dataType1)
                if (!data.disableClickTracking()) {
                    val provider = RequestHeaders.provider
                    if (provider != null) {
                        provider.prepareTracking()
                        // Tracking is skipped silently when RequestHeaders has no provider.
                        TrackingDispatcher.trackEvent(data, "tap", null, null, null)
                    }
                }
            }
            // This branch only tracks, and the icon data's own flag can turn tracking off.
            FOR_V2_CRYSTAL_BOTTOM_RIGHT_BUTTON -> {
                val v2Tracking = target as CrystalSnippetV2Type1
                val trackingData = extra as IconData
                if (!trackingData.disableClickTracking()) {
                    val provider = RequestHeaders.provider
                    if (provider != null) {
                        provider.prepareTracking()
                        TrackingDispatcher.trackEvent(trackingData, "tap", null, null, null)
                    }
                }
            }
            // Here tracking comes before the interaction and is not gated by disableClickTracking.
            FOR_V2_TYPE_4_BOTTOM_BUTTON -> {
                val buttonData = target as ButtonData
                val zv2RestaurantCardType4 = extra as ZV2RestaurantCardType4
                val actionItemData1 = data as ActionItemData?
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.prepareTracking()
                    TrackingDispatcher.trackEvent(buttonData, "tap", null, null, null)
                }
                zv2RestaurantCardType4.interaction?.onBottomButtonClicked(actionItemData1)
            }
            FOR_BAR_CLICK -> {
                val aeroBarItemView= target as AeroBarItemView
                val aeroBarClickListener = extra as AeroBarClickListener?
                val aeroBarData = data as AeroBarData

                // Clicks are ignored while the multi-card parent reports this bar as visible.
                val isShelfVisible = aeroBarItemView.multiCardInteraction?.isAeroBarVisible(aeroBarItemView.data) == true
                if (isShelfVisible)
                    return

                // With no click listener the click does nothing at all, and no tracking is sent.
                if (aeroBarClickListener != null) {
                    aeroBarClickListener.onAeroBarClicked(aeroBarData)
                    // A null or empty id, or any id other than SAVED_CART, is tracked as
                    // rightContainer.
                    if (!aeroBarData.id.isNullOrEmpty()) {
                        // Saved carts go to the multi-card parent; without one, the click is tracked as cta2
                        if (aeroBarData.id.equals("SAVED_CART", ignoreCase = true)) {
                            val handledByParent = aeroBarItemView.multiCardInteraction?.onAeroBarAdded2(aeroBarData)
                            if (handledByParent == null) {
                                AeroBarTrackingHelper.trackClick(aeroBarData, "cta2")
                            }
                        } else {
                            AeroBarTrackingHelper.trackClick(aeroBarData, "rightContainer")
                        }
                    } else {
                        AeroBarTrackingHelper.trackClick(aeroBarData, "rightContainer")
                    }
                    // And then the body click.
                    AeroBarTrackingHelper.trackBodyClick(aeroBarData)
                }
            }
            else -> {
                val timerSnippet = target as TimerSnippetType2
                val actionItemData = extra as ActionItemData
                val buttonData = data as ButtonData
                timerSnippet.interaction?.onButtonClicked(actionItemData, timerSnippet.position)
                val provider = RequestHeaders.provider
                if (provider != null) {
                    provider.prepareTracking()
                    TrackingDispatcher.trackEvent(buttonData, "tap", null, null, null)
                }
            }
        }
    }

    /**
     * These are private, so only this class can name the kinds; constructor callers pass the raw
     * numbers 0 to 4, or any other value for the timer branch.
     */
    companion object {
        private const val FOR_BAR_CLICK = 0
        private const val FOR_LOCATION_ICON = 1
        private const val FOR_CRYSTAL_BOTTOM_RIGHT_BUTTON = 2
        private const val FOR_V2_CRYSTAL_BOTTOM_RIGHT_BUTTON = 3
        private const val FOR_V2_TYPE_4_BOTTOM_BUTTON = 4
    }
}
