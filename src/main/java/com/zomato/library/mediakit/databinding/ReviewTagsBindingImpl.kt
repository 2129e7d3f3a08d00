/*
 * Binds a review tag group to a DetailedReviewTagViewModel: a header icon and title coloured by
 * the group's type, and a FlowLayout of tag pills. Each observed field of the view model owns one
 * dirty bit. executeBindings recomputes and applies only the outputs whose mask meets a set bit. A
 * new view model or invalidateAll marks every output dirty, while a change to a single field
 * touches one output. Types "positive" and "negative" get green or red with thumb icons; any other
 * type, or a missing item, falls back to blue with an info icon.
 */
package com.zomato.library.mediakit.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.display.data.DetailedReviewTagLayoutData
import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.library.mediakit.reviews.views.viewmodels.DetailedReviewTagViewModel
import com.zomato.ui.lib.utils.ViewModelBindings
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.zdatakit.restaurantModals.ReviewTag
import java.util.ArrayList

class ReviewTagsBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    DualViewBinding(bindingComponent, root, 1, bindings[3] as FlowLayout, bindings[4] as LinearLayout) {

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * 0x20 is the full-refresh bit, and it is part of all four output masks.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L
        }
        requestRebind()
    }


    override fun onFieldChange(localFieldId: Int, dbg_object: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeData(dbg_object as DetailedReviewTagViewModel?, fieldId)
        }
        return false
    }

    private fun onChangeData(
        dbg_object: DetailedReviewTagViewModel?,
        fieldId: Int
    ): Boolean {
        // The bit layout is 0x1 for the whole object, 0x2 for field 454, 0x4 for 453, 0x8 for 455
        // and 0x10 for 321. Unknown field ids return false and set nothing.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            454 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            453 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            455 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            321 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, dbg_object: Any?): Boolean {
        // Only variable id 88 is accepted; any other id returns false without touching state.
        if (variableId != 88) return false
        val ViewModel = dbg_object as DetailedReviewTagViewModel?
        updateRegistration(0, ViewModel)
        this.data = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(88)
        requestRebind()
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The masks below are 0x23 for the icon, 0x25 for the colour, 0x29 for the title and 0x31
        // for the pills; each is its own field bit plus 0x1 and 0x20. For example, a lone change
        // to field 453 sets 0x4, so only the colour is recomputed and reapplied.
        val ViewModel = data as DetailedReviewTagViewModel?
        var androidStringViewModelIcon: String? = null
        var androidStringViewModelTitle: String? = null
        var androidColorViewModelType: Int = 0
        var viewModelPillsList: ArrayList<ReviewTagViewModel>? = null

        if ((dirtyFlags and 0x3fL) != 0L) {

            // With a null view model these blocks are skipped, which leaves null text, a null pill
            // list and colour 0, the fully transparent colour int in Android.
            if ((dirtyFlags and 0x29L) != 0L && ViewModel != null) {
                // A null item gives an empty type, which matches neither label and falls through
                // to the "other" branch.
                val ViewModelType = ViewModel.item?.type ?: ""
                androidStringViewModelTitle =
                    if (ViewModelType == "positive") ResourceUtils.getString(R.string.positive) else if (ViewModelType == "negative") ResourceUtils.getString(
                        R.string.negative
                    ) else ResourceUtils.getString(R.string.other)
            }

            if ((dirtyFlags and 0x25L) != 0L && ViewModel != null) {
                val ViewModelType = ViewModel.item?.type ?: ""
                androidColorViewModelType =
                    if (ViewModelType == "positive") ResourceUtils.getColor2(R.color.sushi_green_500) else if (ViewModelType == "negative") ResourceUtils.getColor2(R.color.sushi_red_500) else ResourceUtils.getColor2(R.color.sushi_blue_500)
            }

            // A non-null view model always gets a list, empty when item or its tags are null, so
            // the flow layout receives an empty list rather than null.
            if ((dirtyFlags and 0x31L) != 0L && ViewModel != null) {
                viewModelPillsList = ArrayList()
                val viewModelItem: DetailedReviewTagLayoutData? = ViewModel.item
                if (viewModelItem != null) {
                    val viewModelItemDataTag = viewModelItem.tags
                    if (viewModelItemDataTag != null) {
                        for (tag in viewModelItemDataTag) {
                            // Each tag is copied field by field into a fresh TagPill, so the pill
                            // carries only text, tagId and postKey, and its view model shares the
                            // group's interaction.
                            val tagPILL: ReviewTag = TagPill()
                            tagPILL.text = tag.text
                            tagPILL.tagId = tag.tagId
                            tagPILL.postKey = tag.postKey
                            viewModelPillsList.add(ReviewTagViewModel(tagPILL, ViewModel.interaction))
                        }
                    }
                }
            }

            if ((dirtyFlags and 0x23L) != 0L && ViewModel != null) {
                val ViewModelType = ViewModel.item?.type ?: ""
                androidStringViewModelIcon =
                    if (ViewModelType == "positive") ResourceUtils.getString(R.string.icon_font_thumb_up_fill) else if (ViewModelType == "negative") ResourceUtils.getString(
                        R.string.icon_font_thumb_down_fill
                    ) else ResourceUtils.getString(R.string.icon_font_info_line)
            }
        }
        // batch finished
        if ((dirtyFlags and 0x23L) != 0L) {
            TextViewBindingAdapter.setText(this.iconText,
                androidStringViewModelIcon
            )
        }
        if ((dirtyFlags and 0x25L) != 0L) {
            // Icon and title receive the same colour value.
            this.iconText.setTextColor(androidColorViewModelType)
            this.titleText.setTextColor(androidColorViewModelType)
        }
        if ((dirtyFlags and 0x29L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText,
                androidStringViewModelTitle
            )
        }
        if ((dirtyFlags and 0x31L) != 0L) {
            // The pill list is passed with the review_tag_pill layout to the FlowLayout held as
            // primaryView.
            ViewModelBindings.setFlowLayoutItems(this.primaryView as FlowLayout,
                    viewModelPillsList, R.layout.review_tag_pill)
        }
    }
    // dirty flag
    var mDirtyFlags: Long = -0x1
    val iconText: com.zomato.ui.atomiclib.atom.ZIconFontTextView
    val titleText: com.zomato.ui.atomiclib.atom.ZTextView
    companion object {

        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // type_header lands in slot 4, the LinearLayout handed to the superclass along with
            // the FlowLayout from slot 3.
            sViewsWithIds.put(R.id.type_header, 4)
        }
    }



    /**
     * mapBindings collects 5 views; slots 1 and 2 become iconText and titleText in init.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    init {
        val layout1 = bindings[0] as LinearLayout
        layout1.setTag(null)

        this.iconText = bindings[1] as com.zomato.ui.atomiclib.atom.ZIconFontTextView
        this.iconText.setTag(null)
        this.titleText = bindings[2] as com.zomato.ui.atomiclib.atom.ZTextView
        this.titleText.setTag(null)
        (this.primaryView as FlowLayout).setTag(null)
        // root tag
        root.setTag(R.id.dataBinding, this)
        // Sets the full-refresh bit so the first pass fills every view.
        invalidateAll()
    }

}
