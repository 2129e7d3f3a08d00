/*
 * Sends review page analytics events through JumboEventBuilder. Each public method maps its
 * arguments onto up to eight numbered value slots under a fixed event name. Every method goes
 * through one private helper, so a slot's meaning depends only on the argument order each caller
 * picks, and that order often differs from the parameter order. Slots a caller leaves out are sent
 * as empty strings, while an explicit null is passed through as null.
 */
package com.zomato.reviewsFeed

import com.google.android.play.core.appupdate.SharedKitHelper
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.commons.concurrency.AppCoroutineScope
import kotlinx.coroutines.launch

object ReviewPageTrackerImpl {
    /**
     * Slots one to six are set through named properties and slots seven and eight through setValue
     * with their index; send is called once, after all eight are set.
     */
    private fun trackEvent(
        eventName:String,
        value1 : String? = "",
        value2 : String? = "",
        value3 : String? = "",
        value4 : String? = "",
        value5 : String? = "",
        value6 : String? = "",
        value7 : String? = "",
        value8 : String? = ""
    ) {
        val builder = JumboTables.JumboEventBuilder()
        builder.eventName = eventName
        builder.firstValue = value1
        builder.secondValue = value2
        builder.thirdValue = value3
        builder.fourthValue = value4
        builder.fifthValue = value5
        builder.sixthValue = value6
        builder.setValue(7, value7)
        builder.setValue(8, value8)
        builder.send()
    }
    fun trackWritePageSuccess(){
        trackEvent("review_write_page_success", "write_review_page")
    }
    fun trackWriteToggleTap(
        position: Int?,
        identifier: String?,
        rating: String?,
    ){
        // A null position becomes an empty string. Slots three and four stay empty, with
        // identifier in slot five and rating in slot six.
        trackEvent("review_write_toggle_tap", position?.toString() ?: "", "write_review_page", value5 = identifier, value6 = rating)
    }
    fun trackWriteSubmit(
        position: Int,
        rating: String?,
        flowType: String?,
        reviewId : String?,
        tip : String?,
        draftCategory : String?,
    ){
        // Slot one is a fixed page name, then position, rating, reviewId, tip and draftCategory
        // fill slots two to six.
        trackEvent("review_write_submit", "res_page_write_a_review", position.toString(),rating,reviewId,tip,draftCategory)
    }
    fun trackBackButtonTapped(
        codeSource: String?,
        passOffer: Int,
        rating: Int,
        reviewLength: Int,
        navigation: Int,
    ){
        // The slot order is passOffer, rating, navigation, reviewLength, codeSource, so navigation
        // comes before reviewLength even though the parameters list them the other way round.
        trackEvent("ReviewPageBackButtonTapped", passOffer.toString(), rating.toString(), navigation.toString(), reviewLength.toString(), codeSource)
    }
    fun trackRestaurantPageTagTapped(
        position: Int,
        restaurantId: String?,
        tagName: String?,
    ){
        trackEvent("ResPageTagTapped", position.toString(), restaurantId, tagName, "orp")
    }
    fun trackExitPopupShown(rating: Double, triggerPage: String?, experience: String?) {
        // toInt truncates toward zero, so a rating of 4.7 is sent as "4".
        trackEvent("ReviewExitPopUpShown", rating.toInt().toString(), triggerPage, experience)
    }
    fun trackDraftPopUpLoaded(flowType: Int, eligible: Int, category: String?){
        trackEvent("ReviewDraftPopUpLoaded", flowType.toString(), eligible.toString(), value5 = category ?: "")
    }
    fun trackDraftChanges(){
        // The index is read inside the launched coroutine, so it reflects the state when the
        // coroutine runs, not when this method is called.
        AppCoroutineScope.launch {
            // When SharedKitHelper.reviewsFeedInteractions is null the safe call yields null, and toString sends the text "null".
            trackEvent("review_drafts_analysis", SharedKitHelper.reviewsFeedInteractions?.getSelectedIndex().toString())
        }
    }
    fun trackCreationPageLoad(
        interactionType: Int,
        reviewId: String?,
    ){
        // A null reviewId is sent as an empty string, and slot three is an explicit empty string.
        trackEvent("CreationReviewPageLoad", interactionType.toString(), reviewId ?: "", "")
    }
    fun trackMediaSelect(source: Int, value: Int, category: String?){
        trackEvent("ReviewPageMediaSelect", source.toString(), value.toString(), value5 = category)
    }
    fun trackReviewsLoaded(rating: Int){
        trackEvent("ResReviewsLoaded", rating.toString(), "deeplink")
    }
    fun trackAddMediaTapped(position: Int, qualityTag: String?){
        trackEvent("ReviewPageAddMediaTapped", position.toString(), value5 = qualityTag ?: "")
    }
    fun trackReviewPageTagTapped(
        position: Int,
        chipText: String?,
        resId: String?,
        parentResId: String?,
        tagType: String?,
        searchQuery: String?,
        chipId: String?,
    ){
        trackEvent("ReviewPageTagTapped", position.toString(), chipText, resId, parentResId, tagType, searchQuery)
    }
    fun trackActionSheetEngaged(
        eventName: String?,
        chipText: String?,
        subject: String?,
        amountSpent : Int?,
        peopleCount : Int?,
    ){
        // amountSpent goes in slot one and eventName in slot two. Null numbers and a null
        // eventName become empty strings, while a null chipText or subject passes through as null.
        trackEvent("review_action_sheet_engaged", amountSpent?.toString() ?: "", eventName ?: "", peopleCount?.toString() ?: "", chipText, subject)
    }
    fun trackWriteReviewXTapped(passOffer: Int, rating: Int, qualityTag: String?){
        trackEvent("WriteReviewPageXTapped", passOffer.toString(), rating.toString(), value5 = qualityTag ?: "")
    }
    fun trackTagXTapped(position: Int, chipText: String?){
        trackEvent("ReviewPageTagXTapped", position.toString(), value5 = chipText ?: "")
    }
    fun trackRatingSelected(
        codeSource: String?,
        value: Int?,
        reviewText: Int?,
    ){
        // A null value or reviewText becomes an empty string. codeSource goes to slot five, behind
        // the fixed page name in slot two.
        trackEvent("ResRatingSelected", value?.toString() ?: "", "write_review_page", value5 = codeSource ?: "", value6 = reviewText?.toString() ?: "")
    }
    fun trackPreloadedImageSelection(
        isSelected: Boolean,
        value1 : String?,
        position: Int?,
        value2 : String?,
        value3 : Double?,
        value4 : String?,
        totalSelected : Int,
        isAutoSelect : Boolean,
    ){
        // Both branches send the same seven slots; only the event name tells a selection apart
        // from a deselection.
        if (isSelected){
            // position, value2 and value3 are turned into strings even when null, so a missing one
            // arrives as the text "null". value1 goes to slot five, after value4.
            trackEvent("review_preloaded_image_selected", position.toString(),value2.toString(),value3.toString(),value4,value1,totalSelected.toString(),isAutoSelect.toString())
        }else{
            trackEvent("review_preloaded_image_deselected", position.toString(),value2.toString(),value3.toString(),value4,value1,totalSelected.toString(),isAutoSelect.toString())
        }
    }
}
