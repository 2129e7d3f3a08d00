/*
 * Routes LiveData emissions to per-screen handlers. One observer class serves reviews, dining
 * search, location, chat and payment screens, and the integer type fixed at construction picks
 * which branch of onChanged runs. Each branch casts receiver to the one fragment, activity, view
 * holder or view model it expects, and casts the emitted value to that branch's payload type, so
 * the type number and the receiver must be paired correctly when the dispatcher is created. Most
 * branches update views, forward to a view model or finish the host activity. The MQTT branch
 * keeps a failure counter on its view model across calls, and the payment branch builds and
 * launches an external payment request.
 */
package com.jalmevel.mxdiningv2.reviews

import android.app.Activity
import payments.zomato.paymentkit.tokenisation.PaymentItem
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.data.AeroBarVisibilityData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.chatsdk.chatcorekit.mqtt.ZMqttEvent
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.viewmodels.CallbackActivityVM
import com.zomato.commons.events.Event
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.library.locations.address.v2.models.AddressTag
import com.zomato.library.locations.address.v2.rv.AddressFieldViewHolder
import com.zomato.library.locations.address.v2.rv.LocationTagItemVH
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.locations.share.SaveSharedAddressActivity
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.ui.fragment.BaseApiFragment
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.lib.utils.RecyclerViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.security.NoSuchAlgorithmException
import org.json.JSONArray
import org.json.JSONObject
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.PackageIntentData
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.promoforward.views.MultipleEligibleFragment
import payments.zomato.paymentkit.promoforward.views.NoneEligibleFragment
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.verification.view.UPIVerificationActivity
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

/**
 * Shared LiveData observer; [type] selects which screen callback handles the emitted value
 * for the given [receiver].
 */
class CallbackDispatcher(@JvmField val receiver: Any?, @JvmField val type: Int) : Observer<Any?> {

