/*
 * Binds a ReviewTagViewModel to a tag entry screen: a query text, a title, a row of suggestion
 * chips, a container of selected chips ahead of an input field, and a shimmer and two containers
 * whose visibility follows view model flags. setViewModel registers the view model for
 * notifications. onChangeViewModel turns each notified field id into one bit of mDirtyFlags, and
 * executeBindings takes those bits and redoes only the affected views. Suggestion chips are
 * rebuilt from scratch on every matching pass. Selected chips are reconciled against the chips
 * already shown, so only the differences animate. Two click callbacks route back through
 * handleClick into the view model.
 */
package com.zomato.library.mediakit.databinding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.ActionClickListener
import com.jalmevel.mxdiningv2.home.ui.MultiClickListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.generated.callback.ViewClickListener
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.writereview.view.ClickableTagsLayout
import com.zomato.library.mediakit.reviews.writereview.view.TagInputAnimatorListener
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.library.mediakit.reviews.writereview.viewmodel.ReviewTagViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.google.android.material.textfield.TextInputEditText

/**
 * Implements ClickHandler so the two ViewClickListener fields can call handleClick with their own
 * callback id.
 */
class WriteReviewTagsBinding private constructor (bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>):
        WriteReviewBinding2(bindingComponent, root, bindings[7] as ZTag
, bindings[8] as ClickableTagsLayout
, bindings[1] as ZTextView
, bindings[2] as TagInputLayout
) ,  ViewClickListener.ClickHandler {
    val mLoadingShimmer: ShimmerView
    val mTagsContainer: LinearLayout
    val mSubmitButton: LinearLayout
    val mPlaceholderContainer: LinearLayout
    /**
     * Calls handleClick with id 2, and mSearchCallback below calls it with id 1.
     */
    val mClearCallback: ViewClickListener
    val mSearchCallback: ViewClickListener

    /**
     * mapBindings fills eleven slots. Views that have an id listed in sViewsWithIds, rather than a
     * binding tag, land in slots 9 and 10.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds))

    /**
     * Id 1 starts a tag search and id 2 calls addCustomTag. Any other id is ignored.
     */
    override fun handleClick(sourceView: View, callbackId: Int) {
        when (callbackId) {
            1 -> {
                val viewModel = viewModel

                if (viewModel != null) {

                    val selectionData = viewModel.selectionData
                    if (selectionData != null) {
                        val tagSearchApi = selectionData.tagSearchApi
                        if (tagSearchApi != null) {
                            val queryValue = viewModel.query
                            if (queryValue != null) {
                                // The search runs only when the view model, its selectionData,
                                // that selectionData's tagSearchApi and the query are all
                                // non-null. If any of them is missing, the click does nothing.
                                viewModel.tagFetcher.fetchSection(queryValue, tagSearchApi)
                            }
                        }
                    }

                }
            }
            2 -> {
                val viewModel = viewModel

                if (viewModel != null) {


                    // The custom tag is added from the view model's own state; nothing from the
                    // clicked view is passed.
                    viewModel.addCustomTag()
                }
            }        }
    }
    /**
     * Starts with every bit set, but the init block replaces it at once through invalidateAll.
     */
    var mDirtyFlags : Long = -1
    init {
        this.textView.setTag(null)
        this.clickableTagsLayout.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.mLoadingShimmer = bindings[3] as ShimmerView
        this.mLoadingShimmer.setTag(null)
        this.mTagsContainer = bindings[4] as LinearLayout
        this.mTagsContainer.setTag(null)
        this.mSubmitButton = bindings[5] as LinearLayout
        this.mSubmitButton.setTag(null)
        this.mPlaceholderContainer = bindings[6] as LinearLayout
        this.mPlaceholderContainer.setTag(null)
        this.tagInputLayout.setTag(null)
        this.tagView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Both callbacks have to be assigned before invalidateAll, because the rebind it requests
        // attaches them to views.
        mClearCallback = ViewClickListener(this, 2)
        mSearchCallback = ViewClickListener(this, 1)
        invalidateAll()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    public override fun invalidateAll() : Unit {
        synchronized(this) {
                // 4096 is 0x1000. In this class, only this method sets that bit, and only that bit
                // attaches the click listeners. Every property mask also contains it, so a full
                // invalidation rewires the listeners and redoes every view.
                mDirtyFlags = 4096
        }
            requestRebind()
    }
    override fun setVariable(variableId: Int, variable: Any?) : Boolean {
        return false 
    }
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModel(localFieldObj as ReviewTagViewModel?, fieldId)
            else -> false
        }
    }
    /**
     * Maps each field id to one bit: 0 (the whole object) to 0x1, 276 to 0x2, 155 to 0x4, 206 to
     * 0x8, 342 to 0x10, 349 to 0x20, 358 to 0x40, 368 to 0x80, 227 to 0x100, 375 to 0x200, 205 to
     * 0x400 and 337 to 0x800. Unknown ids return false.
     */
    private fun onChangeViewModel(ViewModel: ReviewTagViewModel?, fieldId: Int): Boolean {
        if (fieldId == 0) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        if (fieldId == 276) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        if (fieldId == 155) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        if (fieldId == 206) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        if (fieldId == 342) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 16L
            }
            return true
        }
        if (fieldId == 349) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 32L
            }
            return true
        }
        if (fieldId == 358) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 64L
            }
            return true
        }
        if (fieldId == 368) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 128L
            }
            return true
        }
        if (fieldId == 227) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 256L
            }
            return true
        }
        if (fieldId == 375) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 512L
            }
            return true
        }
        if (fieldId == 205) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1024L
            }
            return true
        }
        if (fieldId == 337) {
        synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 2048L
            }
            return true
        }
        return false
    }
    override fun setViewModel(ViewModel: ReviewTagViewModel?) {
        // Registering the view model in slot 0 makes its later notifications come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel)
        this.viewModel = ViewModel
        synchronized(this) {
            // Bit 0x1 is in every property mask, so swapping the view model refreshes all bound
            // values. It leaves the click listeners alone, since only 0x1000 sets them.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(471)
        super.requestRebind()
    }
    override fun executeBindings(): Unit {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            // Reading and clearing in one locked step keeps any change that arrives mid-pass for
            // the next pass.
            mDirtyFlags = 0
        }
        var viewModelIsEmpty : Boolean = false
        var viewModelShowSuggestions : Boolean = false
        var viewModelMaxTagLength : Int = 0
        var viewModelHintText : String? = null
        var viewModelSuggestionThreshold : Int = 0
        var viewModelSelectedTags : ArrayList<ReviewTagItemData>? = null
        var viewModelQuery : String? = null
        var viewModelIsLoading : Boolean = false
        var viewModelFilteredTags : ArrayList<ReviewTagItemData>? = null
        var viewModelHasError : Boolean = false

        val viewModel = viewModel
        var ifViewModelSelectionDataTitleBlankStringElseViewModelSelectionDataTitle : String? = null

        // 0x1fff is the twelve field bits plus the full-invalidation bit 0x1000.
        if((dirtyFlags and 0x1fffL) != 0L) {

                // Each mask joins one field bit with 0x1 and 0x1000. For example, 0x1009 is field
                // 206's bit 0x8. With a null view model, numbers fall back to 0, flags to false,
                // and lists and strings to null.
                if((dirtyFlags and 0x1009L) != 0L) {
                        // read viewModel.maxTagLength
                        viewModelMaxTagLength  = viewModel?.maxTagLength ?: 0
                }
                if((dirtyFlags and 0x1801L) != 0L) {
                        // read viewModel.filteredTags
                        viewModelFilteredTags  = viewModel?.filteredTags
                }
                if((dirtyFlags and 0x1021L) != 0L) {
                        // read viewModel.isLoading
                        viewModelIsLoading  = viewModel?.isLoading ?: false
                        if(viewModelIsLoading) {
                                dirtyFlags = dirtyFlags or 0x10000L
                        }
                        else {
                                dirtyFlags = dirtyFlags or 0x8000L
                        }
                }
                if((dirtyFlags and 0x1401L) != 0L) {
                        // read viewModel.suggestionThreshold
                        viewModelSuggestionThreshold  = viewModel?.suggestionThreshold ?: 0
                }
                if((dirtyFlags and 0x1011L) != 0L) {
                        // read viewModel.selectedTags
                        viewModelSelectedTags  = viewModel?.selectedTags
                }
                if((dirtyFlags and 0x1003L) != 0L && viewModel != null) {
                        // read viewModel.selectionData.title
                    ifViewModelSelectionDataTitleBlankStringElseViewModelSelectionDataTitle = viewModel.selectionData?.title ?: ""
                }
                if((dirtyFlags and 0x1081L) != 0L) {
                        // read viewModel.canAddCustomTag (field 368)
                        viewModelIsEmpty  = viewModel?.canAddCustomTag ?: false
                        if(viewModelIsEmpty) {
                                dirtyFlags = dirtyFlags or 0x40000L
                        }
                        else {
                                dirtyFlags = dirtyFlags or 0x20000L
                        }
                }
                if((dirtyFlags and 0x1101L) != 0L) {
                        // read viewModel.query
                        viewModelQuery  = viewModel?.query
                }
                if((dirtyFlags and 0x1201L) != 0L) {
                        // read viewModel.isEmpty (field 375: neither loading nor failed)
                        viewModelShowSuggestions  = viewModel?.isEmpty ?: false
                        if(viewModelShowSuggestions) {
                                dirtyFlags = dirtyFlags or 0x4000L
                        }
                        else {
                                dirtyFlags = dirtyFlags or 0x2000L
                        }
                }
                if((dirtyFlags and 0x1041L) != 0L) {
                        // read viewModel.hasError
                        viewModelHasError  = viewModel?.hasError ?: false
                        if(viewModelHasError) {
                                dirtyFlags = dirtyFlags or 0x100000L
                        }
                        else {
                                dirtyFlags = dirtyFlags or 0x80000L
                        }
                }
                if((dirtyFlags and 0x1005L) != 0L) {
                        // read viewModel.hintText
                        viewModelHintText  = viewModel?.hintText
                }
        }

        if ((dirtyFlags and 0x1000L) != 0L) {
            this.textView.setOnClickListener(mClearCallback)
            this.mSubmitButton.setOnClickListener(mSearchCallback)
        }
        if ((dirtyFlags and 0x1101L) != 0L) {
            // The query is written back into the text view whenever field 227 or the whole object
            // changes.
            TextViewBindingAdapter.setText(this.textView, viewModelQuery)
        }
        if ((dirtyFlags and 0x1201L) != 0L) {
            // 0 is View.VISIBLE and 8 is View.GONE, the same pair used for the shimmer and the two
            // containers below.
            this.clickableTagsLayout.setVisibility(if (viewModelShowSuggestions) 0 else 8)
        }
        if ((dirtyFlags and 0x1401L) != 0L) {
            // The suggestion layout's line limit follows field 205. A null view model gives 0.
            this.clickableTagsLayout.maxLines = viewModelSuggestionThreshold
        }
        if ((dirtyFlags and 0x1801L) != 0L) {
            val clickableTagsLayout = this.clickableTagsLayout
            val tags = viewModelFilteredTags ?: ArrayList<ReviewTagItemData>()
            // All old suggestion chips are dropped first, so a null list leaves the layout empty.
            clickableTagsLayout.removeAllViews()
            for (tag in tags) {
                val itemView = LayoutInflater.from(clickableTagsLayout.context)
                        .inflate(R.layout.clickable_review_tag, clickableTagsLayout, false)
                val backgroundColor = ResourceUtils.getColor(R.color.color_white)
                val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
                itemView.background = ViewUtils.createStrokedDrawable(backgroundColor,
                        ResourceUtils.getColor(R.color.sushi_grey_300),
                        ResourceUtils.getDimension(R.dimen.half_dp).toInt(), cornerRadius)
                itemView.findViewById<ZTextView>(R.id.text).setText(tag.text)
                // Storing the data item as the view tag lets click handling and later lookups get
                // back to the chip's tag.
                itemView.tag = tag
                // Each suggestion chip click hands the tag to MultiClickListener with id 13 and
                // the suggestion layout.
                itemView.setOnClickListener(MultiClickListener(13, clickableTagsLayout, tag))
                clickableTagsLayout.addView(itemView)
                // start shrunk and grow back to full size
                itemView.scaleX = itemView.scaleX - 0.5f
                itemView.scaleY = itemView.scaleY - 0.5f
                itemView.animate().setDuration(200L).scaleXBy(0.5f).scaleYBy(0.5f)
            }
        }
        if ((dirtyFlags and 0x1021L) != 0L) {
            this.mLoadingShimmer.setVisibility(if (viewModelIsLoading) 0 else 8)
        }
        if ((dirtyFlags and 0x1041L) != 0L) {
            this.mTagsContainer.setVisibility(if (viewModelHasError) 0 else 8)
        }
        if ((dirtyFlags and 0x1081L) != 0L) {
            this.mPlaceholderContainer.setVisibility(if (viewModelIsEmpty) 0 else 8)
        }
        if ((dirtyFlags and 0x1003L) != 0L) {
            TextViewBindingAdapter.setText(this.tagView, ifViewModelSelectionDataTitleBlankStringElseViewModelSelectionDataTitle)
        }
        if ((dirtyFlags and 0x1005L) != 0L) {
            this.tagInputLayout.setHint(viewModelHintText)
        }
        if ((dirtyFlags and 0x1009L) != 0L) {
            this.tagInputLayout.setMaxTagLength(viewModelMaxTagLength)
        }
        if ((dirtyFlags and 0x1011L) != 0L) {
            val tagInputLayout = this.tagInputLayout
            // Copying the selection means the removals below never touch the view model's own
            // list.
            val tagsToAdd = ArrayList(viewModelSelectedTags ?: ArrayList<ReviewTagItemData>())
            // the last child is the input field, so only look further when tags are shown
            if ((tagInputLayout.tagContainer?.childCount ?: 0) > 1) {
                // Walks from the last child down to index 0. The input field is skipped,
                // so only chips are compared against the selection. The comparison uses equals of
                // ReviewTagItemData, and each shown chip cancels at most one matching entry.
                var index = tagInputLayout.tagContainer?.let { it.childCount - 1 } ?: -1
                // Example: children [A, B, input] and selection [B, C]. Index 2 is the input and
                // is skipped. At index 1, B is still selected, so it is dropped from the list to
                // add. At index 0, A is not selected, so it shrinks. That leaves only C to add.
                while (index >= 0) {
                    val child = tagInputLayout.tagContainer?.getChildAt(index)
                    val childTag = child?.tag
                    if (child != null && child !is TextInputEditText) {
                        if (!tagsToAdd.contains(childTag)) {
                            // tag no longer selected: shrink it away
                            child.animate().setDuration(80L).scaleXBy(-0.5f).scaleYBy(-0.5f)
                                    .setListener(TagInputAnimatorListener(tagInputLayout, child))
                        } else {
                            // already shown, so it need not be added again
                            tagsToAdd.remove(childTag)
                        }
                    }
                    index--
                }
            }
            // Only tags not already shown as a chip reach this loop. An empty selection with no
            // stale chips adds nothing.
            for (tag in tagsToAdd) {
                val itemView = LayoutInflater.from(tagInputLayout.context)
                        .inflate(R.layout.selected_review_tag, tagInputLayout, false)
                val backgroundColor = ResourceUtils.getColor(R.color.sushi_color_light_red)
                itemView.background = ViewUtils.createRoundedDrawable(
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_extra), backgroundColor)
                itemView.findViewById<ZTextView>(R.id.text).setText(tag.text)
                itemView.tag = tag
                itemView.isClickable = true
                // The close icon, not the chip body, hands the tag to ActionClickListener with id
                // 8 and the input layout.
                itemView.findViewById<ZIconFontTextView>(R.id.closeIcon)
                        .setOnClickListener(ActionClickListener(8, tagInputLayout, tag))
                // insert before the input field
                val insertIndex = tagInputLayout.tagContainer?.let { it.childCount - 1 } ?: 0
                // With a null container the chip is inflated but never added.
                tagInputLayout.tagContainer?.addView(itemView, insertIndex)
                itemView.scaleX = itemView.scaleX - 0.5f
                itemView.scaleY = itemView.scaleY - 0.5f
                // Same shrink-and-grow entry as the suggestion chips: from 0.5 back to 1.0 over
                // 200 ms.
                itemView.animate().setDuration(200L).scaleXBy(0.5f).scaleYBy(0.5f)
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // These two ids fill slots 9 and 10 of the eleven-slot array built in the secondary
            // constructor.
            sViewsWithIds.put(R.id.input_line, 9)
            sViewsWithIds.put(R.id.retryButton, 10)
        }
    }
}
