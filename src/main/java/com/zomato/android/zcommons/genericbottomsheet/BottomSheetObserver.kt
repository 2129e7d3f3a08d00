/*
 * Routes LiveData values for a generic bottom sheet to one of four render routines, chosen by the
 * kind given at construction. Each routine writes into views held by BaseGenericBottomSheet. The
 * list routine fills the adapter, starts the layout animation on the first fill and overlays an
 * optional header Lottie. The button routines bind button data, wire clicks and ask the sheet for
 * a delayed refresh, hiding their views on null. The text routine binds the bottom text and its
 * gravity.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.ViewUtils2
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import android.view.Gravity
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * Following Kind Observers are defined
 * 0 -> RV
 * 2 -> Bottom text
 * 3 -> Horizontal bottom buttons
 * else -> Bottom Button
 */
class BottomSheetObserver(private val sheet: BaseGenericBottomSheet, private val kind: Int): Observer<Any?> {
    /**
     * A fresh helper is built on every change, so none of them keeps state between values. Kind 1
     * and any unlisted kind go to the single-button routine.
     */
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> DataObserver(sheet)(value)
            2 -> BottomTextObserver(sheet)(value)
            3 -> HorizontalButtonsObserver(sheet)(value)
            else -> ButtonObserver(sheet)(value)
        }
    }

    private class DataObserver(private val sheet: BaseGenericBottomSheet) {
        operator fun invoke(value: Any?) {
            // The cast is unchecked. A null value is only caught by the !! at setItems or at
            // onRvDataLoaded, which then throws.
            val dataList = value as List<UniversalRvData>?
            sheet.recyclerView.visibility = View.VISIBLE
            // True only when an adapter exists and held zero items, so the layout animation plays
            // on the first fill but not on later updates.
            val wasEmpty = sheet.adapter?.items?.size == 0
            val adapter = sheet.adapter
            adapter?.setItems(dataList!!)
            if(wasEmpty) {
                sheet.recyclerView.scheduleLayoutAnimation()
            }
            // Defers the LDObserverLayoutCallback until the RecyclerView has been laid out, after
            // the new items are set.
            AtomicViewUtils.runWhenLaidOut(sheet.recyclerView, LDObserverLayoutCallback(sheet)::run)
            val lottieData = sheet.sheetData?.headerLottie
            if (lottieData != null) {
                // A new Lottie view is added on every list change while headerLottie is set. Index
                // 0 places it first among the coordinator's children, and z = 100 raises its
                // elevation for drawing order.
                val pageLayout = sheet.dialog?.findViewById<CoordinatorLayout>(R.id.coordinator)
                val viewLottie = sheet.dialog?.context?.let { ZLottieAnimationView(it) }?.apply {
                    z = 100f
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
                // Nothing is shown if the dialog, its context or the coordinator view is missing.
                if (viewLottie != null && pageLayout != null) {
                    pageLayout.addView(viewLottie, 0)
                    ZLottieAnimationView.bindAnimationData(viewLottie, lottieData.animationData)
                    viewLottie.playAnimation()
                }
            }
            sheet.onRvDataLoaded(dataList!!)
        }
    }

    private class ButtonObserver(private val sheet: BaseGenericBottomSheet) {
        operator fun invoke(value: Any?) {
            val buttonData = value as ButtonData?
            if(buttonData != null) {
                // A missing type or size defaults to solid or large, and values already set are
                // kept. The click handler is attached before binding, then the sheet refreshes
                // after a delay.
                buttonData.type = buttonData.type ?: "solid"
                buttonData.size = buttonData.size ?: "large"
                sheet.setupButtonClick(buttonData, sheet.bottomButton2)
                ViewUtils2.bindButton(sheet.bottomButton2 as? ViewGroup, buttonData)
                sheet.postDelayedRefresh()
            } else {
                sheet.bottomButton2.visibility = View.GONE
            }
        }
    }

    /**
     * Expects a non-null ZTextData. A null or any other value makes the cast throw.
     */
    private class BottomTextObserver(private val sheet: BaseGenericBottomSheet) {
        operator fun invoke(value: Any?) {
            val data = value as ZTextData
            sheet.apply {
                AtomicViewUtils.setTextData(bottomText1, data)
                // A null alignment falls back to centred text rather than keeping the previous
                // gravity.
                data.alignment?.let {
                    bottomText1.gravity = AtomicViewUtils.toGravity(it)
                } ?: run {
                    bottomText1.gravity = Gravity.CENTER
                }
            }
        }
    }

    private class HorizontalButtonsObserver(private val sheet: BaseGenericBottomSheet) {
        operator fun invoke(value: Any?) {
            val horizontalBottomButtons = value as GenericBottomSheetData.HorizontalBottomButtons?
            sheet.apply {
                // The row is shown only when both left and right data are present. The right
                // button gets weight proportionateWidth and the left gets the rest: 0.3 gives 0.7
                // left and 0.3 right. A null proportionateWidth gives the left button weight 1 and
                // passes null for the right.
                if (horizontalBottomButtons?.leftButtonData != null && horizontalBottomButtons.rightButtonData != null) {
                    horizontalButtonsLayout.visibility = View.VISIBLE
                    horizontalBottomButtons.leftButtonData?.let {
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
                    horizontalButtonsLayout.visibility = View.GONE
                }
            }
        }
    }
}
