/*
 * Routes a tapped payment action to its effect by checking the runtime type of its action data
 * first and then its action type string. Selection actions end in finishWithResult, which hands
 * the chosen payment data back to the calling activity and finishes it. Management actions start
 * other payment screens for a result, each with its own request code. Other actions show a popup,
 * start the Amazon Pay linking flow, make an API call or post a reload event. The only state
 * written outside the call is the verifier in WalletCodeHolder.
 */
package payments.zomato.paymentkit.clickActions

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.browser.customtabs.CustomTabsIntent

import com.amazon.apay.hardened.external.AmazonPayManager
import com.amazon.apay.hardened.external.model.APayRequestContext
import com.application.zomato.partner.dining.R
import com.google.gson.JsonParseException
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.ActivityUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

import androidx.appcompat.app.AlertDialog

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom

import kotlin.random.asKotlinRandom

import com.zomato.ui.atomiclib.init.providers.ProviderHelper

import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.BankOptionsActivity
import payments.zomato.paymentkit.banksv2.BankTypes
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.editcard.ZomatoRenameCardActivity
import payments.zomato.paymentkit.cards.editcard.model.CardEditModel
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.creditlinewallet.view.CreditLineWalletSignUpActivity
import payments.zomato.paymentkit.paymentdetails.LinkAmazonPayWalletData
import payments.zomato.paymentkit.paymentdetails.ReloadPaymentScreenData
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.model.PaymentAeroBarListener
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.popup.PaymentsPopupType1Data
import payments.zomato.paymentkit.popup.PopupCommunicatorImpl
import payments.zomato.paymentkit.popup.PopupDialogListener
import payments.zomato.paymentkit.popup.PopupViewHolder
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.WalletCodeHolder
import payments.zomato.paymentkit.wallets.ZWallet
import payments.zomato.paymentkit.webview.OpenPaymentsWebviewData
import payments.zomato.paymentkit.webview.PaymentWebviewActivity

/**
 * Holds no state of its own, so both functions can be called from any screen that passes its own
 * context.
 */
