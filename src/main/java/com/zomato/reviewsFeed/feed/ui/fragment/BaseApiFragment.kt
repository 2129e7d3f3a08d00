/*
 * Shows a paged list in a single-column recycler and switches among the full-screen overlay, the
 * pull-to-refresh spinner and the load-more footer according to the view model's request type.
 * onViewCreated wires up the recycler, decorations, overlay, swipe layout and load-more provider.
 * addObservers then sends each feedResource emission through onResourceChanged to showItems,
 * showError or showLoading. Subclasses supply the view model, adapter, spacing decoration and the
 * loadNextPage, setupObservers and refreshFeed hooks; overlay taps and swipe gestures both call
 * refreshFeed.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.nocontentview.NoContentMessageType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.commons.common.PullToRefreshAudioHelperImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseApiViewModel
import com.zomato.reviewsFeed.reviewv2.views.GenericReviewListFragment
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.LineArcItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.utils.SwipeRefreshLayout

abstract class BaseApiFragment<ApiVM : BaseApiViewModel> : BaseFragment(),
    LifecycleObserver {

    /**
     * Both views are assigned in onViewCreated, so touching them earlier, for example through
     * stopRefreshing, throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: ZTouchInterceptRecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    var overlay: NitroOverlay<NitroOverlayData>? = null
    private val audioHelper = PullToRefreshAudioHelperImpl()
    /**
     * A one-shot flag: stopRefreshing plays the sound only while it is true and then clears it, so
     * each setting gives at most one playback.
     */
    var shouldPlayRefreshSound = false

    val feedRecyclerView: ZTouchInterceptRecyclerView
        get() = recyclerView

    abstract val viewModel: ApiVM
    abstract val adapter: UniversalAdapter
    abstract val itemDecoration: SpacingItemDecoration
    abstract fun loadNextPage()
    abstract fun setupObservers()
    abstract fun refreshFeed()

    /**
     * Callback invoked when the resource state changes.
     * This method delegates to the appropriate handler based on the resource status.
     */
    fun onResourceChanged(resource: Resource<List<UniversalRvData>>) {
        when (resource.status) {
            // A SUCCESS resource with null data throws here.
            Resource.Status.SUCCESS -> showItems(resource.data!!)
            Resource.Status.ERROR -> showError(resource.message)
            Resource.Status.LOADING -> showLoading()
            else -> Unit
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is fixed because this method is final, so it must provide the swipe layout,
        // recycler and overlay ids that onViewCreated looks up.
        this.lifecycle.addObserver(audioHelper)
        return inflater.inflate(R.layout.fragment_feed_home, container, false)
    }

    open fun shouldEnablePullToRefresh(): Boolean {
        // Pull-to-refresh is off for GenericReviewListFragment instances and on for every other
        // subclass unless it overrides this.
        return this !is GenericReviewListFragment
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout = view.findViewById(R.id.feedHomeSwipeRefreshLayout)
        recyclerView = view.findViewById(R.id.feedRv)
        feedRecyclerView.apply {
            // A span count of 1 makes the grid a single column.
            layoutManager = GridLayoutManager(context, 1)
            setAdapter(this@BaseApiFragment.adapter)

            // Decorations apply in the order they are added: the subclass spacing, then the
            // snippet-style decoration, then the line-arc one.
            addItemDecoration(itemDecoration)
            addItemDecoration(BaseDecoration(SnippetStyleProvider(this,this@BaseApiFragment)))
            addItemDecoration(
                LineArcItemDecoration(
                    ResourceUtils.getDimensionPixelSize(R.dimen.padding_bigger),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
                )
            )
        }
        // Observers are registered before the overlay is looked up, but LiveData delivers to
        // viewLifecycleOwner only once it has started, so the first emission already finds the
        // overlay assigned.
        addObservers()
        // If the layout lacks this view, the overlay stays null and every later overlay?. call
        // does nothing.
        overlay = this.view?.findViewById<NitroOverlay<NitroOverlayData>>(R.id.feedHomeNitroOverlay)?.apply {
        val overlayData = NitroOverlayData().apply {
                    overlayType = 3
                    sizeType = getOverlaySizeType()
                    shimmerLayoutID = R.layout.shimmer_home_order_v1
                }
                setItem(overlayData)
                // Setup overlay click listener (handles retry)
                setOverlayClickInterface {
                    // Tapping the overlay retries by reloading the feed.
                    refreshFeed()
                }
            }
        swipeRefreshLayout.apply {
            setOnRefreshListener { refreshFeed() }
            // The enabled state is read only once here, so later changes to
            // shouldEnablePullToRefresh do not apply to this view.
            isEnabled = shouldEnablePullToRefresh()
        }

        adapter.setLoadMoreProvider(ApiLoadMoreProvider())
       setupObservers()

    }

    /**
     * Custom load-more provider that delegates the loading logic to [BaseApiFragment].
     */
    inner class ApiLoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun onLoadMore(item: Any) = loadNextPage()
        /**
         * Load-more continues only while the view model reports more pages; onLoadMore ignores its
         * item and just asks the subclass for the next page.
         */
        override fun canLoadMore(): Boolean = viewModel.hasMore
    }

    open fun addObservers() {
        viewModel.feedResource.observe(viewLifecycleOwner) { onResourceChanged(it) }
    }

    open fun showLoading() {
        // For NORMAL, any swipe spinner is cleared and the overlay returns to type 3, as set up
        // initially. PULL_TO_REFRESH hides the overlay but keeps the spinner until the result
        // arrives. LOAD_MORE only marks the adapter footer as STARTED.
        when (viewModel.requestType) {
            RequestType.NORMAL -> {
                stopRefreshing()
                overlay?.setOverlayType(3)
            }
            RequestType.PULL_TO_REFRESH -> {
                overlay?.setOverlayType(0)
            }
            RequestType.LOAD_MORE -> {
                stopRefreshing()
                adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
            }
            else -> Unit
        }
    }

    fun stopRefreshing() {
        if (shouldPlayRefreshSound) {
            // Exceptions from creating, rewinding or starting the player are caught. A null result
            // from MediaPlayer.create makes the later ?. calls no-ops.
            val result = runCatching {
                if (audioHelper.player == null) {
                    audioHelper.player =
                        MediaPlayer.create(ResourceUtils.getContext(), R.raw.ui_refresh_feed)
                }
                // Rewinding a player that is still playing restarts the sound for a quick second
                // refresh.
                if (audioHelper.player?.isPlaying == true) {
                    audioHelper.player?.seekTo(0)
                }
                audioHelper.player?.start()
            }
            // A failed playback drops the player so that it is created again next time
            if (result.exceptionOrNull() != null) {
                audioHelper.player?.release()
                audioHelper.player = null
                // Playback failures are reported through the communicator, if one is set.
                NetworkConfigHolder.communicator?.onFailure()
            }
            // The flag is cleared whether playback succeeded or failed.
            shouldPlayRefreshSound = false
        }
        swipeRefreshLayout.isRefreshing = false
    }


    private fun showItems(homeItems: List<UniversalRvData>) {
        // Every success hides the overlay and finishes the load-more footer before the rows are
        // applied.
        overlay?.setOverlayType(0)
        adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
        // NORMAL and PULL_TO_REFRESH replace the list, while LOAD_MORE appends to it. For example,
        // with 20 rows shown, a 10-row load-more leaves 30 rows, but a 10-row refresh leaves 10.
        when (viewModel.requestType) {
            RequestType.NORMAL -> {
                adapter.setItems(homeItems)
            }
            RequestType.PULL_TO_REFRESH -> {
                stopRefreshing()
                adapter.setItems(homeItems)
            }
            RequestType.LOAD_MORE -> {
                adapter.addItems(homeItems)
            }

            else -> {

            }
        }
    }


    open fun showError(errorMessage: String?) {
        when (viewModel.requestType) {
            RequestType.NORMAL -> {
                // The overlay's current data object is changed in place to type 1 with error
                // content and then set again.
                overlay?.setItem(overlay?.data?.apply {
                    overlayType = 1
                    sizeType = getOverlaySizeType()
                    noContentViewData = createNoContentViewData(errorMessage)
                })
            }
            RequestType.PULL_TO_REFRESH -> {
                // A failed refresh stops the spinner and then shows the same error overlay as a
                // NORMAL load.
                stopRefreshing()
                overlay?.setItem(overlay?.data?.apply {
                    overlayType = 1
                    sizeType = getOverlaySizeType()
                    noContentViewData = createNoContentViewData(errorMessage)
                })
            }
            RequestType.LOAD_MORE -> {
                // A failed page keeps the rows already loaded and only marks the footer as ERROR.
                adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR)
            }

            else -> {

            }
        }
    }

    /**
     * Creates the NoContentViewData model for showing the error screen.
     *
     * @param errorMessage Optional custom message to display in the body.
     * @return The configured NoContentViewData object.
     */
    open fun createNoContentViewData(errorMessage: String?): NoContentViewData {
        return NoContentViewData().apply {
            // Offline always gives subtype 0, whatever the message. Online with a null or empty
            // message gives subtype 1. Online with text gives subtype -1 with that text as the
            // body, so "Server busy" becomes bodyText "Server busy".
            if (NetworkUtils.isNetworkAvailable()) {
                if (TextUtils.isEmpty(errorMessage)) {
                    noContentSubType = 1
                } else {
                    // Use the specific error message from the API response
                    noContentSubType = -1
                    messageType = NoContentMessageType.CUSTOM_MESSAGE
                    bodyText = errorMessage ?: ""
                }
            } else {
                // Offline
                noContentSubType = 0
            }
        }
    }

    open fun getOverlaySizeType(): Int {
        // Used both when the overlay is created and when an error is shown.
        return 1
    }
}
