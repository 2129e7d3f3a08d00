package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha

/** A button that can show a loader in its place while an action runs; it takes no taps meanwhile. */
open class ZButtonWithLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    @get:JvmName("buttonView")
    val button: ZButton = ZButton(context)
    private val loader = ZProgressView(context)
    private var buttonText: CharSequence? = null

    init {
        addView(button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(loader, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        loader.visibility = View.GONE
    }

    fun getButton(): ZButton = button

    fun setText(text: CharSequence?) {
        if (loader.visibility == View.VISIBLE) buttonText = text else button.text = text
    }

    /** The button's look and text; whether it is enabled stays with [setButtonEnabled]. */
    fun setButtonData(data: ButtonData?) {
        val enabled = button.isEnabled
        button.setButtonData(data)
        button.isEnabled = enabled
    }

    /** While loading the button keeps its size and background but shows the loader for its text. */
    fun showLoader(show: Boolean) {
        if (show) {
            if (loader.visibility != View.VISIBLE) buttonText = button.text
            button.text = ""
            button.isClickable = false
            loader.visibility = View.VISIBLE
        } else {
            if (loader.visibility == View.VISIBLE) button.text = buttonText
            button.isClickable = true
            loader.visibility = View.GONE
        }
    }

    fun setLoading(loading: Boolean) = showLoader(loading)

    /** Whether the loader shows in place of the text. */
    fun isLoading(): Boolean = loader.visibility == View.VISIBLE

    fun setButtonEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    fun isButtonEnabled(): Boolean = button.isEnabled

    fun setProgressBartColor(color: ColorData?) {
        context.resolveColorWithAlpha(color)?.let { loader.indeterminateTintList = ColorStateList.valueOf(it) }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        button.setOnClickListener(l)
    }

    override fun performClick(): Boolean = button.performClick()

    companion object {
        @JvmStatic
        fun setButtonData(view: ZButtonWithLoader?, data: ButtonData?) {
            view?.button?.setButtonData(data)
        }
    }
}
