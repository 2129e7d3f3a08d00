/*
 * walletModel and showOtpDirectly are read again from the arguments on every access. form puts the
 * wallet's type, phone and email into every request. onViewCreated shows the message argument,
 * sends the OTP only on a first creation, and wires the verify button to linkWallet. Each network
 * callback does one of three things: updates the message, shows a toast through showError, or ends
 * the host activity through finishWith.
 */
package payments.zomato.paymentkit.wallets

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.linkpaytm.LinkWalletModel
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.paymentszomato.utils.HandlerRegistry
import retrofit2.Call
import retrofit2.Response

/**
 * The OTP step of linking a wallet. Unless the OTP was already sent ("show_otp_directly", during a
 * payment), it asks the server to send one to the wallet's phone; the OTP typed in then links the
 * wallet. A linked wallet closes the screen with it ("linked_wallet"); during a payment the screen
 * closes with 999 once verified, or 997.
 */
class CreateWalletFragment : Fragment() {

    /**
     * Null when the argument is missing or of another type; form then passes null values for type,
     * phone and email.
     */
    private val walletModel: LinkWalletModel?
        get() = arguments?.getSerializable("linkwalletmodel") as? LinkWalletModel

    /**
     * False when the argument is absent, because getBoolean defaults to false and a null arguments
     * bundle fails the check.
     */
    private val showOtpDirectly: Boolean
        get() = arguments?.getBoolean("show_otp_directly") == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payments_create_wallet_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val message = view.findViewById<TextView>(R.id.otp_message)
        // A missing otp_message leaves the text empty until a successful send-OTP response
        // replaces it.
        message.text = arguments?.getString("otp_message")
        val otpInput = view.findViewById<EditText>(R.id.otp_input)
        view.findViewById<View>(R.id.verify_button).setOnClickListener {
            ReviewsFeedUtils.trackSimpleEvent("SDKWalletLinkingVerifyOtpTapped")
            // The typed text is sent as it is, with no check on its length or emptiness here.
            linkWallet(otpInput.text.toString())
        }
        // savedInstanceState is null only on a first creation, so recreating the fragment, for
        // example on rotation, does not send a second OTP.
        if (!showOtpDirectly && savedInstanceState == null) sendOtp(message)
    }

    /**
     * Adds the wallet fields first, then the given pairs in order. sendOtp passes no pairs, while
     * linkWallet adds otp and track_id.
     */
    private fun form(vararg fields: Pair<String, String?>): FormBody = FormBody.Builder().apply {
        HandlerRegistry.addFormFieldIfPresent(this, "type", walletModel?.walletType)
        HandlerRegistry.addFormFieldIfPresent(this, "phone", walletModel?.phone)
        HandlerRegistry.addFormFieldIfPresent(this, "email", walletModel?.email)
        fields.forEach { (name, value) -> HandlerRegistry.addFormFieldIfPresent(this, name, value) }
    }.build()

    private fun sendOtp(message: TextView) {
        val context = activity ?: return
        // A null repository means no call is made and nothing is shown.
        PaymentsSdk.paymentMethodsRepository?.addWallet(form(), PaymentHeaders.buildHeaders(context))
            ?.enqueue(object : APICallback<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>() {
                override fun onResponseImpl(
                    call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>,
                    response: Response<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>,
                ) {
                    val answer = response.body()?.addWalletResponse
                    // Only the exact status "success" counts, and the server's message then
                    // replaces the one from the arguments. Any other answer shows its message as a
                    // toast, or the default text when the message is absent.
                    if (answer?.status == "success") message.text = answer?.message else showError(answer?.message)
                }

                override fun onFailureImpl(call: Call<GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer>, t: Throwable) {
                    // A network failure shows the default could-not-be-linked text.
                    showError(null)
                }
            })
    }

    private fun linkWallet(otp: String) {
        PaymentsSdk.paymentMethodsRepository
            ?.linkWallet(form("otp" to otp, "track_id" to arguments?.getString("track_id")))
            ?.enqueue(object : APICallback<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>() {
                override fun onResponseImpl(
                    call: Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>,
                    response: Response<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>,
                ) {
                    val answer = response.body()?.linkWalletResponse
                    when {
                        // During a payment, a failed link ends the screen with 997 instead of
                        // letting the user retry. Outside a payment, it only shows the error and
                        // keeps the screen open for another try.
                        answer?.status != "success" -> if (showOtpDirectly) finishWith(997, null) else showError(answer?.message)
                        // A success during a payment returns 999 without the wallet.
                        showOtpDirectly -> finishWith(999, null)
                        else -> finishWith(Activity.RESULT_OK, answer?.wallet)
                    }
                }

                override fun onFailureImpl(call: Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>, t: Throwable) {
                    // A network failure follows the same split as a failed answer: 997 during a
                    // payment, a toast otherwise.
                    if (showOtpDirectly) finishWith(997, null) else showError(null)
                }
            })
    }

    private fun showError(message: String?) {
        // Callbacks can arrive after the fragment is detached; activity is then null and the error
        // is dropped.
        val context = activity ?: return
        Toast.makeText(context, message ?: context.getString(R.string.payments_account_could_not_be_linked), Toast.LENGTH_SHORT).show()
    }

    private fun finishWith(resultCode: Int, wallet: ZWallet?) {
        // If the fragment is already detached, the result is dropped and nothing finishes.
        val host = activity ?: return
        // The wallet extra is added only when a wallet is given, so 997 and 999 results carry an
        // intent with no extras.
        host.setResult(resultCode, Intent().apply { wallet?.let { putExtra("linked_wallet", it) } })
        host.finish()
    }
}
