/*
 * A pill-shaped toggle: a centred text view inside a frame, whose text colour and rounded, stroked
 * background follow the pill data's active flag. A click flips the flag through setIsActive, which
 * copies the data, restyles the view through setData and then tells the listener. setData alone
 * restyles without notifying anyone, so data set at construction or from outside never fires the
 * listener.
 */
package com.zomato.reviewsFeed.feedback.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.getDimenPx
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setTextData

class FeedbackToggleView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleAttr: Int = 0,
    currentData : FeedbackTogglePillData = FeedbackTogglePillData(
        activeBgColor = ContextCompat.getColor(ctx, R.color.sushi_red_050),
        activeTextColor = ContextCompat.getColor(ctx, R.color.sushi_grey_900),
        activeBorderColor = ContextCompat.getColor(ctx, R.color.sushi_red_500)
    )
) : FrameLayout(ctx, attrs, defStyle, defStyleAttr) {

    /**
     * Only setData replaces this, so it always matches what is drawn and what the listener
     * receives.
     */
    var data = currentData
        private set
    private val textView = ZTextView(ctx)
    var onToggleListener: OnToggleListener? = null
        private set

    init {
        textView.layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }
        textView.setPaddingDimens(
            top = R.dimen.dimen_10,
            bottom = R.dimen.dimen_10
        )
        addView(textView)
        // Styles the view from the constructor data; no listener can be set yet, and setData never
        // calls one anyway.
        setData(data)
        setOnClickListener {
            // Each click flips the current flag: an inactive pill becomes active, takes the data's
            // colours, and the listener gets a copy with isActive true.
            setIsActive(!data.isActive)
        }
    }


    fun getTextView() = textView

    fun setData(data: FeedbackTogglePillData) {
        this.data = data
        textView.setTextData(data.text)
        // Active pills use the three colours carried in the data, while inactive ones use fixed
        // resource colours, so the data's colours have no effect until the pill is active.
        if (data.isActive) {
            textView.setTextColor(data.activeTextColor)
            AtomicViewUtils.setRoundedBackground(
                view = this,
                bgColor = data.activeBgColor,
                cornerRadius = getDimenPx(
                    R.dimen.dimen_115,
                    context
                ),
                strokeColor = data.activeBorderColor,
                strokeWidth = getDimenPx(
                    R.dimen.sushi_spacing_pico,
                    context
                )
            )
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.sushi_grey_700))
            AtomicViewUtils.setRoundedBackground(
                view = this,
                bgColor = ContextCompat.getColor(context, R.color.sushi_white),
                cornerRadius = getDimenPx(
                    R.dimen.dimen_115,
                    context
                ),
                strokeColor = ContextCompat.getColor(context, R.color.sushi_grey_200),
                strokeWidth = getDimenPx(
                    R.dimen.sushi_spacing_pico,
                    context
                )
            )
        }
    }

    /**
     * setData runs before the callback so that the listener reads the updated data rather than the
     * old flag.
     */
    fun setIsActive(isActive: Boolean) {
        setData(
            data.copy(
                isActive = isActive
            )
        )
        onToggleListener?.onToggled(data)
    }

    fun setOnToggleListener(onToggleListener: OnToggleListener) {
        this.onToggleListener = onToggleListener
    }

    /**
     * As a fun interface, a lambda can be passed to setOnToggleListener.
     */
    fun interface OnToggleListener {
        fun onToggled(data: FeedbackTogglePillData)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
