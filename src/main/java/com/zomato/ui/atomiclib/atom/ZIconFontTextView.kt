package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha

/**
 * A text view that shows a glyph of the icon font: its text is the icon's code point. A touch
 * fades it while pressed when touch animation is on.
 */
open class ZIconFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var touchAnimationEnabled: Boolean = false

    init {
        if (!isInEditMode) FontWrapper.getTypeface(FontWrapper.Fonts.IconFont)?.let { typeface = it }
        includeFontPadding = false
    }

    /** The code point shown. */
    fun getCode(): String = text?.toString().orEmpty()

    fun setTextIfNotEmpty(code: CharSequence?) {
        if (!code.isNullOrEmpty()) text = code
    }

    fun setViewDescription(description: String?) {
        contentDescription = description
    }

    /** Shows the icon of the data in its colour (or keeps the current one); none hides the view. */
    /** The icon's size as text of the given text view type. */
    fun setTextSize(textType: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ZTextView.getTextSizeRes(textType)))

    fun setIconData(data: IconData?) {
        val code = data?.code
        if (code.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        text = code
        context.resolveColorWithAlpha(data.color)?.let { setTextColor(it) }
    }

    fun setShadowOnIconfont(enabled: Boolean) {
        if (enabled) setShadowLayer(4f, 0f, 2f, Color.argb(0x40, 0, 0, 0)) else setShadowLayer(0f, 0f, 0f, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (touchAnimationEnabled && isEnabled) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> alpha = 0.5f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alpha = 1f
            }
        }
        return super.onTouchEvent(event)
    }
}
