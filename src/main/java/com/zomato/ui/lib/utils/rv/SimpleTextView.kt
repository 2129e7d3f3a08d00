/*
 * Shows two stacked text views, both inflated from one layout. setData binds textData1 as the
 * title with the theme's secondary text colour, and textData2 as the description with the primary
 * colour. Both go through AtomicViewUtils.setDataHidden. Null data leaves both views as they were.
 */
package com.zomato.ui.lib.utils.rv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.utils.rv.data.SimpleTextData

class SimpleTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    FrameLayout(context, attrs, defStyleAttr), DataBindable<SimpleTextData> {

    private val titleView: ZTextView
    private val descriptionView: ZTextView

    init {
        View.inflate(context, R.layout.layout_simple_text_views, this)
        // Fills the parent's width and wraps its height.
        this.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.title)
        descriptionView = findViewById(R.id.description)
    }

    override fun setData(data: SimpleTextData?) {
        // Returning on null keeps the previous title and description visible.
        data?: return
        // Both colours are theme attributes, so the pair follows the current theme's secondary and
        // primary text colours.
        val titleViewData = ZTextData.Companion.create(14, data.textData1,
            textColorAttr = android.R.attr.textColorSecondary)
        AtomicViewUtils.setDataHidden(titleView, titleViewData)
        val descriptionViewData = ZTextData.Companion.create(24, data.textData2,
            textColorAttr = android.R.attr.textColorPrimary)
        AtomicViewUtils.setDataHidden(descriptionView, descriptionViewData)
    }

}
