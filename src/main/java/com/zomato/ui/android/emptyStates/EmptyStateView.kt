package com.zomato.ui.android.emptyStates

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.nocontentview.NoContentView

/**
 * The empty state laid over a screen (its root view): a loading view while content loads, and a
 * no-content view with a refresh button when it fails.
 */
class EmptyStateView(val rootView: View) {
    val loadingView: View = rootView.findViewById(R.id.progress)
    val errorView: NoContentView = rootView.findViewById(R.id.error)
    var isLoading: Boolean = false
}
