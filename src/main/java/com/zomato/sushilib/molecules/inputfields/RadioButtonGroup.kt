package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout

/**
 * A vertical group of radio buttons of which at most one is checked: checking one unchecks the
 * others. The listener hears of each change by the button's position in the group, for the button
 * that is unchecked as well as the one that is checked.
 */
open class RadioButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: RadioButtonGroup, position: Int, isSelected: Boolean)
    }

    private var listener: OnCheckedChangeListener? = null
    private var updating = false

    init {
        orientation = VERTICAL
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        (child as? CompoundButton)?.setOnCheckedChangeListener { button, isChecked -> onChildChecked(button, isChecked) }
    }

    private fun onChildChecked(button: CompoundButton, isChecked: Boolean) {
        if (updating) return
        updating = true
        if (isChecked) {
            for (i in 0 until childCount) {
                val other = getChildAt(i) as? CompoundButton ?: continue
                if (other !== button && other.isChecked) {
                    other.isChecked = false
                    listener?.onCheckedChanged(this, i, false)
                }
            }
        }
        updating = false
        listener?.onCheckedChanged(this, indexOfChild(button), isChecked)
    }
}
