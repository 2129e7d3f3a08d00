package payments.zomato.paymentkit.banksv2

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The bank page's grid: a featured bank's image tile takes one column (view type 4), every other
 * row (headers, dividers, bank rows) the whole width.
 */
class BankOptionsSpanSizeLookup(private val adapter: RecyclerView.Adapter<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        if (adapter.getItemViewType(position) == 4) 1 else SPAN_COUNT

    private companion object {
        /** The activity's column count. */
        const val SPAN_COUNT = 5
    }
}
