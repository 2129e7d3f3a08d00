/*
 * Hosts the type-3 pager: it builds the pager adapter from only the type-3 items in the bound
 * list, and it forwards banner dismiss taps and page button taps to one interaction.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView

class ViewPagerSnippetType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseViewPagerView(ctx, attrs, defStyle) {
    private var interaction: ViewPagerSnippetType3Interaction? = null

    /**
     * Call this before the adapter is built, because createAdapter copies the current interaction
     * into the adapter and a later change does not reach pages already created.
     */
    fun setInteraction(interactionImpl: ViewPagerSnippetType3Interaction) {
        interaction = interactionImpl
    }

    /**
     * Items of any other BaseViewPagerItemData subtype are dropped by filterIsInstance, so they
     * get no page.
     */
    override fun createAdapter(data: List<BaseViewPagerItemData>) =
        ViewPagerSnippetType3Adapter(items = data.filterIsInstance<ViewPagerSnippetType3ItemData>(), interaction = interaction)

    override fun onDismissClick(view: View) {
        interaction?.onViewPagerSnippetType3BannerDismissClick()
    }

    interface ViewPagerSnippetType3Interaction {
        fun onViewPagerSnippetType3BannerDismissClick()
        fun onViewPageSnippetType3ButtonClick(actionItemData: ActionItemData?)
    }
}
