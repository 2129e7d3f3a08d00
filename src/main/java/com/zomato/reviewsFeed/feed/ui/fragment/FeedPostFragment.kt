/*
 * Shows one post's details as a list, fetched by the post id in the fragment arguments. A lazily
 * built adapter gives every snippet renderer one shared FeedPostInteractions, which wraps the
 * activity-scoped FeedPostViewModel. Reading the adapter therefore builds the interactions and
 * then the view model, so the fragment must already be attached to an activity. Observers on the
 * view model turn load-more on and forward page actions, and comment edit and delete clicks are
 * handled here before the base class gets the rest. showLoading maps the view model's request type
 * onto the overlay, the refresh spinner or the load-more footer.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.reviewsFeed.feed.models.EditCommentPayload
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType11VR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType12VR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType3Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType4ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType9ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalButtonsSnippetViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalTagsSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.ImageCollageSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.TruncatedTextSnippetRenderer
import com.zomato.reviewsFeed.feed.ui.interactions.FeedPostInteractions
import com.zomato.reviewsFeed.feed.ui.util.FeedSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPostViewModel
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.OverlayVR
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.notifyMatchingPayloads
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.utils.buildRendererList

class FeedPostFragment : BaseFeedPostFragment<FeedPostViewModel>() {
    /**
     * A host activity implements this to hear when pagination turns back on; updatePagination
     * reaches onRetry through a safe cast, so activities that don't implement it are skipped.
     */
    interface OverlayListener {
        fun onRetry()

        fun onDismiss()
    }

    /**
     * Built on first use. The OverlayVR row gets a FeedOverlayListener, so a tap on it fetches the
     * post again, and the tags renderer gets no interactions.
     */
    override val adapter: UniversalAdapter by lazy {
        UniversalAdapter(
            buildRendererList(
                feedPostInteractions,
                listOf(
                    FeedSnippetType3Renderer(feedPostInteractions),
                    FeedSnippetType4ViewRenderer(feedPostInteractions),
                    FeedSnippetType11VR(feedPostInteractions),
                    TruncatedTextSnippetRenderer(feedPostInteractions),
                    ImageCollageSnippetRenderer(feedPostInteractions),
                    HorizontalButtonsSnippetViewRenderer(feedPostInteractions),
                    FeedSnippetType9ViewRenderer(feedPostInteractions),
                    HorizontalTagsSnippetRenderer(null),
                    OverlayVR(FeedOverlayListener()),
                    FeedSnippetType12VR(feedPostInteractions)
                )
            )
        )
    }

    /**
     * Scoped to the activity, so this fragment shares one FeedPostViewModel instance with anything
     * else in that activity that asks for it.
     */
    override val viewModel: FeedPostViewModel by lazy {
        ViewModelProvider(requireActivity()).get(FeedPostViewModel::class.java)
    }

    /**
     * The non-null assertion throws if SharedKitHelper.reviewsFeedInteractions is null when this
     * is first read, and that first read happens as soon as the adapter is built.
     */
    val feedPostInteractions: FeedPostInteractions by lazy {
        FeedPostInteractions.create(
            requireActivity(),
            viewModel,
            com.google.android.play.core.appupdate.SharedKitHelper.reviewsFeedInteractions!!.createInteractionProvider(requireActivity())
        )
    }

    override fun addObservers() {
        super.addObservers()
        // Only a true value acts; false leaves load-more as it was.
        viewModel.hasMoreData.observe(viewLifecycleOwner, this::updatePagination)
        viewModel.actionItemData.observe(viewLifecycleOwner, this::handleActionItemData)
    }

    /** With comments on, the post's comments page on (the list may load more again) and its comment bar opens. */
    private fun updatePagination(hasMore: Boolean) {
        if (hasMore) {
            adapter.enableLoadMore()
            (activity as? OverlayListener)?.onRetry()
        }
    }

    /** The page's open action, run as the other feed actions are. */
    private fun handleActionItemData(actionItemData: ActionItemData) {
        // Nothing happens once the fragment has no context or when reviewsFeedInteractions is
        // null.
        context?.let { com.google.android.play.core.appupdate.SharedKitHelper.reviewsFeedInteractions?.handleAction(it, actionItemData, null) }
    }

    override fun onActionItemClicked(data: ActionItemData, actionData: Any?) {
        when (data.actionType) {
            "edit_comment" -> (actionData as? FeedSnippetType11Data)?.commentId?.let {
                // Sends an EditCommentPayload carrying the comment id only to the rows that
                // viewModel.shouldUpdateItem picks, so the whole list isn't rebound. Data that
                // isn't FeedSnippetType11Data, or that has no comment id, does nothing.
                adapter.notifyMatchingPayloads(EditCommentPayload(it), viewModel::shouldUpdateItem)
            }
            "delete_comment" -> (actionData as? FeedSnippetType11Data)?.takeIf {
                // Delete needs both ids non-blank; for example, commentId "c1" with reviewId "" is
                // dropped before it reaches the view model.
                !it.commentId.isNullOrBlank() && !it.reviewId.isNullOrBlank()
            }?.let { item ->
                item.commentId?.let { commentId ->
                    item.reviewId?.let { reviewId ->
                        viewModel.deleteComment(commentId, reviewId)
                    }
                }
            }
            else -> super.onActionItemClicked(data, actionData)
        }
    }

    override fun showLoading() {
        // Request types other than these three change nothing.
        when (viewModel.requestType) {
            RequestType.NORMAL -> {
                stopRefreshing()
                overlay?.setOverlayType(2)
            }
            RequestType.PULL_TO_REFRESH -> {
                // Pull-to-refresh keeps its own spinner running and only changes the overlay type.
                overlay?.setOverlayType(0)
            }
            RequestType.LOAD_MORE -> {
                stopRefreshing()
                // Stops any refresh spinner and marks the footer's load-more as started.
                adapter?.setLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
            }
            else -> {}
        }
    }

    /**
     * This is a getter, so each read builds a new decoration around the current adapter.
     */
    override val itemDecoration: SpacingItemDecoration
        get() = SpacingItemDecoration(FeedSpacingConfigProvider(adapter))

    override fun refreshFeed() {
        arguments?.getString("param_post_id")?.let { viewModel.refreshPostDetails(it) }
    }

    override fun loadNextPage() {
        // No page is requested here; the load-more state is only set to finished.
        adapter?.setLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.FINISHED)
    }

    override fun setupObservers() {
        arguments?.getString("param_post_id")?.let {
            val actionType = arguments?.getString("param_action_type")
            // An empty action type is sent as null, so "" and a missing argument behave the same.
            if (TextUtils.isEmpty(actionType)) {
                viewModel.fetchPostDetails(it, null)
            } else {
                viewModel.fetchPostDetails(it, actionType)
            }
        }
    }

    /** The no-content row's refresh: the post is fetched again. */
    inner class FeedOverlayListener : ClickCallback {
        override fun onClick(view: View) = refreshFeed()
    }

    companion object {
    }
}
