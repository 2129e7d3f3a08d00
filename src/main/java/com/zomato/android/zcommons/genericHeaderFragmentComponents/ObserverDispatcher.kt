/*
 * Routes each value a LiveData delivers to the screen, view, adapter or view model that should
 * react to it, so one Observer class serves many unrelated observers. Each instance is fixed to a
 * target object and an integer kind. onChanged picks the branch for that kind, casts the target
 * and the value to the types that branch expects, then calls into the target or sets its views
 * directly. The dispatcher keeps no state of its own; whatever it changes lives in the target's
 * fields, so the target's views and adapters must exist when a value arrives.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.BulletSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer

import com.application.zomato.partner.dining.R
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericlisting.view.GenericListingFragment
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.utils.ViewUtils2
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.dining.zomatoPayV3.statusPage.ZPayDiningStatusFragment
import com.zomato.library.locations.address.v2.rv.AddressTagView
import com.zomato.library.locations.address.v2.rv.LocationAudioViewHolder
import com.zomato.library.locations.search.model.AddAddressResult
import com.zomato.library.locations.search.ui.LocationSearchActivity
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.molecules.AudioFab
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.utils.AnimationUtility

import payments.zomato.paymentkit.adcbtouchpoints.view.ADCBTouchPointsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.retry.RetryFragment
import payments.zomato.paymentkit.retry.recyclerview.RetryItem
import payments.zomato.paymentkit.retry.recyclerview.RetryItemAdapter
import payments.zomato.paymentkit.tokenisation.TokenisationOptInBottomSheetFragment
import payments.zomato.paymentkit.tokenisation.TokenisationViewModel
import payments.zomato.paymentkit.topupwallet.view.TopUpWalletActivity
import payments.zomato.paymentkit.ui.PaymentViewBinder
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity

/**
 * kind must match the target's real type. Kinds 0 to 20 each name one target type, and any other
 * number is taken as a VPAVerificationActivity. A wrong pairing fails with a ClassCastException on
 * the first value.
 */
