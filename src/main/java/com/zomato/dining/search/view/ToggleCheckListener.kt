/*
 * Reacts to a compound button's check change in two modes. For kind 0 it reads ToggleData on the
 * search fragment. Checking a toggle whose click action is a deeplink opens that deeplink through
 * the feed communicator, and any other change may store the new state as a preference. Any other
 * kind copies the state into checkbox data on a payment options fragment, passes the click action
 * to its view model and sends a tracking event.
 */
package com.zomato.dining.search.view

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.utils.ActionHelpers
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import java.io.Serializable
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentOptionsFragment

class ToggleCheckListener(val data: Serializable?, val fragment: Fragment?, val kind: Int): CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
            when(kind) {
                0 -> {
                    // The bare casts smart-cast data and fragment for this block; a wrong type or
                    // a null fragment throws ClassCastException, while null data is allowed.
                    data as ToggleData?
                    fragment as DiningSearchV14Fragment
                    with(fragment) {
                        // Unchecking a deeplink toggle opens nothing and falls through to the else
                        // branch below.
                        if(data?.clickAction?.actionData is DeeplinkActionData && isChecked) {
                            data?.clickAction?.let { clickAction ->
                                val activity = activity

                                // When activity is null, nothing is opened.
                                if(activity!=null){
                                    (clickAction.actionData as? DeeplinkActionData)?.let { deepLinkData ->
                                        deepLinkData.url.takeIf { it.isNullOrEmpty().not() }?.let {

                                            // Plain let, not ?.let, so the block also runs with a
                                            // null requestCode and the null check chooses the
                                            // path.
                                            deepLinkData.requestCode?.toInt().let { requestCode ->

                                                if (requestCode != null) {
                                                    FeedCommunicatorHolder.communicator.openFragment(
                                                        activity, it, requestCode
                                                    )
                                                } else {
                                                    // Without a request code, a bundle built from the
                                                    // deeplink data is preferred, and a bare url
                                                    // deeplink is the fallback when no bundle is built.
                                                    val deepLinkBundleData = ActionHelpers.buildDeeplinkBundle(
                                                        clickAction.actionData as? DeeplinkActionData)
                                                    if (deepLinkBundleData != null) {
                                                        FeedCommunicatorHolder.communicator.handleDeepLinkBundle(
                                                            activity, it, deepLinkBundleData
                                                        )
                                                    } else {
                                                        FeedCommunicatorHolder.communicator.performActionDeeplink(
                                                            activity, it
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }else{
                            val actionType = data?.clickAction?.actionType
                            // Only this action type stores the checked state; other actions are
                            // ignored here.
                            if(actionType == "refresh_gold_toggle_sub_tabs"){
                                BasePreferencesManager.putBoolean("gold_mode_status", isChecked)
                            }
                        }

                    }
                }

                else -> {

                    // Non-null cast, so a null or mistyped data throws before any state changes.
                    data as ImageTextCheckBox3Data

                    with(fragment as PaymentOptionsFragment) {
                        // The data is updated first, so the tracking event built from it carries
                        // the new checked value.
                        data.checkBoxData?.isChecked = isChecked
                        viewModel?.handleClickAction(data.checkBoxData?.clickAction, isChecked)
                        // Tracking is skipped when no provider or dispatcher is available.
                        AtomicLibInit.trackingProvider?.getTrackingDispatcher()?.let { trackingDispatcher ->
                            ProviderHelper.AnalyticsEventHelper.trackEvent(
                                trackingDispatcher,
                                data
                            )
                        }
                    }

                }

            }
    }

}
