/*
 * Keeps the state of a tag picker for one review section: the tags the user has chosen, the
 * fetched suggestions, and the filtered list shown under the search box. A ReviewSectionFetcher
 * built in init reports when a load starts, finishes or fails, and those callbacks set the
 * loading, error and empty flags and store TAG-type items as suggestions. addCustomTag, removeTag,
 * setSelectedTags and a finished load all end in refreshSuggestions, which rebuilds filteredTags
 * and decides whether the typed query may become a custom tag. Selection changes go to the
 * ReviewTagViewListener, and bound views learn of them through numbered property notifications.
 */
package com.zomato.library.mediakit.reviews.writereview.viewmodel

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.ReviewSectionFetcher
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagViewListener
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class ReviewTagViewModel(val viewInteraction: ReviewTagViewListener) : ViewModel() {

    /**
     * Rebuilt in full by refreshSuggestions: it holds the candidate tags minus any already
     * selected.
     */
    val filteredTags = ArrayList<ReviewTagItemData>()

    /**
     * Holds the chosen tags in the order they were picked. selectTag skips an equal entry, while
     * findSelectedTag matches more loosely, by id or by case-insensitive text.
     */
    val selectedTags = ArrayList<ReviewTagItemData>()

    /**
     * A value of -1 leaves the selection unbounded. A positive value blocks custom tags once that
     * many are chosen and shows the max-tags error. 0 blocks them without any error.
     */
    var selectedIndex = -1
    /**
     * Shorter queries show hint tags instead of fetched ones and never allow a custom tag. With 2,
     * "ab" qualifies but "a" does not.
     */
    var minQueryLength = 2
    var suggestionThreshold = 2
    var maxTagLength = 24

    var isEmpty: Boolean = true

    var hasError: Boolean = false

    var isLoading: Boolean = false

    /**
     * Stays null until a load succeeds, and each load replaces it with a new list.
     */
    var suggestedTags: ArrayList<ReviewTagItemData>? = null

    var selectionData: ReviewTagSelectionData? = null
    var query: String? = null

    val tagFetcher: ReviewSectionFetcher

    var hintText: String? = null
    var unusedText: String? = null

    /** The query without its surrounding spaces. */
    var trimmedText: String? = null

    /**
     * Set by refreshSuggestions and cleared when a fetch starts. addCustomTag does nothing while
     * it is false.
     */
    var canAddCustomTag = false

    init {
        tagFetcher = ReviewSectionFetcher(object : ReviewSectionFetcher.ReviewSectionListener {
            override fun onStart() {
                // Disables custom tags while a fetch is in flight, until the next
                // refreshSuggestions.
                canAddCustomTag = false
                notifyPropertyChanged(368)

                hasError = false
                notifyPropertyChanged(358)
                isLoading = true
                notifyPropertyChanged(349)
                isEmpty = false
                notifyPropertyChanged(375)
            }

            // Copies each TAG item into a new ReviewTagItemData with only its id, text and post
            // key, and drops other types. A null list gives an empty suggestion list.
            override fun onItemsLoaded(sectionItems: List<ReviewSectionItem>?) {
                val tags = ArrayList<ReviewTagItemData>()
                sectionItems?.forEach {
                    if ("TAG" == it.type) {
                        val item = it.data as ReviewTagItemData
                        tags.add(ReviewTagItemData(item.tagId, item.text, item.postKey))
                    }
                }
                suggestedTags = tags

                // Runs before isLoading clears, so the filtered list is rebuilt by the time the
                // view sees loading end.
                refreshSuggestions()
                isLoading = false
                notifyPropertyChanged(349)
                isEmpty = true
                notifyPropertyChanged(375)
            }

            // Leaves any earlier suggestions in place and changes only the flags.
            override fun onLoadFailed() {
                isLoading = false
                notifyPropertyChanged(349)
                hasError = true
                notifyPropertyChanged(358)
                isEmpty = false
                notifyPropertyChanged(375)
            }

        })
    }

    /**
     * Adds the tag only once, but reports it to the listener on every call. Missing texts become
     * empty strings and a missing id becomes 0.
     */
    fun selectTag(tag: ReviewTagItemData, addCheck: Boolean) {
        if (!selectedTags.contains(tag)) {
            selectedTags.add(tag)
        }
        viewInteraction.onTagSubmitted(selectionData?.title ?: "",
                tag.text ?: "", query ?: "", selectionData?.type ?: "",
                tag.tagId ?: 0, addCheck)
    }

    fun isQueryLongEnough(): Boolean {
        return (query?.length ?: 0) >= minQueryLength
    }

    /**
     * Matches by id, unless that id is -1 (the id custom tags get), or else by text ignoring case.
     * It returns the stored instance, so removal hits the exact list entry: a lookup of "Pasta"
     * with id -1 finds a selected "pasta".
     */
    fun findSelectedTag(itemData: ReviewTagItemData): ReviewTagItemData? {
        val selectedTags = selectedTags
        for (candidate in selectedTags) {
            val selectedItem = candidate
            val hasMatchingId = (selectedItem.tagId == itemData.tagId) && (itemData.tagId != -1)
            val hasMatchingName = selectedItem.text?.equals(itemData.text, ignoreCase = true) ?: false

            if (hasMatchingId || hasMatchingName) {
                return selectedItem
            }
        }
        return null
    }

    /**
     * Returns a single space once any tag is chosen. Otherwise it returns the section's own hint,
     * falling back to the search_tag string.
     */
    fun computeHintText(): String {
        if (selectedTags.size > 0) {
            return " "
        }
        if (null != selectionData) {

            val hint = selectionData?.hintText
            if (null != hint) {
                return hint
            }
        }
        return ResourceUtils.getString(R.string.search_tag)
    }


    /**
     * Adds the raw, untrimmed query as a custom tag with id -1. With selectedIndex 3 and three
     * tags chosen, it shows error 3 and hides the keyboard instead.
     */
    fun addCustomTag() {
        var isAllowed = true

        // selectedIndex caps the number of selected tags; -1 means no cap
        if (selectedIndex != -1 && selectedTags.size >= selectedIndex) {
            if (selectedIndex > 0) {
                viewInteraction.showMaxTagsError(selectedIndex)
            }
            isAllowed = false
        }

        if (isAllowed) {
            if (canAddCustomTag) {
                query?.let {
                    // The id of -1 makes findSelectedTag match this tag by text alone.
                    selectTag(ReviewTagItemData(-1, it, null), false)
                    viewInteraction.clearText()

                    notifyPropertyChanged(342)
                    refreshSuggestions()
                    viewInteraction.onSelectionChanged()

                    hintText = computeHintText()
                    notifyPropertyChanged(155)
                }
            }
        } else {
            // Hide Soft Keyboard
            viewInteraction.hideKeyboard()
        }
    }

    /**
     * Returns quietly when no stored entry matches. The refresh lets the removed tag reappear
     * among suggestions, and the listener gets the passed item's id and text, not the stored
     * entry's.
     */
    fun removeTag(itemData: ReviewTagItemData) {
        val existingTag = findSelectedTag(itemData) ?: return

        selectedTags.remove(existingTag)
        notifyPropertyChanged(342)
        refreshSuggestions()
        notifyChange()

        viewInteraction.onSelectionChanged()
        hintText = computeHintText()
        notifyPropertyChanged(155)

        viewInteraction.onTagSelected(
                itemData.tagId ?: 0,
                selectionData?.title ?: "",
                selectionData?.type ?: "",
                itemData.text ?: "")
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list.
     */
    fun setSelectedTags(selectedTags: ArrayList<ReviewTagItemData>) {
        this.selectedTags.clear()
        this.selectedTags.addAll(selectedTags)

        notifyPropertyChanged(342)
        refreshSuggestions()

        hintText = computeHintText()
        notifyPropertyChanged(155)
    }

    fun refreshSuggestions() {
        // Hint tags are offered until the query is long enough, then the fetched tags
        val allTags = when {
            query?.length ?: 0 < minQueryLength -> selectionData?.hintTags
            else -> suggestedTags
        }

        val data = when {
            allTags == null -> ArrayList<ReviewTagItemData>()
            else -> ArrayList<ReviewTagItemData>(allTags)
        }

        // A query equal to an already selected tag counts as matched, so the same text cannot be
        // added twice.
        var hasExactMatch = isQueryLongEnough()
                && findSelectedTag(ReviewTagItemData(-1, query, null)) != null

        // Walks backwards so removing an entry does not shift the ones still to be visited. The
        // match check runs before removal, so selected items count too.
        for (i in data.indices.reversed()) {
            val item = data[i]
            if (isQueryLongEnough()) {
                hasExactMatch = hasExactMatch
                        || item.text.equals(query, ignoreCase = true)
            }

            if (findSelectedTag(item) != null) {
                data.remove(item)
            }
        }

        filteredTags.clear()
        filteredTags.addAll(data)

        // With suggestions "Spicy" and "Sweet", the query "spicy" finds an exact match and
        // disables custom tags, while "spic" enables them.
        canAddCustomTag = !hasExactMatch && isQueryLongEnough()
        notifyPropertyChanged(368)
        notifyPropertyChanged(337)
    }

    companion object
}
