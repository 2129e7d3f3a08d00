package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener
import com.zomato.ui.lib.organisms.snippets.ratingSnippet.type1.RatingSnippetType1
import com.zomato.ui.lib.organisms.snippets.ratingSnippet.type1.ZRatingSnippetType1Data

/**
 * Renders rating snippets (ZRatingSnippetType1Data) as RatingSnippetType1; a tap on its bottom
 * button sends that button's click action to the interaction. The star picks, the top right icon and
 * the end of the overlay animation have no counterpart in the interaction. spanCount is how many
 * items share the list's width (1 in a vertical list).
 */
class RatingSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<ZRatingSnippetType1Data>(ZRatingSnippetType1Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZRatingSnippetType1Data> {
        val view = RatingSnippetType1(parent.context, interaction = object : RatingSnippetType1.Interaction {
            override fun onTopRightIconClicked(url: String?) {}

            override fun onBottomButtonClicked(position: Int?, title: String?, actionItemData: ActionItemData?) {
                interaction?.onActionItemClicked(actionItemData)
            }

            override fun onRatingSelected(rating: Int, ratingType: String?) {}

            override fun onAnimationComplete(animationUrl: String?) {}
        })
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The view's shine runs while it is on screen, so the holder passes on the window events.
        return object : DelegatingViewHolder<ZRatingSnippetType1Data>(view, view), ViewRenderer {
            override fun onAttachToWindow() = view.onAttachToWindow()

            override fun onDetachFromWindow() = view.onDetachFromWindow()
        }
    }
}
