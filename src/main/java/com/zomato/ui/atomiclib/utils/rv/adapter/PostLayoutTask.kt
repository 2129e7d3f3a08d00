/*
 * With kind 0, the task acts only when the adapter's itemCount minus position is at most the
 * trigger count. It then starts a load-more request if none is running and more data exists, and
 * appends footer data unless the last item is already a footer. Any other kind uses position as
 * the pixel right margin of the snippet's first image. A target that does not match the kind
 * throws ClassCastException.
 */
package com.zomato.ui.atomiclib.utils.rv.adapter

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter.Companion.appendItem
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ZImageTextSnippetType10

/**
 * Task run after layout. With [kind] 0 it checks a [UniversalAdapter] for load more and the footer;
 * otherwise it applies [position] as the end margin of a [ZImageTextSnippetType10] image.
 */
class PostLayoutTask(
    private val target: Any,
    private val position: Int,
    val kind: Int,
) : Runnable {

    override fun run() {
        val position = this.position

        when (kind) {
            0 -> {
                val adapter = target as UniversalAdapter
                // Falls back to 4 when the adapter has no loadMore. With 20 items, position 16
                // gives 20 - 16 = 4 and triggers, while position 15 gives 5 and does not.
                val triggerCount = adapter.loadMore?.triggerCount() ?: 4

                val loadMore = adapter.loadMore
                if (loadMore != null &&
                    adapter.itemCount - position <= triggerCount &&
                    loadMore.hasMore() &&
                    adapter.loadMoreRequestState == UniversalAdapter.LoadMoreRequestState.FINISHED
                ) {
                    // The state is set to STARTED before loadMore is called, so a later run during
                    // the request fails the FINISHED check and does not request again.
                    adapter.updateLoadMoreRequestState(UniversalAdapter.LoadMoreRequestState.STARTED)
                    loadMore.loadMore(null)
                }

                val footer = adapter.footer
                if (footer != null &&
                    adapter.itemCount - position <= triggerCount &&
                    footer.shouldLoad() &&
                    adapter.footer != null
                ) {
                    /**
                     * If item count exceeds 0, fetch the last item
                     */
                    val lastPosition = adapter.itemCount.takeIf {
                        it > 0
                    }?.minus(1)
                    val shouldAddFooter =
                        lastPosition?.let {
                            adapter.getItemOrNull(it)
                        } !is UniversalFooterViewRenderer.FooterData
                    // The footer is not appended while the adapter is loading, or when getData
                    // returns null.
                    if (shouldAddFooter && !adapter.isLoading()) adapter.footer?.getData()
                        ?.let { adapter.appendItem(it) }
                }
            }
            else -> {
                val snippet = target as ZImageTextSnippetType10
                val imageTextImage1 = snippet.image1
                val params = imageTextImage1?.layoutParams as? ViewGroup.MarginLayoutParams
                // Only layout params that support margins are changed. Left, top and bottom
                // margins keep their current values.
                if (params != null) {
                    params.setMargins(
                        params.leftMargin,
                        params.topMargin,
                        position,
                        params.bottomMargin
                    )
                    // Assigning the params back makes the view request a new layout with the new
                    // margin.
                    imageTextImage1?.layoutParams = params
                }
            }
        }
    }
}
