/*
 * Shows a paged feed in a recycler list, backed by a lazily built FeedListViewModel and a
 * UniversalAdapter. All the adapter's renderers except the dish-rating one share a single
 * FeedListInteractions object. That interactions object gets this fragment as its
 * FeedDataListener, so it can call back into refreshFeedPage and loadFeedPage to drop top-level
 * rows, or items inside horizontal rows, straight from the adapter. Initial load, pull-to-refresh
 * and next-page loading are each passed directly to the view model. Reading the adapter forces the
 * interactions, and through them the view model, to be created.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.reviewsFeed.feed.data.curator.FeedCurator2
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedRepoImpl
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType12VR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType1Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType3Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType4ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType9ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetTypeDishRatingVR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalButtonsSnippetViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalTagsSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.ImageCollageSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.TruncatedTextSnippetRenderer
import com.zomato.reviewsFeed.feed.ui.interactions.FeedDataListener
import com.zomato.reviewsFeed.feed.ui.interactions.FeedListInteractions
import com.zomato.reviewsFeed.feed.ui.util.FeedSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseApiViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModelFactory
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3ViewRenderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4ViewRenderer
import com.zomato.ui.lib.utils.ViewRendererUtils
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.KClass

class FeedListFragment: BaseFeedPostFragment<FeedListViewModel>(), FeedDataListener {
    /**
     * Built once on first access from a factory given a repository over the network service, a
     * curator constructed with 0, the event bus, the review action observable and the IO
     * dispatcher; ViewModelProvider scoped to this fragment returns the same instance on later
     * reads.
     */
    override val viewModel : FeedListViewModel by lazy {
        ViewModelProvider(this, FeedListViewModelFactory(
            FeedRepoImpl(MxDiningHelper.createService(FeedApiService::class.java)),
            FeedCurator2(0),
            EventBusImpl,
                ReviewUserActionObservable.getInstance(),
            Dispatchers.IO))
            .get(FeedListViewModel::class.java)
    }

    private val rvAdapter: UniversalAdapter by lazy {
        // Every renderer except FeedSnippetTypeDishRatingVR receives feedInteractions, so the
        // first read of the adapter also builds the interactions.
        val list = arrayListOf(
            FeedSnippetType3Renderer(feedInteractions),
            FeedSnippetType4ViewRenderer(feedInteractions),
            FeedSnippetType9ViewRenderer(feedInteractions),
            FeedSnippetTypeDishRatingVR(),
            HorizontalButtonsSnippetViewRenderer(feedInteractions),
            TruncatedTextSnippetRenderer(feedInteractions),
            ImageCollageSnippetRenderer(feedInteractions),
            HorizontalTagsSnippetRenderer(feedInteractions),
            ViewPagerSnippetType3ViewRenderer(feedInteractions),
            ViewPagerSnippetType4ViewRenderer(feedInteractions),
            FeedSnippetType12VR(feedInteractions)
        )
        // The main renderer list and the extra list holding FeedSnippetType1Renderer both go to
        // ViewRendererUtils, and its result is the only renderer set the adapter receives.
        val feedRecyclerViewRenderers = ViewRendererUtils.getRenderers(feedInteractions,list, arrayListOf(FeedSnippetType1Renderer(feedInteractions)))
        UniversalAdapter(feedRecyclerViewRenderers)
    }

    override val adapter: UniversalAdapter get() = rvAdapter

    val feedInteractions: FeedListInteractions by lazy {
        // Because of requireActivity, the first read must happen while the fragment is attached;
        // this fragment is passed in as the listener that receives the removal callbacks below.
        FeedListInteractions.create(requireActivity(), this, viewModel)
    }

    // Removes the row together with a preceding title and a following separator, if present
    fun removeRowAt(index: Int) {
        // Example: index 5 with a title at 4 and a separator at 6 gives startPosition 4 and
        // itemCount 3, removing positions 4 to 6; with neither neighbour, only position 5 is
        // removed.
        var startPosition = index
        var itemCount = 1
        if (adapter.getItem(index - 1) is TitleRvData) {
            startPosition = index - 1
            itemCount = 2
        }

        if (adapter.getItem(index + 1) is SnippetConfigSeparatorType) {
            itemCount += 1
        }

        adapter.removeItems(startPosition, itemCount)
    }


    override fun setupObservers() {
        viewModel.fetchInitialData()
    }

    /**
     * This is a getter, so each read builds a new decoration around the current adapter instead of
     * reusing one.
     */
    override val itemDecoration: SpacingItemDecoration get() = SpacingItemDecoration(
        FeedSpacingConfigProvider(adapter)
    )

    override fun refreshFeed() {
        viewModel.onPullToRefresh()
    }

    // Removes matching items inside horizontal rows; a row holding only the matching item is removed whole
    override fun loadFeedPage(predicate: KClass<*>, comparision: (UniversalRvData) -> Boolean) {
        // A row qualifies only when its first inner item has exactly the predicate class; every
        // inner item of that class that passes comparision is then removed through a
        // RemoveItemPayload on that row.
        adapter.items.forEachIndexed { index, item ->
            if (item is HorizontalRvData && item.horizontalListItems?.let { NullSafeUtils.getOrNull(0, it) }?.let { it::class } == predicate) {
                item.horizontalListItems?.forEachIndexed { insideIndex, it ->
                    if (it::class == predicate && comparision.invoke(it)) {
                        // A row whose single item matches is removed whole, with its title and
                        // separator, instead of being left empty.
                        if (item.horizontalListItems?.size == 1) {
                            removeRowAt(index)
                            // Returning stops the scan right after a whole-row removal, so the
                            // loop never continues over positions that removeRowAt has just
                            // shifted.
                            return
                        } else {
                            adapter.notifyItemChanged(
                                index,
                                HorizontalListVR.HorizontalVRPayload.RemoveItemPayload(insideIndex)
                            )
                        }
                    }
                }
            }
        }
    }
    override fun refreshFeedPage(predicate: KClass<*>, comparision: (UniversalRvData) -> Boolean){
        // Only the first top-level item whose class equals predicate and that passes comparision
        // is removed, along with its title and separator; if nothing matches, the adapter is left
        // unchanged.
        adapter.items.forEachIndexed { index, item ->
            if (item::class == predicate && comparision.invoke(item)) {
                removeRowAt(index)
                return
            }
        }
    }

    override fun loadNextPage() {
        viewModel.loadMoreData()
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
