/*
 * Shows a people feed for either a user or a business, chosen by a TypeData read from the fragment
 * arguments, using an activity-scoped FeedPeopleViewModel. Initial fetch, pull-to-refresh and next
 * page each reread that TypeData and call the matching user or business method with its data
 * string; missing arguments or an unknown type make them do nothing. The adapter uses one snippet
 * renderer that shares a lazily built FeedPeopleInteractions. showLoading maps the view model's
 * request type to overlay, refresh-indicator and load-more states.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.SharedKitHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType3Renderer
import com.zomato.reviewsFeed.feed.ui.interactions.FeedPeopleInteractions
import com.zomato.reviewsFeed.feed.ui.util.FeedPeopleSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPeopleViewModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.utils.ViewRendererUtils
import java.io.Serializable

class FeedPeopleFragment : BaseFeedFragment<FeedPeopleViewModel>() {

    private val feedPeopleViewModel: FeedPeopleViewModel by lazy {
        // Scoped to the activity, so other fragments of the same activity that ask for
        // FeedPeopleViewModel get this same instance and its data.
        ViewModelProvider(requireActivity()).get(FeedPeopleViewModel::class.java)
    }

    private val rvAdapter: UniversalAdapter by lazy {
        UniversalAdapter(
            ViewRendererUtils.getRenderers(
                feedPeopleInteractions,
                arrayListOf(
                    FeedSnippetType3Renderer(feedPeopleInteractions)
                )
            )
        )
    }

    /**
     * Throws if SharedKitHelper.reviewsFeedInteractions is null when the interactions are first used.
     */
    private val feedPeopleInteractions by lazy {
        // Built from the activity, the shared view model and an interaction provider from the
        // shared kit; reading the adapter forces this to be created.
        FeedPeopleInteractions.create(requireActivity(),
            viewModel,
            SharedKitHelper.reviewsFeedInteractions!!.createInteractionProvider(
                requireActivity()
            )
        )
    }

    override val adapter: UniversalAdapter get() = rvAdapter

    override val viewModel: FeedPeopleViewModel get() = feedPeopleViewModel

    override val itemDecoration: SpacingItemDecoration get() = SpacingItemDecoration(
        FeedPeopleSpacingConfigProvider()
    )

    override fun showLoading() {
        // A normal load stops any refresh indicator before setting the overlay, pull-to-refresh
        // only changes the overlay and leaves the indicator running, and load-more marks the
        // adapter's load-more state as started; any other request type is ignored.
        when (viewModel.requestType) {
            RequestType.NORMAL -> {
                stopRefreshing()
                overlay?.setOverlayType(2)
            }
            RequestType.PULL_TO_REFRESH -> overlay?.setOverlayType(0)
            RequestType.LOAD_MORE -> {
                stopRefreshing()
                adapter.setLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
            }
            else -> Unit
        }
    }

    /**
     * Refresh, next page and initial fetch all read the same argument, so a change to
     * KEY_FEED_TYPE_DATA or TypeData affects all three.
     */
    override fun refreshFeed() {
        (arguments?.getSerializable(KEY_FEED_TYPE_DATA) as? TypeData)?.let { typeData ->
            when(typeData.type) {
                USER -> viewModel.refreshUserData(typeData.data)
                BUSINESS -> viewModel.refreshBusinessData(typeData.data)
            }
        }
    }

    override fun loadNextPage() {
        (arguments?.getSerializable(KEY_FEED_TYPE_DATA) as? TypeData)?.let { typeData ->
            when(typeData.type) {
                USER -> viewModel.loadMoreUserData(typeData.data)
                BUSINESS -> viewModel.loadMoreBusinessData(typeData.data)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, so any padding set on the list during base setup is overwritten with
        // zero on every side.
        feedRecyclerView.setPadding(0, 0, 0, 0)
    }

    override fun setupObservers() {
        (arguments?.getSerializable(KEY_FEED_TYPE_DATA) as? TypeData)?.let { typeData ->
            when(typeData.type) {
                USER -> viewModel.fetchUserData(typeData.data)
                BUSINESS -> viewModel.fetchBusinessData(typeData.data)
            }
        }
    }

    companion object {
        const val KEY_FEED_TYPE_DATA = "key_type_data"
        const val USER = 2
        const val BUSINESS = 3
    }

    /**
     * Stored in the arguments Bundle under KEY_FEED_TYPE_DATA, which is why it is Serializable;
     * type is compared against USER and BUSINESS, and data is passed unchanged to the view model.
     */
    class TypeData(val type : Int, val data: String) : Serializable
}
