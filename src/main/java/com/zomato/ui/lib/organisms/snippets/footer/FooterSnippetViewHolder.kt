/*
 * Lays out an image, title and subtitle in a vertical column built once in init, then rebinds them
 * from a FooterSnippetType2Data on each setData. A click listener set in init reads the last bound
 * data when the tap happens and hands its clickAction to the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.footer

import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** A footer row (image, title, subtitle); a tap reports its click action. */
class FooterSnippetViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<FooterSnippetType2Data> {

    /** What the snippet reports. */
    interface Interaction {
        /**
         * The empty default body lets implementers skip it. It receives the bound data's
         * clickAction, which may be null.
         */
        fun onFooterType3Clicked(data: ActionItemData?) {}
    }

    /**
     * Read by the click listener at tap time. It is null before the first bind and after
     * setData(null), and taps then report nothing.
     */
    var data: FooterSnippetType2Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Registered once. Because it reads data at tap time, a recycled view always reports its
        // latest bound item.
        setOnClickListener { data?.let { interaction?.onFooterType3Clicked(it.clickAction) } }
    }

    /**
     * The data is stored before the null check, so a null bind stops taps from being reported. The
     * child views then keep whatever they showed last.
     */
    override fun setData(data: FooterSnippetType2Data?) {
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // With no click action the view becomes non-clickable, so taps never reach the listener
        // set in init.
        isClickable = data.clickAction != null
    }
}
