/*
 * Shows a paged list of reviews in a fragment built on BaseFeedPostFragment. The fragment
 * arguments carry a GenericReviewListFragmentStarter, which is read when the view model is first
 * built. The starter feeds UserReviewsRepo and later sets the overlay size and the empty-data
 * error string. setupObservers forces that first build and then starts the initial fetch, so
 * starter-based values are reliable only after it runs. Errors come back through showError, which
 * picks the full-screen overlay or the load-more row by the view model's current request type.
 * Action taps from the rating header are handed to SharedKitHelper.reviewsFeedInteractions along
 * with the host activity.
 */
package com.zomato.reviewsFeed.reviewv2.views

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.SharedKitHelper
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewType
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.RestaurantActionCallback
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResTabHeaderRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantRatingRenderer2
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator2
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feed.ui.util.FeedSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModelFactory
import com.zomato.reviewsFeed.review.ReviewListInteractions
import com.zomato.reviewsFeed.review.ReviewSnippetRenderers
import com.zomato.reviewsFeed.reviewv2.repo.UserReviewsRepo
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.utils.SnippetRendererUtils
import kotlinx.coroutines.Dispatchers

class GenericReviewListFragment : BaseFeedPostFragment<FeedListViewModel>(), RestaurantActionCallback, RatingViewHolder.RatingInteraction {
    /**
     * Holds the starter read from the "extra" argument; it is null when the argument is missing or
     * is not a GenericReviewListFragmentStarter.
     */
    private var starter: GenericReviewListFragmentStarter? = null
    private val _viewModel: FeedListViewModel by lazy {
        // starter is set only as a side effect of first building the view model, so it stays null
        // until viewModel is first called.
        starter = arguments?.getSerializable("extra") as? GenericReviewListFragmentStarter
        // The starter goes to the repo as is, so the repo gets null whenever the argument is
        // missing.
        val repo = UserReviewsRepo(MxDiningHelper.createService(FeedApiService::class.java), starter)
        // ViewModelProvider scopes the instance to this fragment, so the same FeedListViewModel is
        // returned while the fragment's store lives.
        ViewModelProvider(this, FeedListViewModelFactory(repo, FeedCurator2(0), EventBusImpl, ReviewUserActionObservable.getInstance(), Dispatchers.IO)).get(FeedListViewModel::class.java)
    }
    private val rvAdapter: UniversalAdapter by lazy {
        // These renderers and the snippet renderers below share one interactions instance, which
        // itself calls viewModel.
        val viewHolderList = ReviewSnippetRenderers.createViewRenderers(interactions)
        viewHolderList.add(ResTabHeaderRenderer(this))
        viewHolderList.add(RestaurantRatingRenderer2(this))
        val snippets = SnippetRendererUtils.getRenderers(interactions, viewHolderList)
        UniversalAdapter(snippets)
    }
    private val interactions by lazy {
        // The !! throws if SharedKitHelper.reviewsFeedInteractions is null, so it must be set before the adapter is first used.
        val snippetInteractionProvider = SharedKitHelper.reviewsFeedInteractions!!.createInteractionProvider(requireActivity())
        // The interactions are built against viewModel, so the first adapter access also builds
        // the view model and sets starter; requireActivity throws if the fragment is not attached.
        ReviewListInteractions.create(requireActivity(), viewModel, snippetInteractionProvider)
    }

    override val adapter: UniversalAdapter get() = rvAdapter

    /**
     * This falls back to 1 when starter is still null, which differs from the starter's own
     * default of 5.
     */
    override fun getOverlaySizeType(): Int = starter?.overlayDefaultSizeType ?: 1

    /**
     * Each read builds a new decoration bound to the current adapter.
     */
    override val itemDecoration: SpacingItemDecoration get() = SpacingItemDecoration(FeedSpacingConfigProvider(adapter))

    override fun setupObservers() {
        // The view model is created first, as that reads the starter from the arguments
        val model = viewModel
        // The view model's value is replaced only when a starter exists; otherwise the view model
        // keeps its own value.
        starter?.emptyDataErrorString?.let { model.emptyDataErrorTypeString = it }
        viewModel.fetchInitialData()
    }

