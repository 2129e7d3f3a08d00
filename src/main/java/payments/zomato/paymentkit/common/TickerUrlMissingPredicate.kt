package payments.zomato.paymentkit.common

import com.zomato.ui.lib.organisms.snippets.ticker.type2.TickerSnippetType2Data

/**
 * Predicate that is true when the ticker item has no image url
 */
object TickerUrlMissingPredicate : Function1<TickerSnippetType2Data.TickerItemData?, Boolean> {
    override fun invoke(data: TickerSnippetType2Data.TickerItemData?): Boolean {
        // A null item or a null image counts as missing. An empty url does not.
        return data?.image?.url == null
    }
}
