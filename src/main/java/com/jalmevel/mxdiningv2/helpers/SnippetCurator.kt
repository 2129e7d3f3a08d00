/*
 * Builds snippet lists and layout values for snippet rows. filter hands the snippet list to
 * SnippetListHelper.curateSnippets. getSpacingConfiguration wraps four dimension resource ids in a
 * SpacingConfiguration. The two measure methods collect one text per snippet, derive a column
 * count from the page side margin, display width and items per screen, then pass the texts with a
 * font and text size to s.b. No state is kept between calls, but the measure methods need the
 * contexts from ResourceUtils and AtomicLibInit to be set.
 */
package com.jalmevel.mxdiningv2.helpers

import androidx.activity.s
import androidx.annotation.DimenRes
import androidx.core.content.res.ResourcesCompat

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.interfaces.SubtitleDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TitleDataHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

object SnippetCurator {

    /**
     * A null list or filter info is passed through as is, and the last three arguments are fixed,
     * so callers cannot change them here.
     */
    fun filter(list: List<SnippetResponseData>?, currentFilterInfo: SearchData.FilterInfo? = null): ArrayList<UniversalRvData> {
        return SnippetListHelper.curateSnippets(list, currentFilterInfo, false, null, null)
    }

    /**
     * The getters return the resource ids, not pixel values; start always maps to left and end to
     * right, whatever the layout direction.
     */
    fun getSpacingConfiguration(@DimenRes startVt: Int = R.dimen.dimen_0, @DimenRes endVt: Int = R.dimen.dimen_0, @DimenRes topVt: Int = R.dimen.dimen_0, @DimenRes bottomVt: Int = R.dimen.dimen_0) = object : SpacingConfiguration {
        override fun getLeftSpacing(): Int = startVt
        override fun getTopSpacing(): Int = topVt
        override fun getRightSpacing(): Int = endVt
        override fun getBottomSpacing(): Int = bottomVt
    }

    // Falls back to Int.MIN_VALUE when the font cannot be loaded
    fun measureSubtitleHeight(snippetList: List<UniversalRvData>, widthCoverageDesired: Float? = null): Int {
        val stringList = ArrayList<String?>()
        snippetList.forEach {
            // Snippets that hold no subtitle, or have no subtitle text, add "" so the
            // list keeps one entry per snippet, in the same order.
            stringList.add((it as? SubtitleDataHolder)?.subtitleData?.text ?: "")
        }
        val pageSideMargin = ResourceUtils.getDimension3(R.dimen.sushi_spacing_page_side)
        // A caller-supplied coverage overrides the resource value; only null falls back to it.
        val effItemsPerScreen = widthCoverageDesired ?: AtomicViewUtils.getResourceFloat(R.dimen.items_per_screen_image_text_type_3, ResourceUtils.getContext())
        // toInt drops any fractional part of the column count.
        val numberOfColumns = s.a(2, pageSideMargin, AtomicViewUtils.getDisplayWidth(AtomicLibInit.context), effItemsPerScreen).toInt()
        val horizontalSpacing = ResourceUtils.getDimension3(R.dimen.sushi_spacing_page_side)
        val sideMargin = ResourceUtils.getDimension3(R.dimen.sushi_spacing_page_side)
        val font = ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_regular)
        // Both terms read the same dimension, so subtitles pass twice the page side margin; with a
        // 16px margin that is 32, against 16 for titles.
        val width: Int = if (font != null) s.b(numberOfColumns, ResourceUtils.getContext(), stringList, horizontalSpacing + sideMargin, font, ResourceUtils.getDimension3(R.dimen.sushi_textsize_200), Int.MIN_VALUE) else Int.MIN_VALUE
        return width
    }

    // Falls back to Int.MIN_VALUE when the font cannot be loaded
    fun measureTitleHeight(snippetList: List<UniversalRvData>, widthCoverageDesired: Float? = null): Int {
        val stringList = ArrayList<String?>()
        snippetList.forEach {
            stringList.add((it as? TitleDataHolder)?.titleData?.text ?: "")
        }
        val pageSideMargin = ResourceUtils.getDimension3(R.dimen.sushi_spacing_page_side)
        val effItemsPerScreen = widthCoverageDesired ?: AtomicViewUtils.getResourceFloat(R.dimen.items_per_screen_image_text_type_3, ResourceUtils.getContext())
        val numberOfColumns = s.a(2, pageSideMargin, AtomicViewUtils.getDisplayWidth(AtomicLibInit.context), effItemsPerScreen).toInt()
        val horizontalSpacing = ResourceUtils.getDimension3(R.dimen.sushi_spacing_page_side)
        // Titles use the medium font and text size 300, where subtitles use the regular font and
        // size 200.
        val font = ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_medium)
        val width: Int = if (font != null) s.b(numberOfColumns, ResourceUtils.getContext(), stringList, horizontalSpacing, font, ResourceUtils.getDimension3(R.dimen.sushi_textsize_300), Int.MIN_VALUE) else Int.MIN_VALUE
        return width
    }
}
