/*
 * Horizontal grid layout manager that takes its span layout from the given item provider and turns
 * off predictive item animations.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class HorizontalLayoutManager(
    context: Context,
    itemProvider: HorizontalListItemProvider
): SpanLayoutConfigGridLayoutManager(
    context,
    orientation = RecyclerView.HORIZONTAL,
    spanLayoutConfigProvider = itemProvider
) {

    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
