/*
 * Builds a horizontal, endlessly repeating list of columns, where each column stacks cards one
 * fifth of the display wide. Alternate cards zigzag: one sits at the column start, the next is
 * pushed right. The init block inflates the layout and wires a horizontal LinearLayoutManager and
 * a StaggeredRvSnippetType1Adapter, whose ViewGenerator builds every card and its spacing. setData
 * later refills that adapter and restores a scroll position. Card taps reach the optional
 * Interaction through StaggeredRvItemClickListener.
 */
package com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter.Companion.appendAllItems
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ZImageTextSnippetType3

class StaggeredRvSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<StaggeredRvDataType1> {

    private val itemSpacing = AtomicViewUtils.getDimenInPixels(R.dimen.dimen_0, context)
    /**
     * In pixels; a 1080 px display gives 216 px cards, a 162 px start offset for odd cards and a
     * -54 px column start margin.
     */
    val itemWidth = AtomicViewUtils.getDisplayWidth(context) / 5
    /**
     * Null if the inflated layout lacks this id; every use below is null-safe.
     */
    private val recyclerView: RecyclerView?

    var prevDy = 0

    init {
        View.inflate(context, R.layout.item_horizontal_list, this)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView?.adapter = StaggeredRvSnippetType1Adapter(context,
            object : ViewGenerator {
                // index is the card's place inside its column list, not the adapter position;
                // other item types get no view, and the adapter skips them.
                override fun createItemView(index: Int, item: UniversalRvData) =
                    if (item is ImageTextSnippetDataType3) ZImageTextSnippetType3(
                        context,
                        interaction = StaggeredRvItemClickListener(this@StaggeredRvSnippetType1, item)
                    ).apply {
                        layoutParams = LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        // Even cards get itemSpacing and page-side spacing; odd cards are pushed
                        // three quarters of a card width right, so consecutive cards zigzag.
                        if (index % 2 == 0) {
                            AtomicViewUtils.applyMargins(
                                this,
                                itemSpacing,
                                AtomicViewUtils.getDimenInPixels(R.dimen.sushi_spacing_page_side, context),
                                itemSpacing,
                                AtomicViewUtils.getDimenInPixels(R.dimen.sushi_spacing_page_side, context)
                            )
                        } else {
                            val marginStart = (itemWidth * 0.75f).toInt()
                            AtomicViewUtils.setMarginsOptional(
                                this,
                                startMarginDimen = marginStart,
                                topMarginDimen = AtomicViewUtils.getDimenInPixels(R.dimen.sushi_spacing_page_side, context),
                                bottomMarginDimen = AtomicViewUtils.getDimenInPixels(R.dimen.sushi_spacing_page_side, context)
                            )
                        }
                        setData(item)
                    } else null

                // The adapter applies this as the column container's start margin; the negative
                // quarter width pulls each column over the previous one.
                override fun getItemSpacing(item: UniversalRvData) =
                    if (item is ImageTextSnippetDataType3) -(itemWidth * 0.25f).toInt() else itemSpacing

            }
        )

    }

    override fun setData(data: StaggeredRvDataType1?) {
        // A null model leaves the current items and scroll position untouched.
        if (data == null) return
        // add the list items to list
        val llm = recyclerView?.layoutManager as? LinearLayoutManager
        // Read before the items are replaced so the user's place survives a rebind; 0 or -1
        // (nothing visible) counts as nothing restored and falls through to data.scrollToPos.
        val restoredScrollPos: Int? = llm?.findFirstVisibleItemPosition()
        data.listItems?.let { itemList ->
            (recyclerView?.adapter as? StaggeredRvSnippetType1Adapter)?.apply {
                // Clearing first makes repeated setData calls replace rather than append; a null
                // listItems keeps the old items.
                clearItems()
                appendAllItems(itemList)
            }
        }

        // set the scroll position; the explicit scroll position is only used when nothing was restored
        restoredScrollPos?.takeIf { it > 0 }?.let { restoredPos ->
            recyclerView?.scrollToPosition(restoredPos)
        } ?: data.scrollToPos?.let { posToScroll ->
            recyclerView?.scrollToPosition(posToScroll)
        }
    }

    /**
     * One instance serves every card, receiving the tapped card's click action.
     */
    interface Interaction {
        fun onStaggeredRvSnippetType1itemClicked(item: ActionItemData?)
    }

    /**
     * Keeps card layout rules in the snippet while the adapter only recycles column containers.
     */
    interface ViewGenerator {
        fun createItemView(index: Int, item: UniversalRvData): ZImageTextSnippetType3?
        fun getItemSpacing(item: UniversalRvData): Int
    }
}
