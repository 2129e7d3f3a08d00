/*
 * Sends a click to one of five handlers chosen by the integer type, and casts target and payload
 * to the types that handler expects. A type paired with objects of other types throws on click.
 * Types 0 to 3 handle a timeline container button, a background-layout button, an
 * image-with-description item and card tokenisation consent. Every other value runs the wallet
 * branch. Only the tokenisation branch starts a network request.
 */
package com.zomato.ui.lib.organisms.snippets.timeline

import android.view.View
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.models.BGLayoutType3Data
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineActions
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder
import okhttp3.FormBody
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionActions
import payments.zomato.paymentkit.recyclerviewcomponents.imagewithdescription.ImageWithDescriptionData
import payments.zomato.paymentkit.tokenisation.AlertBoxDataCallback
import payments.zomato.paymentkit.tokenisation.FullPageOptInData
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.wallet.ZWalletCartFragment

/**
 * OnClickListener shared by several views; [type] selects the action run for [target] and [payload].
 */
class TimelineClickListener(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            TYPE_TIMELINE_CONTAINER -> {
                (target as TimelineActions?)?.onTimelineContainerButtonClicked(payload as ButtonData)
            }
            // Target must be a non-null view holder here. With no listener nothing happens, and a
            // missing button passes a null click action on.
            TYPE_BG_LAYOUT -> {
                val adapter = target as HorizontalListOverlayViewHolder
                val data = payload as BGLayoutType3Data
                adapter.listener?.onBGActionButtonClicked(data.getButtonData()?.clickAction)
            }
            TYPE_IMAGE_DESC -> {
                val tap = payload as ImageWithDescriptionData
                (target as ImageWithDescriptionActions.ItemClickListener?)?.onItemClicked(tap)
            }
            TYPE_TOKENIZATION_OPTIN_SECURE -> {
                val fullPageOptInData = payload as FullPageOptInData
                val fragment = target as TokenisationOptInBottomSheetFragment
                // The tap is tracked before the view model check, so it is recorded even when no
                // request is sent.
                ReviewsFeedUtils.trackEventWithDefaults(
                    "SDKSecureMyCardTapped",
                    fragment.initData?.orderId,
                    extra = fragment.initData?.source
                )
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    val clickAction = fullPageOptInData.bottomButton1.clickAction
                    // Only bottomButton1's tokenisation data is read. track_id and card_id are
                    // each added only when non-null, so the form can be empty.
                    val requestBody = FormBody.Builder().apply {
                        clickAction?.cardTokenisationData?.trackId
                            ?.let { add("track_id", it) }
                        clickAction?.cardTokenisationData?.cardId
                            ?.let { add("card_id", it) }
                    }.build()
                    val repository = viewModel.repository
                    // alertBoxData is set to loading before the request is queued, and
                    // AlertBoxDataCallback gets the same repository to report the result.
                    repository.alertBoxData.setValue(Resource.loading())
                    PaymentsSdk.paymentMethodsRepository
                        ?.saveTokenizationConsent(requestBody)
                        ?.enqueue(AlertBoxDataCallback(repository))
                }
            }
            else -> {
                // The payload is cast before target is checked, so a payload that is not
                // ButtonData throws even when target is null.
                val walletData = payload as ButtonData
                val walletFragment = target as ZWalletCartFragment? ?: return
                // Only acts while the fragment is added and its activity is alive.
                if (!walletFragment.isAdded) return
                val activity = walletFragment.activity ?: return
                // A finishing or destroyed activity is never handed to PaymentActionHandler, and a
                // null clickAction does nothing.
                if (activity.isFinishing || activity.isDestroyed) return
                walletData.clickAction
                    ?.let { PaymentActionHandler.handleClickAction(activity, it) }
            }
        }
    }

    /**
     * These are private, so outside code passes raw ints. Any value other than these four reaches
     * the wallet branch.
     */
    companion object {
        private const val TYPE_TIMELINE_CONTAINER = 0
        private const val TYPE_BG_LAYOUT = 1
        private const val TYPE_IMAGE_DESC = 2
        private const val TYPE_TOKENIZATION_OPTIN_SECURE = 3
    }
}
