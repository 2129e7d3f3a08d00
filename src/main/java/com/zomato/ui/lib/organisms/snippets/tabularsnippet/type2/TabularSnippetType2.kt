/*
 * Renders a tabular type 2 snippet as a vertical LinearLayout holding a title, a subtitle and a
 * table built from the data's rows of TabularSnippetType2Item cells. setData stores the data and
 * clears the table. For non-null data it binds the two texts and adds one horizontal row per entry
 * of items, in which the cells share the width equally. Each cell reports its click action to the
 * interaction, using the single-image callback when its row holds exactly one cell and the
 * multi-image callback otherwise. The interaction is read when a tap happens, so replacing it
 * affects cells that already exist.
 */
package com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType2Item

/** The tabular type 2 snippet under the names its click dispatchers use. */
typealias TabularSnippetType2View = TabularSnippetType2
/**
 * A second alias for the same class, so either name refers to this one type.
 */
typealias TabularSnippetView = TabularSnippetType2

/**
 * Shows a tabular type 2 snippet: title, subtitle and its rows of image cells. A tap on a cell
 * reports the cell's click action: as a single image when its row holds one cell, otherwise as
 * one of multiple images.
 */
class TabularSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TabularSnippetType2Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TabularSnippetType2Data> {

    /**
     * Receives cell taps; both callbacks get the tapped cell's click action, which may be null.
     */
    interface TabularSnippetType2Interaction {
        fun onSingleImageClicked(data: ActionItemData?)
        fun onMultiImageClicked(data: ActionItemData?)
    }

    /**
     * The last value passed to setData, null included; only setData writes it.
     */
    var data: TabularSnippetType2Data? = null
        private set
    /**
     * Read-only aliases of data and interaction under the names other code reads.
     */
    val snippetData: TabularSnippetType2Data? get() = data
    val listener: TabularSnippetType2Interaction? get() = interaction

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    /**
     * Holds one horizontal row view per entry of data.items and is rebuilt from scratch on every
     * setData.
     */
    private val table = LinearLayout(context).apply { orientation = VERTICAL }

    /**
     * The order of addView fixes the vertical order: title, subtitle, then the table.
     */
    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(table, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: TabularSnippetType2Data?) {
        this.data = data
        // The table is cleared before the null check, so binding null leaves an empty table while
        // the title and subtitle keep the text they showed last.
        table.removeAllViews()
        data ?: return
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(24, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // A null items list adds no rows, and an empty row adds an empty row view. Example: items
        // [[a], [b, c]] gives a first row where a fills the width and reports single-image taps,
        // and a second row where b and c take half each and report multi-image taps.
        data.items?.forEach { row ->
            val rowView = LinearLayout(context).apply { orientation = HORIZONTAL }
            // Width 0 with weight 1 gives every cell an equal share of the row; row.size == 1 is
            // what picks the callback the cell will use.
            row.forEach { cell -> rowView.addView(cellView(cell, row.size == 1), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
            table.addView(rowView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Builds one cell as a vertical stack with the image above the title; single is fixed when the
     * cell is built and cannot change afterwards.
     */
    private fun cellView(cell: TabularSnippetType2Item, single: Boolean) = LinearLayout(context).apply {
        orientation = VERTICAL
        val image = ZRoundedImageView(context)
        val title = ZTextView(context)
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        AtomicViewUtils.bindImageOrHide(image, cell.imageData, null)
        AtomicViewUtils.applyTextDataHidden(title, ZTextData.create(13, cell.titleData))
        // With no interaction set, a tap does nothing; the cell's action is passed on as it is,
        // even when null.
        setOnClickListener {
            if (single) interaction?.onSingleImageClicked(cell.actionItemData)
            else interaction?.onMultiImageClicked(cell.actionItemData)
        }
    }
}
