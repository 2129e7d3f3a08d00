/*
 * Declares the banner's data and the renderer and view that show it. The renderer makes one
 * BannerSnippetView per holder, and the view stacks image, title and subtitle and binds them in
 * setData. The view keeps the last bound item so a single click listener can read that item's
 * click action at tap time.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type51.ActionItemClickListener

/** A banner: its image with a title and subtitle under it, and what a tap on it does. */
data class BannerSnippetData(
    val imageData: ImageData? = null,
    val titleData: TextData? = null,
    val subtitleData: TextData? = null,
    override val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData, ClickActionProvider

/**
 * Renders banners (BannerSnippetData) as BannerSnippetView; a tap sends the banner's click action to
 * the interaction. spanCount is how many items share the list's width (1 in a vertical list).
 */
class BannerSnippetVR @JvmOverloads constructor(
    val interaction: ActionItemClickListener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<BannerSnippetData>(BannerSnippetData::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<BannerSnippetData> {
        val view = BannerSnippetView(parent.context, interaction)
        // Set every time, so each banner spans the list's width.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The view is both item view and binder, so binding calls BannerSnippetView.setData.
        return DelegatingViewHolder(view, view)
    }
}

/** Shows each field of its BannerSnippetData, the image across the full width. */
class BannerSnippetView(
    context: Context,
    val interaction: ActionItemClickListener? = null
) : LinearLayout(context), DataBindable<BannerSnippetData> {

    /**
     * Holds the last item passed to setData, null included; a recycled view's tap reports the item
     * it now shows.
     */
    var currentData: BannerSnippetData? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // Added in order image, title, subtitle, so they stack top to bottom.
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // One listener set once; with no bound data or no interaction a tap does nothing, and the
        // action sent may be null.
        setOnClickListener { currentData?.let { interaction?.onActionItemClicked(it.clickAction) } }
    }

    override fun setData(data: BannerSnippetData?) {
        currentData = data
        // A null item is stored before this return, so later taps do nothing, while the previous
        // image and texts stay shown.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // A banner without a click action is made unclickable, so taps on it do not reach the
        // listener.
        isClickable = data.clickAction != null
    }
}
