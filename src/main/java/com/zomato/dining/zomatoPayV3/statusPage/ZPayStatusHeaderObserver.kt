/*
 * Binds the dining status page header, or reacts to a page event, depending on the kind fixed at
 * construction, writing straight into views the fragment exposes. For kind 0 the header goes
 * through three passes in order: toolbar icon, then the expanded header (collapsing and pinning
 * the app bar when absent, otherwise filling texts, lottie, tag and an optional bottom card), then
 * the collapsed toolbar with a rebuilt icon row. Card and icon taps are tracked and forwarded as
 * actions to the fragment's view model. Any other kind only tracks a refresh page visit.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.google.android.material.appbar.AppBarLayout
import com.zomato.android.zcommons.referralScratchCard.RefreshPageData
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageHeader
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.utils.GradientProgressDrawable

class ZPayStatusHeaderObserver(
    @JvmField val fragment: ZPayDiningStatusFragment,
    @JvmField val kind: Int,
) : Observer<Any?> {
    /**
     * One instance handles only one of the two value types, since kind never changes after
     * construction.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A null header is accepted; both branches below then see null data and take their
                // null paths.
                val it = value as ZPayDiningStatusPageHeader?
                with(fragment) {
                    val clr = R.color.sushi_white
                    AtomicViewUtils.setZIconData(
                        toolbarIcon,
                        ZIconData.build(it?.iconData, iconColor = clr)
                    )
                    val header = it?.expandedHeader
                    // Without an expanded header, the app bar is collapsed and pinned. Scroll
                    // flags 0 stop the collapsing toolbar from scrolling, and nested scrolling is
                    // turned off so the list no longer drives the app bar.
                    if (header == null) {
                        appBarLayout?.setExpanded(false)
                        val lp = collapsingToolbar?.layoutParams as AppBarLayout.LayoutParams
                        lp.scrollFlags = 0
                        // The layout params are assigned back so the changed flags reach the view.
                        collapsingToolbar?.layoutParams = lp
                        recyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, false) }
                        expandedToolbar?.visibility = View.GONE
                    } else {
                        expandedToolbar?.alpha = 1f
                        val lp = collapsingToolbar?.layoutParams as AppBarLayout.LayoutParams
                        // SCROLL_FLAG_SCROLL | SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                        lp.scrollFlags = 3
                        collapsingToolbar?.layoutParams = lp
                        expandedToolbar?.visibility = View.VISIBLE
                        // Nested scrolling is re-enabled here because an earlier update without an
                        // expanded header may have turned it off.
                        recyclerView?.let { ViewCompat.setNestedScrollingEnabled(it, true) }
                        // The status bar is recoloured only when the header's background colour
                        // resolves for the current context. The raw ColorData is passed on, not
                        // the resolved int.
                        context?.let {
                            AtomicViewUtils.resolveColorWithAlpha(it, header.bgColor)?.let {
                                fragment.updateStatusBarColor(header.bgColor)
                            }
                        }
                        headerLottie?.let {
                            it.setData(ZImageData.build(header.imageData))

                            // Both the lottie view and the image view are sized to size_64 in each
                            // dimension. The lottie params are skipped when null.
                            val lp: ViewGroup.LayoutParams? = it.lottieAnimationView.getLayoutParams()
                            lp?.height = ResourceUtils.getDimensionPixelOffset(R.dimen.size_64)
                            lp?.width = ResourceUtils.getDimensionPixelOffset(R.dimen.size_64)
                            val imageLp: ViewGroup.LayoutParams = it.imageView.getLayoutParams()
                            imageLp.height = ResourceUtils.getDimensionPixelOffset(R.dimen.size_64)
                            imageLp.width = ResourceUtils.getDimensionPixelOffset(R.dimen.size_64)
                        }
                        backgroundImage?.let {
                            AtomicViewUtils.bindImageOrHide(it, header.bgImage, null)
                        }
                        // Alpha follows the presence of bgImage: 1 when it is set, 0 when it is
                        // null.
                        if (header.bgImage != null) {
                            backgroundImage?.alpha = 1f
                        } else {
                            backgroundImage?.alpha = 0f
                        }
                        // The numeric first argument of ZTextData.create differs per text, while
                        // every expanded-header text is forced to white.
                        AtomicViewUtils.setZTextData(
                            title,
                            ZTextData.create(36, header.titleData, textColorId = R.color.color_white)
                        )
                        AtomicViewUtils.setZTextData(
                            subtitle1,
                            ZTextData.create(24, header.subtitleData, textColorId = R.color.color_white)
                        )
                        AtomicViewUtils.setZTextData(
                            subtitle2,
                            ZTextData.create(29, header.subtitle2Data, textColorId = R.color.color_white)
                        )
                        AtomicViewUtils.setZTextData(
                            subtitle3,
                            ZTextData.create(34, header.subtitle3Data, textColorId = R.color.color_white)
                        )
                        AtomicViewUtils.setZTextData(
                            subtitle4,
                            ZTextData.create(29, header.subtitle4Data, textColorId = R.color.color_white)
                        )
                        headerTag?.let {
                            it.setTagData(
                                data = header.tagData,
                                bgColorRes = R.color.sushi_white,
                                textColorRes = R.color.sushi_green_500,
                            )
                        }
                        // Runs after the block above with the same data and colours plus sizeType
                        // 1.
                        headerTag?.setTagData(
                                data = header.tagData,
                                bgColorRes = R.color.sushi_white,
                                textColorRes = R.color.sushi_green_500,
                                sizeType = 1
                        )
                        // The bottom card is hidden when there is no bottom container or no context to style it.
                        header.bottomContainer?.let { bottomModel ->
                            bottomFrame?.alpha = 1f
                            // Alpha and visibility are both set to shown, so a card hidden by an
                            // earlier update without a bottom container appears again.
                            bottomItem?.alpha = 1f
                            bottomFrame?.visibility = View.VISIBLE
                            bottomItem?.visibility = View.VISIBLE
                            AtomicViewUtils.setZTextData(
                                cardTitle,
                                ZTextData.create(24, bottomModel.titleData, textColorId = R.color.sushi_green_500)
                            )
                            AtomicViewUtils.setZTextData(
                                cardSubtitle,
                                ZTextData.create(22, bottomModel.subtitleData, textColorId = R.color.sushi_grey_200)
                            )
                            AtomicViewUtils.bindImageOrHide(cardImage, bottomModel.image, null)
                            AtomicViewUtils.bindImageOrHide(prefixImage, bottomModel.bottomButtonContainer?.image, null)
                            separator?.let {
                                AtomicViewUtils.setSeparatorConfig(it, bottomModel.separator)
                            }
                            bottomSubtitle?.let {
                                AtomicViewUtils.setZTextData(
                                    it,
                                    ZTextData.create(
                                        23,
                                        bottomModel.bottomButtonContainer?.title,
                                        textColorId = R.color.sushi_grey_900
                                    )
                                )
                            }
                            // The button row is shown when it has an image or a title. With a null
                            // bottomButtonContainer, both checks see null and the row is hidden.
                            if (bottomModel.bottomButtonContainer?.image == null && bottomModel.bottomButtonContainer?.title == null) {
                                bottomContainer?.visibility = View.GONE
                            } else {
                                bottomContainer?.visibility = View.VISIBLE
                            }
                            // The tap is tracked, then the button's or the image's action
                            // goes to the view model (dropped when the fragment has none).
                            bottomContainer?.setOnClickListener {
                                // Tracking runs only when a RequestHeaders provider is set. Its
                                // tracker is fetched, but the event itself is sent through
                                // TrackingDispatcher.
                                RequestHeaders.provider?.let { it.getTracker(); TrackingDispatcher.trackEvent(bottomModel.bottomButtonContainer, "tap", null, null, null) }
                                fragment.viewModel?.onActionClick(bottomModel.bottomButtonContainer?.clickAction, null)
                            }
                            cardImage?.setOnClickListener {
                                RequestHeaders.provider?.let { it.getTracker(); TrackingDispatcher.trackEvent(bottomModel.image, "tap", null, null, null) }
                                fragment.viewModel?.onActionClick(bottomModel.image?.clickAction, null)
                            }
                            // The tag gets its data, then its colour or gradient, then fixed
                            // padding of dimen_16 horizontally and size_8 vertically.
                            bottomTag?.bindTagData(bottomModel.tag)
                            bottomTag?.setBackgroundColorOrGradient(bottomModel.tag)
                            bottomTag?.setPadding(
                                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.size_8),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_16),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.size_8)
                            )
                            // When the model has no ratio, 0.5 is used and passed to the gradient
                            // drawable below.
                            val bgColorRatio = bottomModel.bgColorRatio ?: 0.5f
                            context?.let {
                                // The card gets rounded corners of sushi_spacing_page_side radius
                                // in the bottom model's colour, falling back to sushi white when
                                // that colour does not resolve.
                                bottomItem?.let { it1 ->
                                    AtomicViewUtils.setCornerBackground(
                                        radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side),
                                        color = (AtomicViewUtils.resolveColorWithAlpha(it, bottomModel.bgColor)
                                            ?: ResourceUtils.getColor(R.color.sushi_white)),
                                        view = it1
                                    )
                                }
                                // The frame's GradientProgressDrawable runs from the header
                                // background colour (green 500 when it does not resolve) to indigo
                                // 050. For example, with no bgColorRatio it gets 0.5.
                                val computedTopColor = AtomicViewUtils.resolveColorWithAlpha(
                                    it, header.bgColor
                                ) ?: ResourceUtils.getColor(R.color.sushi_green_500)
                                val colorInt: Int = ResourceUtils.getColor(R.color.sushi_indigo_050)
                                val capsuleDrawable = GradientProgressDrawable(
                                    it, intArrayOf(computedTopColor, colorInt), bgColorRatio
                                )
                                bottomFrame?.background = capsuleDrawable
                            }
                        } ?: run {
                            // With no bottom container, the card and its frame are hidden, and the
                            // expanded toolbar gets size_20 top and page-side bottom padding
                            // instead.
                            bottomFrame?.visibility = View.GONE
                            bottomItem?.visibility = View.GONE
                            expandedToolbar?.setPadding(
                                0,
                                ResourceUtils.getDimensionPixelOffset(R.dimen.size_20),
                                0,
                                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                            )
                        }
                    }

                    // The collapsed header is handled separately from the expanded one, so either,
                    // both or neither may be present.
                    val header1 = it?.collapsedHeader
                    // Without a collapsed header, the toolbar icon is replaced by a black back
                    // glyph, overriding the icon bound at the top, and the app bar is expanded.
                    if (header1 == null) {
                        toolbarIcon?.visibility = View.VISIBLE
                        toolbarIcon?.text = resources.getString(R.string.icon_font_back)
                        toolbarIcon?.setTextColor(Color.BLACK)
                        appBarLayout?.setExpanded(true)
                    } else {
                        // The status bar scrim uses the header's bgColor, or ColorData white 500
                        // when it has none. Nothing is set if the colour does not resolve.
                        context?.let {
                            val colorData: ColorData? = header1.bgColor
                            val defaultColor = ColorData("white", "500")
                            AtomicViewUtils.resolveColorWithAlpha(it, colorData ?: defaultColor)?.let { colorInt1 ->
                                collapsingToolbar?.setStatusBarScrimColor(colorInt1)
                            }
                        }
                        AtomicViewUtils.setZTextData(
                            toolbarTitle,
                            ZTextData.create(25, header1.titleData, textColorId = R.color.color_black)
                        )
                        AtomicViewUtils.setZTextData(
                            toolbarSubtitle,
                            ZTextData.create(23, header1.subtitleData, textColorId = R.color.color_black)
                        )
                        // Icons are rebuilt on every update, so old icon views are removed first
                        // and do not pile up in the container.
                        iconsContainer?.removeAllViews()
                        header1.icons?.forEach { iconData ->
                            iconsContainer?.let { containerView ->
                                containerView.getContext()?.let { innerContext ->
                                    val iconView = ZIconFontTextView(innerContext)

                                    // Each icon gets a freshly generated id, so the views added to
                                    // the container never share one.
                                    iconView.setId(View.generateViewId())

                                    iconsContainer?.let {
                                        val padding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_micro, innerContext)
                                        iconView.setPadding(padding, padding, padding, padding)

                                        AtomicViewUtils.setIconData(iconView, iconData)

                                        // The icon's text colour comes from its own colour data,
                                        // falling back to white when that is missing or does not
                                        // resolve.
                                        iconView.setTextColor(
                                            iconView.context?.let { iconContext ->
                                                AtomicViewUtils.resolveColorWithAlpha(iconContext, iconData.color)
                                            } ?: Color.WHITE
                                        )

                                        // The tap is tracked, then the icon's action goes to the view model.
                                        iconView.setOnClickListener {
                                            // Unlike the card listeners, tracking here goes
                                            // through the provider's tracker itself. It is skipped
                                            // when either the provider or the tracker is null.
                                            RequestHeaders.provider?.getTracker()?.trackEvent(iconData, "tap", null, null, null)
                                            fragment.viewModel?.onActionClick(iconData.clickAction, null)
                                        }

                                        it.addView(iconView)
                                    }

                                    // Each created icon is also appended to the fragment's
                                    // snippets list; this method only ever adds to that list.
                                    snippets.add(iconView)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind other than 0 expects an Event; any other value type throws
                // ClassCastException here.
                val it = value as Event
                with(fragment) {
                    val data = it.data as? RefreshPageData
                    // The match is case-sensitive. When the data is not RefreshPageData, page is
                    // null and equals returns false, so nothing is tracked.
                    if (data?.page.equals("refresh_event_card_scratched", ignoreCase = false)) {
                        // A scratched-card refresh is recorded as a page_visit of REFRESH through
                        // the view model, if the fragment has one.
                        viewModel?.trackEvent(mapOf("page_visit" to "REFRESH"))
                    }
                }
            }
        }
    }
}
