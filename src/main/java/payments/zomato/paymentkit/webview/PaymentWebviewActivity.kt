/*
 * Runs a payment page in a PaymentWebview fragment and turns its events into an activity result
 * for the caller. Intent extras become the fragment's arguments, and started URLs are logged to
 * urlLogData. A response-URL redirect is parsed for status, message and desc, then finishes with
 * 999 on success or 997 otherwise. Back presses show a configured back dialog or a cancel
 * confirmation. Confirming skip cancels through CancelPaymentViewModel and then finishes with 998
 * via closeOnBack. Analytics events carry the amount, the track id and a NoCVV flag.
 */
package payments.zomato.paymentkit.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import com.application.zomato.partner.dining.R
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.AlertData

import java.lang.ref.WeakReference
import java.util.ArrayList

import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AlertDialogUtils
import payments.zomato.paymentkit.clickActions.PaymentActionHandler

import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cancellation.CancelPaymentViewModel
import payments.zomato.paymentkit.cancellation.CancelRequest
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.payments.urllogging.PaymentUrlData
import payments.zomato.paymentkit.ui.dialogs.ConfirmDialog

class PaymentWebviewActivity : BaseActivity(), PaymentWebviewCallback {

    companion object {
        val defaultResultCode = 0
    }

    lateinit var paymentWebview: PaymentWebview
    lateinit var activity: PaymentWebviewActivity

    /**
     * Collects each URL that the web view starts loading, in order.
     */
    var urlLogData: PaymentUrlData = PaymentUrlData()

    var trackId: String? = ""
    var amount: String? = ""
    var isNoCvvFlow: Boolean = false
    var backButtonDialog: AlertData? = null
    /**
     * When true, back press skips the dialogs and finishes with result 998.
     */
    var closeOnBack: Boolean = false
    /**
     * Set once a redirect carries a non-blank status and never cleared, so every later
     * handleRedirectUrl call returns true.
     */
    private var statusReceived: Boolean = false

    /**
     * callback function triggered from the webview fragment when paymentWebview page is loaded.
     */
    override fun onPageLoaded() {
        trackEvent("SDKPaymentMethodWebViewLoadSuccess", amount)
    }

    /**
     * callback function triggered from the webview fragment when paymentWebview page fails to load.
     */
    override fun onPageLoadError() {
        // Shows an error toast and pops the fragment back stack; any throwable from these steps is
        // caught and ignored.
        try {
            trackEvent("SDKPaymentMethodWebViewLoadFailure", amount)
            Toast.makeText(activity.applicationContext, activity.resources.getString(R.string.renamederr_occurred), Toast.LENGTH_SHORT).show()
            supportFragmentManager.popBackStack()
        } catch (e: Throwable) {
        }
    }

    override fun onPageStarted(url: String) {
        trackEvent("SDKPaymentMethodWebViewLoaded", amount)
        //Add url to url_log
        if (urlLogData != null && urlLogData!!.urlList == null) {
            urlLogData?.urlList = ArrayList()
        }

        urlLogData?.urlList?.add(url)
    }

    /**
     * triggered from the fragment when redirect_url is hit by the webview
     */
    override fun handleRedirectUrl(url: String?): Boolean {
        // Traced cases: status=success finishes with 999. status=failed, or a blank status such as
        // status=%20, puts message and desc into an Intent and finishes with 997. No status
        // parameter leaves the result unset. The return value is the sticky statusReceived, which
        // the fragment uses to stop the WebView loading the URL.
        val uri = Uri.parse(url)
        var resultSent = false
        var status = ""
        if (uri.getQueryParameter("status") != null && uri.getQueryParameter("status")!!.trim().length > 0) {
            status = "" + uri.getQueryParameter("status")
            resultSent = true
            statusReceived = true
        } else if (uri.getQueryParameter("status") != null) {
            resultSent = true
        }
        var message = ""
        if (uri.getQueryParameter("message") != null) {
            message = "" + uri.getQueryParameter("message")
        }
        var desc = ""
        if (uri.getQueryParameter("desc") != null) {
            desc = "" + uri.getQueryParameter("desc")
        }
        when {
            "success".equals(status, ignoreCase = true) -> {
                setResult(999)
                finish()
            }
            resultSent -> {
                try {
                    val resultData = Intent()
                    resultData.putExtra("message", message)
                    resultData.putExtra("desc", desc)
                    setResult(997, resultData)
                    finish()
                } catch (e: Exception) {
                }
            }
        }
        return statusReceived
    }

    /**
     * Hides the dialog's progress, dismisses it and runs back handling again, which finishes with
     * 998 when closeOnBack is set.
     */
    fun onCancelDialogClosed(dialog: ConfirmDialog?){
        dialog?.binding?.progressBar?.visibility= View.GONE
        dialog?.dismiss()
        onBackPressed()
    }

