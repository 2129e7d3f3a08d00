/*
 * Handles a pull-to-refresh on the generic listing page and keeps the pull header in step with the
 * refresh state. For type-1 pull data, update_snippet success actions patch or replace matching
 * adapter rows, and other actions go to the fragment's action handler. The first video row is then
 * told to play, and a page refresh is scheduled if the view model holds a polling time.
 * setRefreshing writes the flag into the view model's pull data and re-binds the header view.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.pulltorefresh.PullToRefreshSnippetType1Data
import com.zomato.ui.lib.data.pulltorefresh.PullToRefreshView
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshCallback
import com.zomato.ui.lib.utils.rv.viewrenderer.CounterSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.VideoSnippetType7VR
import java.util.concurrent.TimeUnit

class GenericListingPullToRefreshListener(private val fragment: GenericListingFragment) : PullToRefreshCallback {

    override fun onPullToRefresh(activity: FragmentActivity, data: UniversalRvData, adapter: UniversalAdapter) {
        // Nothing runs once the passed activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (data is PullToRefreshSnippetType1Data) {
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    // Success actions run only while the fragment is added and its own activity is
                    // alive.
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed)
                    data.successActionList?.forEach { actionItemData ->
                        if (actionItemData.actionType == "update_snippet") {
                            val updateActionData = actionItemData.actionData as? UpdateSnippetActionData
                            // Id lookup order: the snippet's own id, then the first list item's
                            // id, then data.id, then the config identifier. An empty itemList
                            // falls through to the next option.
                            val snippetId = (updateActionData?.data?.snippetData as? Identifiable)?.id
                                    ?: (updateActionData?.data?.snippetData as? SnippetItemListResponse<*>)?.itemList?.firstOrNull()
                                    ?.let {
                                        (it as? Identifiable)?.id
                                    }
                                    ?: updateActionData?.data?.id
                                    ?: updateActionData?.data?.snippetConfig?.identifier
                            // Actions without UniversalRvData snippet data are skipped;
                            // return@forEach moves on to the next action rather than leaving the
                            // method.
                            val newData = updateActionData?.data?.snippetData as? UniversalRvData ?: return@forEach
                            // Every row whose id equals snippetId is handled, so rows sharing an
                            // id are all updated.
                            fragment.adapter?.items?.forEachIndexed { objectInstancePosition, objectInstance ->
                                if (objectInstance is CounterSnippetDataType1 &&
                                        objectInstance.id == snippetId) {
                                    (newData as? CounterSnippetDataType1)?.let {
                                        // Counter rows get a payload so the renderer updates them
                                        // in place. If the new data is not a counter, the matching
                                        // row is left unchanged.
                                        fragment.adapter?.notifyItemChanged(objectInstancePosition, CounterSnippetType1VR.CounterSnippetVRPayload.UpdateData(it))
                                    }
                                }
                                else if (objectInstance is Identifiable && objectInstance.id == snippetId) {
                                    // Any other matching row is replaced outright by the new
                                    // snippet data.
                                    fragment.adapter?.setItemAt(objectInstancePosition, newData)
                                }
                            }
                        } else {
                            // Actions other than update_snippet go through the fragment's action
                            // item resolver flow.
                            fragment.handleAction(actionItemData, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
                        }
                    }
                }
                fragment.recyclerView?.also { recyclerView ->
                    if (data.shouldAllowOnlyOnce == true && recyclerView.isAttachedToWindow) {
                        // The page lets go of its pull listener so the pull is only allowed once.
                        fragment.listingCallbacks = null
                    }
                }
            }
            // This runs for any pulled data type. indexOfFirst gives -1 when there is no video
            // row, and the check below skips that case as well as a null adapter.
            val videoIndex = fragment.adapter?.items?.indexOfFirst {
                it is VideoSnippetDataType7
            }
            if (videoIndex != null && videoIndex >= 0)
                fragment.adapter?.notifyItemChanged(videoIndex, VideoSnippetType7VR.VideoSnippetVRPayload.PlayVideo())

            // pollingTime is taken in seconds, so 30 becomes 30000 ms. Each pull posts a new
            // delayed refresh on the main looper.
            fragment.viewModel?.pollingLiveData?.value?.pollingTime?.let {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    // The fragment and its activity are checked again when the refresh fires,
                    // because the screen may have closed during the delay.
                    if (fragment.isAdded) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            fragment.viewModel?.refreshPage()
                        }
                    }
                }, TimeUnit.SECONDS.toMillis(it.toLong()))
            }
        }
    }

    override fun setRefreshing(refreshing: Boolean) {
        if (fragment.isAdded) {
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                // Only type-1 pull data is updated; with other data types the header is left
                // untouched.
                fragment.viewModel?.pullToRefreshLiveData?.value?.data?.let {
                    (it as? PullToRefreshSnippetType1Data)?.also {
                        it.pullToRefreshTriggered = refreshing

                        // The header is taken to be the container's first child. If that child is
                        // missing or is not a PullToRefreshView, setData is skipped.
                        val refreshView = fragment.pullToRefreshContainer?.let {
                            if (it.childCount >= 0)
                                it.getChildAt(0)
                            else null
                        } as? PullToRefreshView
                        refreshView?.setData(it)

                    }
                }
            }
        }
    }
}
