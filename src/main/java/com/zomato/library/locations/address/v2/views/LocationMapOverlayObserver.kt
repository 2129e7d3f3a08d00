/*
 * Feeds LiveData values into LocationMapFragment overlay views, and the constructor's kind picks
 * the branch. Kind 0 shows a footer prompt with white title and subtitle text. Kind 1 takes a
 * pixel offset, sets which my-location button is visible, lifts the bottom controls by that offset
 * and pads the map. Any other kind shows a GPS message card with a rounded coloured background.
 * Kind 0 and the default branch hide their layout when the value is null or of another type, while
 * kind 1 only changes visibility and position.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.ui.CustomMapFragment
import com.zomato.android.locationkit.ui.CustomMapView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * Observer for [LocationMapFragment]; [kind] selects the handled data:
 * 0 = map footer prompt, 1 = bottom offset, otherwise the GPS message.
 */
class LocationMapOverlayObserver(
    private val fragment: LocationMapFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val obj = value as? LocationMapFooter
                obj?.let {
                    fragment.binding.promptLayout.visibility = View.VISIBLE
                    AtomicViewUtils.applyTextDataHidden(
                        fragment.binding.promptTitle,
                        ZTextData.build(24, obj.title, textColor = R.color.sushi_white)
                    )
                    AtomicViewUtils.applyTextDataHidden(
                        fragment.binding.promptSubtitle,
                        ZTextData.build(21, obj.subtitle, textColor = R.color.sushi_white)
                    )
                } ?: run { fragment.binding.promptLayout.visibility = View.GONE }
            }
            1 -> {
                val offset = value as? Int
                // An offset of 0 makes both buttons INVISIBLE, so they keep their layout space. It
                // also skips the translation and padding below, so the views keep whatever
                // translation they last had.
                if (offset==0)
                { fragment.binding.myLocationV2.visibility = View.INVISIBLE
                    fragment.binding.myLocationV3.visibility= View.INVISIBLE
                }
                else{
                    // While a POI is shown, both buttons appear only once a POI is selected and
                    // are removed otherwise.
                    if(fragment.showingPoi){
                        if(fragment.selectedPoi==null)
                        { fragment.binding.myLocationV2.visibility = View.GONE
                            fragment.binding.myLocationV3.visibility= View.GONE
                        }else{
                            fragment.binding.myLocationV2.visibility = View.VISIBLE
                            fragment.binding.myLocationV3.visibility= View.VISIBLE
                        }
                    }else{
                        // A missing host, model or config counts as false, which shows V2. A true
                        // value shows V3 instead, so exactly one of the two buttons is visible.
                        val bottomBarVisibility = fragment.hostRef?.get()?.getLocationModel()?.searchBarConfig?.value?.searchBarOnBottom == true
                        fragment.binding.myLocationV2.visibility= if (!bottomBarVisibility) View.VISIBLE else View.GONE
                        fragment.binding.myLocationV3.visibility= if (bottomBarVisibility) View.VISIBLE else View.GONE
                    }

                    // The offset is negated so the views move up. For example, an offset of 200
                    // gives translationY -200f, which lifts both buttons, the bottom search bar,
                    // the GPS message and the prompt by 200 pixels together.
                    val fixedBottomOffset = offset!! * -1
                    fragment.binding.myLocationV2.animate()?.translationY(fixedBottomOffset.toFloat())
                    fragment.binding.searchBarBottom.animate()?.translationY(fixedBottomOffset.toFloat())
                    fragment.binding.myLocationV3.animate()?.translationY(fixedBottomOffset.toFloat())
                    fragment.binding.gpsMessageLayout.animate()?.translationY(fixedBottomOffset.toFloat())
                    fragment.binding.promptLayout.animate().translationY(fixedBottomOffset.toFloat())

                    (fragment.childFragmentManager.findFragmentById(R.id.map) as? CustomMapFragment)?.let {
                        // Padding is applied only when the child map fragment exists and its view
                        // contains the mapview. The same offset pads the top and bottom, so the
                        // usable map area shrinks evenly at both edges.
                        if (it.view?.findViewById<CustomMapView>(R.id.mapview) != null) {
                            fragment.map.setPadding(
                                0,
                                offset,
                                0,
                                offset
                            )
                        }
                    }
                }
            }
            else -> {
                val messageData = value as? MessageData
                messageData?.let {
                    fragment.binding.gpsMessageLayout.visibility = View.VISIBLE
                    AtomicViewUtils.applyTextDataWithDefaults(
                        fragment.binding.gpsMessageTitle,
                        messageData.title
                    )
                    AtomicViewUtils.applyTextDataWithDefaults(
                        fragment.binding.gpsMessageSubtitle,
                        messageData.subtitle
                    )
                    // When the message has no bgColor, the colour falls back to ColorData("black",
                    // "500"). No background is set when there is no context or the colour does not
                    // resolve.
                    fragment.context?.let {
                        AtomicViewUtils.resolveColorWithAlpha(
                            it,
                            messageData.bgColor ?: ColorData("black", "500")
                        )
                            ?.let {
                                // The resolved colour is converted to an Int and applied with the
                                // base corner radius to the text layout, not to the outer
                                // gpsMessageLayout.
                                ViewUtils.setRoundedBackground(
                                    ResourceUtils.getDimension(R.dimen.corner_radius_base),
                                    it.toInt(),
                                    fragment.binding.gpsMessageTextLayout
                                )
                            }
                    }
                } ?: run { fragment.binding.gpsMessageLayout.visibility = View.GONE }
            }
        }
    }
}