class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {
  override fun onChanged(
    value: Any?,
  ) {
    // Each branch casts with an unchecked as, so the LiveData's element type has to agree with the
    // branch. For example, kind 3 needs Resource of a list of UniversalRvData.
    when (kind) {
      0 -> {
        val fragment = target as HomeListGenericHeaderFragment
        val resource = value as Resource<HomeListGenericResponse>
        // Statuses other than SUCCESS, ERROR and LOADING are ignored.
        when (resource.status) {
          Resource.Status.SUCCESS -> fragment.handleSuccess(resource)
          Resource.Status.ERROR -> fragment.handleError()
          Resource.Status.LOADING -> fragment.handleLoading()
          else -> Unit
        }
      }
      1 -> {
        // The sheet runs this case itself.
        (target as BaseGenericBottomSheet).onBottomButtonChanged(value as ButtonData?)
      }
      2 -> {
        val fragment = target as GenericListingFragment
        val headerData = value as HeaderData?
        fragment.updateToolbarHeader(headerData)
      }
      3 -> {
        val fragment = target as ReferralScratchCardFragment
        val listValue = value as Resource<List<UniversalRvData>>
        when (listValue.status) {
          Resource.Status.SUCCESS -> {
            listValue.data?.let {
              // Data is applied only when it is non-null, so a SUCCESS with null data changes
              // neither the overlay nor the adapter.
              fragment.referralFragmentNitroOverlay.setOverlayType(0)
              fragment.adapter?.updateLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
              // The view model's networkRequestType decides whether rows are appended or the list
              // is replaced. With no view model or any other type, nothing is applied.
              when (fragment.viewModel?.networkRequestType) {
                RequestType.PAGINATION -> fragment.adapter?.addItems(it)
                RequestType.INITIAL -> {
                  fragment.adapter?.submitItems(it, true)
                  // Publishes the index of the first sticky snippet. For rows [A, sticky, B] this
                  // is 1, and with no sticky row indexOfFirst gives -1.
                  fragment.stickySnippetPosition?.setValue(it.indexOfFirst { item -> item is StickySnippetType1Data })
                }
                else -> Unit
              }
            }
          }
          Resource.Status.LOADING -> {
            when (fragment.viewModel?.networkRequestType) {
              RequestType.PAGINATION -> fragment.adapter?.updateLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)

              RequestType.INITIAL -> {
                // An initial load empties the list before the overlay is shown, so stale rows
                // never sit under it.
                fragment.adapter?.clearItems()
                fragment.referralFragmentNitroOverlay.setOverlayType(3)
              }
              else -> Unit
            }
          }
          Resource.Status.ERROR -> {
            when (fragment.viewModel?.networkRequestType) {
              RequestType.PAGINATION -> fragment.adapter?.updateLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.ERROR)
              RequestType.INITIAL -> {
                // The overlay's current data is reused with only its type changed. If getData
                // returns null, null is passed on.
                fragment.referralFragmentNitroOverlay.setItem(
                  fragment.referralFragmentNitroOverlay.getData()?.also {
                    it.overlayType = 1
                    it.noContentViewData = it.noContentViewData
                  }
                )
              }
              else -> Unit
            }
          }
          else -> Unit
        }
      }
      4 -> {
        val fragment = target as ResPageV2Fragment
        (value as Event).let {
          // A value whose data is not a String is passed on as null by the safe cast.
          StoriesHelper.updateStoriesStatus(fragment.getRvAdapter(), ProgressiveImageView.Status.CLICKED, it.data as? String)
        }

        Unit
      }
      5 ->
          (target as ZPayDiningStatusFragment).showDialog(value as GenericDialogData?)
      6 -> {
        val holder = target as LocationAudioViewHolder
        val state = value as Int?
        val container = holder.audioButtonContainer
        // State 0 gives a transparent fill with a thin red stroke, and state 1 a solid red rounded
        // fill. Null or any other state leaves the current background unchanged.
        if (state == 0) {
          ViewUtils.setStrokedBackground(
            container,
            ResourceUtils.getColor(R.color.color_transparent),
            ResourceUtils.getDimension(R.dimen.dimen_10),
            ResourceUtils.getColor(R.color.sushi_red_500),
            ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five)
          )
        } else if (state == 1) {
          ViewUtils.setRoundedBackground(
            ResourceUtils.getDimension(R.dimen.dimen_10),
            ResourceUtils.getColor(R.color.sushi_red_500),
            container
          )
        }
        Unit
      }
      7 -> {
        val tagView = target as AddressTagView
        val bool = value as Boolean?
        if (bool == true) {
          tagView.highlightView.visibility = View.VISIBLE
          AnimationUtility.animateView(tagView.highlightView)
        } else {
          tagView.highlightView.visibility = View.GONE
        }
        Unit
      }
      8 -> {
        val activity = target as LocationSearchActivity
        val data = value as AddAddressResult
        // The keyboard is closed before the activity finishes.
        KeyboardHelper.hideKeyboardIfOpen(activity)
        val resultIntent = Intent()

        // Each extra is added only when its field is non-null, so the caller may get an intent
        // with neither extra.
        data.addressAction?.let {
          resultIntent.putExtra("extra_address_action", it)
        }

        data.addressModel?.let {
          resultIntent.putExtra("extra_address_model", it)
        }

        // RESULT_OK is set before finish so the caller receives the intent.
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
      }
      9 -> {
        val fragment = target as WriteReviewFragment
        val reviewToastSectionItemData = value as ReviewToastSectionItemData?
        if (fragment.context == null) return

        fragment.binding?.bottomSnippet?.let {
          // Once bottomSnippet exists, a null value throws here through the !! operator.
          fragment.bindToastSection(it, reviewToastSectionItemData!!)
        }
        Unit
      }
      10 -> {
        val activity = target as ChooseRestaurantActivity
        val bool = value as Boolean?
        (activity.binding.etSearch as SecondarySearchEditText).setLoaderVisible(bool!!)
      }
      11 -> {
        val fragment = target as BaseFeedPostFragment<*>
        val res = value as Pair<*, *>
        // requireContext throws when the fragment is not attached, so both checks run before it.
        if (fragment.context == null || !fragment.isAdded) return

        // Only the pair's first element is used, and it must be a MutableList. The second element
        // is ignored.
        SharedKitHelper.reviewsFeedInteractions?.handleItems(fragment.requireContext(), res.first as MutableList<*>)
      }
      12 -> {
        val viewModel = target as BaseFeedViewModel
        // The view model handles the Event itself.
        viewModel.onRowRefreshed(value as Event)
      }
      13 -> {
        val fab = target as AudioFab
        val state = value as Int
        // The state is stored on the fab first, then the views are restyled from it.
        fab.state = state
        fab.views?.container?.setOnClickListener { fab.togglePlayback() }
        fab.views?.iconView?.let { icon ->
          icon.visibility = View.VISIBLE
          // State 1 shows the pause glyph, and every other state shows play.
          icon.text = icon.context.getString(
            if (state == 1) R.string.icon_font_mer_pause else R.string.icon_font_play
          )
          icon.textSize = AtomicViewUtils.getDimension(R.dimen.sushi_spacing_micro, icon.context)
          icon.setTextColor(icon.context.resources.getColor(R.color.sushi_blue_500))
          // This call runs after the textSize assignment above, so the icon ends up at
          // fab.iconTextSize in dip.
          icon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fab.iconTextSize)
        }
        fab.views?.labelView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fab.labelTextSize)
        // The label is hidden for the states -1 and 99
        state.takeIf { it == -1 || it == 99 }?.let {
          fab.views?.labelView?.visibility = View.GONE
        } ?: run {
          fab.views?.labelView?.visibility = View.VISIBLE
        }
        fab.views?.container?.let { container ->
          AtomicViewUtils.setRoundedBackgroundWithStroke(
            fab,
            container.context.resources.getColor(R.color.sushi_white),
            AtomicViewUtils.getDimension(R.dimen.sushi_large_capsule_tag_corner_radius, fab.context),
            container.context.resources.getColor(R.color.sushi_blue_500),
            (container.context?.let { AtomicViewUtils.getDimension(R.dimen.dimen_point_five, it) } ?: 0f).toInt()
          )
        }
      }
      14 -> {
        val activity = target as ADCBTouchPointsActivity
        val value1 = value as String
        activity.handleMessage(value1)
        Unit
      }
      15 -> {
        val activity = target as PaymentOptionsActivity
        val message = value as String?
        if (message != null) {
          Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        Unit
      }
      16 -> {
        val activity = target as PaymentsActivity
        // The result intent carries only the "message" string from the activity's own launch
        // extras. The observed value itself is not read.
        Intent().apply {
          putExtra("message", activity.intent.extras?.getString("message"))
          activity.finishWithRetryOrFailure(this)
        }
      }
      17 -> {
        val adapter = target as RetryItemAdapter
        val items = value as List<RetryItem>?
        adapter.submitList(items)
      }
      18 -> {
        val fragment = target as RetryFragment
        val message = value as String?
        PaymentViewBinder.bindText(fragment.rvTitle, message, null)
      }
      19 -> {
        val sheet = target as TokenisationOptInBottomSheetFragment
        val optInResult = value as TokenisationViewModel.PopupState?
        if (optInResult is TokenisationViewModel.PopupState.Alert) {
          // Success is decided by an exact match of the status string to "success".
          if (optInResult.response.status == "success") {
            with(sheet) {
              progressDialog?.dismiss()
              // pendingOptIn is cleared before the listener is told, so the sheet no longer counts
              // the opt-in as outstanding.
              pendingOptIn = false
              listener?.onOptInSuccess(optInResult.response)
            }
          } else {
            // A failed alert shows a toast only for a non-empty message. The progress dialog is
            // dismissed in every case.
            if (!TextUtils.isEmpty(optInResult.response.message))
              optInResult.response.message?.let { sheet.showToast(it) }
            sheet.progressDialog?.dismiss()
          }
        } else if (optInResult is TokenisationViewModel.PopupState.Text) {
          optInResult.message?.let { sheet.showToast(it) }
          sheet.progressDialog?.dismiss()
        } else if (optInResult == TokenisationViewModel.PopupState.None) {
          with(sheet) {
            bottomButton1.setLoading(false)
            bottomButton1.setButtonEnabled(true)
          }
        }
      }
      20 -> {
        val activity = target as TopUpWalletActivity
        val openOptions = value as Boolean?
        if (openOptions == true) {
          val paymentMethodRequest = PaymentMethodRequest(source = "1")
          activity.startActivityForResult(activity.paymentsFunctions.createPaymentOptionsIntent(activity, paymentMethodRequest), 1)
          // Resetting the flag to false means a later redelivery of the LiveData's last value
          // cannot launch the options screen a second time. The false it emits reaches this branch
          // again and does nothing.
          activity.viewModel.openPaymentOptions.setValue(false)
        }
        Unit
      }
      else -> {
        val activity = target as VPAVerificationActivity
        val bulletTexts = value as List<String?>
        // An empty list hides the text view instead of showing empty text.
        if (bulletTexts.isEmpty()) {
          activity.bulletTextView?.visibility = View.GONE
        } else {
          val builder = SpannableStringBuilder()
          val margin = activity.resources.getDimensionPixelOffset(R.dimen.dimen_10)
          bulletTexts.forEachIndexed { index, s ->
            val spannableStringBuilder = SpannableString(s ?: "")

            spannableStringBuilder.setSpan(
              BulletSpan(
                margin
              ),
              0,
              s?.length ?: 0,
              Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.append(spannableStringBuilder)

            // Blank lines go only between items. For ["a", "b"] the text is "a", two newlines,
            // then "b", and each item carries its own bullet span.
            if (index < bulletTexts.size - 1) {
              builder.append("\n\n")
            }
          }
          activity.bulletTextView?.visibility = View.VISIBLE
          // The text view is made visible before the new text is set, so it is shown again if an
          // earlier empty list had hidden it.
          activity.bulletTextView?.text = builder
        }
      }
    }
  }
}
