/*
 * Dispatches view clicks for several dining screens, with the integer kind picking the branch. The
 * untyped owner, data and extra values are cast to the types that branch needs, so each kind must
 * be built with matching objects or the cast throws at click time. Branches typically pass the
 * click to a callback, sheet, fragment or view holder. They then send tap or click tracking
 * through AtomicLibInit.providerHelper when it is set.
 */
package com.jalmevel.mxdiningv2.helpers

import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardFragment
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.dining.commons.ui.DiningLocationFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailRendererData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.AddAddressActionData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResDiningDetailViewHolder
import com.zomato.library.locations.search.recyclerview.LocationsAdapter
import com.zomato.library.locations.search.recyclerview.viewmodel.TopSearchSnippetV2VM
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetErrorListener

class GenericClickListener(
    val owner: Any?, val kind: Int, val data: Any?, val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val id = data as String
                val dateRangePicker = extra as MaterialDatePicker<*>
                (owner as BaseSnippetInteractionProvider?)?.onDateRangeNegativeButtonClicked(id)
                dateRangePicker.dismiss()
            }
            1 -> {
                val buttonData = data as ButtonData
                val clickAction = extra as ActionItemData
                with(owner as BaseGenericBottomSheet) {
                    // The order is tracking, then the button's main action, then each secondary
                    // action in list order. An empty or null list adds no calls.
                    trackButtonTap(buttonData)
                    handleClickAction(clickAction)
                    // also handle the button's secondary click actions
                    val secondaryClickActions = buttonData.secondaryClickActions
                    // The explicit null check lets the loop use the list as non-null.
                    if (!NullSafeUtils.isNullOrEmpty(secondaryClickActions) && secondaryClickActions != null) {
                        for (action in secondaryClickActions) {
                            handleClickAction(action)
                        }
                    }
                }
            }
            2 -> {
                val actionItemData = data as ActionItemData
                val buttonData = extra as ButtonData
                (owner as GenericFormBottomSheetErrorListener?)?.onActionClicked(actionItemData)
                AtomicLibInit.providerHelper?.let {
                    it.trackingDispatcher.trackEvent(buttonData, "tap", null, null, null)
                }
            }
            3 -> {
                val buttonData = data as ButtonData?
                val clickAction = extra as ActionItemData?
                with(owner as ReferralScratchCardFragment) {
                    // The action runs only while the fragment is attached and its activity is
                    // alive. The payload update and tap tracking below run regardless.
                    if (isAdded) {
                        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                            handleAction(clickAction, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
                        }
                    }
                    trackingPayload = buttonData?.trackingDataList?.firstOrNull()?.commonPayload.toString()
                    AtomicLibInit.providerHelper?.let {
                        it.trackingDispatcher.trackEvent(buttonData, "tap", null, null, null)
                    }
                }
            }
            4 -> {
                // The fragment, icon and action are handed to
                // DiningLocationFragment.onIconClicked, which holds all the handling for this
                // kind.
                DiningLocationFragment.onIconClicked(
                    owner as DiningLocationFragment, data as IconData, extra as ActionItemData
                )
            }
            5 -> {
                val viewModel = owner as TopSearchSnippetV2VM
                val adapter = data as LocationsAdapter
                // With no snippet or no click action, actionData is null, so the code falls
                // through to the final branch, which only registers the tag.
                val actionData = viewModel.snippet?.clickAction
                val listener = adapter.listener
                // "use_current_location" tells the listener to use the current location. "add_address"
                // sets the source and request code on AddAddressActionData and then registers the
                // tag. Any other action type only registers the tag.
                if (actionData?.actionType == "use_current_location") {
                    // A null listener makes this branch do nothing.
                    listener?.onUseCurrentLocation()
                } else if (actionData?.actionType == "add_address") {
                    (actionData?.actionData as? AddAddressActionData)?.apply {
                        this.source = listener?.getAddressFormSource()?.source
                        activityRequestCode = 12312
                    }
                    TagRegistry.startTag("MxDining")
                } else {
                    TagRegistry.startTag("MxDining")
                }
            }
            else -> { // 6
                val viewHolder = owner as ResDiningDetailViewHolder
                val action = data as ActionItemData
                viewHolder.interaction?.onActionItemClicked(action, false)
                // The extra cast sits inside the let, so it is evaluated only when a tracking
                // provider exists.
                AtomicLibInit.providerHelper?.let {
                    it.trackingDispatcher.trackClick(
                        (extra as ResDiningDetailRendererData).restaurantDiningDetailsData.button
                    )
                }
            }
        }
    }
}
