package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.animation.AnimatorInflater
import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider2
import com.zomato.ui.atomiclib.data.interfaces.StateAnimatorProvider
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.AccessibleItem
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * This subclass of [BaseViewRenderer] provides apt implementation and utility methods for [UniversalRvData]
 * furthermore we can inject more generic functions here
 */
abstract class BaseViewRenderer2<DATA : UniversalRvData, VH : RecyclerView.ViewHolder>(type: Class<out DATA>) :
    BaseViewRenderer<DATA, VH>(type) {
    /**
     * This does nothing by default; renderers that handle partial payload updates override it.
     */
    open fun bindWithPayloads(item: DATA, holder: VH?, payloads: List<Any>) {}

    @CallSuper
    open fun bindItem(item: DATA, holder: VH?) {
        // Content description is set only for AccessibleItem data; other items leave whatever the
        // recycled view already had.
        holder?.itemView?.apply {
            (item as? AccessibleItem)?.let {
                contentDescription = it.contentDescription?.accessibilityTextToRead
            }
        }
        val holderAsClickActionProvider = item as? ClickActionProvider2
        val stateAnimatorActionProvider = item as? StateAnimatorProvider
        // The scale animator is applied only when the item gives a non-null click action and does
        // not ask for removal. Otherwise it is set to null, so a recycled view never keeps an
        // earlier item's animator. When this check is false, the animator is left untouched.
        if (isStateListAnimatorEnabled())
            holder?.itemView?.let {
                holderAsClickActionProvider?.clickAction.takeUnless {
                    stateAnimatorActionProvider?.shouldRemoveStateListAnimator == true
                }
                    ?.apply { it.stateListAnimator = AnimatorInflater.loadStateListAnimator(it.context, R.animator.scale_animator) }
                    ?: kotlin.run {
                        it.stateListAnimator = null
                    }
            }
    }

    /**
     * Returns the view that should act as the touch target of the item, if it is not the item view itself.
     */
    open fun getTouchTargetView(view: View?): View? = null

    /**
     * Provides UiTrackingData with the necessary data required for UI Tracking from any data class (which is the generic type passed in this class)
     * @param data: Data class processed by any ViewRenderer class
     */
    open fun getUiTrackingData(data: DATA): UiTrackingData? = null

    /**
     * Returns if the recyclerview item can be animated
     */
    open fun isStateListAnimatorEnabled(): Boolean = true

    //Performance metric

    companion object {
        inline fun createDefaultPerformanceConfig(): PerformanceAnalysisTrackerConfig {
            AtomicLibInit.trackingProvider?.getPerformanceConfig()
            return PerformanceAnalysisTrackerConfig()
        }

        /** The host's tracing config, or the default one (all tracing off). */
        @JvmStatic
        fun getPerformanceAnalysisTrackerConfig(): PerformanceAnalysisTrackerConfig =
            AtomicLibInit.trackingProvider?.getPerformanceConfig() ?: PerformanceAnalysisTrackerConfig()
    }
}
