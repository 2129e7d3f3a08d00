/*
 * Wraps one ZButton in a FrameLayout and shows it only while the bound data has a button.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** The sticky bottom of a multiline text type 2: its button (hidden when there is none). */
class MultilineTextType2StickyContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextType2StickyContainerData> {

    /**
     * The last bound ButtonData, which MultiLineTextSnippetType2 reads to choose which callback a
     * tap goes to.
     */
    var button: ButtonData? = null
        private set

    /**
     * Made non-clickable, so a touch on it is left to this container's listener.
     */
    private val buttonView = ZButton(context).apply { isClickable = false }

    init {
        addView(buttonView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: MultilineTextType2StickyContainerData?) {
        button = data?.button
        // Null data or a missing button both give GONE.
        visibility = if (button != null) VISIBLE else GONE
        ZButton.setButtonData(buttonView, button)
    }
}
