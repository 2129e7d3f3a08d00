package com.zomato.library.locations.address.v2.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.GlowAnimationUtils
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.button.ButtonData

// `type` selects which of the fragment's observed values this instance handles.
class ConfirmLocationObserver2(
    private val fragment: ConfirmLocationFragment,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                (value as Boolean?)?.let {
                    // Any non-null value refreshes, false included; only a null emission is
                    // ignored.
                    fragment.refreshAdapterItems()
                }
            }
            1 -> {
                // The value must not be null here, since it is forced with !!.
                val noContentType = value as Int?
                fragment.noContentView?.setNoContentViewType(noContentType!!)
            }
            2 -> {
                val buttonData = value as ButtonData?
                // A glow still running belongs to the old button.
                if (fragment.viewModel.getMarkerAnimator() != null) {
                    // The init_model argument is expected to be present whenever a glow runs.
                    val initModel = fragment.arguments?.getSerializable("init_model") as ConfirmLocationFragment.InitModel
                    // The old glow stops only after the initial launch.
                    if (!initModel.isInitialLaunch) {
                        fragment.viewModel.getMarkerAnimator()?.cancel()
                    }
                }
                fragment.saveAddressButton?.setButtonData(buttonData)
                // The glow runs until the screen's "confirm_location" glow is cleared; otherwise
                // the glow view is hidden.
                val animationView = fragment.animationView
                if (animationView != null && GlowAnimationUtils.isEnabled("confirm_location")) {
                    // The start time is recorded before the animation is created.
                    fragment.viewModel.setDelay(System.currentTimeMillis())
                    GlowAnimationUtils.createShineAnimator(animationView,
                            GlowAnimationUtils.primaryKey, GlowAnimationUtils.secondaryKey,
                            "confirm_location", null)?.let { fragment.viewModel.setMarkerAnimator(it) }
                } else {
                    fragment.animationView?.visibility = View.GONE
                }
            }
            3 -> {
                val latLng = value as ZLatLng?
                if (latLng != null) {
                    fragment.viewModel.moveCamera(latLng)
                }
            }
            4 -> {
                val latLng = value as ZLatLng?
                fragment.hostRef?.get()?.searchViewModel?.setZLatLng(latLng)
            }
            else -> {
                // Only true turns the button red; false or null gives grey.
                val enabled = value as Boolean?
                fragment.saveAddressButton?.setButtonColor(
                        ResourceUtils.getColor(if (enabled == true) R.color.sushi_red_500 else R.color.sushi_grey_200))
            }
        }
    }
}
