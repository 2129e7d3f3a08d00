package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The saved cards the tokenisation page asks to secure, under their section's title.
 */
class CardsData(
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("cards") val cards: List<ZCardData>? = null,
) : Serializable
