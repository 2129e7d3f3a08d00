/*
 * Callback for a date-range picker. It formats the start and end of the chosen range with
 * ClickActionHandler.formatMillisToDate and passes both strings, with the stored id, to the
 * interaction provider.
 */
package com.jalmevel.mxdiningv2.helpers

import androidx.core.util.Pair

internal class ShowDateSelectorDialogLambda1(private val baseSnippetInteractionProvider: BaseSnippetInteractionProvider?,  private val id: String) : Function1<Pair<Long, Long>, Unit> {

    override fun invoke(selection: Pair<Long, Long>) {
        // With no provider, the selection is dropped and nothing is formatted.
        baseSnippetInteractionProvider?.let { baseSnippetInteractionProvider ->
            val formatStartDate = ClickActionHandler.formatMillisToDate(selection.first)
            val formatEndDate = ClickActionHandler.formatMillisToDate(selection.second)
            baseSnippetInteractionProvider.onDateRangePositiveButtonClicked(id, formatStartDate, formatEndDate)
        }
    }
}