object PaymentActionHandler {

/**
 * Central handler for Payment Actions.
 */
fun handleClickAction(
    context: Context,
    actionItemData: ActionItemData,
    actionCallback: ActionCallback? = null,
    onResult: ((Intent) -> Unit)? = null
) {
    // Smart casts in the when branches below work on this local val, which is why the data is read
    // once here.
    val actionData = actionItemData.actionData
    
    // Branches are tried in order and the first matching type wins. An action type that its type
    // branch does not list does nothing, and is not passed on to the fallback branch at the end.
    when {
        actionData is Subtype -> {
             // Each launch below needs a live Activity, so a plain or finishing context makes the
             // tap a no-op.
             if (actionItemData.actionType == "open_netbanking_page") {
                 (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                    val intent = Intent(activity, BankOptionsActivity::class.java)
                    var bankType: BankTypes? = null
                    // The subtype's type string picks the bank list to show; for example
                    // "bank_transfer" opens the screen with BankTypes.BANK_TRANSFER.
                    if (actionData.type == "netbanking") {
                        bankType = BankTypes.NETBANKING
                    } else if (actionData.type == "bank_transfer") {
                        bankType = BankTypes.BANK_TRANSFER
                    } else {
                        // An unknown type is recorded as an event and then treated as netbanking,
                        // so the screen still opens.
                        ReviewsFeedUtils.trackEventWithDefaults("SDKInvalidBankType", actionData.type)
                        bankType = BankTypes.NETBANKING
                    }
                    intent.putExtra("bank_type", bankType)
                    // The caller's onActivityResult tells the screens started here apart by their
                    // request codes.
                    activity.startActivityForResult(intent, 3)
                 }
             } else if (actionItemData.actionType == "select_generic_payment_option") {
                 // The subtype is returned as-is to the caller, with no screen in between.
                 val resultData = PaymentOptionsUtils.ResultData(actionData, "generic_payment_method")
                 finishWithResult(context, resultData, onResult)
             }
        }
        actionData is ZCard -> {
            if (actionItemData.actionType == "select_card") {
                val resultData = PaymentOptionsUtils.ResultData(actionData, "saved_card")
                finishWithResult(context, resultData, onResult)
            } else if (actionItemData.actionType == "rename_card") {
                // Only the id, the last four digits and the name go to the rename screen, not the
                // whole card.
                val cardEditModel = CardEditModel(actionData.cardId, actionData.getLastFourDigits(), actionData.cardName)
                var cardEditModelCsvString: String? = null
                try {
                    val gson = BaseGsonParser.getGson("payments_network")
                    // If serializing throws JsonParseException, the trace is printed and the
                    // string stays null. The rename screen is still started, with a null extra.
                    cardEditModelCsvString = gson.toJson(cardEditModel, CardEditModel::class.java)
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                }
                (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                    val intent = Intent(activity, ZomatoRenameCardActivity::class.java)
                    intent.putExtra("edit_card_request", cardEditModelCsvString)
                    activity.startActivityForResult(intent, 6)
                }
            }
        }
        actionData is ZWallet -> {
            // Add money and top-up put the same bundle in their intents. They differ only in the
            // activity they start and its request code.
            when (actionItemData.actionType) {
                "select_wallet" -> {
                    val resultData = PaymentOptionsUtils.ResultData(actionData, "linked_wallet")
                    finishWithResult(context, resultData, onResult)
                }
                "add_money" -> {
                    (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        val intent = Intent(activity, PaymentsFragmentContainerActivity::class.java)
                        val bundle = Bundle()
                        // This boolean tells the container activity which fragment to show; the
                        // wallet goes along as a Serializable.
                        bundle.putBoolean("ExternalWalletRechargeFragment", true)
                        bundle.putSerializable("wallet", actionData)
                        intent.putExtras(bundle)
                        activity.startActivityForResult(intent, 5)
                    }
                }
                "recharge_topup_wallet" -> {
                     (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        val intent = Intent(activity, TopUpWalletActivity::class.java)
                        val bundle = Bundle()
                        bundle.putBoolean("ExternalWalletRechargeFragment", true)
                        bundle.putSerializable("wallet", actionData)
                        intent.putExtras(bundle)
                        activity.startActivityForResult(intent, 4)
                     }
                }
            }
        }
        actionData is ZBank -> {
            if (actionItemData.actionType == "select_netbanking") {
                // The bank's type picks the result key: "netbanking" becomes "saved_bank",
                // "bank_transfer" keeps its name, and any other type gives an empty string.
                val key = when (actionData.type) {
                    "netbanking" -> "saved_bank"
                    "bank_transfer" -> "bank_transfer"
                    else -> ""
                }
                val resultData = PaymentOptionsUtils.ResultData(actionData, key)
                finishWithResult(context, resultData, onResult)
            }
        }
        actionData is ZUpi -> {
            if (actionItemData.actionType == "select_upi_option") {
                val resultData = PaymentOptionsUtils.ResultData(actionData, "upi_data")
                finishWithResult(context, resultData, onResult)
            }
        }
        actionData is ZUPICollect -> {
            if (actionItemData.actionType == "select_upi_collect") {
                val resultData = PaymentOptionsUtils.ResultData(actionData, "upi_collect")
                finishWithResult(context, resultData, onResult)
            }
        }
        actionData is ZPayOnDelivery -> {
            if (actionItemData.actionType == "select_pay_later") {
                val resultData = PaymentOptionsUtils.ResultData(actionData, "saved_pay_on_delivery")
                finishWithResult(context, resultData, onResult)
            }
        }
        actionData is LinkAmazonPayWalletData -> {
            // This return leaves handleClickAction itself, which is harmless only because this branch
            // is the last work done for this action.
            val activity = (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
            // If the Amazon Pay merchant id is null or empty, the whole action is abandoned before any
            // tracking or launch.
            val redirectionUrl = PaymentsSdk.amazonPayMerchantId.takeIf { !it.isNullOrEmpty() } ?: return
            // Recorded only after both early returns above pass, so the event means the flow is
            // really starting.
            ReviewsFeedUtils.trackEventWithDefaults("AmazonPaySDKLinkFlowStarted")

            val builder = CustomTabsIntent.Builder()
            // OR-ing with 0xff000000 sets the alpha byte to full while keeping RGB, so the toolbar
            // color is always opaque. For example, 0x00FFFFFF becomes 0xFFFFFFFF.
            val customTabsColor = ResourceUtils.getColor2(R.color.sushi_white) or 0xff000000.toInt()
            builder.setToolbarColor(customTabsColor)
            // slide up animation
            builder.setStartAnimations(activity, R.anim.slide_in_bottom_fast, R.anim.no_anim)
            builder.setExitAnimations(activity, R.anim.no_anim, R.anim.slide_out_bottom)
            // The request context ties the merchant value, the custom tab style and the launching
            // activity together for the authorization intent.
            val apayRequestContext = APayRequestContext.create(
                activity,
                redirectionUrl,
                builder.build()
            )

            // Random code verifier from unreserved characters; its SHA-256 hash, base64url encoded, is the challenge
            val secureRandom = SecureRandom().asKotlinRandom()
            // 66 draws, each from 0 until 66, index the 66-character alphabet on the next line, so
            // the verifier is always 66 characters long.
            val keys = (1..66).map { secureRandom.nextInt(0, 66) }
            val chars = keys.map { "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ~-_."[it] }
            val verifier = chars.joinToString("")
            // The plain verifier is kept in WalletCodeHolder so it outlives this call. Only its
            // hash is sent in the intent.
            WalletCodeHolder.verifier = verifier

            var md: MessageDigest? = null
            try {
                md = MessageDigest.getInstance("SHA-256")

            } catch (e: NoSuchAlgorithmException) {
                // A missing SHA-256 provider is reported only when a payments tracker is set; md
                // then stays null.
                val paymentsTracker = PaymentsSdk.paymentsTracker
                if (paymentsTracker != null) {
                    ZcommonsUtils.trackException(paymentsTracker, e, "amazon_pay")
                }
            }
            // The verifier uses only ASCII characters, so its bytes are the same under any
            // ASCII-compatible default charset.
            val hashInBytes = md?.digest(verifier.toByteArray(Charset.defaultCharset()))
            // A 32-byte SHA-256 digest encodes to 43 characters plus one '=' pad. Taking the part
            // before the first '=' drops the pad and the line break that Base64.DEFAULT adds after
            // it.
            val encodedSring = Base64.encodeToString(hashInBytes!!, Base64.DEFAULT).split("=")[0]
            // Replacing '+' with '-' and '/' with '_' turns standard base64 into the URL-safe
            // alphabet the challenge needs.
            val authorizationIntent = AmazonPayManager.getAuthorizationIntent(apayRequestContext, encodedSring.replace('+','-').replace('/','_'))
            activity.startActivityForResult(authorizationIntent, 14)
        }
        actionData is PaymentsPopupType1Data -> {
            // This cast repeats the branch check. It yields a nullable value, which the guard
            // below tests again.
            val popupData = actionItemData.actionData as? PaymentsPopupType1Data
            // Actions fired from popup buttons re-enter handleClickAction with the same context and
            // callback but without onResult. Select actions raised from the popup therefore finish
            // the activity without invoking it.
            val actionCallbackHandler = { popupActionItemData: ActionItemData ->
                handleClickAction(context, popupActionItemData, actionCallback)
            }

            // The dialog is built only for a usable activity and popup data that is not null;
            // otherwise the tap does nothing.
            if (!ActivityUtils.isActivityInvalid(AtomicViewUtils.getActivity(context)) && popupData != null) {
                // Inflate the XML layout
                val dialogView = LayoutInflater.from(context).inflate(R.layout.payments_popup_type_1, null)

                // Create the dialog builder
                val builder = AlertDialog.Builder(context)
                builder.setView(dialogView)

                // The dismiss listener gets a null argument, so dismissing the dialog is not tied
                // to any caller here.
                val popupDialogListener = PopupDialogListener(null)
                builder.setOnDismissListener(popupDialogListener)
                val dialog = builder.create()


                // A transparent window background lets the inflated layout's own shape and corners
                // show instead of the default dialog frame.
                dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

                // A button tap passes its item to this lambda, which forwards only a clickAction
                // that is not null. Items without one are dropped.
                val popupCommunicator = PopupCommunicatorImpl(context, dialog, { it.clickAction?.let(actionCallbackHandler) }, popupData)
                // Bind Views
                val viewHolder = PopupViewHolder(dialogView, popupCommunicator)

                // Back presses and taps outside the dialog close it, which runs the dismiss
                // listener set above.
                dialog.setCancelable(true)

                // Set Data
                AtomicViewUtils.setTextDataWithDefaults(
                    viewHolder.titleView, 
                    ZTextData.create(24, popupData.title, textColor = R.color.sushi_grey_600)
                )

                // The subtitle takes the subtitle data object rather than a plain string, with a
                // black text color.
                AtomicViewUtils.setTextDataWithDefaults(
                    viewHolder.subtitleView,
                    ZTextData.create(58, popupData.subtitleData, textColor = R.color.sushi_black)
                )

                // Separator 1
                val separator1Visibility = popupData.separator1Visibility 
                // The first separator is shown only when its flag is true.
                if (separator1Visibility == true) {
                     viewHolder.separator1?.visibility = View.VISIBLE
                } else {
                     viewHolder.separator1?.visibility = View.GONE
                }

                // Positive Button
                val positiveAction = popupData.positiveAction
                // A missing positive action hides both the button and the second separator, so no
                // divider is left hanging.
                if (positiveAction != null) {
                     viewHolder.positiveButton?.visibility = View.VISIBLE
                     
                     // Separator 2 is shown unless explicitly disabled
                     viewHolder.separator2?.visibility =
                         if (popupData.separator2Visibility ?: true) View.VISIBLE else View.GONE

                     // Button data is bound before the click listener is set, and the click sends
                     // the same action object to the communicator.
                     ZButton.setButtonData(viewHolder.positiveButton, positiveAction)
                     viewHolder.positiveButton?.setOnClickListener {
                         viewHolder.communicator.onPositiveClick(positiveAction)
                     }
                } else {
                     // Separator 2 is hidden here even if its flag would show it, because it
                     // belongs with the positive button.
                     viewHolder.positiveButton?.visibility = View.GONE
                     viewHolder.separator2?.visibility = View.GONE
                }

                // Negative Button
                val negativeAction = popupData.negativeAction
                // The negative button does not affect any separator, unlike the positive button.
                if (negativeAction != null) {
                    viewHolder.negativeButton?.visibility = View.VISIBLE
                    ZButton.setButtonData(viewHolder.negativeButton, negativeAction)
                    viewHolder.negativeButton?.setOnClickListener {
                        viewHolder.communicator.onNegativeClick(negativeAction)
                    }
                } else {
                    viewHolder.negativeButton?.visibility = View.GONE
                }

                // Vertical Subtitles
                val verticalSubtitles = popupData.verticalSubtitles
                // A null list hides the container, while an empty list shows it with no rows.
                if (verticalSubtitles != null) {
                     viewHolder.verticalSubtitlesContainer?.visibility = View.VISIBLE
                     
                     // Each item becomes one horizontal row with an optional icon followed by an
                     // optional title. A null item still adds an empty row.
                     verticalSubtitles.forEachIndexed { index, item ->
                         val parentContainer = viewHolder.context 
                         
                         // Create inner container
                         val innerContainer = LinearLayout(parentContainer)
                         innerContainer.orientation = LinearLayout.HORIZONTAL
                         val layoutParams = LinearLayout.LayoutParams(
                             LinearLayout.LayoutParams.MATCH_PARENT,
                             LinearLayout.LayoutParams.WRAP_CONTENT
                         )
                         // Only rows after the first get a base-spacing top margin, so the gap
                         // falls between rows and not above the first one.
                         if (index > 0) {
                             layoutParams.setMargins(0, innerContainer.resources.getDimension(R.dimen.sushi_spacing_base).toInt(), 0, 0)
                         }
                         innerContainer.layoutParams = layoutParams
                         
                         // Icon
                         val iconData = item?.iconData
                         if (iconData != null) {
                             val iconTextView = ZIconFontTextView(parentContainer!!)
                             val iconParams = LinearLayout.LayoutParams(
                                 LinearLayout.LayoutParams.WRAP_CONTENT,
                                 LinearLayout.LayoutParams.WRAP_CONTENT
                             )
                             // The icon is pinned to the top, so it lines up with the first line
                             // of a title that wraps.
                             iconParams.gravity = Gravity.TOP
                             iconTextView.layoutParams = iconParams
                             AtomicViewUtils.setIconData(iconTextView, iconData)
                             innerContainer.addView(iconTextView)
                         }
                         
                         // Title
                         val titleData = item?.titleData
                         if (titleData != null) {
                             val titleTextView = ZTextView(parentContainer!!)
                             
                             val titleParams = LinearLayout.LayoutParams(
                                 LinearLayout.LayoutParams.WRAP_CONTENT,
                                 LinearLayout.LayoutParams.WRAP_CONTENT
                             )
                             // The left margin puts macro spacing between the icon and the title,
                             // and it is added even when the row has no icon.
                             titleParams.setMargins(titleTextView.getResources().getDimension(R.dimen.sushi_spacing_macro).toInt(), 0, 0, 0)
                             titleTextView.layoutParams = titleParams
                             
                             AtomicViewUtils.setTextDataWithDefaults(
                                 titleTextView, 
                                 ZTextData.create(22, titleData, textColor = R.color.sushi_grey_700)
                             )
                             
                             innerContainer.addView(titleTextView)
                         }
                         
                         // Rows are appended to the container, so each call adds its own set of
                         // rows to the new dialog view.
                         viewHolder.verticalSubtitlesContainer?.addView(innerContainer)
                     }

                } else {
                     viewHolder.verticalSubtitlesContainer.visibility = View.GONE
                }

                // Fire Analytics Impression
                val tracker = AtomicLibInit.trackingProvider?.flush()
                if (tracker != null) {
                    ProviderHelper.AnalyticsEventHelper.trackPageEvent(tracker, popupData, "impression")
                }

                // The width is set only after show, on a copy of the window's current attributes,
                // so only the width is changed.
                dialog.show()

                val lp = WindowManager.LayoutParams()
                lp.copyFrom(dialog.window?.attributes)
                // The dialog is 80% of the display width; for example, 1080 pixels gives 864.
                lp.width = (AtomicViewUtils.getDisplayWidth(context) * 0.80).toInt()
                dialog.window?.attributes = lp
            }
        }
        actionData is OpenPaymentsWebviewData -> {
             // This branch finds the activity through AtomicViewUtils instead of a direct cast,
             // unlike the other launch branches.
             val activity = AtomicViewUtils.getActivity(context)
             if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                 val intent = Intent(activity, PaymentWebviewActivity::class.java)
                 val bundle = Bundle()
                 // Both URLs are passed as strings; a null value from the cast still becomes an
                 // extra, holding null.
                 bundle.putString("checkout_url", (actionItemData.actionData as? OpenPaymentsWebviewData)?.checkoutUrl)
                 bundle.putString("response_url", (actionItemData.actionData as? OpenPaymentsWebviewData)?.responseUrl)
                 intent.putExtras(bundle)
                 activity.startActivityForResult(intent, 1234)
             }
        }
        else -> {
             // Data of any other type is dispatched on the action type alone, and the data is cast
             // only where a handler needs it.
             when (actionItemData.actionType) {
                 "payments_api_call_on_tap" -> {
                     // Data that is not ApiCallActionData reaches the caller as null, and the
                     // caller gets the action callback for its result.
                     PaymentsApiCaller.executeApiCall(actionData as? ApiCallActionData, context, actionCallback)
                 }
                 "open_credit_line_page" -> {
                     (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
                        val intent = Intent(activity, CreditLineWalletSignUpActivity::class.java)
                        activity.startActivityForResult(intent, 8)
                     }
                 }
                 "reload_payment_screen" -> {
                     // The reload is posted as an event and not handled here, so whatever is
                     // subscribed to this listener key does the reload.
                     EventBusImpl.post(
                         Event(PaymentAeroBarListener.INSTANCE, actionData as? ReloadPaymentScreenData)
                     )
                 }
                 "auth" -> {
                     (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }
                 }
             }
        }
    }
}

/**
 * Returns a selected payment option to the activity that opened this screen, and does nothing at
 * all if the context is not a live activity.
 */
fun finishWithResult(context: Context, data: PaymentOptionsUtils.ResultData, onResult: ((Intent) -> Unit)?) {
    (context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
        val intent = Intent()
        // The data is stored under the ResultData's paymentMethod key, so the receiver reads it
        // back by that same key.
        intent.putExtra(data.paymentMethod, data.paymentMethodData)
        // onResult runs before setResult, so it can add to or read this same intent before the
        // result is delivered.
        onResult?.invoke(intent)
        activity.setResult(Activity.RESULT_OK, intent)
        // The activity finishes right after, so any tap that reaches here closes the current
        // screen.
        activity.finish()
    }
}
}
