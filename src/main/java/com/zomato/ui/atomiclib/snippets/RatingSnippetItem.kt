/*
 * Every setter ends in setItems, which clears the row and adds one child per item built by
 * createView. The overloads that take a dimenType first store it as the size set. That size set is
 * read only when a tag child is built, and setters without it keep the last stored value. The
 * WithVisibility variants also hide the row when there is nothing to show.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.RatingData

/**
 * A row of ratings, one view per RatingSnippetItemData: a tag, a bar of stars or a text rating,
 * each in the size set that the row is given.
 */
class RatingSnippetItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only tag children use this; the other kinds ignore it.
     */
    private var dimenType: String? = RATING_DIMEN_TYPES.DEFAULT

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /** Shows the items in the given size set. */
    fun setRatingData(dimenType: String?, items: List<RatingSnippetItemData>?) {
        // A null size set resets to default rather than keeping the previous one.
        this.dimenType = dimenType ?: RATING_DIMEN_TYPES.DEFAULT
        setItems(items)
    }

    fun setRatingData(dimenType: String?, item: RatingSnippetItemData?) =
        setRatingData(dimenType, item?.let { listOf(it) })

    fun setRatingSnippetData(dimenType: String?, item: RatingSnippetItemData?) = setRatingData(dimenType, item)

    fun bindRatingData(dimenType: String?, item: RatingSnippetItemData?) = setRatingData(dimenType, item)

    fun setRatingSnippetItem(item: RatingSnippetItemData?) = setItems(item?.let { listOf(it) })

    fun setRatingSnippetItem(items: List<RatingSnippetItemData>?) = setItems(items)

    fun setData(item: RatingSnippetItemData?) = setRatingSnippetItem(item)

    /** Shows the item, or hides the row when there is none. */
    fun setRatingSnippetItemWithVisibility(item: RatingSnippetItemData?) {
        // The list variant hides only on a null or empty list, so a list whose items all lack data
        // leaves an empty, visible row.
        visibility = if (item?.ratingData == null) View.GONE else View.VISIBLE
        setRatingSnippetItem(item)
    }

    fun setRatingSnippetItemWithVisibility(items: List<RatingSnippetItemData>?) {
        visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
        setItems(items)
    }

    fun setItems(items: List<RatingSnippetItemData>?) {
        // Clearing first makes a rebind replace the previous ratings instead of appending to them.
        removeAllViews()
        items?.forEach { item -> createView(item)?.let { addView(it) } }
    }

    private fun createView(item: RatingSnippetItemData): View? {
        // Items without ratingData add no child.
        val data = item.ratingData ?: return null
        return when (item.ratingType) {
            // Data of the wrong class becomes null through as?, and the child is still added.
            RATING_SNIPPET_ITEM_TYPE.tag -> RatingTagSnippet(context, dimenConfig = dimenType).apply {
                setRatingData(data as? V2TagRatingData)
            }
            RATING_SNIPPET_ITEM_TYPE.text -> RatingStarItemView(context).apply {
                setRatingSnippetData(data as? TextRatingItemData)
            }
            else -> ZMenuRating(context).apply {
                when (data) {
                    is BarRatingData -> setRatingData(data)
                    is RatingData -> setRatingData(data)
                }
            }
        }
    }
}
