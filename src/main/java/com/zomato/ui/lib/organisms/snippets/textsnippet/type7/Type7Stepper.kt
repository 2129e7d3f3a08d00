package com.zomato.ui.lib.organisms.snippets.textsnippet.type7

import android.content.Context
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * The text snippet type 7's stepper. Type 1 ([TYPE_TEXT]) is a "-", count, "+" row that draws its
 * count itself: a new [count] shows once [countUpdated] is set and [updateCountView] runs. Type 2
 * ([TYPE_STEPPER]) is a full [innerStepper] that keeps its own count.
 */
class Type7Stepper(context: Context, val stepperType: Int = TYPE_TEXT) : LinearLayout(context) {

    var count: Int = 0

    /** Set when [count] has changed since the count view last showed it. */
    var countUpdated: Boolean = false

    var onIncrease: (() -> Unit)? = null
    var onDecrease: (() -> Unit)? = null

    private val minus = ZTextView(context).apply { text = "-" }
    private val countView = ZTextView(context)
    private val plus = ZTextView(context).apply { text = "+" }

    val innerStepper: ZStepper = ZStepper(context)

    init {
        orientation = HORIZONTAL
        if (stepperType == TYPE_STEPPER) {
            addView(innerStepper)
            innerStepper.setStepperInterface(object : ZStepper.StepperInterface {
                override fun onIncrement() { onIncrease?.invoke() }
                override fun onDecrement() { onDecrease?.invoke() }
            })
        } else {
            addView(minus)
            addView(countView)
            addView(plus)
            minus.setOnClickListener { onDecrease?.invoke() }
            plus.setOnClickListener { onIncrease?.invoke() }
            updateCountView()
        }
    }

    /** Shows a count: type 1 draws it, type 2 hands it to its inner stepper. */
    fun showCount(value: Int) {
        if (stepperType == TYPE_STEPPER) {
            innerStepper.setCount(value)
        } else {
            count = value
            countUpdated = true
            updateCountView()
        }
    }

    /** Draws [count] once it has changed; "-" is offered only above zero. */
    fun updateCountView() {
        if (!countUpdated && countView.text.isNotEmpty()) return
        countView.text = count.toString()
        minus.isEnabled = count > 0
        countUpdated = false
    }

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_STEPPER = 2
    }
}
