/*
 * Renders an accordion snippet made of a header (image, title, subtitle), a list of item rows and
 * a footer label that switches between expand and collapse text. setData stores the bound object
 * and fills the header, the items and then the footer. A tap on the footer flips
 * expandData.isExpanded on that stored object and rebuilds only the items and the footer. While
 * the snippet is collapsed and a collapseCount is set, only that many item rows are inflated.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type11

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.LayoutUtils

class AccordionSnippetType11View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), DataBindable<AccordionSnippetDataType11> {

    private val itemContainer: LinearLayout
    private val topImage: ZRoundedImageView
    private val topTitle: ZTextView
    private val bottomTitle: ZTextView
    private val topSubtitle: ZTextView
    private val topSeparator: View
    private val bottomSeparator: View

    /**
     * Kept so toggleExpanded can rebuild from the last bound object; the expanded state is written
     * into this object's expandData, so it stays with it.
     */
    private var data: AccordionSnippetDataType11? = null

    init {
        View.inflate(context, R.layout.accordion_snippet_type_11, this)
        orientation = VERTICAL

        itemContainer = findViewById(R.id.item_container)

        val topContainer = findViewById<LinearLayout>(R.id.top_container)
        topImage = findViewById(R.id.top_container_image)
        topTitle = findViewById(R.id.top_container_title)
        bottomTitle = findViewById(R.id.bottom_container_title)
        topSubtitle = findViewById(R.id.top_container_subtitle)
        topSeparator = findViewById(R.id.top_container_separator)
        bottomSeparator = findViewById(R.id.bottom_container_separator)

        bottomTitle.setOnClickListener {
            toggleExpanded()
        }
    }

    private fun setupBottomContainer(type: AccordionSnippetDataType11)
    {
        // Shows the expandButton label when expandData is null or isExpanded is null or false;
        // with a null expandData the text data passed on is null.
        val textData = when {
            type.expandData?.isExpanded == true -> type.expandData!!.collapseButton
            else -> type.expandData?.expandButton
        }
        AtomicViewUtils.setTextData(
            bottomTitle, ZTextData.Companion.create(22, textData, textColorRes = R.color.sushi_red_500)
        )
        // The separator follows bottomTitle's visibility as left by setTextData just above, so
        // this must run after it.
        bottomSeparator.visibility = if (bottomTitle.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    private fun setupItemContainer(type: AccordionSnippetDataType11)
    {
        val container = itemContainer
        // Clearing first stops repeated binds and toggles from stacking duplicate rows.
        container.removeAllViews()
        // The container stays visible for an empty but non-null list.
        container.visibility = if (type.itemsList != null) View.VISIBLE else View.GONE
        type.itemsList?.forEachIndexed { index, item ->
            if(type.expandData?.collapseCount != null && type.expandData?.isExpanded != true) {
                if(index >= type.expandData!!.collapseCount!!) {
                    return
                }
            }
            val view = View.inflate(context, R.layout.accordion_snippet_type_11_item, null)

            val image = view.findViewById<ZRoundedImageView>(R.id.accordion_item_image)
            if(image != null)
            {
                image.let { LayoutUtils.bindImageWithRatio(it, item.imageData, 1f, R.dimen.size_36) }
                AtomicViewUtils.bindImageOrHide(image, item.imageData, null)
                image.cornerRadius = image.resources.getDimension(R.dimen.size_8)
            }

            val topImage = view.findViewById<ZRoundedImageView>(R.id.accordion_item_top_image)
            if(topImage != null)
            {
                topImage.let { LayoutUtils.bindImageWithRatio(it, item.topImageData, 1f, R.dimen.size_12) }
                AtomicViewUtils.bindImageOrHide(topImage, item.topImageData, null)
            }

            val title = view.findViewById<ZTextView>(R.id.accordion_item_title)
            if(title != null)
            {
                AtomicViewUtils.setTextData(title, ZTextData.Companion.create(23, item.titleData, textColorRes = R.color.sushi_black))
            }

            container.addView(view)
            // The first row gets no top margin, and each later row is spaced by size_12.
            if(index > 0){
                AtomicViewUtils.setViewTopMargin(view, topDimenRes = R.dimen.size_12)
            }
        }
    }

    private fun setupTopContainer(type: AccordionSnippetDataType11)
    {
        topImage.let { LayoutUtils.bindImageWithRatio(it, type.topContainerData?.imageData, 1f, R.dimen.size_36) }
        AtomicViewUtils.bindImageOrHide(topImage, type.topContainerData?.imageData, null)
        // Half of the layout height gives a round image; if layoutParams is null, dimen_18 is used
        // as the radius.
        topImage.cornerRadius = (topImage.layoutParams?.height?.div(2) ?: resources.getDimensionPixelSize(R.dimen.dimen_18)).toFloat()

        AtomicViewUtils.setTextData(topTitle, ZTextData.Companion.create(34, type.topContainerData?.titleData, textColorRes = R.color.sushi_black))
        AtomicViewUtils.setTextData(topSubtitle, ZTextData.Companion.create(11, type.topContainerData?.subtitleData, textColorRes = R.color.sushi_grey_700))

        // The header separator appears if any of the three header views was left visible by the
        // bind calls above.
        topSeparator.visibility = if(topImage.visibility == View.VISIBLE || topTitle.visibility == View.VISIBLE || topSubtitle.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    override fun setData(data: AccordionSnippetDataType11?) {
        this.data = data
        // Null data is still stored, but the views keep whatever they showed before.
        data ?: return
        setupTopContainer(data)
        setupItemContainer(data)
        setupBottomContainer(data)
    }

    /**
     * A null isExpanded becomes true, so the first tap expands. Nothing happens if no data or no
     * expandData is bound.
     */
    fun toggleExpanded() {
        data?.also { dataObject ->
            dataObject.expandData?.also {
                it.isExpanded = (it.isExpanded?.not() ?: true)
                data?.also {data ->
                setupItemContainer(data)
                setupBottomContainer(data)
                }
            }
        }
    }
}
