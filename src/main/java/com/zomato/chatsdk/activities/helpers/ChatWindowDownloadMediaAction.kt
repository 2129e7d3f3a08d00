/*
 * Holds one media item's id, path and key, and when applied to the chat window fragment asks its
 * view model to download that media.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

internal class ChatWindowDownloadMediaAction(val id: String,val path:String,val key:String) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
       // Arguments go in path, key, id order rather than constructor order; a null view model
       // makes the call a no-op.
       chatMainWindowFragment.viewModel?.downloadMedia(path,key,id,shouldUpdateSuccessResponse = true)
    }
}
