/*
 * A Gson model filled from the JSON keys on its annotations. A missing key keeps the field's
 * default: null for strings and objects, 0 for the two Int fields. Every field is a var, so any
 * holder can overwrite it after parsing.
 */
package payments.zomato.paymentkit.paymentdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import java.io.Serializable

/**
 * The payment method the user last paid with (or prefers), as the server suggests it for the
 * cart: its type, id and category, what its row shows, and the method's own object under the key
 * of its type.
 */
class UserPreferredPayment : Serializable {
    @Expose
    @SerializedName("payment_method_type")
    var paymentMethodType: String? = null

    /**
     * An Int here, while PaymentInstrument keeps the id as a String, so carrying it over needs a
     * conversion. An id of 0 cannot be told from a missing key.
     */
    @Expose
    @SerializedName("payment_method_id")
    var paymentMethodId: Int = 0

    @Expose
    @SerializedName("payment_category")
    var paymentCategory: String? = null

    @Expose
    @SerializedName("display_text")
    var displayText: String? = null

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null

    @Expose
    @SerializedName("subtitle")
    var subtitle: String? = null

    /**
     * Colours stay the server's strings as given; nothing here parses them.
     */
    @Expose
    @SerializedName("subtitle_color")
    var subtitleColor: String? = null

    @Expose
    @SerializedName("description")
    var description: String? = null

    @Expose
    @SerializedName("description_color")
    var descriptionColor: String? = null

    /**
     * An Int, unlike PaymentInstrument's String status; 0 both when the server sends 0 and when
     * the key is absent.
     */
    @Expose
    @SerializedName("status")
    var status: Int = 0

    @Expose
    @SerializedName("cart_checkout_text")
    var cartCheckoutText: String? = null

    @Expose
    @SerializedName("right_subtitle")
    var rightSubtitle: String? = null

    @Expose
    @SerializedName("right_subtitle_color")
    var rightSubtitleColor: String? = null

    /**
     * Nullable Booleans, like the next one, so a missing key stays null instead of becoming false.
     */
    @Expose
    @SerializedName("should_retain_payment_method")
    var shouldRetainPaymentMethod: Boolean? = null

    @Expose
    @SerializedName("show_default_payment")
    var showDefaultPayment: Boolean? = null

    /**
     * Null when the JSON has no "default_payment_object"; the row's fields above can still be
     * filled.
     */
    @Expose
    @SerializedName("default_payment_object")
    var defaultPaymentObject: DefaultPaymentObject? = null

    /**
     * One slot per method kind, each filled only from its own key, so slots whose keys are absent
     * stay null.
     */
    class DefaultPaymentObject : Serializable {
        @Expose
        @SerializedName("card")
        var card: ZCard? = null

        @Expose
        @SerializedName("wallet")
        var wallet: ZWallet? = null

        @Expose
        @SerializedName("bank")
        var bank: ZBank? = null

        /**
         * Uses the same ZBank model as bank, but Gson fills it only from "bank_transfer".
         */
        @Expose
        @SerializedName("bank_transfer")
        var bankTransferOption: ZBank? = null

        @Expose
        @SerializedName("upi")
        var upiOption: ZUpi? = null

        /**
         * A separate model and key from upiOption, so a UPI collect payment lands here and not in
         * upiOption.
         */
        @Expose
        @SerializedName("upi_collect")
        var upiCollect: ZUPICollect? = null

        @Expose
        @SerializedName("pay_on_delivery")
        var payOnDelivery: ZPayOnDelivery? = null
    }
}
