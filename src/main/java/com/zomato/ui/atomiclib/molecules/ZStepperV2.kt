package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A "−  count  +" stepper. "+" counts up to the max count and "−" down to 0, each telling the
 * stepper interface; "+" at the max tells it that the step failed. A disabled stepper shows its
 * message in place of the buttons.
 */
open class ZStepperV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var stepperInterface: ZStepper.StepperInterface? = null

    var count: Int = 0
        set(value) {
            field = value.coerceAtLeast(0)
            countView.text = field.toString()
        }

    var maxCount: Int = Int.MAX_VALUE

    /** How a disabled stepper looks: DISABLED_COLOR_CONFIG_1 greys its buttons, _2 the whole stepper. */
    var disabledColorConfig: Int = DISABLED_COLOR_CONFIG_1

    /** Told of a tap on the stepper while it is disabled. */
    var disabledClickListener: View.OnClickListener? = null

    private val decrementView = ZTextView(context).apply { text = "−"; gravity = Gravity.CENTER }
    private val countView = ZTextView(context).apply { text = "0"; gravity = Gravity.CENTER }
    private val incrementView = ZTextView(context).apply { text = "+"; gravity = Gravity.CENTER }
    private val disabledMessageView = ZTextView(context).apply { visibility = View.GONE }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(decrementView)
        addView(countView)
        addView(incrementView)
        addView(disabledMessageView)
        decrementView.setOnClickListener { decrement() }
        incrementView.setOnClickListener { increment() }
        countView.setOnClickListener { stepperInterface?.onItemClicked() }
    }

    fun increment() {
        if (count >= maxCount) {
            stepperInterface?.onIncrementFail()
            return
        }
        count += 1
        stepperInterface?.onIncrement()
    }

    fun decrement() {
        if (count <= 0) return
        count -= 1
        stepperInterface?.onDecrement()
    }

    /** Enabled shows the buttons; disabled hides them and shows the message, when there is one. */
    fun setEnabledState(disabledMessage: ZTextData?, isEnabled: Boolean) {
        this.isEnabled = isEnabled
        val buttons = if (isEnabled || disabledMessage == null) View.VISIBLE else View.GONE
        decrementView.visibility = buttons
        countView.visibility = buttons
        incrementView.visibility = buttons
        decrementView.isEnabled = isEnabled
        incrementView.isEnabled = isEnabled
        alpha = if (isEnabled || disabledColorConfig != DISABLED_COLOR_CONFIG_2) 1f else 0.5f
        setOnClickListener(if (isEnabled) null else disabledClickListener)
        isClickable = !isEnabled && disabledClickListener != null
        if (isEnabled || disabledMessage == null) {
            disabledMessageView.visibility = View.GONE
        } else {
            AtomicViewUtils.setZTextData(disabledMessageView, disabledMessage)
        }
    }

    /** The colours a stepper is drawn in, in the order its callers give them. */
    class StepperColors(vararg val colors: Int)

    companion object {
        const val DISABLED_COLOR_CONFIG_1 = 1
        const val DISABLED_COLOR_CONFIG_2 = 2
    }
}
