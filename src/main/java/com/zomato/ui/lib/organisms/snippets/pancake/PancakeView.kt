/*
 * Shows a title next to a cluster of overlapping coloured circles. setData hides the whole view
 * for null data. Otherwise it binds the title and passes the items to setItemsInContainer. That
 * method reuses existing circle views by index, creates missing ones and removes extra ones, so
 * repeated binds never pile up children.
 */
package com.zomato.ui.lib.organisms.snippets.pancake

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.createRoundedBorder
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setMarginsOptionalLayout

class PancakeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBindable<ZPancakeData> {

    /**
     * Each circle is shifted from the previous one by this fraction of the radius. The ratio is
     * below 2, so neighbouring circles overlap.
     */
    private val itemSpacingRatio = 0.8
    private val radius by lazy { resources.getDimension(R.dimen.pancake_radius) }
    /**
     * Reading this at construction forces the lazy radius at once. Each circle is a square twice
     * the radius wide.
     */
    private val itemSize = 2 * radius.toInt()
    private val whiteColor by lazy { resources.getColor(R.color.sushi_white) }
    private val strokeWidth by lazy { resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico) }

    private val itemContainer: FrameLayout
    private val titleView: ZTextView

    init {
        inflate(context, R.layout.layout_pancake_view, this)
        itemContainer = findViewById(R.id.pancake_item_container)
        titleView = findViewById(R.id.pancakeTitle)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun setItemsInContainer(data: ZPancakeData) {
        // An empty list is treated like null, so the container is hidden instead of still showing
        // circles from an earlier bind.
        val items = data.items?.takeIf { it.isNotEmpty() }

        with(itemContainer) {
            if (items != null) {
                visibility = VISIBLE
                // Extra children left by a longer earlier list are removed from the end. For
                // example, 5 children and 3 items removes indices 3 and 4.
                val extraCount = childCount - items.size
                if (extraCount > 0) {
                    removeViews(items.size, extraCount)
                }

                for ((index, cardItem) in items.withIndex()) {
                    val cardItemView = getChildAt(index)
                    // A reused view keeps the margin it got when it was created, which is still
                    // correct because its index is the same. Only its colour is refreshed.
                    if (cardItemView != null) {
                        cardItemView.background = createRoundedBorder(
                            cardItemView,
                            cardItem.bgColor,
                            radius,
                            strokeWidth,
                            whiteColor
                        )
                    } else {
                        // view doesn't exist, create and add
                        val cardView = View(context).apply {
                            id = View.generateViewId()
                            background = createRoundedBorder(
                                this,
                                cardItem.bgColor,
                                radius,
                                strokeWidth,
                                whiteColor
                            )
                            layoutParams = ConstraintLayout.LayoutParams(itemSize, itemSize)
                            // The step is truncated to whole pixels. With a 20px radius each step
                            // is 16px, so circles start at 0, 16 and 32, and each 40px circle
                            // overlaps the next by 24px.
                            setMarginsOptionalLayout(
                                start = (radius * itemSpacingRatio).toInt() * index
                            )
                        }
                        addView(cardView)
                    }
                }
            } else {
                visibility = GONE
            }
        }
    }

    override fun setData(data: ZPancakeData?) {
        data?.let {
            visibility = VISIBLE
            applyTextDataHidden(titleView, it.titleData)
            setItemsInContainer(it)
        } ?: run {
            visibility = GONE
        }
    }
}
