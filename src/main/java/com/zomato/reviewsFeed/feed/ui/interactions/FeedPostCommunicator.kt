/*
 * Adds the requests a feed post makes of its host to the follow, bookmark and comment callbacks:
 * opening the comment editor, the comments, a photo collage or an action sheet, and showing likes.
 */
package com.zomato.reviewsFeed.feed.ui.interactions

import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.data.action.NextPageActionSheetData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

import java.util.ArrayList

interface FeedPostCommunicator : FeedActionCommunicator {
    fun openCommentEditor(text: String?, reviewId: String?, commentId: String?)
    fun showLikes(id: String?, tracking: List<TrackingData?>?)
    fun openPhotoCollage(startIndex: Int, imagesList: ArrayList<ZPhotoDetails?>?)
    fun openComments()
    fun showActionSheet(actionSheetData: NextPageActionSheetData?)
}
