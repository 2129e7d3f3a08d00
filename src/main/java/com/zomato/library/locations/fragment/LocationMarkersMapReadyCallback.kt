/*
 * Draws the marker pins of a MapData onto a GoogleMap once it is ready, then fits the camera to
 * them and freezes the map. For each marker entry it appends the coordinate to the caller's shared
 * list, inflates a pin layout, tints and labels it, and renders it to a bitmap with IconGenerator
 * before adding it as a marker. The shared list then sets the camera bounds. The map and the last
 * marker icon are left in LocationCorrectionPromptFragment's shared fields.
 */
package com.zomato.library.locations.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.map.MapData
import kotlin.jvm.internal.Ref

/**
 * The latLngList Ref is shared with the caller, so points added here stay visible to it after
 * onMapReady returns. When its element is null, no points are recorded and no markers are drawn.
 */
class LocationMarkersMapReadyCallback(val fragment: LocationCorrectionPromptFragment,
                                      val mapData: MapData?,
                                      val latLngList: Ref.ObjectRef<ArrayList<LatLng>?>): OnMapReadyCallback {
    /**
     * InflateParams is suppressed because each pin layout is inflated without a parent, since it
     * only becomes a bitmap.
     */
    @SuppressLint("InflateParams")
    override fun onMapReady(googleMap: GoogleMap) {
        // The map is handed to the fragment's shared map view, if one exists, before the activity
        // check, so it is set even when no activity is attached.
        LocationCorrectionPromptFragment.mapView?.googleMap = googleMap
        // Nothing is drawn and the camera is not moved when the fragment is not attached to an
        // activity.
        fragment.activity?.let {
            MapsInitializer.initialize(it)
            if (googleMap != null) {
                // A null mapData or marker list gives size 0, so no markers are added and the
                // bounds stay empty.
                val size = mapData?.markerList?.size ?: 0
                for (index in 0 until size) {
                    val markerData = ListUtils2.getOrNull(index, mapData?.markerList)
                    val colorData = markerData?.markerIcon?.bgColor
                    val text = markerData?.tag
                    // A missing entry or coordinate falls back to 0.0, so a marker with no
                    // latitude is placed at latitude 0.0.
                    val latLng = LatLng(markerData?.latitude ?: 0.0, markerData?.longitude ?: 0.0)
                    latLngList.element?.add(latLng)
                    // The pin is placed from the list entry at the current index, which is the
                    // point just added only when the list started empty. The point is recorded
                    // first so that it counts toward the bounds.
                    latLngList.element?.let { list ->
                        ListUtils2.getOrNull(index, list)?.let {
                            val markerLayout = LayoutInflater.from(fragment.context).inflate(
                                R.layout.layout_correction_flow_marker_pin,
                                null,
                                false
                            )
                            val pinImageView = markerLayout?.findViewById<ZImageView>(R.id.pin_image_view)
                            // The !! throws if the layout has no pin_image_view. The pin is tinted
                            // with the marker's bgColor, and sushi_black is passed as the
                            // fallback.
                            ImageViewCompat.setImageTintList(
                                pinImageView!!,
                                ColorStateList.valueOf(
                                    ViewUtils.resolveColor(
                                        fragment.context,
                                        colorData,
                                        ResourceUtils.getColor(R.color.sushi_black)
                                    )
                                )
                            )
                            val markerDrawableBackground = markerLayout?.findViewById<ZImageView>(R.id.pin_image_view_background)
                            val markerDrawableBackgroundParams = markerDrawableBackground?.layoutParams
                            markerDrawableBackgroundParams?.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
                            markerDrawableBackgroundParams?.height = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_44)
                            markerDrawableBackground?.layoutParams = markerDrawableBackgroundParams
                            val markerDrawable = markerLayout?.findViewById<ZImageView>(R.id.pin_image_view)
                            val markerDrawableParams = markerDrawable?.layoutParams
                            markerDrawableParams?.width = ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
                            markerDrawableParams?.height = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_44)
                            markerDrawable?.layoutParams = markerDrawableParams
                            markerLayout?.findViewById<ZIconFontTextView>(R.id.pin_icon)?.text = markerData?.markerIcon?.iconData?.code
                            val zTag = markerLayout?.findViewById<ZTag>(R.id.title_ZTag)
                            zTag?.setText(text?.tagText?.text)
                            // The tag shares the pin's bgColor but falls back to
                            // sushi_color_black.
                            zTag?.setTagColor(
                                ViewUtils.resolveColor(
                                    fragment.context,
                                    colorData,
                                    ResourceUtils.getColor(R.color.sushi_color_black)
                                )
                            )
                            val iconGenerator = IconGenerator(fragment.context)
                            val transparentColor = ResourceUtils.getColor(R.color.color_transparent)
                            // A transparent background replaces IconGenerator's default bubble, so
                            // only the pin layout appears in the bitmap.
                            iconGenerator.setBackground(ColorDrawable(transparentColor))
                            // Use the inflated pin layout as the icon's content (its text view is
                            // its amu_text, or none).
                            iconGenerator.setContentView(markerLayout)
                            // This is overwritten on every pass, so after the loop the shared
                            // descriptor holds the last marker's icon.
                            LocationCorrectionPromptFragment.markerDescriptor = BitmapDescriptorFactory
                                .fromBitmap(iconGenerator.makeIcon())
                            // The anchor (0.5, 1) puts the bottom centre of the bitmap on the
                            // coordinate. When tagText is null, the title becomes the string
                            // "null".
                            googleMap.addMarker(MarkerOptions()
                                .position(LatLng(it.latitude, it.longitude))
                                .icon(LocationCorrectionPromptFragment.markerDescriptor)
                                .title(text?.tagText.toString())
                                .anchor(0.5f, 1f))
                        }
                    }
                }
                // The bounds cover every point in the shared list, including any it held before
                // this callback ran.
                val builder = LatLngBounds.builder()
                latLngList.element?.let { list ->
                    for (latLng in list)
                        builder.include(latLng)
                }
                try {
                    // build() throws IllegalStateException when no point was included, which sends
                    // the camera to the maxZoom fallback instead.
                    val lb= builder.build()
                    // An explicit viewport of screen width by height282, with map_padding100
                    // padding, lets the camera fit the bounds before the map view is laid out.
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngBounds(
                        lb, AtomicViewUtils.getScreenWidth(),
                        ResourceUtils.getDimension(R.dimen.height282).toInt(),
                        ResourceUtils.getDimension(R.dimen.map_padding100).toInt()
                    ))
                } catch (e: Exception) {
                    googleMap.moveCamera(CameraUpdateFactory
                        .zoomTo(LocationCorrectionPromptFragment.maxZoom))
                }
                // With gestures and zoom controls off, the map acts as a static preview of the
                // pins.
                googleMap.uiSettings.setAllGesturesEnabled(false)
                googleMap.uiSettings.setZoomGesturesEnabled(false)
                googleMap.uiSettings.setZoomControlsEnabled(false)
            }
        }
    }
}
