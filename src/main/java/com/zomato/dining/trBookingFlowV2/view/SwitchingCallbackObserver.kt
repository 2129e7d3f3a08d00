/*
 * Forwards every value it observes to handler after first evaluating a companion object or
 * constant chosen by kind. The result of the when is thrown away, so each branch only reads the
 * referenced class member. Kind 7 and any kind outside 0 to 11 read nothing before forwarding.
 */
package com.zomato.dining.trBookingFlowV2.view

import androidx.lifecycle.Observer
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.zomato.library.locations.address.activity.AddressFormActivity
import com.zomato.library.locations.address.v2.views.ConfirmLocationFragment
import com.zomato.library.locations.newuser.ui.fragments.NewUserLocationFragment
import com.zomato.library.locations.search.ConsumerLocationSearchViewModel
import com.zomato.library.locations.search.ui.LocationSearchViewModel
import com.zomato.reviewsFeed.review.display.view.ReviewSearchFragment
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsSnippetType4
import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel

/**
 * kind is fixed at construction, so one instance always takes the same branch; handler receives
 * each value unchanged, including null.
 */
class SwitchingCallbackObserver(
    val handler: (Any?) -> Unit,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Each kind touches the static state of its owning class before the value is forwarded.
        when (kind) {
            0 -> TrBookingFragment.Companion
            1 -> ZomatoPayV3CartFragment.ZomatoPayCartCompanion
            2 -> AddressFormActivity.Companion
            3 -> ConfirmLocationFragment.Companion
            4 -> NewUserLocationFragment.Companion
            5 -> ConsumerLocationSearchViewModel.Companion.DEFAULT_POSITION
            6 -> LocationSearchViewModel.Companion
            7 -> Unit
            8 -> ReviewSearchFragment.Companion
            9 -> AudioInstructionPillView.DEFAULT_VALUE
            10 -> InstructionsSnippetType4.DEFAULT_VALUE
            11 -> ADCBTouchPointsViewModel.Companion.PROGRESS_KEY
            else -> Unit
        }
        // The handler runs after the when for every kind, so the selected class member has been
        // read before any caller code sees the value.
        handler(value)
    }
}
