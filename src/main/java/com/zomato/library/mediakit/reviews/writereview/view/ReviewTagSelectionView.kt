/*
 * Builds a vertical tag picker: an optional separator, then an inflated data-bound layout driven
 * by a ReviewTagViewModel. Two private bridges connect the pieces. TagSelectionCallbackBridge
 * carries view-model events out to the host's TagSelectionInteraction and performs the view-side
 * actions. TagInputCallbackBridge turns input-layout events (typing, Done, backspace, removal,
 * focus) into view-model updates. setData applies the per-screen limits, and clicks on suggestion
 * tags are checked against the maximum count before they are selected.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ResourceUtils
import androidx.databinding.DataBindingUtil
import com.zomato.library.mediakit.databinding.WriteReviewBinding2
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.data.ReviewTagSelectionData
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTagViewModel
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class ReviewTagSelectionView(
    context: Context,
    showSeparator: Boolean = true,
    tagSelectionViewInteraction: TagSelectionInteraction
) : LinearLayout(context), DataBindable<ReviewTagSelectionData> {
    /**
     * Assigned in init before the view model exists, because the bridge's clearText reads
     * owner.binding.
     */
    val binding: WriteReviewBinding2
    private val viewModel: ReviewTagViewModel

    fun setFocus(flag: Boolean) {
        binding.tagInputLayout.setFocus(flag)
    }

    fun setSelectedTags(tags: ArrayList<ReviewTagItemData>) {
        viewModel.setSelectedTags(tags)
    }
    /**
     * Reads the view model's list directly, so it reflects every add and remove made through the
     * bridges.
     */
    fun getSelectedTags(): ArrayList<ReviewTagItemData> {
        return viewModel.selectedTags
    }
    /**
     * Given to the view model as its viewInteraction. It forwards selection and submit events to
     * the host and handles toasts, clearing text and hiding the keyboard.
     */
    private class TagSelectionCallbackBridge (private val interaction: TagSelectionInteraction,
                                              private val context: Context,
                                              private val owner: ReviewTagSelectionView,
                                              private val anchorView: View
                                              ): ReviewTagViewListener {

        override fun onTagSelected(adapterPosition: Int,
                                   searchApiType: String?,
                                   sectionId: String?,
                                   tagId: String?
        ) {
            interaction.onTagSelected(adapterPosition, searchApiType, sectionId, tagId)
        }

        /**
         * Left empty: attachment reaches the host from TagInputCallbackBridge.onFocused instead.
         */
        override fun onViewAttached(view: ReviewTagSelectionView) {
        }

        override fun onSelectionChanged() {
            interaction.onSelectionChanged()
        }

        /**
         * Left empty: typed text reaches the host from TagInputCallbackBridge.onQueryChanged
         * instead.
         */
        override fun onTextChanged(text: String) {
        }

        override fun onTagSubmitted(searchApiType: String?,
                                    currentlyEnteredText: String?,
                                    sectionId: String?,
                                    tagId: String?,
                                    score: Int,
                                    shouldCreate: Boolean
        ) {
            interaction.onTagSubmitted(searchApiType,
                currentlyEnteredText,
                sectionId, tagId,
                score,
                shouldCreate
            )
        }

        /**
         * Formats the limit into the message, so a limit of 3 yields the string with 3 in it,
         * shown as a short toast.
         */
        override fun showMaxTagsError(maxTags: Int) {
            val errorMessage = ResourceUtils.getStringWithInt(
                R.string.max_tags_selcted,
                maxTags
            )
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }

        override fun clearText() {
            owner.binding.tagInputLayout.setText("")
        }

        override fun hideKeyboard() {
            // anchorView is the inflated main layout passed in at construction.
            KeyboardHelper.hideKeyboard(context, anchorView)
        }
    }

    private class TagInputCallbackBridge(private val interaction: TagSelectionInteraction,
                                         private val owner: ReviewTagSelectionView): TagInputLayout.Listener {
        override fun onTagRemoved(tag: ReviewTagItemData) {
            owner.viewModel.removeTag(tag)
            owner.binding.tagInputLayout.setFocus(false)
        }

        /**
         * Returns false only when the text is new and longer than maxTagLength. With the default
         * of 24, a 25-character input is refused and query keeps its old value. Unchanged text
         * returns true without doing anything, so repeated callbacks trigger no extra searches.
         */
        override fun onQueryChanged(text: String): Boolean {
            interaction.onTextChanged(text)
            val viewModel = owner.viewModel
            var isAccepted = true
            if (text != viewModel.query) {
                if (text.length > viewModel.maxTagLength) {
                    // Input longer than the allowed tag length is rejected
                    isAccepted = false
                } else {
                    // query is stored before any search, so the equality check above skips the
                    // next identical text.
                    viewModel.query = text
                    viewModel.trimmedText = text.trim()
                    viewModel.notifyPropertyChanged(227)
                    val repository = viewModel.tagFetcher
                    // Length is measured on the raw text. With the default minimum of 2, "a"
                    // resets the search state, while "a " reaches the search branch.
                    if (text.length < viewModel.minQueryLength) {
                        // Too short to search: cancel a running search and reset the search state
                        viewModel.canAddCustomTag = false
                        viewModel.notifyPropertyChanged(368)
                        repository.call?.cancel()
                        viewModel.suggestedTags = null
                        viewModel.refreshSuggestions()
                        viewModel.isLoading = false
                        viewModel.notifyPropertyChanged(349)
                        viewModel.hasError = false
                        viewModel.notifyPropertyChanged(358)
                        viewModel.isEmpty = true
                        viewModel.notifyPropertyChanged(375)
                    } else {
                        // No search runs when there is no selection data or it has no
                        // tagSearchApi.
                        viewModel.selectionData?.tagSearchApi?.let { tagSearchApi ->
                            repository.fetchSection(text, tagSearchApi)
                        }
                    }
                }
            }
            return isAccepted
        }

        /**
         * Reached from TagInputEditorActionListener when the keyboard's Done action fires.
         */
        override fun onSubmit() {
            owner.viewModel.addCustomTag()
        }

        override fun onBackspaceOnEmpty() {
            val viewModel = owner.viewModel
            // This check runs in addition to the key listener's empty-field test. Nothing happens
            // when no tags are selected.
            if (TextUtils.isEmpty(viewModel.trimmedText)) {
                val selectedTags = viewModel.selectedTags
                if (selectedTags.size > 0) {
                    viewModel.removeTag(selectedTags[selectedTags.size - 1])
                }
            }
        }

        /**
         * Called by FocusChangeDispatcher with kind 0, and only on gaining focus.
         */
        override fun onFocused() {
            interaction.onViewAttached(owner)
        }
    }

    /**
     * The order matters: the separator is added first so it sits above the main layout. The
     * binding exists before the view model, and both exist before the listeners that use them.
     */
    init {
        orientation = VERTICAL

        val inflater = LayoutInflater.from(context)

        if (showSeparator) {
            val separatorView = inflater.inflate(
                R.layout.write_review_separator_layout,
                this,
                false
            )
            addView(separatorView)
        }

        val mainLayout = inflater.inflate(
            R.layout.review_tag_selection_item_layout,
            this, false
        )
        // The !! throws if the inflated layout has no data binding.
        binding = DataBindingUtil.bind<WriteReviewBinding2>(mainLayout)!!

        viewModel = ReviewTagViewModel(TagSelectionCallbackBridge(tagSelectionViewInteraction,
            context,
            this,
            mainLayout))
        binding.clickableTagsLayout.setTagListener(object : ClickableTagsLayout.TagListener {
            override fun onTagClicked(tagDatum: ReviewTagItemData) {
                val listener = viewModel.viewInteraction
                var canSelect = true
                // -1 means there is no limit on the number of selected tags
                if (viewModel.selectedIndex != -1 && viewModel.selectedTags.size >= viewModel.selectedIndex) {
                    // A limit of 0 refuses every click but shows no error.
                    if (viewModel.selectedIndex > 0) {
                        listener.showMaxTagsError(viewModel.selectedIndex)
                    }
                    canSelect = false
                }
                if (canSelect) {
                    // After selecting, the suggestions and the hint are recomputed, the host is
                    // told, and the input is cleared.
                    viewModel.selectTag(tagDatum, true)
                    viewModel.notifyPropertyChanged(342)
                    viewModel.refreshSuggestions()
                    viewModel.notifyChange()
                    listener.onSelectionChanged()
                    viewModel.hintText = viewModel.computeHintText()
                    viewModel.notifyPropertyChanged(155)
                    listener.clearText()
                }
                // Focus is cleared whether or not the tag was accepted.
                binding.tagInputLayout.setFocus(false)
            }
        })

        binding.tagInputLayout.setOnClickListener { binding.tagInputLayout.setFocus(true) }
        binding.tagInputLayout.setInputListener(TagInputCallbackBridge(tagSelectionViewInteraction, this))
        binding.setViewModel(viewModel)
        addView(mainLayout)
    }


    /**
     * When data is null, each limit falls back to its default: 2 suggestion lines, no selection
     * cap (-1), a 2-character search minimum and a 24-character tag length. The selected tags are
     * replaced by the data's list, or by an empty list.
     */
    override fun setData(data: ReviewTagSelectionData?) {
        viewModel.selectionData = data
        viewModel.refreshSuggestions()
        viewModel.notifyPropertyChanged(342)
        viewModel.hintText = viewModel.computeHintText()
        viewModel.notifyPropertyChanged(155)
        viewModel.suggestionThreshold = data?.maxLines ?: 2
        viewModel.notifyPropertyChanged(205)
        viewModel.selectedIndex = data?.maxSelectedTagCount ?: -1
        viewModel.minQueryLength = data?.minCharacterForSearch ?: 2
        viewModel.maxTagLength = data?.maxTagLength ?: 24
        viewModel.notifyPropertyChanged(206)
        viewModel.setSelectedTags(data?.selectedTags ?: ArrayList())
        viewModel.notifyChange()
    }
    fun getType(): String {
        // Empty string when no data is set or it has no type.
        return viewModel.selectionData?.type?: ""
    }
    fun getCurrentlyEnteredText(): String {
        // Only accepted text is returned, so input refused for its length is never included.
        return viewModel.query.orEmpty()
    }
    /**
     * Returns the value set by setData, which is -1 when no cap is set.
     */
    val maximumSelectedTagsCount: Int
        get() = viewModel.selectedIndex
}
