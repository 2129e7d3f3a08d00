/*
 * Updates the restaurant page header as its app bar collapses. For type 0 it casts the fragment to
 * ResPageV2Fragment and uses the collapse fraction to recolour toolbar icons, swap the expanded
 * header for the name title, show or hide video, fade the content scrim and switch the header
 * style. Icon and alpha changes run only when toolbarState changes, so repeated offsets in one
 * state skip them. Any other type forwards the offset to RestaurantFragment. The casts are
 * unchecked, so fragmentType must match the fragment's class.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.partner.dining.R
import com.google.android.material.appbar.AppBarLayout
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.utils.HeaderStyleUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantFragment
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils

class AppBarOffsetListener(
    private val fragment: LazyStubFragment,
    private val fragmentType: Int
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        when (fragmentType) {
            0 -> {
                val frag = fragment as ResPageV2Fragment
                val scrollRange = appBarLayout.totalScrollRange
                val abs = Math.abs(offset)
                // The offset is zero or negative as the bar scrolls up, so abs is the distance
                // collapsed. For example, offset -150 with a range of 300 gives 0.5. With a range
                // of 0 the fraction is 0/0, which is NaN, so the else branch runs and the
                // collapsed style is applied.
                val parameter = abs.toFloat() / scrollRange

                val color: Int
                // toolbarState: 0 while not fully collapsed, 1 once fully collapsed
                if (abs < scrollRange) {
                    // This guard recolours the header once per move into the not-fully-collapsed
                    // state, not on every offset.
                    if (frag.toolbarState != 0) {
                        frag.toolbarState = 0
                        color = frag.expandedIconColor
                        frag.binding.headerIcons.findViewById<ZIconFontTextView>(R.id.toolbar_icon)
                            ?.setTextColor(color)
                        // A selected bookmark keeps the colour that ToggleButtonHelper gave it, so
                        // only an unselected one follows the icon colour.
                        if (frag.bookmarkToggleData?.isSelected != true) {
                            frag.bookmarkButton?.setTextColor(color)
                        }
                        frag.expandedHeaderView?.setAlpha(1.0f)
                        frag.binding.headerIcons.findViewById<ZTextView>(R.id.res_name)?.alpha = 0f

                        // safeGet with as? skips entries that are not icon font views instead of
                        // failing on them.
                        for (i in frag.toolbarIcons.indices) {
                            (ListUtils.safeGet(
                                i,
                                frag.toolbarIcons
                            ) as? ZIconFontTextView)?.setTextColor(color)
                        }
                    }
                    // The video calls run on every offset, not only when the state changes.
                    frag.videoViewModel?.onVideoVisible()
                } else {
                    if (frag.toolbarState != 1) {
                        frag.toolbarState = 1
                        color = frag.collapsedIconColor
                        frag.binding.headerIcons.findViewById<ZIconFontTextView>(R.id.toolbar_icon)
                            ?.setTextColor(color)
                        if (frag.bookmarkToggleData?.isSelected != true) {
                            frag.bookmarkButton?.setTextColor(color)
                        }
                        frag.expandedHeaderView?.setAlpha(0.0f)
                        frag.binding.headerIcons.findViewById<ZTextView>(R.id.res_name)?.alpha = 1f

                        for (i in frag.toolbarIcons.indices) {
                            (ListUtils.safeGet(
                                i,
                                frag.toolbarIcons
                            ) as? ZIconFontTextView)?.setTextColor(color)
                        }
                    }
                    frag.videoViewModel?.onVideoHidden()
                }
                // The white scrim's alpha is 1 minus the fraction, so 0.25 collapsed gives 0.75
                // and full collapse gives 0. Without a context the scrim falls back to solid
                // white.
                frag.binding.collapsingRoot.setContentScrimColor(
                    frag.context?.let {
                        AtomicViewUtils.resolveColor(
                            it,
                            ColorData("white", "500", null, null, (1f - parameter).toDouble(), null)
                        )
                    } ?: ResourceUtils.getColor2(R.color.color_white)
                )

                // Switch the header style close to full collapse
                if (parameter < 0.9f) {
                    // The style switches at 90% collapse, before toolbarState changes at 100%. For
                    // example, 0.95 applies the collapsed style while toolbarState is still 0. The
                    // activity checks keep requireActivity from throwing once the fragment is
                    // detached or its activity is going away.
                    if (frag.isAdded && frag.activity != null && !frag.activity!!.isFinishing && !frag.activity!!.isDestroyed) {
                        HeaderStyleUtils.applyExpandedStyle(frag.requireActivity())
                    }
                } else if (frag.isAdded && frag.activity != null && !frag.activity!!.isFinishing && !frag.activity!!.isDestroyed) {
                    HeaderStyleUtils.applyCollapsedStyle(frag.requireActivity())
                }
            }
            else -> {
                // The restaurant page tells its view model of the collapse itself (one copy).
                (fragment as RestaurantFragment).onAppBarOffsetChanged(appBarLayout, offset)
            }
        }
    }
}
