/*
 * Rebuilds the map from a MapData emission in case 0: it clears all prior markers, label views and
 * paths, then adds one marker and one floating title label per located POI, and one midpoint text
 * marker plus one dashed arc per aerial path. Labels are first placed with margins from the map
 * projection, and after a 200 ms delay they are moved to translations from fragment.marker2Point,
 * so the fragment's map, binding and lists must already be set up. Any other case treats the value
 * as a ZLatLng, resets the location UI and asks the fragment for address data at that point.
 */
package com.zomato.library.locations.address.v2.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.google.maps.android.SphericalUtil
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.ui.IconGenerator
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.views.LocationMapFragment.POIOrientation
import com.zomato.library.locations.address.v2.views.LocationMapFragment.PoiEntry
import com.zomato.library.locations.address.v2.views.LocationMapFragment.PoiView
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.map.MapData

class LocationMapObserver(private val fragment: LocationMapFragment, private val `case`: Int) :
    Observer<Any?> {
    /**
     * The integer given at construction picks the branch, so one class serves several LiveData
     * sources with different payload types. The cast in each branch fails if a source emits
     * another type.
     */
    override fun onChanged(data: Any?) {
        when (`case`) {
            0 -> {
                data as MapData
                // Everything derived from the previous emission is discarded first, so repeated
                // emissions replace markers, labels and paths instead of stacking them.
                // mapTextLiveData is reset here because the loop below may set it again.
                fragment.map.clear()
                fragment.markersList.clear()
                fragment.poiViews.clear()
                fragment.binding.poiTitleContainer.removeAllViews()
                fragment.viewmodel.mapTextLiveData.value = null
                fragment.poiEntryList.clear()
                fragment.aerialPathList.clear()

                // With a null or empty marker list nothing is drawn, and the aerial paths are
                // skipped too, because their handling sits inside this block.
                if (!data.markerList.isNullOrEmpty()) {

                    (0 until data.markerList?.size!!).forEach { i ->
                        if (data.markerList?.let { ListUtils2.getSafely(i, it) }?.latitude != null &&
                            data.markerList?.let { ListUtils2.getSafely(i, it) }?.longitude != null
                        ) {

                            val latLng =
                                ZLatLng(
                                    latitude = ListUtils2.getSafely(i, data.markerList)?.latitude!!,
                                    longitude = ListUtils2.getSafely(i, data.markerList)?.longitude!!
                                )
                            fragment.poiEntryList.add(
                                PoiEntry(latLng = latLng, tag = ListUtils2.getSafely(i, data.markerList)?.tag)
                            )
                        }

                    }
                    data.aerialPaths?.let {
                        fragment.aerialPathList.addAll(it)
                    }

                    // The marker drawable is rasterised once at its intrinsic size, and that
                    // single descriptor is shared by every POI marker added below.
                    var dw = ResourceUtils.getDrawable(R.drawable.location_correction_poi_marker)
                    var bitmap = Bitmap.createBitmap(
                        dw.intrinsicWidth,
                        dw.intrinsicHeight, Bitmap.Config.ARGB_8888
                    )
                    var canvas = Canvas(bitmap)
                    dw.setBounds(0, 0, canvas.width, canvas.height)
                    dw.draw(canvas)
                    val finalBitmap = BitmapDescriptorFactory.fromBitmap(bitmap)

                    fragment.poiEntryList.forEach {
                        val markerOption =
                            MarkerOptions().position(
                                LatLng(
                                    it.latLng.latitude,
                                    it.latLng.longitude
                                )
                            )
                                .icon(finalBitmap)
                                .anchor(
                                    0.5f,
                                    0.5f
                                )

                        // The projection is read right after the marker is added, so the screen
                        // point reflects the camera as it is now. It serves only as the first
                        // placement of the label.
                        markerOption.visible(true)

                        val marker = fragment.map.addMarker(
                            markerOption
                        )
                        val projection =
                            fragment.map.projection
                        val point =
                            projection.toScreenLocation(
                                LatLng(
                                    it.latLng.latitude,
                                    it.latLng.longitude
                                )
                            )

                        val inflater =
                            LayoutInflater.from(fragment.activity)
                        val parent =
                            inflater.inflate(
                                R.layout.poi_layout,
                                null,
                                false
                            )
                        val lp =
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        // The screen point is applied as margins for the first layout pass. The
                        // delayed block below later swaps these params for margin-free ones and
                        // positions the label through translation instead.
                        lp.leftMargin = point.x
                        lp.topMargin = point.y
                        parent.layoutParams = lp
                        parent.findViewById<ZTextView>(R.id.poi_title_lt)
                            .text = it.tag?.tagText?.text
                        parent.findViewById<ZTextView>(R.id.poi_title_lt)
                            .setTextColor(ResourceUtils.getColor2(R.color.sushi_color_white))

                        // This one drawable instance is set on all four arrow views, so a colour
                        // filter applied to it tints every arrow of the label. It is null when the
                        // fragment has no context.
                        val backgroundDrawable =
                            fragment.context?.let { context ->
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.poi_triangle_white_black
                                )
                            }
                        val resolvedColor =
                            ViewUtils.resolveColor(
                                fragment.context,
                                it.tag?.tagColorData,
                                ResourceUtils.getColor2(R.color.sushi_color_black)
                            )

                        // Arrows take the tag colour only when no border colour is given; with a
                        // border colour the drawable keeps its own colours.
                        if (it.tag?.borderColor == null && backgroundDrawable != null) {
                            backgroundDrawable.setColorFilter(resolvedColor, PorterDuff.Mode.SRC_ATOP)
                        }

                        parent.findViewById<ZImageView>(R.id.top_left_arrow)
                            ?.setImageDrawable(backgroundDrawable)
                        parent.findViewById<ZImageView>(R.id.top_right_arrow)
                            ?.setImageDrawable(backgroundDrawable)
                        parent.findViewById<ZImageView>(R.id.bottom_left_arrow)
                            ?.setImageDrawable(backgroundDrawable)
                        parent.findViewById<ZImageView>(R.id.bottom_right_arrow)
                            ?.setImageDrawable(backgroundDrawable)

                        // The label gets a fill of the tag colour with rounded corners and a
                        // pico-width stroke. The stroke uses borderColor when present and falls
                        // back to the tag colour, and black is the default for either.
                        ViewUtils.setStrokedBackground(
                            parent.findViewById<View>(R.id.poi_title_lt),
                            ViewUtils.resolveColor(
                                fragment.context,
                                it.tag?.tagColorData,
                                ResourceUtils.getColor2(R.color.sushi_color_black)
                            ),
                            ResourceUtils.getDimension3(R.dimen.sushi_corner_radius),
                            ViewUtils.resolveColor(
                                fragment.context,
                                it.tag?.borderColor ?: it.tag?.tagColorData,
                                ResourceUtils.getColor2(R.color.sushi_color_black)
                            ),
                            ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_pico)
                        )

                        val textColor =
                            ViewUtils.resolveColor(
                                fragment.context,
                                it.tag?.tagText?.color,
                                ResourceUtils.getColor2(R.color.sushi_color_black)
                            )

                        // This replaces the white text colour set above, using the tag text colour
                        // or black.
                        parent.findViewById<ZTextView>(R.id.poi_title_lt)
                            .setTextColor(textColor)
                        parent.isClickable = false
                        // The fragment receives touch events on the label. Clicks are attached
                        // later in a separate pass over poiViews.
                        parent.setOnTouchListener(fragment)

                        // A POI within 10 metres of the camera target gets no floating label. Its
                        // text goes to mapTextLiveData instead, so the nearest POI's name is shown
                        // through that LiveData. Other labels stay INVISIBLE, which keeps them in
                        // layout so they can be measured and positioned.
                        if (SphericalUtil.computeDistanceBetween(
                                    it.latLng.toLatLng(),
                                    fragment.map.cameraPosition.target
                                ) <= 10
                        ) {
                            parent.visibility = View.GONE
                            fragment.viewmodel.mapTextLiveData.value =
                                it.tag?.tagText?.text
                        } else {
                            parent.visibility = View.INVISIBLE
                        }

                        fragment.binding.poiTitleContainer.addView(parent)

                        // A PoiView is recorded only when addMarker returned a marker, and each
                        // one starts with RIGHT/BOTTOM orientation.
                        marker?.let { poiMarker ->
                            fragment.poiViews.add(
                                PoiView(
                                    poiMarker,
                                    parent,
                                    POIOrientation.RIGHT,
                                    POIOrientation.BOTTOM,
                                    it
                                )
                            )
                        }
                    }

                    (fragment.binding.poiTitleContainer).postDelayed(
                        {
                            // After the delay, by which time the labels have been laid out, each
                            // label is offset by the point marker2Point computes for its marker
                            // and orientation.
                            for (poi in fragment.poiViews) {
                                poi.view.translationY =
                                    fragment.marker2Point(poi.marker, poi.orientation_x, poi.orientation_y).y.toFloat()
                                poi.view.translationX = fragment.marker2Point(
                                    poi.marker,
                                    poi.orientation_x,
                                    poi.orientation_y
                                ).x.toFloat()
                            }

                            // The margin-based params are replaced with plain WRAP_CONTENT params,
                            // so the translations set just above are now the only thing
                            // positioning each label.
                            for (poi in fragment.poiViews) {
                                val params =
                                    FrameLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                params.gravity = Gravity.NO_GRAVITY
                                poi.view.layoutParams =params
                            }
                        },
                        200
                    )

                    for (poi in fragment.poiViews) {
                        // Setting a click listener makes the view clickable again, undoing
                        // isClickable = false, so taps on a label reach fragment.onPoiClicked.
                        poi.view.setOnClickListener { fragment.onPoiClicked(poi) }
                    }


                    for (data in fragment.aerialPathList) {
                        val polylineOptions = PolylineOptions()

                        val source = data.source
                        val destination = data.destination
                        // A path missing any of its four coordinates is skipped without drawing
                        // anything.
                        if (source?.latitude == null || source.longitude == null ||
                            destination?.latitude == null || destination.longitude == null
                        ) continue

                        val sourceLatLng = if (source != null && destination != null) LatLng(source.latitude!!, source.longitude!!) else  null
                        val destinationLatLng = if (source != null && destination != null) LatLng(destination.latitude!!, destination.longitude!!) else  null

                        // Distance, heading and midpoint are all computed from the source. For
                        // example, a 1000 m path with heading 30° gives a text marker 500 m from
                        // the source along 30°.
                        val distance = SphericalUtil.computeDistanceBetween(sourceLatLng, destinationLatLng)
                        val textMarkerAngle = SphericalUtil.computeHeading(sourceLatLng, destinationLatLng)
                        val markerLatLng = SphericalUtil.computeOffset(sourceLatLng, distance * 0.5, textMarkerAngle)
                        val text = data.title?.text
                        val textcontainer = LayoutInflater.from(fragment.context).inflate(R.layout.map_distance_text_view, null, false)

                        // SphericalUtil headings fall in [-180, 180], and the label is rotated a
                        // quarter turn from the path heading to keep the text readable. For
                        // example, heading 30 gives a rotation of -60, and heading -120 gives -30.
                        val actualMarkerAngle = if(textMarkerAngle <= 0 && textMarkerAngle >= -180) {
                            textMarkerAngle + 90
                        } else if(textMarkerAngle > 0 && textMarkerAngle <= 180) {
                            textMarkerAngle - 90
                        } else textMarkerAngle

                        val rotationTextView = textcontainer?.findViewById<TextView>(R.id.distance)
                        rotationTextView?.rotation = actualMarkerAngle.toFloat()

                        rotationTextView?.text = text
                        // A transparent background makes the generated icon contain only the
                        // inflated distance layout, with no bubble frame around it.
                        val iconFactory = IconGenerator(fragment.context)
                        iconFactory.setBackground(ColorDrawable(ResourceUtils.getColor2(R.color.color_transparent)))

                        // The generator's own container is emptied and refilled with the inflated
                        // layout; its text view is then amu_text inside it, or none.
                        iconFactory.setContentView(textcontainer)

                        // The text marker is centred on the path midpoint.
                        val textMarkerIcon = BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon())
                        fragment.map.addMarker(
                            MarkerOptions()
                                .icon(textMarkerIcon)
                                .position(markerLatLng)
                                .anchor(0.5f, 0.5f)
                        )

                        // the arc's centre is pushed sideways from the midpoint so the dashed curve bows between both ends
                        val bufferPercentage = 0.010000000000000002
                        // For a 1000 m path this radius is 1.01 × 1000 × 0.5 / 0.2 = 2525 m.
                        val adjustedMidLengthDistance =
                            (1.0 + bufferPercentage) * distance * 0.5 / (2 * 0.1)

                        // This is the centre's offset from the midpoint, 2475 m for a 1000 m path.
                        // Since sqrt(2475² + 500²) = 2525, the arc radius above reaches both path
                        // ends.
                        val adjustedMidIndex =
                            (1.0 - bufferPercentage) * distance * 0.5 / (2 * 0.1)

                        // This turns the heading the opposite way from the text rotation,
                        // perpendicular to the path. For example, heading 30 gives a centre
                        // bearing of 120, and heading -120 gives -210.
                        val adjustedMarkerAngle = if(textMarkerAngle <= 0 && textMarkerAngle >= -180) {
                            textMarkerAngle - 90
                        } else if(textMarkerAngle > 0 && textMarkerAngle <= 180){
                            textMarkerAngle + 90
                        } else textMarkerAngle

                        val adjustedMarkerLatLng = SphericalUtil.computeOffset(
                            markerLatLng,
                            adjustedMidIndex,
                            adjustedMarkerAngle
                        )

                        // dashes
                        val numDots = 100
                        val solid: PatternItem = Dash(30F)
                        val gap: PatternItem = Gap(20F)

                        val pattern: List<PatternItem> = arrayListOf(solid, gap)
                        val startBearingAngle =
                            SphericalUtil.computeHeading(adjustedMarkerLatLng, sourceLatLng)
                        val endBearingAngle =
                            SphericalUtil.computeHeading(
                                adjustedMarkerLatLng,
                                destinationLatLng
                            )

                        // The bearings from the arc centre to the source and to the destination
                        // are split into 100 equal steps, and the arc is traced between them.
                        val bearingAngleStep = (endBearingAngle - startBearingAngle) / numDots


                        // Because i starts at 1, the first vertex lies one step past the source
                        // bearing and the last lands exactly on the destination bearing, giving
                        // 100 vertices in total.
                        for (i in 1..numDots) {
                            val currentAngle = i * bearingAngleStep + startBearingAngle
                            val intermediateLatLng = SphericalUtil.computeOffset(
                                adjustedMarkerLatLng,
                                adjustedMidLengthDistance, currentAngle
                            )
                            polylineOptions.add(intermediateLatLng)
                        }
                        // Geodesic is off, so consecutive vertices are joined by straight screen
                        // segments. Those segments are short enough for the arc to read as a
                        // curve, drawn 3 px wide as 30 px dashes with 20 px gaps.
                        polylineOptions.pattern(pattern)
                            .width(3f)
                            .geodesic(false)
                        fragment.map.addPolyline(polylineOptions)
                    }
                }
            }

            else -> {
                // A null location is ignored. Otherwise the POI layout is hidden, the map text is
                // cleared, the fragment is marked as updated and put back to its initial state,
                // dragging is disabled, and address data is requested for the point.
                val latLng = data as ZLatLng?
                if (latLng != null) {
                    fragment.binding.poiLayout.visibility = View.GONE
                    fragment.viewmodel.mapTextLiveData.value = null
                    fragment.isLocationUpdated = true
                    fragment.mapState = LocationMapFragment.STATE_INITIAL
                    fragment.enableDragging(false)
                    fragment.obtainAddressV2Data(latLng)
                }
            }
        }
    }
}
