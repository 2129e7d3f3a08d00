package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatCheckBox
import com.zomato.ui.atomiclib.data.checkbox.ZCheckboxData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha

/** The check box of the design system; bound from ZCheckboxData (title, state, colour). */
open class ZCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.checkboxStyle,
) : AppCompatCheckBox(context, attrs, defStyleAttr) {

    /** Shows the box of the data (hidden without data) with its title, state and colour. */
    fun setCheckBoxData(data: ZCheckboxData?) {
        if (data == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        text = data.title?.text ?: ""
        data.title?.let {
            setTextColor(it.getTextColor(context))
            it.type?.let { type -> setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ZTextView.getTextSizeDimen(type))) }
        }
        isChecked = data.isChecked
        isEnabled = !data.isDisabled
        context.resolveColorWithAlpha(data.color)?.let { buttonTintList = ColorStateList.valueOf(it) }
    }
}
