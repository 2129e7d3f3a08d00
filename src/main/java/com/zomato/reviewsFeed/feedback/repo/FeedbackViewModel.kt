package com.zomato.reviewsFeed.feedback.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.reviewsFeed.feedback.data.FeedbackValidation
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel

/**
 * The feedback page's data: its load and submit, the checks before a submit, and what it posts.
 */
interface FeedbackViewModel {
    val title: String?
    fun getMessageEvent() : SingleLiveEvent<Unit>
    fun getActionEvent() : SingleLiveEvent<*>
    /**
     * Checks the current items and returns the first failed check (null when all pass) instead of
     * changing them.
     */
    fun validateFeedback(items: List<UniversalRvData>): FeedbackValidation?
    fun updateItems(items: List<UniversalRvData>)
    val initModel: FeedbackInitModel
    fun getLoadingLiveData() : MutableLiveData<*>
    fun getBgColor() : ColorData?
    val overlayLiveData: MutableLiveData<NitroOverlayData>
    fun getDismissLiveData(): MutableLiveData<*>
    /**
     * Called to return the screen to its starting state.
     */
    fun reset()
}
