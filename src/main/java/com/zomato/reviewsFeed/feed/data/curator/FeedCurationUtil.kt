/*
 * Stateless helpers that shape feed snippet data before display. Most work in place:
 * applyStatusAndLayout and applyButtonLayout write colours and spacing configs into the object
 * given, and addWelcomeBanner either prepares the banner or returns null when preferences record
 * it as dismissed. The last two wrap header and text data in the row types the list renders. The
 * only outside state read is the dismissed-banner set in preferences and the app's colour and
 * dimension resources.
 */
package com.zomato.reviewsFeed.feed.data.curator

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigDataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import java.util.HashSet

object FeedCurationUtil {

    /**
     * status is stored as given; the line colour and the layout both depend on isV2Template, where
     * null counts as not V2.
     */
    fun applyStatusAndLayout(data: FeedSnippetType11Data, status: Int) {
        data.currentStatus = status
        val isV2Template = data.isV2Template
        val isV2 = isV2Template == true

        // Only V2 templates get a line colour, resolved from lineColorData with its alpha and
        // falling back to sushi_grey_300 when that gives null; other templates get null.
        val lineColor = if (isV2) {
            val resolvedColor = AtomicViewUtils.resolveColorWithAlpha(ResourceUtils.getContext(), data.lineColorData)
            resolvedColor ?: ResourceUtils.getColor(R.color.sushi_grey_300)
        } else {
            null
        }

        data.lineColor = lineColor

        // The V2-with-background case must come first, since the bare bgColor check below also
        // matches it. With a background and V2 the first four values are 0; with a background
        // otherwise the second is sushi_spacing_extra and the last six are page-side; with no
        // background the fifth and sixth drop to 0.
        data.layoutConfigData = when {
            data.bgColor != null && isV2Template == true -> LayoutConfigData(
                0, 0, 0, 0,
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side
            )
            data.bgColor != null -> LayoutConfigData(
                0, R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side
            )
            else -> LayoutConfigData(
                0, R.dimen.sushi_spacing_extra,
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side,
                0, 0,
                R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side
            )
        }
    }

    fun applyButtonLayout(data: HorizontalButtonsSnippetData) {
        // True only when the button list exists and at least one button's type is in
        // ZButton.buttonTypes; a null or empty list gives false.
        val hasOverflow =
            data.horizontalButtons?.any { ZButton.buttonTypes.contains(it.type) } ==
                    true

        // So a matching button gives top sushi_spacing_base and sides sushi_spacing_femto, and
        // otherwise top femto and sides sushi_spacing_extra.
        val sideSpacing = if (hasOverflow) {
            R.dimen.sushi_spacing_femto
        } else {
            R.dimen.sushi_spacing_extra
        }
        val topSpacing = if (hasOverflow) {
            R.dimen.sushi_spacing_base
        } else {
            R.dimen.sushi_spacing_femto
        }

        data.layoutConfigData = LayoutConfigData(
            topSpacing, 0, 0, 0,
            sideSpacing, sideSpacing,
            R.dimen.sushi_spacing_macro, R.dimen.sushi_spacing_macro
        )
    }

    /**
     * Returns the same data object, changed in place, or null when the banner is recorded as
     * dismissed.
     */
    fun addWelcomeBanner(
        data: BaseViewPagerSnippetData,
        layoutData: LayoutData?
    ): BaseViewPagerSnippetData? {
        val set = HashSet<String>()
        val prefs = BasePreferencesManager.preferences
        // With no preferences or no stored set, the empty default is used and the banner counts as
        // not dismissed.
        val dismissedBanners = prefs?.getStringSet("dismissed_banners", set) ?: set

        val isDismissed = dismissedBanners.toSet().contains("feed_welcome_banner")

        if (isDismissed) {
            return null
        }

        data.bannerId = "feed_welcome_banner"
        // A null layoutData leaves both flags null.
        data.shouldAutoScroll = layoutData?.shouldAutoScroll
        data.shouldShowCross = layoutData?.shouldShowCross
        // Only items implementing LayoutConfigDataProvider get the new spacing; others keep
        // theirs.
        data.items?.forEach {
            (it as? LayoutConfigDataProvider)?.layoutConfigData = LayoutConfigData(
                0,
                0,
                0,
                0,
                0,
                0,
                R.dimen.sushi_spacing_page_side,
                R.dimen.sushi_spacing_page_side
            )
        }

        return data
    }



    /**
     * Only title and subtitle come from rvData; every other argument is fixed.
     */
    fun createSectionTitle(rvData: SectionHeaderData): TitleRvData {
        return TitleRvData(
            rvData.title,
            rvData.subtitle,
            ColorData(null, null),
            null, null,
            false, false, null,
            0F
        )
    }

    /**
     * The text is wrapped through ZTextData.create with 24 and the theme's primary text colour
     * attribute.
     */
    fun createTextRendererData(data: TextData): ZTextViewItemRendererData {
        return ZTextViewItemRendererData(
            ZTextViewItemData(
                ZTextData.Companion.create(24, data),
                null, android.R.attr.textColorPrimary
            )
        )
    }
}
