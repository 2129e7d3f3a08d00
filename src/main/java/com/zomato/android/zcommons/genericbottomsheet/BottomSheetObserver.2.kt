package com.zomato.android.zcommons.genericbottomsheet

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.utils.ViewUtils2
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

// type 0 observes the bottom text, any other type the horizontal bottom buttons
internal class BottomSheetObserver(
    val sheet: BaseGenericBottomSheet,
    val type: Int
) : Observer<Any?> {
    /**
     * Type 0 expects a non-null ZTextData. A null or any other value makes the cast throw.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val data = t as ZTextData
                sheet.apply {
                    AtomicViewUtils.setTextData(
                        bottomText1,
                        data,
                        0,
                        data.isClickable ?: false,
                        data.markdownVersion,
                        null,
                        18
                    )
                    // With no textAlignment, the text is centred rather than keeping its earlier
                    // gravity.
                    data.textAlignment?.let {
                        bottomText1.gravity = AtomicViewUtils.toGravity(it)
                    } ?: run {
                        bottomText1.gravity = Gravity.CENTER
                    }
                }
            }
            else -> {
                val horizontalBottomButtons = t as GenericBottomSheetData.HorizontalBottomButtons?
                sheet.apply {
                    // The row is shown only when both left and right button data exist. With
                    // either one missing, the whole row is hidden, so a single button is never
                    // shown here.
                    if (horizontalBottomButtons?.leftButtonData != null && horizontalBottomButtons.rightButtonData != null) {
                        horizontalButtonsLinearLayout.visibility = View.VISIBLE
                        horizontalBottomButtons.leftButtonData?.let {
                            // The two weights split one unit. For example, proportionateWidth 0.3
                            // gives the left button 0.7 and the right 0.3. A null
                            // proportionateWidth gives the left button a weight of 1.
                            AtomicViewUtils.setWeight(
                                leftBottomButton,
                                1 - (horizontalBottomButtons.proportionateWidth ?: 0f)
                            )
                            ViewUtils2.bindButton(leftBottomButton as? ViewGroup, horizontalBottomButtons.leftButtonData)
                            setupButtonClick(it, leftBottomButton)
                        }
                        horizontalBottomButtons.rightButtonData?.let {
                            AtomicViewUtils.setWeight(
                                rightBottomButton,
                                horizontalBottomButtons.proportionateWidth
                            )
                            ViewUtils2.bindButton(rightBottomButton as? ViewGroup, horizontalBottomButtons.rightButtonData)
                            setupButtonClick(it, rightBottomButton)
                        }
                        postDelayedRefresh()
                    } else {
                        horizontalButtonsLinearLayout.visibility = View.GONE
                    }
                }
            }
        }
    }
}
