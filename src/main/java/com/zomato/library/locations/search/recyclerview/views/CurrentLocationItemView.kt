/*
 * Renders the current-location row of the location search list. The title, the subtitle and the
 * choice between a trailing icon and a trailing button come from the bound data together with the
 * permission and device-location state read from LocationService each time setData runs. The
 * layout is inflated once in init and its children are kept in fields. Taps go to the listener
 * passed in, which is attached to the inner parent container rather than to this view.
 */
package com.zomato.library.locations.search.recyclerview.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.utils.LocationService
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.search.recyclerview.data.CurrentLocationItemDataV2
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class CurrentLocationItemView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    clickListener: OnClickListener,
) : FrameLayout(context, attrs), DataBindable<CurrentLocationItemDataV2> {
    private val titleText: ZTextView
    private val subtitleText: ZTextView
    private val nextIcon: ZIconFontTextView
    private val nextCtaButton: ZTextView
    private val separator: NitroZSeparator
    val clickListener: OnClickListener

    init {
        this.clickListener = clickListener
        inflate(context, R.layout.location_item_current_location_v2, this)
        // Sets full-width, content-height layout params on the view itself.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val parentContainer: ConstraintLayout = findViewById(R.id.current_location_parent_container)
        // The view has no parent yet during init, so rootView is this view and these lookups
        // search only the layout just inflated.
        titleText =  rootView.findViewById(R.id.location_item)
        subtitleText = rootView.findViewById(R.id.location_subtitle)
        nextIcon = rootView.findViewById(R.id.next_icon)
        nextCtaButton = rootView.findViewById(R.id.next_cta_button)
        separator = rootView.findViewById(R.id.seperator)

        parentContainer.apply {
            isClickable = true
            setOnClickListener(clickListener)
        }

    }

    override fun setData(data: CurrentLocationItemDataV2?) {

        // The branches are tried in order and the first match wins: loading, then no permission,
        // then permission without fine location, then device location off. For example, permission
        // granted but not fine location shows the precise-location text. Null data skips the
        // loading branch and goes straight to the permission checks.
        titleText.text = when {

            data?.loading == true -> {
                ResourceUtils.getString(R.string.detecting_location)
            }

            !LocationService.hasLocationPermission() -> {
                ResourceUtils.getString(R.string.location_permission_not_enabled)
            }
            !LocationService.isFineLocationGranted -> {
                ResourceUtils.getString(R.string.precise_location_not_enabled)
            }
            // Device location counts as off only when both the GPS provider and location mode are
            // off; either one on falls through to the default text.
            !LocationService.isGpsProviderEnabled && !LocationService.isLocationModeOn -> {
                ResourceUtils.getString(R.string.device_location_not_enabled)
            }
            else -> {
                ResourceUtils.getString(R.string.uikit_use_current_location)
            }
        }

        // Uses the same checks in the same order as the title, so title and subtitle describe the
        // same state. The default branch shows data.title, which is null when data is null.
        AtomicViewUtils.setTextOrHide(
            subtitleText,
            when {

                data?.loading == true -> {
                    null
                }
                !LocationService.hasLocationPermission() -> {
                    ResourceUtils.getString(R.string.tap_here_to_enable_permission_for_a_better_experience)
                }
                !LocationService.isFineLocationGranted -> {
                    ResourceUtils.getString(R.string.tap_here_to_enable_precise_location_for_a_better_delivery_experience)
                }
                !LocationService.isGpsProviderEnabled && !LocationService.isLocationModeOn -> {
                    ResourceUtils.getString(R.string.tap_here_to_enable_your_device_location_for_a_better_experience)
                }
                else -> {
                    data?.title
                }
            }
        )

        // Null data counts as wanting the icon; loading turns off both trailing views.
        val shouldDisplayNextIcon = data?.loading != true && (data == null || data.showNextIcon)
        // True when the icon is wanted but one of the permission or device-location branches
        // applies. For example, not loading, showNextIcon true, and GPS and location mode both off
        // gives true.
        val hasNoCurrentLocationPermission = shouldDisplayNextIcon && (!LocationService.hasLocationPermission() || !LocationService.isFineLocationGranted || (!LocationService.isGpsProviderEnabled && !LocationService.isLocationModeOn))
        // When shouldDisplayNextIcon holds, exactly one of the button and the icon is visible;
        // otherwise both are gone.
        nextCtaButton.visibility = if (hasNoCurrentLocationPermission) View.VISIBLE else View.GONE
        nextIcon.visibility = if (shouldDisplayNextIcon && !hasNoCurrentLocationPermission) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the separator's space, so the row height does not
        // change with showBottomSeparator.
        separator.visibility = if (data?.showBottomSeparator == true) View.VISIBLE else View.INVISIBLE

    }
}
