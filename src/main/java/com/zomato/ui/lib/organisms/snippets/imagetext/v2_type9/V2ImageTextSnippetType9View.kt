/*
 * Stacks a bottom button, an image, a title and a subtitle vertically, fills them from a
 * V2ImageTextSnippetDataType9, and can swap the text for a progress bar. setData stores the
 * object, hides the loader, then binds each child, and the root click listener reports the stored
 * object. showLoaderState adds the loader on first use and hides title and subtitle; only a later
 * setData with data passes them through applyTextDataHidden again.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type9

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

/** Shows each field of its V2ImageTextSnippetDataType9 and reports a tap to its interaction. */
class V2ImageTextSnippetType9View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType9ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType9> {

    /** Taps on the snippet. */
    interface V2ImageTextSnippetType9ViewInteraction {
        fun onImageTextType9V2Click(type: V2ImageTextSnippetDataType9?) {}
    }

    var currentData: V2ImageTextSnippetDataType9? = null
        private set

    val snippetData: V2ImageTextSnippetDataType9? get() = currentData

    private val bottomButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    /**
     * Starts GONE and is not added in init, so the layout has four children until showLoaderState
     * runs.
     */
    private val loader: ProgressBar = ProgressBar(context).apply { visibility = GONE }

    init {
        orientation = VERTICAL
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Reports nothing before the first bind or after a null bind.
        setOnClickListener { currentData?.let { interaction?.onImageTextType9V2Click(it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType9?) {
        currentData = data
        // This comes before the null check, so even a null bind hides the loader; title and
        // subtitle are not touched in that case.
        loader.visibility = GONE
        data ?: return
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }

    /** Shows the loader in place of the snippet's content while its action runs. */
    fun showLoaderState() {
        // The parent check keeps a second call from adding the loader again, which addView rejects
        // for a view that already has a parent. The loader goes last, below the subtitle.
        if (loader.parent == null) addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        loader.visibility = VISIBLE
        titleView.visibility = GONE
        subtitleView.visibility = GONE
    }
}
