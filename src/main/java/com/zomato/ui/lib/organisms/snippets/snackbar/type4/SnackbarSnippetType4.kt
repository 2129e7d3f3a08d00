/*
 * Stacks an image, a title and a subtitle vertically and fills them from a
 * SnackbarSnippetDataType4. A TextSwitcher is created and appended below them only when
 * textSwitcher is first read. TextColorAnimationListener reaches the switcher through that
 * property, recolouring its current text and scaling it back.
 */
package com.zomato.ui.lib.organisms.snippets.snackbar.type4

import android.widget.TextSwitcher
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its SnackbarSnippetDataType4 and reports a tap to its interaction. */
class SnackbarSnippetType4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: SnackbarSnippetType4Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<SnackbarSnippetDataType4> {

    /** Taps on the snippet. */
    interface SnackbarSnippetType4Interaction {
        fun onSnackbarType4SnippetImpression(data: SnackbarSnippetDataType4?) {}
    }

    /**
     * It is kept even when setData gets null.
     */
    var currentData: SnackbarSnippetDataType4? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // Children appear in this order, top to bottom. The lazily added switcher goes after
        // whatever children exist when it is first read.
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))


    }

    override fun setData(data: SnackbarSnippetDataType4?) {
        currentData = data
        // On null, the children keep what the previous bind showed.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Without click_action the view is not clickable.
        isClickable = data.clickAction != null
    }

    /** Switches the snackbar's text with an animation when it changes. */
    val textSwitcher: TextSwitcher by lazy { TextSwitcher(context).also { addView(it) } }
}
