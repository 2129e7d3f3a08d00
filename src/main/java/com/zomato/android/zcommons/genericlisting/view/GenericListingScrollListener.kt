/*
 * Keeps a running vertical scroll offset on the fragment by summing dy. The pull container shows
 * only when that offset is back at zero, for example after scrolling 40 and then -40.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GenericListingScrollListener(private val fragment: GenericListingFragment): RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.scrollPosition += dy
        fragment.pullToRefreshContainer?.visibility = if (fragment.scrollPosition == 0) View.VISIBLE else View.GONE
    }
}
