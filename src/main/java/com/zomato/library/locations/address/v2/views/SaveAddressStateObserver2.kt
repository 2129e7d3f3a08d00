/*
 * A single Observer class serving two SaveAddressFragment streams, chosen by kind. Kind 0 receives
 * the rows to display, and any other kind receives a Boolean flag. The flag sets the root height
 * in full-screen mode and always triggers a bottom sheet height adjustment. When the flag differs
 * from hasPendingRequest, it also updates the stored value and the bottom padding of the list and
 * button area.
 */
package com.zomato.library.locations.address.v2.views

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData

class SaveAddressStateObserver2(private val kind: Int,
                                private val fragment: SaveAddressFragment) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val list = value as List<UniversalRvData>?
                if (!list!!.isEmpty() && (list.size != 1 || list[0] !is SeparatorItemData)) {
                    // Reached only for a non-empty list that is not a lone separator; an empty or
                    // separator-only list leaves the old items and the shimmer in place. A null
                    // list throws at the !! check.
                    fragment.adapter?.updateItems(list, true)
                    val saveAddressFragment = fragment
                    saveAddressFragment.binding.saveAddressShimmer.setVisibility(View.GONE)
                }
            }
            else -> {
                // A null flag throws at the !! below, or at the assignment further down when not
                // full screen and the flag differs.
                val isFetchingLocation = value as Boolean?
                if (fragment.isFullScreen()) {
                    if (isFetchingLocation!!) {
                        val saveAddressFragment = fragment
                        // While the flag is true, the root is fixed to the full display height;
                        // otherwise the fragment view goes back to match-parent.
                        ViewUtils.setViewHeight(saveAddressFragment.binding.root, ResourceUtils.getDisplayMetrics().heightPixels)
                    } else {
                        val lp = fragment.view?.getLayoutParams()
                        if (lp != null) {
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    }
                }
                // Runs on every emission, whether or not the fragment is full screen.
                fragment.adjustBottomSheetHeight()
                // Repeating the same value skips the padding work, so each padding change happens
                // once per transition.
                if (fragment.hasPendingRequest != isFetchingLocation) {
                    fragment.hasPendingRequest = isFetchingLocation!!
                    if (isFetchingLocation == true) {
                        val rect = Rect()
                        // The visible frame is captured now, but the root height is read only when
                        // the delayed task runs.
                        fragment.binding.root.getWindowVisibleDisplayFrame(rect)
                        val handler = fragment.handler
                        // Clearing every pending callback on this handler lets only the latest
                        // delayed padding task run.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            // Lift the buttons above the area covered by the keyboard
                            val coveredHeight = fragment.binding.root.rootView.height - rect.bottom
                            // With a root view 2000 px tall and a visible frame ending at 1200 px,
                            // the buttons get 800 px of bottom padding.
                            fragment.binding.buttonLayout.setPadding(0, 0, 0, coveredHeight)
                        }, 50L)
                    } else {
                        // When the flag turns false, the list gets the extra spacing as bottom
                        // padding and the button padding returns to zero.
                        val bottom = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
                        fragment.binding.recyclerView.setPadding(0, 0, 0, bottom)
                        fragment.binding.buttonLayout.setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
    }
}
