/*
 * Supplies a default item span by dividing the given span by the config's section count.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

interface SpanLayoutProvider {

    var spanLayoutConfig: SpanLayoutConfig?

    fun getItemSpan(span: Int): Int = SpanLayoutUtils.adjustSpan(this, span)

    object SpanLayoutUtils {
        fun adjustSpan(provider: SpanLayoutProvider, span: Int): Int {
            val layoutConfig = provider.spanLayoutConfig
            val sectionCount = layoutConfig?.layoutSectionCount
            return if (sectionCount != null) {
                // This is integer division: span 12 with 3 sections gives 4, and 7 with 2 gives 3;
                // with no config or no count the span is returned unchanged.
                span / sectionCount
            } else {
                span
            }
        }
    }
}