    /**
     * The result is picked by connectivity first, then by code. With no network the type is 0
     * whatever the code. With a network, a null or empty code gives type 1; "3" gives 4 when
     * logged in or 6 when not; any other code, such as "500", gives -1. Both of those last cases
     * use the ERROR view type and carry the code.
     */
    override fun createNoContentViewData(errorCode: String?): NoContentViewData {
        val data = NoContentViewData()

        if (NetworkUtils.isNetworkAvailable()) {
            if (TextUtils.isEmpty(errorCode)) {
                data.type = 1
            } else if (errorCode == "3") {

                data.type = if (CommonLib.isUserLoggedIn()) {
                    4
                } else {
                    6
                }
                data.viewType = NoContentViewType.ERROR
                data.errorCode = errorCode ?: ""
            } else {
                data.type = -1
                data.viewType = NoContentViewType.ERROR
                data.errorCode = errorCode ?: ""
            }
        } else {
            data.type = 0
        }
        return data
    }

    override fun showError(errorCode: String?) {
        when (viewModel.requestType) {
            RequestType.NORMAL -> {
                overlay?.apply {
                    setItem(data?.apply {
                        overlayType = 1
                        sizeType = getOverlaySizeType()
                        noContentViewData = createNoContentViewData(errorCode)
                        // Only code "3" gets a retry handler that reloads through refreshFeed; any
                        // other code clears the listener, so no stale retry survives.
                        if (errorCode == "3") {
                            setNcvRefreshClickListener { refreshFeed() }
                        } else {
                            setNcvRefreshClickListener(null)
                        }
                    })
                }
            }

            // The spinner is stopped before the overlay is shown; this path leaves the refresh
            // listener untouched, so the one set by an earlier NORMAL error stays in place.
            RequestType.PULL_TO_REFRESH -> {
                stopRefreshing()
                overlay?.apply {
                    setItem(data?.apply {
                        overlayType = 1
                        sizeType = getOverlaySizeType()
                        noContentViewData = createNoContentViewData(errorCode)
                    })
                }
            }

            // A failed page load keeps the items already shown and only marks the load-more row as
            // errored.
            RequestType.LOAD_MORE -> {
                adapter.updateLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.ERROR)
            }

            else -> { /* Do nothing */
            }
        }
    }

    override fun onLinkClicked(link: String) {

    }

    override fun onActionItemClick(data: ActionItemData?) {
        // Actions are dropped when the activity is gone or finishing, or when SharedKitHelper.reviewsFeedInteractions is null.
        activity?.apply {
            if (isFinishing || isDestroyed) {
                return
            }
            SharedKitHelper.reviewsFeedInteractions?.handleAction(this, data, null)
        }
    }

    /**
     * This is also the retry that the NORMAL error overlay calls for code "3".
     */
    override fun refreshFeed() = viewModel.onPullToRefresh()

    override fun loadNextPage() = viewModel.loadMoreData()

    /**
     * Reading this getter is what first builds the view model and fills starter.
     */
    override val viewModel: FeedListViewModel get() = _viewModel

    // The list's rating header has nothing to cancel.
    override fun onCancelClicked() {
    }

    /**
     * Rating taps from the header are ignored here.
     */
    override fun onRatingClicked() {

    }

    // As with onLinkClicked: the list's rating header opens and deletes no post of its own.
    override fun onPostKeyClicked(postKey: String) {
    }

    override fun deletePost(id: String) {
    }

    /**
     * Same guard and hand-off as onActionItemClick; data is passed on unchanged, null included.
     */
    override fun onActionClicked(data: ActionItemData?) {
        activity?.apply {
            if (isFinishing || isDestroyed) {
                return
            }
            SharedKitHelper.reviewsFeedInteractions?.handleAction(this, data, null)
        }
    }

    /**
     * Same guard and hand-off as onActionItemClick.
     */
    override fun onRatingInfoClicked(data: ActionItemData?) {
        activity?.apply {
            if (isFinishing || isDestroyed) {
                return
            }
            SharedKitHelper.reviewsFeedInteractions?.handleAction(this, data, null)
        }
    }

    companion object {
    }

}
