package payments.zomato.paymentkit.cards.addcard

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import java.lang.ref.WeakReference
import okhttp3.FormBody
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.cards.request.ZomatoCardTypeData
import payments.zomato.paymentkit.cards.response.AddCardResponse
import payments.zomato.paymentkit.cards.winecellar.CardTokenizeResponse
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import retrofit2.Call
import retrofit2.Response

/**
 * The add-card screen's logic: it fetches the page's data (the card networks a number is checked
 * against), checks a number against the network it starts like, and saves a card by tokenising
 * it; a card whose CVV must be cached goes on to the CVV screen, any other is handed back.
 */
class AddCardPresenter(view: AddCardView, bundle: Bundle) {

    @JvmField val viewReference: WeakReference<AddCardView> = WeakReference(view)
    /** The card method picked (its type names the page's data). */
    @JvmField val paymentRequest: Subtype = bundle.getSerializable("subtype") as? Subtype ?: Subtype()
    @JvmField val paymentSettingsPage: String? = bundle.getString("payment_settings_page")
    private val appId: String? = bundle.getString("app_id")
    private val source: String? = bundle.getString("source")

    @JvmField var addCardResponse: AddCardResponse? = null
    @JvmField var cardTypes: List<ZomatoCardTypeData>? = null
    /** The network the number typed so far starts like; null when none. */
    @JvmField var cardTypeData: ZomatoCardTypeData? = null

    /** Asks for the page's data; nothing is asked while the kit has no server. */
    fun fetchData(pageType: Int, type: String?) {
        val body = FormBody.Builder()
            .add("page_type", pageType.toString())
            .add("type", type ?: "")
            .add("app_id", appId ?: "")
            .add("source", source ?: "")
            .build()
        PaymentsSdk.paymentMethodsRepository?.getCardValidationData(body)?.enqueue(object : APICallback<AddCardResponse>() {
            override fun onResponse(call: Call<AddCardResponse>, response: Response<AddCardResponse>) =
                onDataFetched(if (response.isSuccessful) response.body() else null)

            override fun onFailure(call: Call<AddCardResponse>?, t: Throwable?) = onDataFetched(null)
        })
    }

    /** Fills the screen from the page's data; without any the screen closes with an error. */
    fun onDataFetched(response: AddCardResponse?) {
        val view = viewReference.get() ?: return
        addCardResponse = response
        cardTypes = response?.cardTypes
        view.setProgressVisible(false)
        view.applyPromoData(response)
        response ?: return
        response.buttonData?.let { view.applyButtonData(it) }
        view.setPageDescription(response.pageDescription)
        view.setSecurityText(response.securityText)
        view.setSaveCardVisibility(if (response.saveCardOptionEnabled == 1L) View.VISIBLE else View.GONE)
    }

    /** A number is valid for its network when it has one of the network's lengths (12 to 19 digits when none is given) and passes the Luhn check. */
    fun validateCardNumber(number: String, source: String): Boolean {
        val type = cardTypeData ?: return false
        val digits = number.replace(Regex("\\D"), "")
        val lengths = type.lengths
        val lengthValid = if (lengths.isNullOrEmpty()) digits.length in 12..19 else digits.length in lengths
        return lengthValid && passesLuhn(digits)
    }

    private fun passesLuhn(digits: String): Boolean {
        var sum = 0
        digits.reversed().forEachIndexed { i, c ->
            val d = c - '0'
            sum += if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
        }
        return sum % 10 == 0
    }

    /** Tokenises [card] with the card vault; its token makes the saved card the screen goes on with. */
    fun saveCard(card: ZomatoCard, requestType: Int) {
        val view = viewReference.get() ?: return
        val service = PaymentsSdk.winecellarService ?: return view.showError(null)
        view.setProgressVisible(true)
        service.tokenizeCard(card.firstName ?: "", card.allDigits ?: "", card.cardExpiryMonth.toString(), card.cardExpiryYear.toString())
            .enqueue(object : APICallback<CardTokenizeResponse>() {
                override fun onResponse(call: Call<CardTokenizeResponse>, response: Response<CardTokenizeResponse>) {
                    val token = response.body()?.cardToken
                    if (response.isSuccessful && !token.isNullOrEmpty()) onCardTokenised(card, token)
                    else viewReference.get()?.showError(response.body()?.message)
                }

                override fun onFailure(call: Call<CardTokenizeResponse>?, t: Throwable?) {
                    viewReference.get()?.showError(null)
                }
            })
    }

    /** The saved card (the added card's fields under the same keys, with its token). */
    fun onCardTokenised(card: ZomatoCard, token: String) {
        val view = viewReference.get() ?: return
        val gson = Gson()
        val json = gson.toJsonTree(card).asJsonObject.apply { addProperty("card_token", token) }
        val zCard = gson.fromJson(json, ZCard::class.java)
        if (card.isRecache) view.launchTokenisation(zCard)
        else view.returnResult(Bundle().apply { putSerializable("saved_card", zCard) })
    }
}
