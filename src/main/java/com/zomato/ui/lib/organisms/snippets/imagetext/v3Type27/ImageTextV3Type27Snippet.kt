/*
 * Builds a vertical column in code, with a right button, image, title, subtitle and two loaders,
 * and fills the first four from a V3ImageTextSnippetDataType27 on each setData call. The loaders
 * start hidden and setData never changes their visibility, so showing or swapping them is left to
 * whoever holds the public progressView and progressLottie. A tap on the body reports the last
 * bound item to the interaction, read from currentData at tap time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type27

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView

import android.widget.ProgressBar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V3ImageTextSnippetDataType27 and reports a tap to its interaction. */
class ImageTextV3Type27Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextV3Type27SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType27> {

    /** Taps on the snippet. */
    interface ImageTextV3Type27SnippetInteraction {
        fun onImageTextV3Type27SnippetClicked(data: V3ImageTextSnippetDataType27?) {}
    }

    var currentData: V3ImageTextSnippetDataType27? = null
        private set

    val data: V3ImageTextSnippetDataType27? get() = currentData

    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    /** The loader shown while the right button's action runs, and its lottie. */
    val progressView: ProgressBar = ProgressBar(context).apply { visibility = GONE }
    /**
     * Like progressView, it is created GONE, so it takes no space in the column until its
     * visibility changes.
     */
    val progressLottie: ZLottieAnimationView = ZLottieAnimationView(context).apply { visibility = GONE }

    init {
        orientation = VERTICAL
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Because they are added after the subtitle, the loaders sit below it in the column;
        // reordering these addView calls reorders what appears on screen.
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(progressLottie, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onImageTextV3Type27SnippetClicked(it) } }

    }

    override fun setData(data: V3ImageTextSnippetDataType27?) {
        currentData = data
        // A null item leaves the previous content and the loaders' visibility untouched, but
        // currentData is already cleared, so taps stop reporting.
        data ?: return
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Taps reach the body's listener only when the item carries a clickAction.
        isClickable = data.clickAction != null
    }
}
