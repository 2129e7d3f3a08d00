/*
 * Drives a review tag search screen: typed text is checked, stored as the current query and sent
 * as a tag search, and replies come back through onSearchResults or onSearchFailed because the
 * view model registers itself as the repository's listener. Results and the user's picked tags are
 * turned into chip view models and published through LiveData, with picked tags removed from the
 * suggestions. The first reply is cached, so later queries shorter than two characters show that
 * cached list without a network call. Adding or removing a chip goes through tagSelectionListener,
 * which edits the selectedTags list shared with the suggestion filter.
 */
package com.zomato.reviewsFeed.review.display.viewmodel

import androidx.lifecycle.MutableLiveData

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.reviewsFeed.review.display.listeners.SearchTextListener
import com.zomato.reviewsFeed.review.display.repository.ReviewSearchCallback
import com.zomato.reviewsFeed.review.display.repository.ReviewSearchRepository
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class ReviewSearchViewModel(val interaction: SearchTextListener) : ViewModel(),
    ReviewSearchRepository.SearchListener {

    /**
     * Only sent with the tag-selected event.
     */
    var source: String = ""
    /**
     * Shared list of picked tags: it feeds the selected row and filters suggestions. While null,
     * chip adds are dropped and nothing is filtered out.
     */
    var selectedTags: ArrayList<SearchableTag>? = null
    var currentQuery: String = ""

    val searchRepository = ReviewSearchRepository()
    val isLoadingData = MutableLiveData(false)
    /**
     * Same LiveData object as isLoadingData under a second name; the other paired fields work the
     * same way.
     */
    val isLoading = isLoadingData
    /**
     * Set false while a request runs and true on success or failure, so true does not mean the
     * list is non-empty.
     */
    val hasResultsData = MutableLiveData(false)
    val hasResults = hasResultsData
    val hasSelectedTagsData = MutableLiveData(false)
    val hasSelectedTags = hasSelectedTagsData
    /**
     * Stays true until the first reply arrives, so any query before then, even an empty one, goes
     * to the network.
     */
    private var isFirstLoad = true
    private val allTags = arrayListOf<SearchableTag>()

    init {
        searchRepository.listener = this
    }

    fun onTextChanged(charSequence: String) {
        // Repeated text, such as the field echoing a value back, starts no new search.
        if (this.currentQuery == charSequence) {
            return
        }

        // Input with a character the validator rejects restores the previous query
        var hasUnsafeChars = false
        for (i in charSequence.indices) {
            if (!ReviewCommonUtils.isSafeChar(charSequence[i])) {
                hasUnsafeChars = true
                break
            }
        }

        if (hasUnsafeChars) {
            // Pushes the last accepted query back to the field. For example, if the query is "pi"
            // and the user types a rejected character, the field shows "pi" again.
            interaction.onTextChanged(this.currentQuery)
        } else {
            this.currentQuery = charSequence
            performSearch(charSequence)
        }
    }

    fun performSearch(query: String) {
        // Any request still running is cancelled, so its late reply cannot overwrite the newer
        // query.
        if (searchRepository.searchCall?.isCanceled != true) {
            searchRepository.searchCall?.cancel()
        }
        // Short queries after the first load show the initially loaded tags again
        if (!isFirstLoad && query.length < 2) {
            isLoadingData.setValue(false)
            hasResultsData.setValue(true)
            updateSuggestions(allTags)
            refreshSelectedTags()
            return
        }

        isLoadingData.setValue(true)
        hasSelectedTagsData.setValue(false)
        hasResultsData.setValue(false)
        if (searchRepository.searchCall?.isCanceled != true) {
            searchRepository.searchCall?.cancel()
        }
        val resID = searchRepository.resId
        // The new call is stored on the repository so the next search can cancel it.
        searchRepository.searchCall = searchRepository.api.fetchSearchTags(resID, query, NetworkUtils.getQueryParams())
        searchRepository.searchCall?.enqueue(
            ReviewSearchCallback(
                searchRepository
            )
        )
    }

    val tagItemsData = MutableLiveData<List<SearchTagViewModel>?>(null)
    val tagItems = tagItemsData
    val selectedTagItemsData = MutableLiveData<List<SearchTagViewModel>?>(null)
    val selectedTagItems = selectedTagItemsData

    fun refreshSelectedTags() {
        // Each chip is built with isSelected true, so it gets selected styling and can only be
        // removed. A null selectedTags gives an empty row and hasSelectedTags false.
        val selectedItems = arrayListOf<SearchTagViewModel>()
        selectedTags?.forEach {
            selectedItems.add(SearchTagViewModel(true, it, tagSelectionListener))
        }
        selectedTagItemsData.setValue(selectedItems)
        hasSelectedTagsData.setValue(selectedItems.size > 0)

    }

    private val tagSelectionListener = object : SearchTagViewModel.TagSelectionListener {
        override fun onTagRemoved(tag: SearchTagViewModel) {
            // Only chips in the selected row can be removed; taps on suggestion chips are ignored
            // here.
            if (!tag.isSelected) {
                return
            }

            selectedTags?.remove(tag.data)
            refreshSelectedTags()
            // The suggestions are filtered again from the repository's tags, so the removed tag
            // can show up there again.
            updateSuggestions(searchRepository.collectTags())
        }

        override fun onTagAdded(tag: SearchTagViewModel) {
            // Only suggestion chips can be added, so a tag already picked is not added twice.
            if (tag.isSelected) {
                return
            }

            val eventBuilder = JumboTables.JumboEventBuilder()
            eventBuilder.eventName = "review_search_bar_tag_selected"
            eventBuilder.var1 = searchSessionId.toString()
            eventBuilder.var2 = tag.data.postKey
            eventBuilder.var3 = source
            Jumbo.sendEvent(eventBuilder.build())
            // Neither chip list is rebuilt here; the change shows only after a later refresh or
            // search.
            selectedTags?.add(tag.data)
            interaction.onCleared()
        }


    }

    override fun onSearchResults(data: ArrayList<SearchableTag>) {
        isLoadingData.setValue(false)
        hasResultsData.setValue(true)
        if (isFirstLoad) {
            isFirstLoad = false
            // Cleared before filling, so the cache holds exactly one reply.
            allTags.clear()
            allTags.addAll(data)
        }
        updateSuggestions(data)
        refreshSelectedTags()
    }

    var searchSessionId = 0

    private fun updateSuggestions(data: ArrayList<SearchableTag>) {
        val tagVms = arrayListOf<SearchTagViewModel>()
        val filteredList = arrayListOf<SearchableTag>()
        for (tag in data) {
            // Uses the tag's equals, so a tag equal to a picked one is left out.
            if (!(selectedTags?.contains(tag) == true)) filteredList.add(tag)
        }
        for (tag in filteredList) {
            tagVms.add(SearchTagViewModel(false, tag, tagSelectionListener))
        }
        tagItemsData.setValue(tagVms)
    }

    override fun onSearchFailed() {
        // The earlier chip lists stay as they were; only the loading flags change.
        isLoadingData.setValue(false)
        hasResultsData.setValue(true)
    }

    companion object

}
