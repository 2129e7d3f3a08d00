package com.zomato.dining.resPageV2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.android.zcommons.baseClasses.RequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Once the list has stopped for a moment, the bottom bar that scrolling down hid comes back.
 */
internal class ResPageV2HandleBottomContainerScrollingVisibilityWithDelay(
    private val fragment: ResPageV2Fragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(BOTTOM_CONTAINER_DELAY_MS)
        if (fragment.isBottomContainerHidden) {
            fragment.isBottomContainerHidden = false
            fragment.setBottomContainerVisibility(View.VISIBLE)
        }
    }

    companion object {
        const val BOTTOM_CONTAINER_DELAY_MS = 1500L
    }
}

/**
 * A scroll's work: when the last rows shown come within the page's prefetch count of its end and
 * the server has more, the next page is asked for (with the postback of the last one).
 */
internal class ResPageV2SetUpRecyclerViewOnScrolled(
    private val recyclerView: RecyclerView,
    private val fragment: ResPageV2Fragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val vm = fragment.viewModel as? ResPageV2ViewModelImpl ?: return
        val last = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        val count = recyclerView.adapter?.itemCount ?: return
        if (!vm.hasMore || vm.fetchJob?.isActive == true || last < count - vm.prefetchCount) return
        vm.requestType = RequestType.LOAD_MORE
        vm.fetchResPage(vm.requestParams, false)
    }
}
