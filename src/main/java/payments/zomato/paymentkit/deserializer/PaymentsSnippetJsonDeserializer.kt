/*
 * Turns a snippet JSON object into PaymentsSnippetResponseData. Five payment snippet types are
 * parsed here, and every other type goes to the inherited deserializeSnippetData.
 * deserializeResponse reads the shared fields through AtomicLibInit.atomicParser, settles the
 * effective type, then picks a data class and parses the snippet body with it.
 */
package payments.zomato.paymentkit.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.SnippetJsonDeserializer
import java.lang.reflect.Type
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data

class PaymentsSnippetJsonDeserializer : SnippetJsonDeserializer() {
    /**
     * Gson callback that ignores typeOfT and context, so all nested parsing goes through
     * atomicParser instead of the Gson context.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SnippetResponseData? = deserializeResponse(json)

    fun deserializeResponse(json: JsonElement?): PaymentsSnippetResponseData {

        // A null json leaves every field null, while Gson's asJsonObject throws
        // IllegalStateException when the element is not a JSON object.
        val jsonObject = json?.asJsonObject
        val layoutConfig = jsonObject?.get("layout_config")
        // If atomicParser is unset, this parse and every later one yield null, so the result holds
        // only nulls and the fallback receives a null type.
        val layoutData: LayoutData? =
            AtomicLibInit.atomicParser?.get()?.fromJson(layoutConfig, LayoutData::class.java)
        val type = jsonObject?.get("type")
        var typeData = AtomicLibInit.atomicParser?.get()?.fromJson(type, String::class.java)

        val snippetConfig = jsonObject?.get("snippet_config")
        val snippetConfigData: SnippetConfig? =
            AtomicLibInit.atomicParser?.get()?.fromJson(snippetConfig, SnippetConfig::class.java)

        val loadMoreConfig = jsonObject?.get("load_more_config")
        val loadMoreConfigData =
            AtomicLibInit.atomicParser?.get()?.fromJson(loadMoreConfig, LoadMoreConfig::class.java)
        val idData = jsonObject?.get("id")
        val id = AtomicLibInit.atomicParser?.get()?.fromJson(idData, String::class.java)

        val snippetResponseData =
            PaymentsSnippetResponseData().apply {
                this.id = id
                this.layoutData = layoutData
                // The layout's snippet type takes precedence over the top-level "type"
                typeData = this.layoutData?.snippetType ?: typeData
                this.type = typeData
            }
        val paymentSnippetJsonObject = json?.asJsonObject
        // Maps the effective type to its data class. For example, a layout_config.snippet_type of
        // payment_snippet_type_3 selects PaymentSnippetType3Data even when the top-level type
        // differs. Any other string, or null, gives null.
        val paymentSnippetType = paymentSnippetJsonObject?.let {
            when (snippetResponseData.type) {
                "payment_snippet_type_1" -> {
                    PaymentSnippetType1Data::class.java
                }
                "payment_snippet_type_2" -> {
                    PaymentSnippetType2Data::class.java
                }
                "payment_snippet_type_3" -> {
                    PaymentSnippetType3Data::class.java
                }
                "payment_snippet_type_4" -> {
                    PaymentSnippetType4Data::class.java
                }
                "payment_snippet_type_5" -> {
                    PaymentSnippetType5Data::class.java
                }
                else -> {
                    null
                }
            }
        }
        var snippetData: Any? = paymentSnippetType?.let { snippetClass ->
            val data = paymentSnippetJsonObject?.get("data") ?: paymentSnippetJsonObject?.get(snippetResponseData.type)
            data?.let { snippetDataJson ->
                AtomicLibInit.atomicParser?.get()?.fromJson(snippetDataJson, snippetClass)
            }
        }

        // Reached for unknown types, a missing body or a parse returning null; the inherited
        // deserializer then gets the same type and object.
        if (snippetData == null) {
            snippetData = deserializeSnippetData(snippetResponseData.type, json?.asJsonObject)
        }
        snippetResponseData.snippetData = snippetData
        snippetResponseData.snippetConfig = snippetConfigData
        snippetResponseData.loadMoreConfig = loadMoreConfigData
        return snippetResponseData
    }

}
