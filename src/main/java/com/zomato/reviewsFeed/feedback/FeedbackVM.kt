/*
 * Holds the feedback page's rows and entries, and turns the repository's streams into page events.
 * The init block wires the page, submit, action and message streams into mediator LiveData. A
 * successful page load rebuilds items through the curator. Row listeners change snippet data in
 * place and set hasUnsavedChanges. A rating change writes repository.initModel.rating and calls
 * repository.reset. Clearing the rating while entries exist parks the 0 in pendingRating until
 * either refreshSections takes it or onDiscardDialogDismissed drops it.
 */
package com.zomato.reviewsFeed.feedback

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.library.mediakit.photos.photos.MediaPhotosLoader
import com.zomato.reviewsFeed.feedback.data.FeedbackResponse
import com.zomato.reviewsFeed.feedback.data.FeedbackVisibilityData
import com.zomato.reviewsFeed.feedback.repo.FeedbackRepository
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingValue
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionButtonSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackCheckboxViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackPOSectionViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRateViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRatingViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackReviewInputViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackSectionButtonViewHolder
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackTagGroupViewHolder
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The feedback page's state. The repository loads the page for the rating and sends it; its rows
 * (the page's snippets and, through the curator, its items to rate) are kept here with what the
 * user enters. Rows that a collapsed section hides stay in the page and are sent; the list shows
 * the visible ones. Changing the overall rating reloads the page for it, so clearing it while rows
 * hold entries asks first.
 */
class FeedbackVM(
    val curator: FeedbackCurator,
    val repository: FeedbackRepository,
    val mediaPhotosLoader: MediaPhotosLoader
) : ViewModel(),
    FeedbackRatingViewHolder.FeedbackRatingInteraction,
    FeedbackPOSectionViewHolder.FeedbackPOSectionInteraction,
    FeedbackRateViewHolder.FeedbackRateInteraction,
    FeedbackReviewInputViewHolder.FeedbackReviewInputInteraction,
    FeedbackTagGroupViewHolder.TagSelectionListener,
    FeedbackCheckboxViewHolder.CheckboxActionListener,
    FeedbackSectionButtonViewHolder.SectionButtonListener {

    /** Which button of a feedback dialog was tapped, as the dialogs' listeners post it. */
    enum class DIALOG_CLICK_TYPE { POSITIVE, NEGATIVE }

    /**
     * Holds every row of the page in page order, hidden rows included, as the same snippet objects
     * the list shows. Section toggles index into this list. Notify and scroll positions are looked
     * up in rvItemsLiveData's filtered list instead, because the two lists differ once a section
     * is collapsed.
     */
    private var items: List<UniversalRvData> = emptyList()
    /** The rating a discard dialog waits on; null when no dialog is open. */
    private var pendingRating: Int? = null

    val overlayLiveData: LiveData<NitroOverlayData> = repository.overlayLiveData
    val actionItemEvent = SingleLiveEvent<ActionItemData?>()
    /**
     * This is the same object as actionItemEvent, so observing either one sees every action.
     */
    val actionItemLiveData = actionItemEvent
    val alertEvent = SingleLiveEvent<AlertData?>()
    /**
     * Follows each page resource's overlay, so a resource without data hides the overlay;
     * onOverlayRatingChanged also clears it.
     */
    val ratingOverlayLiveData = MediatorLiveData<FeedbackResponse.OverlayData?>()
    val loaderVisibilityLiveData = MediatorLiveData<Boolean>()
    val rvItemsLiveData = MediatorLiveData<List<UniversalRvData>>()
    /** The submit's success action; the page clears it once handled. */
    val submitActionEvent = MutableLiveData<ActionItemData?>()
    /**
     * True only while a submit is loading; every other status posts false.
     */
    val submitLoadingEvent = MediatorLiveData<Boolean>()
    val toastMessageLiveData = MediatorLiveData<String>()
    val resetSubmitButtonEvent = SingleLiveEvent<Unit>()
    val showTooltipEvent = SingleLiveEvent<Pair<View?, ActionItemData?>>()
    /**
     * Tracks whether the page's rating is above zero, with a null rating counting as zero.
     */
    val submitButtonEnabledEvent = MutableLiveData<Boolean>()
    val discardDialogEvent = SingleLiveEvent<AlertData?>()
    /**
     * Holds a position in the shown list, not in items.
     */
    val notifyItemChangedEvent = SingleLiveEvent<Int?>()
    val errorMessageLiveData = SingleLiveEvent<String?>()
    val scrollToPositionLiveData = SingleLiveEvent<Int?>()
    val closePageLiveData = MediatorLiveData<Boolean>()
    /**
     * Becomes false after a page load, a refresh or a successful submit, and true after any entry,
     * including a star or vote change on an item row.
     */
    val hasUnsavedChanges = MutableLiveData(false)
    /** Leaving with the page loaded: the draft popup's data, or null when nothing changed. */
    val draftAlertEvent = SingleLiveEvent<AlertData?>()
    /** Where the page's result (the rating given) is read from. */
    val resultHolder: FeedbackRepository get() = repository
    /** The order the feedback is on, as the page's params name it. */
    val orderId: Int? get() = repository.initModel.params["order_id"]?.toIntOrNull()
    val orderType: String? get() = repository.initModel.params["order_type"]

    init {
        // The page resource: its successes carry the rows, and every update drives the loader and
        // the rating overlay.
        val feedback = repository.getDismissLiveData()
        val loaderVisibility = FeedbackVMOverlayVisibility(loaderVisibilityLiveData)
        loaderVisibilityLiveData.addSource(feedback) { loaderVisibility(it) }
        ratingOverlayLiveData.addSource(feedback) { ratingOverlayLiveData.value = it.data?.overlayData }
        // Only a successful resource rebuilds the rows; loading and error leave the shown list as
        // it was.
        rvItemsLiveData.addSource(feedback) { resource ->
            if (resource.status == Resource.Status.SUCCESS) onPageLoaded(resource.data)
        }
        submitLoadingEvent.addSource(repository.getLoadingLiveData()) { resource ->
            submitLoadingEvent.value = resource.status == Resource.Status.LOADING
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // A sent page has no unsaved entries, so leaving afterwards closes without the
                    // draft popup. A success that carries no action posts nothing.
                    hasUnsavedChanges.value = false
                    resource.data?.successAction?.let { submitActionEvent.value = it }
                }
                // An error only re-arms the submit button, so the user can send again.
                Resource.Status.ERROR -> resetSubmitButtonEvent.value = Unit
                else -> {}
            }
        }
        val toast = FeedbackVMToastLambda1(toastMessageLiveData)
        toastMessageLiveData.addSource(repository.getActionEvent()) { toast(it) }
        // Any message event closes the page, whatever it carries.
        closePageLiveData.addSource(repository.getMessageEvent()) { closePageLiveData.value = true }
    }

    private fun onPageLoaded(response: FeedbackResponse?) {
        // Results whose snippet data is not a list row are dropped, and a null response gives null
        // rows.
        val rows = response?.results?.mapNotNull { it.snippetData as? UniversalRvData }
        curator.setBgColor(response?.bgColor ?: repository.getBgColor())
        // mergeItems gives null only when both inputs are null, and that case becomes an empty
        // page.
        items = curator.mergeItems(rows, curator.createRatingItems(response?.ratingItems)) ?: emptyList()
        hasUnsavedChanges.value = false
        // Submit stays disabled until the page holds a rating above zero.
        submitButtonEnabledEvent.value = (repository.initModel.rating ?: 0) > 0
        postItems()
    }

    private fun postItems() {
        // Only an explicit isVisible of false hides a row. Rows without visibility data, or with a
        // null value, are shown.
        rvItemsLiveData.value = items.filter { (it as? FeedbackVisibilityData)?.isVisible != false }
    }

    private fun markChanged() {
        hasUnsavedChanges.value = true
    }

    /** The page's rating changes: the rating row shows it and the page reloads for it. */
    private fun applyRating(rating: Int) {
        // The model's rating is written first, so the reload that reset asks for is made for this
        // rating. Every rating row is updated, so the list already shows the new value.
        repository.initModel.rating = rating
        items.filterIsInstance<FeedbackRatingSnippetData>().forEach { it.rating = rating }
        submitButtonEnabledEvent.value = rating > 0
        repository.reset()
    }

    /** Shows or hides the rows after [index], up to the next section header. */
    private fun setSectionVisible(index: Int, isVisible: Boolean) {
        // Scans forward and stops at the next section header, so the header itself and later
        // sections keep their state; rows without visibility data are skipped. For example, with
        // items [S1, a, b, S2, c], index 0 and false, rows a and b are hidden and c is not
        // touched.
        for (i in index + 1 until items.size) {
            val row = items[i]
            if (row is FeedbackPOSectionSnippetData) break
            (row as? FeedbackVisibilityData)?.isVisible = isVisible
        }
        postItems()
    }

    fun onSubmitClicked() {
        // A non-null result is a failed check: its message is shown and the button is re-armed.
        // Otherwise all items are sent, hidden rows included.
        val validation = repository.validateFeedback(items)
        if (validation != null) {
            errorMessageLiveData.value = validation.message
            resetSubmitButtonEvent.value = Unit
        } else {
            repository.updateItems(items)
        }
    }

    fun onOverlayRatingChanged(rating: Int) {
        // The overlay is hidden at once, before the reload starts.
        ratingOverlayLiveData.value = null
        applyRating(rating)
    }

    /** Reloads the page's sections for its rating; a discard takes the rating it asked about. */
    fun refreshSections() {
        // A pending discard's rating, 0, replaces the model's rating. Clearing pendingRating makes
        // a later onDiscardDialogDismissed do nothing.
        pendingRating?.let { repository.initModel.rating = it }
        pendingRating = null
        // The reload starts from a page without entries, and submit is enabled only for a rating
        // above zero.
        hasUnsavedChanges.value = false
        submitButtonEnabledEvent.value = (repository.initModel.rating ?: 0) > 0
        repository.reset()
    }

    fun trackDiscardDialogAction(rating: Int?, action: String) {
        ReviewsFeedUtils.trackEventWithParams("feedback_discard_dialog", rating?.toString(), action)
    }

    /** The discard dialog closed without a discard: the rating row gets its rating back. */
    fun onDiscardDialogDismissed() {
        // There is nothing to restore when no discard dialog is waiting, for example after
        // refreshSections has taken its rating.
        if (pendingRating == null) return
        pendingRating = null
        // The model still holds the rating from before the dialog, because onRatingSelected did
        // not apply the 0.
        val rating = repository.initModel.rating ?: 0
        items.filterIsInstance<FeedbackRatingSnippetData>().forEach { row ->
            row.rating = rating
            // Only rows in the shown list are redrawn, at their position there.
            rvItemsLiveData.value?.indexOf(row)?.takeIf { it >= 0 }?.let { notifyItemChangedEvent.value = it }
        }
    }

    /** The page is left without its entries. */
    fun handleBackPress() {
        closePageLiveData.value = true
    }

    /** Leaving asks whether to keep the entries, when there are some; else the page closes. */
    fun onNavigateCancelTapped() {
        // A null or false flag counts as no entries.
        if (hasUnsavedChanges.value != true) {
            closePageLiveData.value = true
            return
        }
        // The positive button carries no action and the negative button carries a dismiss_page
        // action; the page's listeners decide what each one does.
        draftAlertEvent.value = AlertData().apply {
            title = TextData(ResourceUtils.getString(R.string.post_the_progress))
            message = TextData(ResourceUtils.getString(R.string.draft_save_confirmation_msg))
            positiveAction = ButtonData().apply { text = ResourceUtils.getString(R.string.submit__review) }
            negativeAction = ButtonData().apply {
                text = ResourceUtils.getString(R.string.discard_and_exit)
                clickAction = ActionItemData("dismiss_page")
            }
        }
    }

    override fun onRatingSelected(rating: Int, trackingDataProvider: UiTrackingData?) {
        // Only clearing the rating to 0 while entries exist asks first. Any other rating, or a
        // clear with no entries, applies at once and reloads the page.
        if (rating == 0 && hasUnsavedChanges.value == true) {
            // The 0 waits here, and the model keeps its old rating until the dialog's outcome is
            // known.
            pendingRating = 0
            discardDialogEvent.value = AlertData().apply {
                title = TextData(ResourceUtils.getString(R.string.post_the_progress))
                message = TextData(ResourceUtils.getString(R.string.draft_save_confirmation_msg))
                positiveAction = ButtonData().apply { text = ResourceUtils.getString(R.string.cancel) }
                negativeAction = ButtonData().apply { text = ResourceUtils.getString(R.string.discard_and_exit) }
            }
        } else {
            applyRating(rating)
        }
    }

    override fun onSectionClicked(sectionData: FeedbackPOSectionSnippetData) {
        // A null isExpanded counts as collapsed, so the first tap expands: null becomes true and
        // the rows below show.
        val isExpanded = sectionData.isExpanded != true
        sectionData.isExpanded = isExpanded
        setSectionVisible(items.indexOf(sectionData), isExpanded)
    }

    override fun onSectionButtonClicked(data: FeedbackSectionButtonSnippetData) {
        // A showExpandSection of true means the rows are hidden and the button offers to show
        // them. Tapping while it is true shows the rows and flips the flag to false.
        val expand = data.showExpandSection
        data.showExpandSection = !expand
        setSectionVisible(items.indexOf(data), expand)
    }

    override fun onActionClicked(action: ActionItemData?) {
        // An action carrying an AlertData opens that alert; any other action, null included, goes
        // to the page.
        val alertData = action?.actionData as? AlertData
        if (alertData != null) alertEvent.value = alertData else actionItemEvent.value = action
    }

    override fun onRatingChanged(data: FeedbackItemRateSnippetData, rating: Int, trackingDataProvider: UiTrackingData?) {
        // Each tap replaces the value object, and any change counts as an entry.
        data.starRatingData = FeedbackRatingValue(rating)
        markChanged()
    }

    override fun onVoteChanged(data: FeedbackItemRateSnippetData, vote: Int?, trackingDataProvider: UiTrackingData?) {
        data.voteRatingData = FeedbackRatingValue(vote)
        markChanged()
    }

    override fun onItemUpdated(data: FeedbackItemRateSnippetData) {
        // The position is looked up in the shown list, so a hidden row is not redrawn.
        rvItemsLiveData.value?.indexOf(data)?.takeIf { it >= 0 }?.let { notifyItemChangedEvent.value = it }
    }

    /** A focused review box is scrolled into view. */
    override fun onInputFocused(trackingDataProvider: UiTrackingData) {
        // The tracking provider is taken to be the row itself. A provider that is not a shown row
        // finds no position, and nothing scrolls.
        rvItemsLiveData.value?.indexOf(trackingDataProvider as? UniversalRvData)?.takeIf { it >= 0 }?.let {
            scrollToPositionLiveData.value = it
        }
    }

    /**
     * Typed text, like any tag or checkbox change below, counts as an entry.
     */
    override fun onTextChanged(text: String) = markChanged()

    override fun onTagSelectionChanged(isSelected: Boolean, trackingData: UiTrackingData) = markChanged()

    override fun onCheckChanged(isChecked: Boolean, checkBoxData: CheckBoxData?) = markChanged()

    override fun onSuffixIconClick(suffixIcon: ZIconFontTextView, actionItemData: ActionItemData?, iconData: IconData?) {
        // The tooltip is anchored at the tapped icon.
        showTooltipEvent.value = Pair(suffixIcon, actionItemData)
    }

    /** Builds the page's view model whatever class is asked for; owner is not used. */
    class Factory(
        val curator: FeedbackCurator,
        val repository: FeedbackRepository,
        val mediaPhotosLoader: MediaPhotosLoader,
        val owner: ViewModelStoreOwner
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FeedbackVM(curator, repository, mediaPhotosLoader) as T
    }
}
