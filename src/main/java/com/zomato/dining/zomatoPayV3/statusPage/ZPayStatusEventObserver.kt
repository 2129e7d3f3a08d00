/*
 * Observer the status fragment uses for two feeds, chosen by kind: kind 0 takes each value as the
 * full row list and submits it to the fragment's adapter with async diffing. Any other kind takes
 * the value as an Event and reacts only to a negative dialog click.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import androidx.lifecycle.Observer
import com.zomato.commons.events.Event
import com.zomato.reviewsFeed.feedback.FeedbackVM
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.ResetRatingPayload

class ZPayStatusEventObserver(
    @JvmField val fragment: ZPayDiningStatusFragment,
    @JvmField val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 must be fed only lists; any other value type throws ClassCastException on
                // this cast.
                @Suppress("UNCHECKED_CAST")
                val it = value as List<UniversalRvData>
                with(fragment) {
                    adapter.submitItems(items = it, isAsyncDiffUtil = true)
                }
            }
            else -> {
                val it = value as Event
                with(fragment) {
                    // A negative dialog click resets the rating on every crystal snippet.
                    if ((it.data as? FeedbackVM.DIALOG_CLICK_TYPE)?.name == FeedbackVM.DIALOG_CLICK_TYPE.NEGATIVE.toString()) {
                        val diningAdapter = adapter
                        diningAdapter.items.forEachIndexed { index, item ->
                            if (item is CrystalSnippetDataType1)
                                // The payload reaches the row's partial bind as
                                // ResetRatingPayload(0) instead of a plain change.
                                diningAdapter.notifyItemChanged(index, ResetRatingPayload(0))
                        }
                    }
                }
            }
        }
    }
}
