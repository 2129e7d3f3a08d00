package com.zomato.android.zcommons.referralScratchCard

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The scratch card list's sticky band: shown once the list has scrolled past the sticky snippet's
 * row, hidden while that row is still on screen. A page without a sticky snippet (-1) has no band.
 */
class ScratchCardScrollListener(private val fragment: ReferralScratchCardFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = fragment.stickySnippetPosition?.value ?: return
        if (position < 0) return
        val firstVisible = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
        fragment.stickyHeader?.visibility = if (firstVisible > position) View.VISIBLE else View.GONE
    }
}
