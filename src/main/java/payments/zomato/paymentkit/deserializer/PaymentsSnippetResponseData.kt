package payments.zomato.paymentkit.deserializer

import com.google.gson.annotations.JsonAdapter
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * A snippet of the payment pages; Gson reads it with the kit's own payment snippet types.
 */
@JsonAdapter(PaymentsSnippetJsonDeserializer::class)
class PaymentsSnippetResponseData : SnippetResponseData()
