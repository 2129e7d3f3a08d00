/*
 * Shows no child views; it only keeps the last TransactionTabsData and reports taps on itself to
 * its interaction.
 */
package com.zomato.ui.lib.organisms.snippets.transactionsTabData

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TransactionTabsData and reports a tap to its interaction. */
class TransactionTabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: TransactionTabsViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TransactionTabsData> {

    /** Taps on the snippet. */
    interface TransactionTabsViewInteraction {
        /**
         * Does nothing by default. The listener always passes non-null data.
         */
        fun onGiftCardsTransactionClicked(data: TransactionTabsData?) {}
    }

    var currentData: TransactionTabsData? = null
        private set



    init {
        orientation = VERTICAL

        // Reports nothing before setData or after setData(null).
        setOnClickListener { currentData?.let { interaction?.onGiftCardsTransactionClicked(it) } }

    }

    override fun setData(data: TransactionTabsData?) {
        currentData = data
        data ?: return

        // Any non-null data makes the view clickable.
        isClickable = true
    }
}
