/*
 * Lays out two equal-width text options side by side, with the first one selected at the start.
 * Tapping keeps exactly one of them selected, and each change of selection is reported through
 * both listener methods.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * A two-way switch: tapping an option selects it and tells the listener its position.
 */
class ZTvSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Listener {
        /**
         * Both methods are empty by default, so a listener overrides only the one it needs.
         */
        fun onSwitched(position: Int) {}
        fun onTabSelected(position: Int) {}
    }

    var listener: Listener? = null
    val firstOption: ZTextView = ZTextView(context)
    val secondOption: ZTextView = ZTextView(context)

    /**
     * The second option, the one a switch moves to, and the first, which it moves from.
     */
    val selectedView: ZTextView get() = secondOption
    val otherView: ZTextView get() = firstOption

    init {
        orientation = HORIZONTAL
        addView(firstOption, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(secondOption, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        // Because the first option starts selected, a first tap on it is ignored.
        firstOption.isSelected = true
        firstOption.setOnClickListener { select(0) }
        secondOption.setOnClickListener { select(1) }
    }

    /**
     * Changes only the texts, not which option is selected.
     */
    fun setOptions(first: CharSequence?, second: CharSequence?) {
        firstOption.text = first
        secondOption.text = second
    }

    private fun select(position: Int) {
        val chosen = if (position == 0) firstOption else secondOption
        // Tapping the option that is already selected does nothing and calls no listener.
        if (chosen.isSelected) return
        firstOption.isSelected = position == 0
        secondOption.isSelected = position == 1
        // onTabSelected is called before onSwitched, both with the new position, 0 or 1.
        listener?.onTabSelected(position)
        listener?.onSwitched(position)
    }
}
