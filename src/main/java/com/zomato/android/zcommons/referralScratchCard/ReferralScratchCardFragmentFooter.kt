package com.zomato.android.zcommons.referralScratchCard

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.DecorationOffsetProvider
import com.zomato.ui.lib.data.SnippetDecorationData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetItemDecoration

/**
 * The scratch card list's card backgrounds: a row that gives a background colour is drawn on it,
 * resolved against the page's context (as the restaurant page's rows are); nothing else is drawn.
 */
class ReferralScratchCardFragmentFooter(private val fragment: ReferralScratchCardFragment) : SnippetItemDecoration.Provider {
    override fun getDecorationData(position: Int): SnippetDecorationData? = null

    override fun getConfig(): SnippetItemDecoration.Config? = null

    override fun getElevation(position: Int): Float? = null

    override fun shouldDecorate(position: Int): Boolean? = null

    override fun onDecorationDone() {}

    override fun getDecorationTag(position: Int): String? = null

    override fun getShadowRadius(position: Int): Float? = null

    override fun getShadowColor(position: Int): Int? = null

    override fun getOffsetProvider(position: Int): DecorationOffsetProvider? = null

    override fun getBackgroundColor(position: Int): Int? {
        val item = ListUtils2.getItemAt(position, fragment.adapter?.items) as? BackgroundColorProvider
        return item?.bgColor?.let { color -> fragment.context?.let { AtomicViewUtils.getColor(it, color) } }
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? = null
}
