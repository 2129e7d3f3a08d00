/*
 * Computes each item's left, right, top and bottom offsets as the SpacingProvider used by
 * SpacingItemDecoration, for grid and staggered-grid RecyclerViews. Each call reads the item's
 * span index, span size and the layout's span count, then fills the four sides from the caller's
 * position-based lambdas. When the position is -1, the view-holder lambdas are used instead. Any
 * side that no step fills stays at Int.MIN_VALUE, and for any other layout manager all four sides
 * are returned that way.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

open class BaseSpacingConfigurationProvider(
    private val betweenSpacing: (Int) -> Int,
    private val shouldApplyOffset: (Int) -> Boolean = ALL,
    val shouldApplySecondarySpacing: ((Int) -> Boolean)? = null,
    val shouldApplyBottomSpacing: ((Int) -> Boolean)? = null,
    val bottomSpacing: ((Int) -> Int)? = null,
    val topSpacing: ((Int) -> Int)? = null,
    private val staggeredGridViewSpanSizeProvider: ((Int) -> Int) = { 1 },
    private val shouldApplyViewHolderOffset: ((RecyclerView.ViewHolder) -> Boolean)? = null,
    private val bottomSpacingFunction: ((Int, Int, Int, (Int) -> Int) -> Int?)? = null,
    private val spacingPairProvider: ((Int, Int, Int, Int, Boolean) -> Pair<Int, Int>?)? = null,
    private val fallbackTopSpacing: ((Int) -> Int?)? = null,
    private val viewHolderBottomSpacing: ((RecyclerView.ViewHolder) -> Int?)? = null,
    private val shouldUseSecondarySpacingForViewHolder: ((RecyclerView.ViewHolder) -> Boolean)? = null
) : SpacingItemDecoration.SpacingProvider {

    /**
     * The same rules named per row: [isLineRequiredForCurrentPosition] gives a row its sides
     * ([topSpacing] or its [spacingPair]), [isLineRequiredAtTop] its top ([topSpacingForTopBlock])
     * and [isLineRequiredAtBottom] its bottom ([bottomSpacing]).
     */
    constructor(
        topSpacing: (Int) -> Int,
        isLineRequiredAtBottom: (Int) -> Boolean,
        isLineRequiredAtTop: (Int) -> Boolean,
        isLineRequiredForCurrentPosition: (Int) -> Boolean,
        bottomSpacing: (Int) -> Int,
        topSpacingForTopBlock: (Int) -> Int,
        spacingPair: (Int, Int, Int, Int, Boolean) -> Pair<Int, Int>?
    ) : this(topSpacing, isLineRequiredForCurrentPosition, isLineRequiredAtTop, isLineRequiredAtBottom,
        bottomSpacing, topSpacingForTopBlock, spacingPairProvider = spacingPair)

    companion object {
        // The default offset predicate, which applies offsets at every position.
        val ALL: ((Int) -> Boolean) = { true }
    }

    /**
     * fallback : Int.MIN_VALUE
     */
    override fun getSpacingConfiguration(
        position: Int,
        view: View,
        parent: RecyclerView
    ): SpacingConfiguration {
        // Each side keeps this value unless a step below assigns it.
        var startSpacing = Int.MIN_VALUE
        var endSpacing = Int.MIN_VALUE
        var startSpacingSecondary = Int.MIN_VALUE
        var endSpacingSecondary = Int.MIN_VALUE

        val layoutManager = parent.layoutManager
        val vh = parent.getChildViewHolder(view)

        // Position -1 has no adapter position, so the view-holder predicate decides when one is
        // given. If it throws IllegalArgumentException, the exception is logged and the position
        // predicate is asked with -1.
        val shouldApply = if (position != -1) {
            shouldApplyOffset(position)
        } else {
            try {
                shouldApplyViewHolderOffset?.invoke(vh!!) ?: shouldApplyOffset(position)
            } catch (e: IllegalArgumentException) {
                AtomicLibInit.logException(e)
                shouldApplyOffset(position)
            }
        }

        // Shared by grid and staggered grid layouts
        fun fillSpacingValues(span: Int, viewSpanSize: Int, spanCount: Int, isVertical: Boolean) {
            if (shouldApply) {
                // In a vertical grid the gap is split across spans. With betweenSpacing 16,
                // spanCount 3 and span size 1, span 0 gets start 16 and end 5, span 1 gets 10 and
                // 10, and span 2 gets 5 and 16, with fractions truncated.
                startSpacing =
                    if (isVertical) {
                        (betweenSpacing(position) * (1 - span.toDouble() / spanCount)).toInt()
                    } else {
                        betweenSpacing(position)
                    }
                endSpacing =
                    if (isVertical) {
                        (betweenSpacing(position) * ((span + viewSpanSize).toDouble() / spanCount)).toInt()
                    } else {
                        0
                    }
                // A non-null pair from spacingPairProvider replaces both computed sides. A null
                // pair keeps them.
                spacingPairProvider?.let {
                    val spacingPair = it.invoke(position, span, viewSpanSize, spanCount, isVertical)
                    spacingPair?.let {
                        startSpacing = it.first
                        endSpacing = it.second
                    }
                }
            }

            // For vertical layouts, the view-holder flag is checked before the position flag.
            // Either one gives the top as topSpacing, or betweenSpacing when topSpacing is absent.
            // Horizontal layouts take a top only from a non-null fallbackTopSpacing result.
            if (isVertical) {
                if (shouldUseSecondarySpacingForViewHolder?.invoke(vh!!) == true) {
                    startSpacingSecondary = topSpacing?.invoke(position) ?: betweenSpacing(position)
                } else if (true == shouldApplySecondarySpacing?.invoke(position)) {
                    startSpacingSecondary = topSpacing?.invoke(position) ?: betweenSpacing(position)
                }
            } else {
                fallbackTopSpacing?.let { provider ->
                    provider.invoke(position)?.let { startSpacingSecondary = it }
                }
            }
            // The bottom is set when no predicate is given or when it returns true. A false result
            // leaves it unset.
            if (shouldApplyBottomSpacing?.invoke(position) == null ||
                shouldApplyBottomSpacing?.invoke(position) == true
            ) {
                val bottomSpacingLambda: (Int) -> Int = {
                    bottomSpacing?.invoke(it) ?: betweenSpacing(it)
                }
                // The third argument is the position of the row's last item, assuming the rest of
                // the row holds items of the same span size. For example, position 7, span 1,
                // spanCount 3 and size 1 give 7 + 2 - 1 = 8. A null result falls back to the
                // lambda at this position.
                endSpacingSecondary = bottomSpacingFunction?.invoke(
                    position,
                    span,
                    position + (spanCount - span) / viewSpanSize - 1,
                    bottomSpacingLambda
                ) ?: bottomSpacingLambda(position)
            }

            // For position -1, a non-null viewHolderBottomSpacing result overrides any bottom
            // computed above.
            if (position == -1) {
                viewHolderBottomSpacing?.let { provider ->
                    provider.invoke(vh!!)?.let { endSpacingSecondary = it }
                }
            }
        }

        if (layoutManager is GridLayoutManager) {
            val gridLayoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val span = gridLayoutParams.spanIndex
            val viewSpanSize = gridLayoutParams.spanSize
            val spanCount = layoutManager.spanCount
            val isVertical = layoutManager.orientation == RecyclerView.VERTICAL
            fillSpacingValues(span, viewSpanSize, spanCount, isVertical)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val span = lp.spanIndex
            val spanCount = layoutManager.spanCount
            // Staggered layout params carry no span size, so it comes from the lambda, which
            // defaults to 1.
            val viewSpanSize = staggeredGridViewSpanSizeProvider.invoke(position)
            val isVertical = layoutManager.orientation == RecyclerView.VERTICAL
            fillSpacingValues(span, viewSpanSize, spanCount, isVertical)
        }
        // The returned configuration reads the four values as they stand once filling is complete.
        return object : SpacingConfiguration {
            override fun getLeftSpacing(): Int = startSpacing
            override fun getRightSpacing(): Int = endSpacing
            override fun getTopSpacing(): Int = startSpacingSecondary
            override fun getBottomSpacing(): Int = endSpacingSecondary
        }
    }
}
