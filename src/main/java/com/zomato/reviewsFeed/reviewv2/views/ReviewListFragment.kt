package com.zomato.reviewsFeed.reviewv2.views

import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.SharedKitHelper
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator2
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedRepoImpl
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feed.ui.util.FeedSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModelFactory
import com.zomato.reviewsFeed.review.ReviewListInteractions
import com.zomato.reviewsFeed.review.ReviewSnippetRenderers
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewDisplayViewModel
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.utils.SnippetRendererUtils
import kotlinx.coroutines.Dispatchers

/**
 * The review rows of a restaurant's reviews tab, in ReviewDisplayFragment's holder. The parent's
 * view model loads the pages; this list shows each one and asks the parent for the next.
 */
class ReviewListFragment : BaseFeedPostFragment<FeedListViewModel>() {

    /** The parent that loads the next page when the list's end comes into view. */
    interface LoadMoreListener {
        fun onLoadMore()
    }

    private val _viewModel: FeedListViewModel by lazy {
        // The parent fetches the pages, so this model only carries the rows' own actions.
        val repo = FeedRepoImpl(MxDiningHelper.createService(FeedApiService::class.java))
        ViewModelProvider(this, FeedListViewModelFactory(repo, FeedCurator2(0), EventBusImpl, ReviewUserActionObservable.getInstance(), Dispatchers.IO)).get(FeedListViewModel::class.java)
    }
    private val rvAdapter: UniversalAdapter by lazy {
        val snippets = SnippetRendererUtils.getRenderers(interactions, ReviewSnippetRenderers.createViewRenderers(interactions))
        UniversalAdapter(snippets)
    }
    private val interactions by lazy {
        val snippetInteractionProvider = SharedKitHelper.reviewsFeedInteractions!!.createInteractionProvider(requireActivity())
        ReviewListInteractions.create(requireActivity(), viewModel, snippetInteractionProvider)
    }

    private val parentViewModel: ReviewDisplayViewModel?
        get() = (parentFragment as? ReviewDisplayFragment)?.viewModel

    override val adapter: UniversalAdapter get() = rvAdapter

    override val viewModel: FeedListViewModel get() = _viewModel

    override val itemDecoration: SpacingItemDecoration get() = SpacingItemDecoration(FeedSpacingConfigProvider(adapter))

    override fun setupObservers() {
        parentViewModel?.resourceLiveData?.observe(viewLifecycleOwner) { (data, clearFlag) ->
            // A later page's error keeps the shown list; a first page's (no reviews match the
            // filters) shows the list's empty state in place of the rows.
            if (data.status != Resource.Status.ERROR) {
                viewModel.shouldClearData = clearFlag
                handleResponse(data)
            } else if (parentViewModel?.isPaginating == false) {
                adapter.clearItems()
                viewModel.shouldClearData = true
                handleResponse(data)
            }
        }
    }

    /** A page that starts the list over replaces the rows shown; a further page adds to them. */
    fun handleResponse(data: Resource<List<UniversalRvData>>) {
        viewModel.requestType = if (viewModel.shouldClearData) RequestType.NORMAL else RequestType.LOAD_MORE
        viewModel.hasMore = parentViewModel?.hasMore ?: false
        onResourceChanged(data)
    }

    override fun loadNextPage() {
        (parentFragment as? LoadMoreListener)?.onLoadMore()
    }

    override fun refreshFeed() {
        parentViewModel?.loadReviews(false)
    }
}
