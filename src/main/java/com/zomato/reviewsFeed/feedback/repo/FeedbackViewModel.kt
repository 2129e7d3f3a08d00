package com.zomato.reviewsFeed.feedback.repo

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.reviewsFeed.feedback.data.FeedbackValidation
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel

/**
 * Both the item list and its entries may be null.
 */
interface FeedbackViewModel {
    fun getTitle() : String
    fun getMessageEvent() : SingleLiveEvent<Unit>
    fun getActionEvent() : SingleLiveEvent<*>
    /**
     * Checks the current items and returns the result instead of changing them.
     */
    fun validateFeedback(items: List<UniversalRvData?>?): FeedbackValidation
    fun updateItems(items: List<UniversalRvData?>?)
    fun getInitModel(): FeedbackInitModel?
    fun getLoadingLiveData() : MutableLiveData<*>
    fun getBgColor() : ColorData?
    fun getOverlayLiveData(): MutableLiveData<*>
    fun getDismissLiveData(): MutableLiveData<*>
    /**
     * Called to return the screen to its starting state.
     */
    fun reset()
}
