/*
 * Feeds LiveData values into LocationMapFragment map views, and the constructor's kind picks the
 * branch. Kind 0 takes LatLngBounds and clears the map's drawings. When the fragment has a camera
 * move pending, it jumps the camera to fit the bounds with the camera listeners detached, then
 * reattaches them. Kind 1 sets the POI pin title and animates the pin between wrap-content size
 * and a collapsed width. Any other kind fills the pin message card, using an error strip with
 * split rounded corners when error data is present and a single rounded text layout otherwise. The
 * fragment fields boundsSet, cameraPending and suppressCamera are shared with the fragment's own
 * camera handling.
 */
package com.zomato.library.locations.address.v2.views

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.zomato.android.locationkit.data.MessageData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * Observer for [LocationMapFragment]; [kind] selects the handled data:
 * 0 = map bounds, 1 = POI title, otherwise the pin message.
 */
class LocationMapUpdateObserver(
    private val fragment: LocationMapFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val bounds = value as? LatLngBounds
                if (bounds != null) {
                    // Every non-null bounds value clears the map, even when no camera move is
                    // pending.
                    fragment.map.clear()
                    if (!fragment.boundsSet) {
                        fragment.boundsSet = true
                    }
                    // cameraPending is reset at the end of this block. Later bounds only clear the
                    // map until the fragment sets the flag again.
                    if (fragment.cameraPending) {
                        // Detach the camera listeners while the camera jumps to the bounds
                        fragment.map.setOnCameraIdleListener(null)
                        fragment.map.setOnCameraMoveStartedListener(null)
                        fragment.map.setOnCameraMoveListener(null)
                        fragment.suppressCamera = true
                        // moveCamera jumps without animation. The second argument of
                        // newLatLngBounds is 160 pixels of padding between the bounds and the map
                        // edges.
                        fragment.map.moveCamera(CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            160
                        ))
                        // The fragment's idle, move-started and move handlers are reattached only
                        // after the jump. suppressCamera is left true for the fragment's own code
                        // to read.
                        fragment.map.setOnCameraIdleListener(fragment.cameraIdleListener)
                        fragment.map.setOnCameraMoveStartedListener(fragment::onCameraMoveStarted)
                        fragment.map.setOnCameraMoveListener(fragment::onCameraMove)
                        fragment.cameraPending = false
                    }
                }
            }
            1 -> {
                val poi = value as? String
                // A null or non-String value clears the pin text and takes the collapsed branch
                // below.
                fragment.binding.poiTitlePin.text = poi
                val isVisible = poi != null
                // A 100 ms transition begins on poiLayout before the layout params change, so the
                // size change that follows is animated.
                val animSet = AutoTransition().apply { duration = 100 }
                (fragment.binding.poiLayout as? ViewGroup)?.let {
                    TransitionManager.beginDelayedTransition(it, animSet)
                }
                // A title gives wrap-content width and height. No title gives zero width with a
                // fixed dimen_11 height, which collapses the pin sideways while keeping its
                // height.
                if (isVisible)
                    fragment.binding.poiTitlePin.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                else fragment.binding.poiTitlePin.layoutParams = LinearLayout.LayoutParams(
                    0,
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_11))
            }
            else -> {
                // A null or non-MessageData value leaves pinMessageLayout unchanged, because this
                // branch has no hide path.
                val messageData = value as? MessageData
                messageData?.let {
                    fragment.binding.pinMessageLayout.visibility = View.VISIBLE
                    AtomicViewUtils.applyTextDataWithDefaults(
                        fragment.binding.pinTitle,
                        messageData.title
                    )
                    AtomicViewUtils.applyTextDataWithDefaults(
                        fragment.binding.pinSubtitle,
                        messageData.subtitle
                    )

                    // The error text is null when the message has no errorData.
                    AtomicViewUtils.applyTextDataWithDefaults(
                        fragment.binding.pinErrorText,
                        messageData.errorData?.errorText
                    )

                    // This spacing is used for every rounded corner in both the error and the
                    // plain layouts.
                    val roundedSize =
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)

                    // Falls back to the plain layout unless both colors could be applied
                    messageData.errorData?.let { errorData ->
                        fragment.binding.pinMessageErrorLayout.visibility =
                            View.VISIBLE
                        fragment.context?.let {
                            // The error strip and the text layout are styled only when there is a
                            // context and errorBgColor resolves. Otherwise this chain yields null
                            // and the run block below styles the plain layout.
                            AtomicViewUtils.resolveColorWithAlpha(
                                it,
                                errorData.errorBgColor
                            )
                                ?.let {
                                    val bgColor = it.toInt()
                                    // The error strip gets roundedSize in the first four radii and
                                    // zero in the last four. The text layout below gets the mirror
                                    // image, so the two backgrounds are rounded on opposite ends.
                                    AtomicViewUtils.setRoundedBackground(
                                        bgColor,
                                        fragment.binding.pinMessageErrorLayout,
                                        floatArrayOf(
                                            roundedSize,
                                            roundedSize,
                                            roundedSize,
                                            roundedSize,
                                            0f,
                                            0f,
                                            0f,
                                            0f
                                        )
                                    )
                                    fragment.context?.let {
                                        // messageData.bgColor is resolved only after the error
                                        // colour succeeded. If it fails, this chain also yields
                                        // null, which sends control to the plain-layout branch.
                                        AtomicViewUtils.resolveColorWithAlpha(
                                            it,
                                            messageData.bgColor
                                        )
                                            ?.let {
                                                val bgColor = it.toInt()
                                                // The pin triangle takes the same colour as the text
                                                // layout.
                                                fragment.binding.pinTriangle.setColor(
                                                    bgColor
                                                )
                                                AtomicViewUtils.setRoundedBackground(
                                                    bgColor,
                                                    fragment.binding.pinMessageTextLayout,
                                                    floatArrayOf(
                                                        0f,
                                                        0f,
                                                        0f,
                                                        0f,
                                                        roundedSize,
                                                        roundedSize,
                                                        roundedSize,
                                                        roundedSize
                                                    )
                                                )
                                            }
                                    }
                                }
                        }
                    } ?: run {
                        // Without errorData the error strip is removed. The text layout then gets
                        // uniform rounded corners in messageData.bgColor, with no default colour
                        // as the GPS message has.
                        fragment.binding.pinMessageErrorLayout.visibility =
                            View.GONE
                        fragment.context?.let {
                            AtomicViewUtils.resolveColorWithAlpha(
                                it,
                                messageData.bgColor
                            )
                                ?.let {
                                    val bgColor = it.toInt()
                                    // Both the triangle and the text background are left unchanged
                                    // when there is no context or bgColor does not resolve.
                                    fragment.binding.pinTriangle.setColor(bgColor)
                                    ViewUtils.setRoundedBackground(
                                        ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                                        bgColor,
                                        fragment.binding.pinMessageTextLayout
                                    )
                                }
                        }
                    }
                }
            }
        }
    }
}
