/*
 * Tells the listing's RecyclerView diff how to match old and new items, for three snippet types
 * only. areItemsTheSame matches identity by video id, counter id or image URL. areContentsTheSame
 * compares what is shown: the video URL plus media paths, the counter value, or the image URL. Any
 * other pair, including items of different types, is never matched as the same item and never
 * equal, so it always counts as changed.
 */
package com.zomato.android.zcommons.genericlisting.utils

import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7

class GenericListingPageDiffUtilCallback : UniversalDiffCallback<UniversalRvData>() {

    override fun areContentsTheSame(
        oldItem: UniversalRvData,
        newItem: UniversalRvData
    ): Boolean = when {
        oldItem is VideoSnippetDataType7 && newItem is VideoSnippetDataType7 -> {
            // Both video URLs must match and the media path lists must have equal sizes. Paths are
            // then compared index by index, so the same paths in another order count as changed,
            // while two empty lists count as equal.
            oldItem.videoData?.url == newItem.videoData?.url
                    && if (oldItem.mediaFilePaths.size != newItem.mediaFilePaths.size) false
            else {
                oldItem.mediaFilePaths.forEachIndexed { index: Int, oldVal: String ->
                    oldVal as? String ?: return@areContentsTheSame false
                    val newVal= NullSafeUtils.getOrNull(index,newItem.mediaFilePaths) as? String ?: return@areContentsTheSame false
                    if (oldVal != newVal)
                        return@areContentsTheSame false
                }
                true
            }
        }
        oldItem is CounterSnippetDataType1 && newItem is CounterSnippetDataType1 -> {
            oldItem.counterData?.value == newItem.counterData?.value
        }
        oldItem is ImageTextSnippetDataType13 && newItem is ImageTextSnippetDataType13 -> {
            oldItem.imageData?.url == newItem.imageData?.url
        }
        else -> false
    }

    override fun areItemsTheSame(
        oldItem: UniversalRvData,
        newItem: UniversalRvData
    ): Boolean = when {
        oldItem is VideoSnippetDataType7 && newItem is VideoSnippetDataType7 -> {
            oldItem.videoData?.id == newItem.videoData?.id
        }
        oldItem is CounterSnippetDataType1 && newItem is CounterSnippetDataType1 -> {
            oldItem.id == newItem.id
        }
        oldItem is ImageTextSnippetDataType13 && newItem is ImageTextSnippetDataType13 -> {
            // The image URL serves as both identity and content here, so a changed URL makes a new
            // item, not an update.
            oldItem.imageData?.url == newItem.imageData?.url
        }
        else -> {
            false
        }
    }
}
