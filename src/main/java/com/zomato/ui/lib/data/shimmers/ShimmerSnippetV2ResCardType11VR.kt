/*
 * Builds the view holder for the type 11 card placeholder entirely in code: a plain full-width
 * view of fixed height with a grey background. Its fade animation starts while the holder is being
 * made and repeats until something cancels it.
 */
package com.zomato.ui.lib.data.shimmers

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultViewRenderer
import com.zomato.ui.lib.utils.ShimmerAnimatorListener

/**
 * Renders the type 11 card placeholder: a grey card whose alpha pulses while it is shown.
 */
class ShimmerSnippetV2ResCardType11VR :
    DefaultViewRenderer<ShimmerSnippetV2ResCardType11>(ShimmerSnippetV2ResCardType11::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ShimmerSnippetV2ResCardType11> {
        val view = View(parent.context).apply {
            // Width fills the parent. Height comes from the size_220 dimension, so every
            // placeholder from this renderer has the same height whatever its data.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                parent.resources.getDimensionPixelSize(R.dimen.size_220))
            setBackgroundColor(ContextCompat.getColor(parent.context, R.color.sushi_grey_100))
        }
        // Alpha runs from 1 down to 0.4 over 800 ms, and REVERSE brings it back, so one full pulse
        // takes 1.6 s. INFINITE means it stops only when cancelled. ShimmerAnimatorListener is
        // handed the same view.
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.4f).apply {
            duration = 800
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            addListener(ShimmerAnimatorListener(view))
            start()
        }
        // A placeholder shows no data, so binding does nothing.
        return object : DataViewHolder<ShimmerSnippetV2ResCardType11>(view, object : DataBindable<ShimmerSnippetV2ResCardType11> {
            override fun setData(data: ShimmerSnippetV2ResCardType11?) {}
        }) {}
    }
}
