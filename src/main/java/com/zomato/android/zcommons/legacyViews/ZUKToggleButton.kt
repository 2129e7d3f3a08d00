package com.zomato.android.zcommons.legacyViews

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The older kit's two-state button: it shows its text, or its selected text while selected, on its
 * colour. A tap tells the listener (start, then click) and leaves the state to its owner, which
 * sets it through [setToggleState] (the follow state, the selected address tag).
 */
class ZUKToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    interface ToggleButtonClickListener {
        fun onToggleStart(button: ZUKToggleButton?) {}

        fun onToggleClick(button: ZUKToggleButton?)
    }

    private val textView = ZTextView(context)
    private var text: CharSequence? = null
    private var selectedText: CharSequence? = null
    private var listener: ToggleButtonClickListener? = null

    /** Whether the button is in its selected state. */
    var isChecked: Boolean = false
        private set

    init {
        addView(textView)
        setOnClickListener {
            listener?.onToggleStart(this)
            listener?.onToggleClick(this)
        }
    }

    fun getSelectedState(): Boolean = isChecked

    fun setToggleButtonClickListener(listener: ToggleButtonClickListener?) {
        this.listener = listener
    }

    fun setText(text: CharSequence?) {
        this.text = text
        refresh()
    }

    fun setSelectedText(text: CharSequence?) {
        selectedText = text
        refresh()
    }

    fun setToggleState(checked: Boolean, animate: Boolean) {
        isChecked = checked
        refresh()
    }

    /** The button's colour, a colour resource. */
    fun setGradientColor(colorRes: Int) {
        setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    private fun refresh() {
        textView.text = if (isChecked) selectedText ?: text else text
    }
}
