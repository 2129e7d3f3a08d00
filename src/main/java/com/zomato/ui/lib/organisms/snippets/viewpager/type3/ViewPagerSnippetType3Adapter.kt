/*
 * Builds the pager adapter for type-3 items and hands each new view holder the same click
 * interaction the adapter was given, so every page reports its clicks to one listener.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.content.Context
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerAdapter
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3View.ViewPagerSnippetType3Interaction

class ViewPagerSnippetType3Adapter(
    items: List<ViewPagerSnippetType3ItemData>,
    private val interaction: ViewPagerSnippetType3Interaction?
) : BaseViewPagerAdapter(items) {

    override fun createViewHolder(context: Context) =
        ViewPagerSnippetType3ViewHolder(
            context,
            interaction = interaction
        )
}