    /**
     * Runs on every emission. A receiver or value of the wrong runtime type for the chosen branch
     * throws ClassCastException. Types 0 and 1 ignore the value and only trigger a reload, and any
     * type outside 0 to 20 falls into the else branch.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val fragment = receiver as ReviewReplyFragment
                fragment.viewModel.fetchReplies()
            }
            1 -> {
                val fragment = receiver as HomeListGenericHeaderFragment
                // Null is passed to the fetch; the emitted value plays no part.
                fragment.viewModel.fetchData(null)
            }
            2 -> {
                val fragment = receiver as GenericListingFragment
                // A null action is forwarded as is, and the call is skipped when the fragment has
                // no view model.
                val actionItemData = value as ActionItemData?
                fragment.viewModel?.handleAction(actionItemData)
            }
            3 -> {
                val callbackActivityVM = receiver as CallbackActivityVM
                // The value must be a non-null Event. A payload that is not a ZMqttEvent is
                // ignored.
                val zMqttEvent = (value as Event).data as? ZMqttEvent
                if (zMqttEvent != null) {
                    if (zMqttEvent is ZMqttEvent.ReconnectEvent) {
                        // A successful reconnect resets the consecutive-failure count, so a
                        // fallback needs a fresh run of failures. The subscription is then
                        // refreshed with true.
                        callbackActivityVM.mqttFailureCount = 0
                        ChatSdkManager.refreshTopicSubscription(true)
                    } else if (zMqttEvent is ZMqttEvent.FailureEvent) {
                        // Pre-increment: the count rises on every failure and is compared after
                        // the increment. With a limit of 3, failures one to three only count, the
                        // fourth falls back to polling, and each further failure before a
                        // reconnect calls the fallback again.
                        if (++callbackActivityVM.mqttFailureCount > ChatConfig.MAX_RETRY_COUNT) {
                            callbackActivityVM.fallbackToPolling()
                        }
                    } else if (zMqttEvent is ZMqttEvent.ConnectionStateEvent) {
                        if (zMqttEvent.isConnected) {
                            // The subscription is refreshed only when the state says connected.
                            // The event's explicit-disconnect flag is passed through, unlike the reconnect path,
                            // which always passes true.
                            ChatSdkManager.refreshTopicSubscription(zMqttEvent.isRetained)
                        }
                    } else if (zMqttEvent is ZMqttEvent.TopicEvent) {
                        // Topic events pick between the two transports: an inactive MQTT link
                        // means polling, and an active one resumes live updates.
                        if (!callbackActivityVM.isMqttActive()) {
                            callbackActivityVM.fallbackToPolling()
                        } else {
                            callbackActivityVM.resumeMqttUpdates()
                        }
                    }
                }
            }
            4 -> {
                val diningSearchV14Fragment = receiver as DiningSearchV14Fragment
                val aeroBarState = value as AeroBarVisibilityData?
                if (aeroBarState != null) {
                    // Nothing happens for a null state or when the host activity is not a
                    // BaseAppCompactActivity.
                    val baseAppCompactActivity = diningSearchV14Fragment.activity as? BaseAppCompactActivity
                    if (baseAppCompactActivity != null) {
                        if (aeroBarState.isVisible) {
                            // The shown flag is only ever set here; this handler never clears it.
                            diningSearchV14Fragment.isAeroBarShown = true
                            // Only a DiningSearchV14Activity host has its visibility flag updated.
                            // Other BaseAppCompactActivity hosts still get the bar shown or
                            // removed.
                            val aeroBarActivity: ZToolBarActivityWithAeroBar? =
                                diningSearchV14Fragment.activity as? DiningSearchV14Activity
                            aeroBarActivity?.aeroBarVisible?.set(true)
                            // The spacer appears and disappears together with the bar.
                            diningSearchV14Fragment.aeroBarSpace?.setVisibility(View.VISIBLE)
                            AeroBarHelper.showAeroBar(baseAppCompactActivity, aeroBarState.aeroBarData, false)
                        } else {
                            val aeroBarActivity: ZToolBarActivityWithAeroBar? =
                                diningSearchV14Fragment.activity as? DiningSearchV14Activity
                            aeroBarActivity?.aeroBarVisible?.set(false)
                            diningSearchV14Fragment.aeroBarSpace?.setVisibility(View.GONE)
                            AeroBarHelper.removeAeroBar(baseAppCompactActivity)
                        }
                    }
                }
            }
            // The value must be non-null NitroOverlayData; a null emission throws at the cast.
            5 ->
                (receiver as ZPayDiningStatusFragment).showOverlay(value as NitroOverlayData)
            6 -> {
                val locationTagItemVH = receiver as LocationTagItemVH
                // Every tag holder observes the same selected tag, so only the holder whose own
                // tag equals the emitted one turns on, which gives single selection. A null tag
                // turns off every holder that has a tag.
                val addressTag = value as AddressTag?
                locationTagItemVH.toggleButton.setToggleState(addressTag == locationTagItemVH.tagData?.addressTag, false)
            }
            7 -> {
                val holder = receiver as AddressFieldViewHolder
                // A null value counts as disabled.
                val enabled = (value as Boolean?) == true
                holder.setEditingEnabled(enabled)
                // 0 and 8 are View.VISIBLE and View.GONE, so the disabled overlay is shown exactly
                // when editing is off.
                holder.view.disabledView.setVisibility(if (!enabled) 0 else 8)
            }
            8 -> {
                val locationSearchActivity = receiver as LocationSearchActivity
                // The merged runnables' cases (r's 25, then b_2's 24), run here for this activity:
                // back once the keyboard is hidden, and again 500 ms later while the save-address
                // container is still shown.
                locationSearchActivity.runWhenKeyboardHidden {
                    locationSearchActivity.onBackPressed()
                    locationSearchActivity.binding.root.postDelayed({
                        if (locationSearchActivity.binding.saveAddressContainer.visibility == View.VISIBLE) {
                            locationSearchActivity.onBackPressed()
                        }
                    }, 500L)
                }
            }
            9 -> {
                val saveSharedAddressActivity = receiver as SaveSharedAddressActivity
                // Expects a non-null Boolean. When the shimmer view exists, a null value throws at
                // the forced unwrap, and a missing binding or shimmer view skips the update.
                val visible = value as Boolean?
                val shimmerView = saveSharedAddressActivity.binding?.shimmerView
                if (shimmerView != null) {
                    shimmerView.setVisibility(if (visible!!) 0 else 8)
                }
            }
            10 -> {
                val writeReviewFragment = receiver as WriteReviewFragment
                // The pair's second element is the photo index; the first element is not read
                // here.
                val pair = value as Pair<*, *>
                val photoRow = writeReviewFragment.binding?.photoRow
                if (photoRow != null) {
                    val intValue = (pair.second as Number).toInt()
                    // Out-of-range indices are ignored. The photo list and the adapter are trimmed
                    // at the same index so their positions stay aligned. For three photos, index 1
                    // removes the middle one from both.
                    if (intValue >= 0 && intValue < photoRow.data.photoList.size) {
                        photoRow.data.photoList.removeAt(intValue)
                        photoRow.adapter.removeItemAt(intValue)
                    }
                }
            }
            11 -> {
                val baseFeedPostFragment: BaseApiFragment<*> = receiver as BaseFeedPostFragment<*>
                val universalRvData = value as UniversalRvData
                // Index of the last adapter item, taken before any overlay is removed below, so
                // the scroll target is the current end of the feed.
                val itemCount = baseFeedPostFragment.adapter.itemCount - 1
                val layoutManager = baseFeedPostFragment.feedRecyclerView.layoutManager
                // Only a GridLayoutManager passes this cast, since it extends LinearLayoutManager.
                // Any other layout manager skips the scroll.
                val linearLayoutManager: LinearLayoutManager? = layoutManager as? GridLayoutManager
                if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() < itemCount) {
                    RecyclerViewUtils.scrollRecyclerSmoothly(itemCount, baseFeedPostFragment.feedRecyclerView)
                }
                // A trailing UniversalOverlayData item is dropped first so the new item is not
                // placed after it.
                if (baseFeedPostFragment.adapter.getItemOrNull(baseFeedPostFragment.adapter.itemCount - 1) is UniversalOverlayData) {
                    baseFeedPostFragment.adapter.removeItemAt(baseFeedPostFragment.adapter.itemCount - 1)
                }
                // Insert right after the last FeedSnippetType11Data item, or append when there is none
                var insertPosition = baseFeedPostFragment.adapter.items.lastIndex
                // Walks back from the end. For items [A, T11, B, C] the walk stops at index 1, and
                // the increment below inserts at 2, just before B. With no FeedSnippetType11Data
                // item, the walk reaches -1, getItemOrNull gives null, and the position resets to
                // the last index so the item is appended.
                while (true) {
                    if (baseFeedPostFragment.adapter.getItemOrNull(insertPosition) == null) {
                        insertPosition = baseFeedPostFragment.adapter.items.lastIndex
                        break
                    }
                    if (baseFeedPostFragment.adapter.getItemOrNull(insertPosition) is FeedSnippetType11Data) {
                        break
                    }
                    insertPosition--
                }
                insertPosition++
                baseFeedPostFragment.adapter.insertItem(insertPosition, universalRvData)
            }
            12 -> {
                val cardCVVFragment = receiver as CardCVVFragment
                val message = value as String?
                if (TextUtils.isEmpty(message)) {
                    // A null or empty message hides the error but keeps its space, so the layout
                    // does not shift.
                    cardCVVFragment.binding.errorText.setVisibility(View.INVISIBLE)
                } else {
                    cardCVVFragment.binding.errorText.setVisibility(View.VISIBLE)
                    cardCVVFragment.binding.errorText.setText(message)
                }
            }
            13 -> {
                val paymentsActivity = receiver as PaymentsActivity
                val packageIntentData = value as PackageIntentData?
                if (!paymentsActivity.isFinishing && !paymentsActivity.isDestroyed) {
                    // Nothing is launched or tracked once the activity is finishing or destroyed.
                    // redirected records whether control was handed to an external payment flow,
                    // and it alone decides the success event below.
                    var redirected: Boolean
                    // A null data object or an empty URI ends as not redirected.
                    if (packageIntentData != null && !TextUtils.isEmpty(packageIntentData.uri)) {
                        if (packageIntentData.isPaymentThroughSdk) {
                            // Google Pay in-app SDK flow
                            if (TextUtils.isEmpty(packageIntentData.packageName) ||
                                packageIntentData.packageName != "com.google.android.apps.nbu.paisa.user"
                            ) {
                                // The SDK path is only taken for that exact package name. Any
                                // other or empty name is not redirected, and no intent launch is
                                // tried instead.
                                redirected = false
                            } else {
                                val uri = packageIntentData.uri
                                val requestCode = packageIntentData.requestCode
                                // Each query parameter of the payment URI is read into the
                                // variable named for it. A missing key gives null.
                                val parse = Uri.parse(uri)
                                val payeeVpa = parse.getQueryParameter("pa")
                                val payeeName = parse.getQueryParameter("pn")
                                val mcc = parse.getQueryParameter("mc")
                                val transactionId = parse.getQueryParameter("tid")
                                val transactionReferenceId = parse.getQueryParameter("tr")
                                val transactionNote = parse.getQueryParameter("tn")
                                val totalPrice = parse.getQueryParameter("am")
                                val currencyCode = parse.getQueryParameter("cu")
                                var requestJson: String?
                                try {
                                    // Builds the request JSON: API version 2.0, a final price with
                                    // its currency and note, and one allowed method of type UPI
                                    // carrying the payee and transaction fields with a DIRECT
                                    // tokenization type. JSONObject.put with a null value leaves
                                    // that key out, so an absent query parameter simply does not
                                    // appear.
                                    val paymentRequest = JSONObject()
                                    paymentRequest.put("apiVersion", 2)
                                    paymentRequest.put("apiVersionMinor", 0)
                                    val transactionInfo = JSONObject()
                                    transactionInfo.put("totalPriceStatus", "FINAL")
                                    transactionInfo.put("totalPrice", totalPrice)
                                    transactionInfo.put("currencyCode", currencyCode)
                                    transactionInfo.put("transactionNote", transactionNote)
                                    paymentRequest.put("transactionInfo", transactionInfo)
                                    val upiMethod = JSONObject()
                                    upiMethod.put("type", "UPI")
                                    val upiParameters = JSONObject()
                                    upiParameters.put("payeeVpa", payeeVpa)
                                    upiParameters.put("payeeName", payeeName)
                                    upiParameters.put("mcc", mcc)
                                    upiParameters.put("transactionReferenceId", transactionReferenceId)
                                    upiParameters.put("transactionId", transactionId)
                                    upiMethod.put("parameters", upiParameters)
                                    val tokenizationSpecification = JSONObject()
                                    tokenizationSpecification.put("type", "DIRECT")
                                    upiMethod.put("tokenizationSpecification", tokenizationSpecification)
                                    val allowedPaymentMethods = JSONArray()
                                    allowedPaymentMethods.put(upiMethod)
                                    paymentRequest.put("allowedPaymentMethods", allowedPaymentMethods)
                                    requestJson = paymentRequest.toString()
                                } catch (e: Exception) {
                                    // A build failure is reported only when a tracker is set, and
                                    // the request string becomes null.
                                    val paymentsTracker = PaymentsSdk.paymentsTracker
                                    if (paymentsTracker != null) {
                                        ZcommonsUtils.trackException(paymentsTracker, e, "returnJsonForGooglePaymentUri")
                                    }
                                    requestJson = null
                                }
                                try {
                                    // The load event is tracked before the client call, with the
                                    // URI as its detail.
                                    ReviewsFeedUtils.trackEventWithDefaults("SDKUpiGpayLoadSuccessful", uri)
                                    // The configured in-app client is used only when
                                    // useInAppClient is exactly true. False or null switches to
                                    // the library's static client. A null client skips the call,
                                    // yet the flow is still marked as redirected.
                                    if (PaymentsSdk.useInAppClient == true) {
                                        val client = PaymentsSdk.paymentsClient
                                        if (client != null) {
                                            client.loadPaymentData(paymentsActivity, requestJson, requestCode)
                                        }
                                    } else {
                                        val client2 = com.google.android.apps.nbu.paisa.inapp.client.api.Wallet.getPaymentsClient()
                                        if (client2 != null) {
                                            client2.loadPaymentData(paymentsActivity, requestJson, requestCode)
                                        }
                                    }
                                    redirected = true
                                } catch (e2: NoSuchAlgorithmException) {
                                    val paymentsTracker2 = PaymentsSdk.paymentsTracker
                                    if (paymentsTracker2 != null) {
                                        ZcommonsUtils.trackException(paymentsTracker2, e2, "handleGooglePay")
                                    }
                                    redirected = false
                                }
                            }
                        } else if (TextUtils.isEmpty(packageIntentData.uri)) {
                            redirected = false
                        } else {
                            redirected = try {
                                // Plain deep-link path: a VIEW intent on the URI. The intent is
                                // pinned to a package, and carries a non-blank string payload
                                // under data, only when a package name is given; without one, the
                                // system picks the handler.
                                val intent = Intent("android.intent.action.VIEW", Uri.parse(packageIntentData.uri))
                                if (!TextUtils.isEmpty(packageIntentData.packageName)) {
                                    intent.setPackage(packageIntentData.packageName)
                                    val payload = packageIntentData.payload
                                    if (payload is String && !payload.isBlank()) {
                                        intent.putExtra("data", payload)
                                    }
                                }
                                // The request code comes from the data so the activity can match
                                // the result. Any launch exception, such as having no matching
                                // app, yields false instead of propagating.
                                paymentsActivity.startActivityForResult(intent, packageIntentData.requestCode)
                                true
                            } catch (e: Exception) {
                                false
                            }
                        }
                    } else {
                        redirected = false
                    }
                    if (redirected) {
                        // The success event carries the track_id extra from the intent that opened
                        // the activity, which may be null, together with the URI.
                        val extras = paymentsActivity.intent.extras
                        ReviewsFeedUtils.trackEventWithDefaults(
                            "SDKUPIAppRedirectionSuccess",
                            extras?.getString("track_id"),
                            packageIntentData?.uri
                        )
                    }
                }
            }
            14 -> {
                val fragment: Fragment = receiver as MultipleEligibleFragment
                val message = value as String?
                if (message != null) {
                    // The activity is read again when the toast is built.
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        // A null message, or an activity that is missing, finishing or destroyed,
                        // shows nothing.
                        Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            15 -> {
                val noneEligibleFragment = receiver as NoneEligibleFragment
                val visible = value as Boolean?
                val refreshProgressContainer = noneEligibleFragment.refreshProgressContainer
                if (refreshProgressContainer != null) {
                    // Same contract as the shimmer branch: when the container exists, a null value
                    // throws; otherwise 0 shows it and 8 hides it.
                    refreshProgressContainer.setVisibility(if (visible!!) 0 else 8)
                }
            }
            16 -> {
                val retryFragment = receiver as RetryFragment
                val colorData = value as ColorData?
                if (colorData != null) {
                    val context = retryFragment.context
                    if (context != null) {
                        retryFragment.contentLayout?.setBackgroundColor(
                            ZColorData.Companion.create(colorData).getColor(context)
                        )
                    }
                }
            }
            17 -> {
                val retryV2BottomSheetFragment = receiver as RetryV2BottomSheetFragment
                val resultData = value as PaymentOptionsUtils.ResultData
                val resultIntent = Intent()
                // The payment method name is the extra key and its data is the value. The view
                // model sees the same intent that is returned as RESULT_OK (-1) before the
                // activity finishes, under the options page's request code (9901).
                resultIntent.putExtra(resultData.paymentMethod, resultData.paymentMethodData)
                // The view model is told first, and then the same intent is set as the activity
                // result just before finishing. With no activity, the result and the finish are
                // skipped, but the view model call still happens.
                retryV2BottomSheetFragment.viewModel?.onPaymentResult(9901, Activity.RESULT_OK, resultIntent)
                retryV2BottomSheetFragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
                retryV2BottomSheetFragment.activity?.finish()
            }
            18 -> {
                val cardTokenisationFragment = receiver as CardTokenisationFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as List<PaymentItem>?
                cardTokenisationFragment.adapter?.submitList(list)
            }
            19 -> {
                val topUpWalletActivity = receiver as TopUpWalletActivity
                // Only a true value acts; false or null leaves the activity open. The result is
                // set before finish so the caller receives RESULT_OK.
                if ((value as Boolean?) == true) {
                    topUpWalletActivity.setResult(Activity.RESULT_OK)
                    topUpWalletActivity.initNetwork()
                    topUpWalletActivity.finish()
                }
            }
            20 -> {
                val upiVerificationActivity = receiver as UPIVerificationActivity
                val status = value as Int?
                if (status == 0 || status == 1) {
                    upiVerificationActivity.onVerificationFinished()
                } else if (status == 2) {
                    upiVerificationActivity.findViewById<View>(R.id.renamedprogress_view).setVisibility(View.VISIBLE)
                }
            }
            else -> {
                // Any type not listed above lands here and expects a ZWalletDashboardFragment. It
                // finishes the host activity only while the fragment is added and the activity is
                // neither finishing nor destroyed.
                val fragment: Fragment = receiver as ZWalletDashboardFragment
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
