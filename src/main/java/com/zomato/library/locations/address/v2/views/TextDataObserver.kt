/*
 * Applies a TextData to the toolbar title at base size 26. Unless the data opts out, it also turns
 * on uniform auto-sizing from size 20 up to the data's font size, or 26 when no font is given.
 */
package com.zomato.library.locations.address.v2.views

import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class TextDataObserver(private val fragment: LocationMapFragment) : (TextData?) -> Unit {
    override fun invoke(textData: TextData?) {
        // A null TextData still produces a ZTextData, which is passed to applyTextDataHidden.
        val normalTextData = ZTextData.create(
            textSize = 26,
            textData = textData
        )

        fragment.binding.apply {
            AtomicViewUtils.applyTextDataHidden(toolbarText, normalTextData)

            // A null textData passes this check, so auto-sizing is still set, with the 20 to 26
            // defaults. When the data opts out, the call is skipped and any earlier auto-size
            // setting stays on the view.
            if (textData?.shouldNotAdjustFontSize != true) {
                val minSize: Int = ResourceUtils.getDimensionPixelOffset(
                    ZTextView.getTextSizeResource(20)
                )

                // The upper bound comes from the data's font when present, and otherwise from size
                // 26.
                val maxSize: Int = textData?.font?.let {
                    AtomicViewUtils.buildTextSize(it)
                } ?: ResourceUtils.getDimensionPixelOffset(
                    ZTextView.getTextSizeResource(26)
                )

                // Both bounds are pixel offsets, hence COMPLEX_UNIT_PX. The step of 1 lets the
                // size change by single pixels.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    toolbarText,
                    minSize,
                    maxSize,
                    1,
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }
    }
}