    /**
     * A null trackId is sent as an empty string with reason user_cancellation. Success and error
     * both lead to onCancelDialogClosed; loading only shows the progress bar.
     */
    fun cancelTransaction(dialog: ConfirmDialog?){
        val request = CancelRequest(trackId ?: "", "user_cancellation")
        try {
            val state = CancelPaymentViewModel(request, PaymentsSdk.paymentMethodsRepository)
            state.resultData?.observe(this, Observer { t ->
                        when (t?.status) {
                            Resource.Status.SUCCESS -> {
                                onCancelDialogClosed(dialog)
                            }
                            Resource.Status.LOADING -> {
                                dialog?.binding?.progressBar?.visibility= View.VISIBLE
                            }
                            Resource.Status.ERROR -> {
                                onCancelDialogClosed(dialog)
                            }
                            null -> {}
                        }
                    })

            state.cancelPayment()

        } catch (e: Exception) {
            onCancelDialogClosed(dialog)
        }
    }

    fun trackEvent(eventName: String, amountString: String?){
        // The fourth argument is "NoCVV" in the no-CVV flow and empty otherwise.
        ReviewsFeedUtils.trackEvent(eventName, amountString, null, if(isNoCvvFlow)"NoCVV" else "", trackId)
    }

    /**
     * Forwards every result so the fragment can handle SMS consent and request code 105.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        paymentWebview.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Without closeOnBack, tracks the tap and asks for confirmation: the back_button_dialog extra
     * if one was given, otherwise a non-cancelable yes/no confirm dialog whose buttons go to
     * CancelDialogListener.
     */
    override fun onBackPressed() {
        if(!closeOnBack) {
            trackEvent("SDKPaymentMethodWebViewBackTapped", amount)
            if (backButtonDialog != null) {
                val builder = AlertDialogUtils.showAlertDialog(backButtonDialog!!, this,
                        { onBackDialogButtonClicked(it) }, null)
            } else {
                val dialogListener = WeakReference<ConfirmDialog.ButtonListener>(CancelDialogListener(this))
                dialogListener.get()?.let {
                    val dialogBuilder = ConfirmDialog.Builder(activity)
                    dialogBuilder.title = resources.getString(R.string.renamedpayment_cancel_transaction)
                    dialogBuilder.positiveButtonText = resources.getString(R.string.renamedyes)
                    dialogBuilder.negativeButtonText = resources.getString(R.string.renamedno)
                    dialogBuilder.buttonListener = it
                    dialogBuilder.build().isCancelable = false
                }
            }
        } else {
            setResult(998)
            finish()
        }
    }


    /**
     * The back dialog's buttons: "skip_online_payment" closes the screen and cancels the payment
     * (or only closes the dialog without a track id); any other action goes to the kit's handler.
     */
    private fun onBackDialogButtonClicked(buttonData: ButtonData?) {
        val clickAction = buttonData?.clickAction ?: return
        if (clickAction.actionType != "skip_online_payment") {
            PaymentActionHandler.handleClickAction(this, clickAction, null, null)
        } else {
            trackEvent("SDKPaymentMethodWebViewCancelConfirmed", amount)
            // Set before cancelling, so the back handling run by onCancelDialogClosed finishes
            // with 998 instead of reopening a dialog.
            closeOnBack = true
            // A track id that is empty after trimming spaces and control characters counts as
            // missing, so no cancel request is made.
            if (trackId != null && trackId!!.trim { it <= ' ' }.length > 0) {
                cancelTransaction(null)
            } else {
                onCancelDialogClosed(null)
            }
        }
    }

    override fun saveState(state: Bundle) {

    }

    override fun restoreState(state: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.renamedactivity_fragment_container_layout)
        activity = this
        // The whole extras bundle also becomes the fragment's arguments, so the fragment reads
        // checkout_url, response_url, track_id and the autofill keys from it.
        intent.extras?.let {
            var checkoutUrl = it.getString("checkout_url", "");
            var responseUrl = it.getString("response_url", "")
            var trackId = it.getString("track_id", "")
            var orderId = it.getString("order_id", "")
            var amount = it.getString("amount", "")
            var source = it.getString("source", "")
            this.trackId = trackId
            this.amount = amount
            urlLogData = PaymentUrlData()
            isNoCvvFlow = it.getBoolean("is_no_cvv_flow", false)
            checkoutUrl = it.getString("checkout_url", "")
            var backButtonDialog = it.getSerializable("back_button_dialog")
            if (backButtonDialog is AlertData) {
                this.backButtonDialog = backButtonDialog
            }
            // A fragment restored under the PaymentWebview tag is reused, so recreating the
            // activity does not add a second copy.
            val restoredWebview = supportFragmentManager.findFragmentByTag("PaymentWebview") as? PaymentWebview
            if (restoredWebview != null) {
                paymentWebview = restoredWebview
            } else {
                paymentWebview = PaymentWebview()
                paymentWebview.arguments = it
                var fragmentManager = supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(R.id.renamedfragment, paymentWebview, "PaymentWebview")
                transaction.commit()
            }
        }
    }


    override fun onPause() {
        // Closes any open keyboard before the screen is paused.
        KeyboardHelper.hideKeyboardIfOpen(activity)
        super.onPause()
    }

}
