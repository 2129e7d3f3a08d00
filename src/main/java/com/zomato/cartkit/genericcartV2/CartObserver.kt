/*
 * Serves as a single LiveData Observer that dispatches on a caseId fixed at construction; each
 * case casts target and value to the types that case expects and drives that screen's view or view
 * model. Because target is typed Any, whoever builds the observer must pair each caseId with the
 * matching target type, or the cast throws ClassCastException on the first change. The one case
 * with real logic, case 0, turns cart refresh events into the GenericCartViewModel's "order"
 * parameter and triggers refreshCart(true). Every caseId without its own branch, including
 * negative ones, falls into the CardTokenisationFragment header binding.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.bottomsheets.ActionsBottomSheet
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.library.locations.address.v2.views.SaveAddressFragment
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.locations.share.SaveSharedAddressActivity
import com.zomato.library.locations.share.SharedAddressEvent
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.reviewsFeed.feed.models.PostCommentPayload
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioInstructionCallbacks
import com.zomato.ui.lib.utils.ImageSnippetRenderer
import com.zomato.zimageloader.ZImageLoader
import payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.MultipleEligibleAdapter
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleAdapter
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.tokenisation.CardTokenisationFragment
import payments.zomato.paymentkit.tokenisation.HeaderData
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity

class CartObserver(val target: Any, val caseId: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (caseId) {
            0 -> {
                val cartFragment = target as GenericCartFragment
                val event = value as Event
                // The event is acted on only while the fragment is added and its activity is
                // neither finishing nor destroyed, so late events after teardown are dropped.
                cartFragment.takeIf { it.isAdded }?.activity
                    ?.takeIf { !it.isFinishing && !it.isDestroyed }
                    ?.let {
                        (event.data as? RefreshGenericCartAction)?.also { refreshGenericCartAction ->
                            (cartFragment.viewModel as GenericCartViewModel).run {
                                // Builds the order list from every sub-cart in the action's
                                // subCartMap; entries whose requestBodyData is not
                                // SelectedTicketItemsData are skipped.
                                val data = ArrayList<RefreshGenericCartData.SelectedTicketItemsData>()
                                refreshGenericCartAction.subCartMap?.forEach {
                                    (it.value.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData)?.also { selectedItemData ->
                                        data.add(selectedItemData)
                                    }
                                }
                                params["order"] = data
                                refreshCart(true)
                            }
                        }
                        (event.data as? RefreshGenericCartData)?.also { refreshData ->
                            (cartFragment.viewModel as GenericCartViewModel).run {
                                // Each sub-cart's refresh is kept under its selection's id, so a refresh
                                // replaces only that sub-cart's earlier entry in cartDataMap.
                                val currentSubCartId = refreshData.requestBodyData?.id ?: ""
                                // The local params shadows the view model's property but refers to
                                // the same map, so the writes below land in the view model.
                                val params = params
                                val key = refreshData.formKey
                                val value = refreshData.formValue
                                // A form field is written only when its key is non-blank; a null
                                // value is stored as "". A piggyback request with a non-blank key
                                // is written here as well as into piggyBackMap.
                                if ((key != null) && key.isNotBlank()) {
                                    params[key] = value ?: ""
                                }
                                // Piggyback values are only kept in piggyBackMap for a later
                                // request; this path neither touches cartDataMap nor refreshes the
                                // cart.
                                if (refreshData.piggyBackRequest == true) {
                                    refreshData.formKey?.let {
                                        piggyBackMap[it] = refreshData.formValue ?: ""
                                    }
                                } else {
                                    // Example: if cartDataMap holds sub-carts A and B and a
                                    // refresh for A arrives, A's entry is replaced and the new
                                    // order lists A's new selection plus B's, in the map's
                                    // iteration order.
                                    val newData = ArrayList<RefreshGenericCartData.SelectedTicketItemsData>()
                                    cartDataMap[currentSubCartId] = refreshData
                                    cartDataMap.forEach {
                                        (it.value.requestBodyData as? RefreshGenericCartData.SelectedTicketItemsData)?.also { selectData ->
                                            newData.add(selectData)
                                        }
                                    }
                                    params["order"] = newData
                                    refreshCart(true)
                                }
                            }
                        }
                    }
            }
            // A null value is passed straight through to showProgressSnippet.
            1 ->
                (target as ZPayDiningStatusFragment).showProgressSnippet(value as ZAnimatedSnippetDataType1?)
            2 -> {
                val audioInstructionViewModel: AudioInstructionCallbacks = target as AudioRecordingViewModel2
                val s = value as String?
                audioInstructionViewModel.onPlayClicked()
            }
            // A null action is ignored, and so is any action whose actionType is exactly
            // "update_form_field"; the comparison is case-sensitive because ignoreCase is false.
            3 -> {
                val fragment = target as SaveAddressFragment
                val actionItemData = value as ActionItemData?
                actionItemData?.takeIf { !it.actionType.equals("update_form_field", false) }
                    ?.also { fragment.handleAction(it) }
            }
            // The value carries nothing; any change restarts the locality search, deferred until
            // the keyboard is hidden.
            4 -> {
                val activity = target as LocationSearchActivity
                val requestCode = value as Void?
                activity.runWhenKeyboardHidden(Runnable { activity.reInitiateLocalitySearch() })
            }
            // NoOp closes the activity, ShowToast shows its message as a long toast, and null or
            // any other event does nothing.
            5 -> {
                val activity = target as SaveSharedAddressActivity
                val event = value as SharedAddressEvent?
                when (event) {
                    SharedAddressEvent.NoOp -> activity.finish()
                    is SharedAddressEvent.ShowToast -> Toast.makeText(activity, event.message, Toast.LENGTH_LONG).show()
                    else -> {}
                }
            }
            6 ->
                (target as WriteReviewFragment).showSelectedPhotos(value as ArrayList<Photo>?)
            7 -> {
                val activity = target as ChooseRestaurantActivity
                // The value must be a non-null Boolean; true shows the progress view and false
                // removes it from layout with GONE.
                val showLoader = value as Boolean
                val progressView = activity.binding.acrProgressView as ZProgressView
                progressView.visibility = if (showLoader) View.VISIBLE else View.GONE
            }
            // The sheet data must be non-null because of the !! below.
            8 -> {
                val fragment = target as BaseFeedPostFragment<*>
                val data = value as NextPageActionSheetData?
                ActionsBottomSheet.show(fragment.childFragmentManager, data!!)
            }
            // Only PostCommentPayload events are forwarded into the view model's _actionEvents;
            // any other payload is dropped.
            9 -> {
                val viewModel = target as BaseFeedViewModel
                val event = value as Event
                val data = event.data as? PostCommentPayload
                data?.let { viewModel._actionEvents.value = it }
            }
            // A null value leaves the no-content view as it is.
            10 -> {
                val context = target as ReviewDisplayFragment
                val listNotEmpty = value as Boolean?
                listNotEmpty?.let { NoContentView.updateVisibility(context.noContentView, it) }
            }
            // Returns the touch point to the calling activity in an "extra_eligibility_info" map,
            // then closes this activity.
            11 -> {
                val context = target as ADCBTouchPointsActivity
                val touchPoint = value as Float?
                val eligibleMap = HashMap<String, String>()
                // The value -1 is the platform's Activity.RESULT_OK, so the caller receives a
                // successful result.
                val okIndex = -1
                // A null touch point becomes the text "null" through Kotlin's nullable toString.
                eligibleMap["touchpoint"] = touchPoint.toString()
                val intent = Intent()
                intent.putExtra("extra_eligibility_info", eligibleMap)
                context.setResult(okIndex, intent)
                context.finish()
            }
            12 -> {
                val activity = target as PaymentsActivity
                val verificationData = value as BankVerificationIM
                val intent = Intent(activity, BankTransferVerificationActivity::class.java)
                intent.putExtra("init_model", verificationData)
                // The result returns to PaymentsActivity under the request code from
                // requestCodeCommModelB.
                activity.startActivityForResult(
                    intent,
                    activity.requestCodeCommModelB
                )
            }
            // The list is submitted as is, and a null list goes to submitList unchanged.
            13 -> {
                val adapter = target as MultipleEligibleAdapter
                val dataList = value as List<Nothing>?
                adapter.submitList(dataList)
            }
            14 -> {
                val adapter = target as NoneEligibleAdapter
                val dataList = value as List<Nothing>?
                adapter.submitList(dataList)
            }
            // Shows the image in leftImage and hides crossIcon when both the data and leftImage
            // exist; otherwise it falls back to the visible cross icon and hides leftImage.
            15 -> {
                val fragment = target as RetryFragment
                val imageData = value as ImageData?
                var imageSet = false
                if (imageData != null) {
                    fragment.crossIcon?.visibility = View.GONE
                    fragment.leftImage?.let {
                        ImageSnippetRenderer.renderImageSnippet(
                            it,
                            imageData,
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size_74),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size_74),
                            2
                        )
                        // Set only after rendering, so non-null data with a missing leftImage
                        // still reaches the fallback below, which shows crossIcon again.
                        imageSet = true
                    }
                }
                if (!imageSet) {
                    fragment.crossIcon?.visibility = View.VISIBLE
                    fragment.leftImage?.visibility = View.GONE
                }
            }
            else -> {
                // Every caseId not matched above lands here, so this branch acts as the default.
                val context = target as CardTokenisationFragment
                val headerData = value as HeaderData?
                val title = context.titleView
                val subtitle = context.subtitleView
                val image = context.imageView
                // The header must be non-null, or the !! throws.
                val header = headerData!!
                PaymentViewBinder.bindText(title, header.title, null)
                PaymentViewBinder.bindText(subtitle, header.subtitle, null)
                // With a background URL the image loads into imageView; without one, the image
                // view is hidden.
                header.bgImageUrl
                    ?.also { url ->
                        ZImageLoader.loadImageSimple(image, url, null)
                    }
                    ?: run {
                        image?.visibility = View.GONE
                    }
            }
        }
    }
}
