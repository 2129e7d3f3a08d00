/*
 * Renders one text snippet row. The constructor inflates a layout into this vertical LinearLayout
 * and caches its five child views. setData then pushes each field of a ZTextSnippetType11Data into
 * the matching child. setData also stores the data in snippetData, which the top-right button's
 * click listener reads at click time. A click therefore reports the clickAction of the most
 * recently bound data, or null before any bind.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type11

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class TextSnippetType11View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    var interaction: Interaction? = null
) :
    LinearLayout(context, attrs, defStyleAttr), DataBindable<ZTextSnippetType11Data> {

    private val ratingView: RatingSnippetItem
    private val rightButtonView: ZButton
    private val subtitle1View: ZTextView
    private val titleView: ZTextView
    private val topRightButtonView: ZIconFontTextView

    /**
     * It is written only by setData and read by the top-right click listener.
     */
    var snippetData: ZTextSnippetType11Data? = null

    companion object {
        const val DEFAULT_STYLE = 0
    }

    init {
        // Inflation must come before the findViewById calls, because the children exist only once
        // the layout is attached under this view.
        View.inflate(context, R.layout.layout_text_snippet_type_11, this)
        ratingView = findViewById(R.id.rating)
        rightButtonView = findViewById(R.id.rightButton)
        subtitle1View = findViewById(R.id.subtitle1)
        titleView = findViewById(R.id.title)
        topRightButtonView = findViewById(R.id.topRightButton)
        orientation = VERTICAL

        topRightButtonView.setOnClickListener {
            interaction?.onRatingInfoClicked(snippetData?.topRightButton?.clickAction)
        }
    }

    override fun setData(data: ZTextSnippetType11Data?) {
        // A null bind returns early and leaves the views and snippetData showing the previous
        // data.
        data ?: return
        snippetData = data

        AtomicViewUtils.applyTextDataHidden(
            view = titleView,
            data = data.titleData
        )
        AtomicViewUtils.applyTextDataHidden(
            view = subtitle1View,
            data = data.subtitle1Data
        )
        ZButton.setData(
            button = rightButtonView,
            data = data.rightButton
        )
        ratingView.setRatingSnippetItemWithVisibility(data.rating)
        AtomicViewUtils.setIconData(
            topRightButtonView,
            data.topRightButton?.prefixIcon
        )
    }

    /**
     * The host implements this to handle the top-right button; the method receives that button's
     * clickAction, which may be null.
     */
    interface Interaction {
        fun onRatingInfoClicked(actionData: ActionItemData?)
    }
}
