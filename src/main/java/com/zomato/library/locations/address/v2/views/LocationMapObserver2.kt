/*
 * Reacts to one live-data stream for LocationMapFragment, with the stream chosen by kind. For kind
 * 0 it checks that the fragment is added and its activity is alive. It then either starts a
 * snapping location fetch and marks the host model as loading, or, if location is unavailable,
 * sends a tracking event with the stored snapping config. For every other kind it wipes the map,
 * the tracked title entries and the title container, then redraws each visible POI as a polygon or
 * a marker with an optional title view. The title positions are then computed by orientPOITitle,
 * which is posted to the container. It shares the fragment's map, poiViews, binding and viewmodel,
 * so each list emission fully replaces the previous render.
 */
package com.zomato.library.locations.address.v2.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.library.zomato.commonskit.MxDiningHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventTable
import com.zomato.android.locationkit.data.POIData
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.FetcherConfig
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.locations.tracking.LocationSnappingTracker
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Observer used by [LocationMapFragment]: kind 0 handles location snapping configs,
 * any other kind renders the list of POIs on the map.
 */
class LocationMapObserver2(val fragment: LocationMapFragment, val kind: Int) : Observer<Any?> {
    /**
     * The runtime type of value depends on kind: a SnappingConfig for 0 and a List<POIData> for
     * anything else.
     */
    public override fun onChanged(value: Any?) {
        // kind is fixed at construction, so an instance always takes the same branch, and each
        // branch's cast assumes the matching value type.
        when(kind) {
            0 -> {
                val config = value as ZomatoLocation.SnappingConfig?
                val fragment = this.fragment.takeIf { it.isAdded }
                if (fragment != null) {
                    val activity = fragment.activity
                    // A finishing or destroyed activity leaves the update ignored entirely, with
                    // neither a fetch nor a tracking event.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // Snapping only starts when location is reported available; otherwise the
                        // else branch only logs the stored config.
                        if (LocationService.isLocationAvailable() && fragment.activity != null) {
                            val host = this.fragment.hostRef?.get()
                            // Each hostRef lookup can yield null, and then that model update is
                            // skipped silently, while the fetch below still starts.
                            host?.getLocationModel()?.errorMessage?.setValue(ResourceUtils.getString(R.string.fetching_accurate_location))
                            this.fragment.hostRef?.get()?.getLocationModel()?.setLoading(true)
                            this.fragment.hostRef?.get()?.getLocationModel()?.setInProgress(true)
                            // The flag is set before startFetcher is called.
                            this.fragment.isWaitingForFix = true
                            // startTime is taken just before the fetch and handed to
                            // LocationSnappingObserver together with both fragment references.
                            val startTime = System.currentTimeMillis()
                            // The config must be non-null on this path. A config without time
                            // falls back to 5000, while time = 3000 gives a timeout of 3000L,
                            // passed as the second FetcherConfig argument.
                            val timeout = config!!.time ?: 5000
                            // The fetcher gets the activity and a config that combines the
                            // timeout, a SnappingAccuracyFilter built from this config and one
                            // AcceptableLocationSelector. It also gets the snapping observer and
                            // the fragment's map callback.
                            LocationService.instance.observerManager.startFetcher(
                                fragment.requireActivity(),
                                FetcherConfig(
                                    10, timeout.toLong(), 100,
                                    1,
                                    SnappingAccuracyFilter(config),
                                    listOf(AcceptableLocationSelector()), ""
                                ),
                                LocationSnappingObserver(fragment, this.fragment, startTime),
                                fragment.setupMapCallback()
                            )
                        } else {
                            // Snapping is not possible here, so only the snapping config is tracked
                            try {
                                // The event is only sent when the tracker holds a snapped config;
                                // otherwise this branch does nothing.
                                if(LocationSnappingTracker.snappedLocConfig!=null) {
                                    val gson = MxDiningHelper.gson
                                    val builder = EventTable.Builder()
                                    builder.eventName = "LocationSnappingConfig"
                                    builder.var1 = gson.toJson(null)
                                    builder.var2 = gson.toJson(null)
                                    builder.var3 = gson.toJson(LocationSnappingTracker.snappedLocConfig)
                                    // Read again into a local for null safety. var4 becomes "true"
                                    // only when snapped is true, and "false" when it is false or
                                    // null.
                                    val snappedLocConfig = LocationSnappingTracker.snappedLocConfig
                                    builder.var4 = (snappedLocConfig?.snapped ?: false).toString()
                                    Jumbo.sendEvent(builder.build())
                                }
                            } catch (e: Exception) {
                                // Any failure while serializing or sending is recorded and
                                // swallowed, so onChanged never throws from this branch.
                                CrashlyticsHelper.recordException(e)
                            }
                        }
                    }
                }
                return
            }
            else -> {
                // A null list still runs every clearing step below, so a null emission wipes the
                // map before the ripple starts.
                val list = value as List<POIData>?
                fragment.map.clear()
                // Clearing poiViews and the container children together keeps them in step;
                // without this, title views from earlier emissions would pile up in the container.
                fragment.poiViews.clear()
                fragment.polygons.clear()
                var binding = fragment.binding
                binding.poiTitleContainer.removeAllViews()
                // The map text is reset, and only a selected POI sets it again. With several
                // selected POIs, the last one in the list wins.
                fragment.viewmodel.mapTextLiveData.setValue(null)
                if (list != null) {
                    var imageDrawable =
                        ResourceUtils.getDrawable(
                            R.drawable.poi_marker

                        )
                    // The marker drawable is rasterised once per emission at its intrinsic size,
                    // and every marker in this pass shares the resulting bitmap; ARGB_8888 keeps
                    // its transparency.
                    var bitmap = Bitmap.createBitmap(
                        imageDrawable.intrinsicWidth,
                        imageDrawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    var canvas = Canvas(bitmap)
                    // The bounds must match the canvas before draw, or the drawable renders
                    // nothing into the bitmap.
                    imageDrawable.setBounds(
                        0, 0, canvas.width, canvas.height
                    )
                    imageDrawable.draw(canvas)
                    var icon = BitmapDescriptorFactory.fromBitmap(bitmap)
                    // POIs lacking either coordinate are skipped, as are POIs with isHidden true.
                    // A null isHidden counts as shown.
                    for (poi in list) {
                        if (poi.latitude != null &&
                            poi.longitude != null &&
                            (poi.isHidden != true)
                        ) {
                            if (poi.isSelected == true) {
                                // The selected POI is drawn as its polygon only
                                var polyPoints = ArrayList<ZLatLng>()
                                // Points lacking a coordinate are dropped, and an absent polygon
                                // gives an empty one. For example, three points with one null
                                // latitude produce a two-point outline.
                                poi.polygon?.let {
                                    it.forEach {
                                        if (it.latitude != null && it.longitude != null) {
                                            var latlng = ZLatLng(it.latitude!!, it.longitude!!)
                                            polyPoints.add(latlng)
                                        }
                                    }
                                }
                                fragment.map.addPolygon(
                                    PolygonOptions().addAll(polyPoints.map { it.toLatLng() }).strokeWidth(
                                        3.5f
                                    ).strokeColor(
                                        ResourceUtils.getColor(
                                            R.color.sushi_blue_400
                                        )
                                    ).fillColor(
                                        ResourceUtils.getColor(
                                            R.color.sushi_blue_500_with_2_alpha
                                        )
                                    )
                                )
                                // The selected POI gets neither a marker nor a title view, only
                                // the polygon and the map text.
                                fragment.viewmodel.mapTextLiveData.setValue(poi.name)
                            } else {
                                // The 0.5/0.5 anchor centres the shared icon on the POI
                                // coordinate.
                                var marker = MarkerOptions().position(
                                    LatLng(
                                        poi.latitude!!.toDouble(), poi.longitude!!.toDouble()
                                    )
                                ).icon(icon).anchor(0.5f, 0.5f)
                                // An expanded POI uses lighter colours than a selected one (blue
                                // 300 stroke, fill with 1 alpha). Its marker is still added, only
                                // hidden, so a title view can still be paired with it.
                                if (poi.isExpanded == true) {
                                    // An expanded POI shows its polygon instead of the marker
                                    var polyPoints = ArrayList<ZLatLng>()
                                    poi.polygon?.let {
                                        it.forEach {
                                            if (it.latitude != null && it.longitude != null) {
                                                var latlng = ZLatLng(it.latitude!!, it.longitude!!)
                                                polyPoints.add(latlng)
                                            }
                                        }
                                    }
                                    fragment.map.addPolygon(
                                        PolygonOptions().addAll(polyPoints.map { it.toLatLng() }).strokeWidth(
                                            3.5f
                                        ).strokeColor(
                                            ResourceUtils.getColor(
                                                R.color.sushi_blue_300
                                            )
                                        ).fillColor(
                                            ResourceUtils.getColor(
                                                R.color.sushi_blue_500_with_1_alpha
                                            )
                                        )
                                    )
                                    (marker.visible(false))
                                }
                                // addMarker can return null. In that case the title view is still
                                // added to the container but is not tracked in poiViews.
                                val poiMarker = fragment.map.addMarker(marker)
                                // Titles are only shown when the map is zoomed in far enough
                                if (fragment.map.cameraPosition.zoom >= 15) {
                                    // The view is inflated without a parent, so WRAP_CONTENT
                                    // layout params are set explicitly for the FrameLayout
                                    // container.
                                    var poiView = LayoutInflater.from(fragment.activity)
                                        .inflate(R.layout.poi_layout, null, false) as View
                                    poiView.layoutParams = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    var strokeColor = ResourceUtils.getColor(
                                        R.color.sushi_black
                                    )
                                    // With no context, the arrows receive a null drawable. All
                                    // four corner arrows share this one drawable instance.
                                    val arrowDrawable = fragment.context?.let {
                                        AppCompatResources.getDrawable(
                                            it,
                                            R.drawable.poi_triangle_white_black
                                        )
                                    }
                                    fragment.context?.let {
                                        AppCompatResources.getDrawable(
                                            it,
                                            R.drawable.poi_triangle
                                        )
                                    }
                                    poiView.findViewById<ZImageView>(
                                        R.id.top_left_arrow
                                    )?.setImageDrawable(arrowDrawable)
                                    poiView.findViewById<ZImageView>(
                                        R.id.top_right_arrow
                                    )?.setImageDrawable(arrowDrawable)
                                    poiView.findViewById<ZImageView>(
                                        R.id.bottom_left_arrow
                                    )?.setImageDrawable(arrowDrawable)
                                    poiView.findViewById<ZImageView>(
                                        R.id.bottom_right_arrow
                                    )?.setImageDrawable(arrowDrawable)
                                    // The title gets black text on a white rounded background with
                                    // a black stroke. The corner radius is sushi_corner_radius and
                                    // the stroke width is sushi_spacing_pico.
                                    poiView.findViewById<ZTextView>(R.id.poi_title_lt).setText(poi.name)
                                    poiView.findViewById<ZTextView>(R.id.poi_title_lt)
                                        .setTextColor(strokeColor)
                                    ViewUtils.setStrokedBackground(
                                        poiView.findViewById(
                                            R.id.poi_title_lt
                                        ),
                                        ResourceUtils.getColor(
                                            R.color.sushi_white
                                        ),
                                        ResourceUtils.getDimension(
                                            R.dimen.sushi_corner_radius
                                        ),
                                        strokeColor,
                                        ResourceUtils.getDimensionPixelOffset(
                                            R.dimen.sushi_spacing_pico
                                        )
                                    )
                                    // The POI id is kept as the view's tag, and touches on the
                                    // title view go to the fragment as its touch listener.
                                    poiView.tag = poi.id
                                    poiView.setClickable(false)
                                    poiView.setOnTouchListener(fragment)
                                    // Invisible, the title view takes part in layout and gets
                                    // measured without being drawn; it starts with RIGHT and
                                    // BOTTOM as its orientation.
                                    poiView.setVisibility(View.INVISIBLE)
                                    // Each view enters the container and, when its marker exists,
                                    // poiViews with the marker, the starting RIGHT/BOTTOM
                                    // orientation and a null last field.
                                    fragment.binding.poiTitleContainer.addView(poiView)
                                    if (poiMarker != null) {
                                        fragment.poiViews.add(
                                            LocationMapFragment.PoiView(
                                                poiMarker,
                                                poiView,
                                                LocationMapFragment.POIOrientation.RIGHT,
                                                LocationMapFragment.POIOrientation.BOTTOM, null
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Posting defers orientPOITitle until the container has handled the views just
                    // added. It is posted on every non-null list, including one that produced no
                    // titles.
                    var orientationRunnable =
                        Runnable { fragment.orientPOITitle() }
                    fragment.binding.poiTitleContainer.post(
                        orientationRunnable
                    )
                    // Any non-null list, even an empty one, stops the ripple.
                    fragment.binding.rippleBackground.stopRippleAnimation()
                }
                // Only a null list restarts the ripple, so the two ripple calls never both run in
                // one emission.
                if (list == null) {
                    fragment.binding.rippleBackground.startRippleAnimation()
                }
                return
            }
        }
    }
}
