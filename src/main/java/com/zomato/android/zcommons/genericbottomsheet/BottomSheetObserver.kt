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

/**
 * Following Kind Observers are defined
 * 0 -> RV
 * else -> Bottom Button
 */
class BottomSheetObserver(private val sheet: BaseGenericBottomSheet, private val kind: Int): Observer<Any?> {
    /**
     * A fresh handler is built for each emission; it holds nothing but the sheet.
     */
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> DataObserver(sheet)(value)
            else -> ButtonObserver(sheet)(value)
        }
    }

    private class DataObserver(private val sheet: BaseGenericBottomSheet) {
        operator fun invoke(value: Any?) {
            // The value must be a non-null list; null fails at the !! below.
            val dataList = value as List<UniversalRvData>?
            sheet.recyclerView.visibility = View.VISIBLE
            // Read before setItems so the layout animation plays only when items land in an empty
            // adapter; a null adapter counts as not empty.
            val wasEmpty = sheet.adapter?.items?.size == 0
            val adapter = sheet.adapter
            adapter?.setItems(dataList!!)
            if(wasEmpty) {
                sheet.recyclerView.scheduleLayoutAnimation()
            }
            AtomicViewUtils.runAfterLayout(sheet.recyclerView, LDObserverLayoutCallback(sheet))
            val lottieData = sheet.sheetData?.headerLottie
            if (lottieData != null) {
                val pageLayout = sheet.dialog?.findViewById<CoordinatorLayout>(R.id.coordinator)
                // The Lottie view fills the coordinator at child index 0, with z = 100 raising it
                // above siblings; it is skipped unless both the context and the layout exist.
                val viewLottie = sheet.dialog?.context?.let { ZLottieAnimationView(it) }?.apply {
                    z = 100f
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                }
                if (viewLottie != null && pageLayout != null) {
                    pageLayout.addView(viewLottie, 0)
                    viewLottie.bindAnimationData(lottieData.animationData)
                    viewLottie.i()
                }
            }
            sheet.onRvDataLoaded(dataList!!)
        }
    }

    private class ButtonObserver(private val sheet: BaseGenericBottomSheet) {
        operator fun invoke(value: Any?) {
            val buttonData = value as ButtonData?
            if(buttonData != null) {
                // A missing type or size defaults to solid and large before binding.
                buttonData.type = buttonData.type ?: "solid"
                buttonData.size = buttonData.size ?: "large"
                sheet.setupButtonClick(buttonData, sheet.bottomButton2)
                ViewUtils2.bindButton(sheet.bottomButton2 as? ViewGroup, buttonData)
                sheet.postDelayedRefresh()
            } else {
                // A null value hides the second bottom button.
                sheet.bottomButton2.visibility = View.GONE
            }
        }
    }
}
