/*
 * Passes each new non-null pending click action from the view model's state to handleAction;
 * repeated equal values are skipped.
 */
package com.zomato.library.locations.address.activity

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun AddressFormActivity.observePendingClickAction() {
    viewModel.uiState.map { it.pendingClickAction }.distinctUntilChanged().collect { clickAction ->
        clickAction?.let { handleAction(it, true) }
    }
}
