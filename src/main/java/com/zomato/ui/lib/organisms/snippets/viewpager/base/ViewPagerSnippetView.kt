package com.zomato.ui.lib.organisms.snippets.viewpager.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** The pager snippet view under the name its click handler uses. */
typealias BaseViewPagerSnippetView = ViewPagerSnippetView

/**
 * A pager snippet with a header: image, title and subtitle above its [pager]. A tap on the header
 * (or an item) reports the snippet.
 */
open class ViewPagerSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<BaseViewPagerSnippetData> {

    interface Interaction {
        fun onViewPagerSnippetClicked(data: BaseViewPagerSnippetData?)
    }

    var data: BaseViewPagerSnippetData? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    val pager = ViewPager(context).apply { id = View.generateViewId() }

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { onItemClick(it) }
    }

    /** A tap on the snippet or one of its items: the snippet is reported. */
    fun onItemClick(v: View?) {
        interaction?.onViewPagerSnippetClicked(data)
    }

    override fun setData(data: BaseViewPagerSnippetData?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(24, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
    }
}
