/*
 * Binds a ReviewWriteViewModel to the write-review screen: titles, a star rating bar with a
 * coloured label, a tag-aware review text box with a character count, photo and info snippets, a
 * no-content view, a close icon and a submit button. The constructor maps the layout's 35 view
 * slots and hands most of them to WriteReviewBinding. It keeps four views and an included
 * separator binding for itself. A new model from setViewModel, a property change reported to
 * onFieldChange, or invalidateAll sets bits in mDirtyFlags and requests a rebind. executeBindings
 * then reads only the dirty model properties and writes only the views that depend on them.
 */
package com.zomato.library.mediakit.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.generated.callback.ViewClickListener
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.model.UserTag
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.library.mediakit.reviews.writereview.ReviewWriteViewModel
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.ui.atomiclib.atom.IconFont
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar

/**
 * The primary constructor takes the view array filled by mapBindings and passes slots to the
 * parent strictly by index, so the casts must match the parent's parameter order and the layout's
 * slot numbering.
 */
class WriteReviewFragmentBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : WriteReviewBinding(
    component, view,
    os[17] as ConstraintLayout?, os[24] as LinearLayout?, os[21] as LinearLayout?, os[16] as ZTextView?,
    os[5] as ConstraintLayout?, os[18] as NitroTagEditText?, os[4] as LinearLayout?, os[9] as LinearLayout?,
    os[10] as ConstraintLayout?, os[11] as ZTextView?, os[12] as ZTextView?, os[13] as ZV2ImageTextSnippetType10?,
    os[6] as ZStarRatingBar?, os[7] as ZTextView?, os[19] as RecyclerView?, os[34] as ZTouchInterceptRecyclerView?,
    os[2] as ZTextView?, os[20] as ZV2ImageTextSnippetType10?, os[28] as ConstraintLayout?, os[30] as FrameLayout?,
    os[29] as ScrollView?, os[14] as ZTextView?, os[22] as ZButton?, os[8] as LinearLayout?, os[3] as IconFont?,
    os[31] as ZGalleryPhotoRow?
), ViewClickListener.ClickHandler {

    /**
     * Bit layout: bit 0 means the view model object itself changed, bits 1 to 33 stand for one
     * observed model property each (see onFieldChange), and bit 34 (0x400000000) means a full
     * invalidation. The starting value of -1 is replaced in init, because invalidateAll sets the
     * flags to bit 34 alone.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val titleView: ZTextView

    @JvmField
    val characterCountView: ZTextView

    @JvmField
    val noContentContainer: FrameLayout

    @JvmField
    val noContentView: NoContentView

    /**
     * Binding of the separator layout included at slot 26; its root's visibility is tied to the
     * rating container in executeBindings.
     */
    @JvmField
    val separatorBinding: SeparatorBinding?

    @JvmField
    val mCallback35: ViewClickListener

    /**
     * 35 is the number of view slots that mapBindings fills; sIncludes and sViewsWithIds tell it
     * where the included layout and the id-only views sit.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view, ViewDataBinding.mapBindings(component, view, 35, sIncludes, sViewsWithIds)
    )

    /**
     * Clears the tag that each bound view carried for mapBindings to find it, so the tag is free
     * for later use; reviewEditText's tag later holds the selected UserTag.
     */
    init {
        rootContainer.setTag(null)
        footerLayout.setTag(null)
        headerLayout.setTag(null)
        headerTitle.setTag(null)
        ratingContainer.setTag(null)
        reviewEditText.setTag(null)
        tagsLayout.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        // Slots 1, 15, 23 and 25 are not passed to the parent constructor, so these views are kept
        // as fields of this class.
        titleView = os[1] as ZTextView
        titleView.setTag(null)
        characterCountView = os[15] as ZTextView
        characterCountView.setTag(null)
        noContentContainer = os[23] as FrameLayout
        noContentContainer.setTag(null)
        noContentView = os[25] as NoContentView
        noContentView.setTag(null)
        // Slot 26 holds the included layout's binding object rather than a View.
        separatorBinding = os[26] as SeparatorBinding?
        if (separatorBinding != null) {
            // Registering it as contained links the separator's lifecycle and rebinds to this
            // binding.
            setContainedBinding(separatorBinding)
        }
        toolbarLayout.setTag(null)
        photosLayout.setTag(null)
        ratingTitle.setTag(null)
        ratingSubtitle.setTag(null)
        topSnippet.setTag(null)
        ratingBar.setTag(null)
        ratingText.setTag(null)
        tagsRecyclerView.setTag(null)
        reviewTitle.setTag(null)
        bottomSnippet.setTag(null)
        submitHint.setTag(null)
        submitButton.setTag(null)
        reviewContainer.setTag(null)
        closeIcon.setTag(null)
        // Stores this binding on the root view under R.id.dataBinding, so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this)
        mCallback35 = ViewClickListener(this, 1)
        // This must run after separatorBinding is assigned, because invalidateAll also invalidates
        // the included binding.
        invalidateAll()
    }

    /**
     * Works in two phases. It first computes a value for each dirty view model property, then
     * writes to each view whose mask overlaps the dirty bits. Every mask contains bit 34, so a
     * full invalidation refreshes everything, and every mask except the one for static setup also
     * contains bit 0, so a new view model refreshes all data. The remaining bit in each mask
     * selects a single property.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Takes a snapshot of the flags and clears them under the lock. Changes that arrive while
        // binding set fresh bits and trigger the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var ratingLabel: String? = null
        var reviewLabelVisibility = 0
        var noteSubtitleVisibility = 0
        var reviewLabelText: String? = null
        var bottomContainerVisibility = 0
        var reviewHint: String? = null
        var noteContainerVisibility = 0
        var ratingTextVisible = false
        var draft: Draft? = null
        var characterCountChangeListener: NitroTagEditText.CharacterCountListener? = null
        var queryChangeListener: NitroTagEditText.TagQueryListener? = null
        var userTag: UserTag? = null
        var submitContainerVisibility = 0
        var footerSnippetVisibility = 0
        var loading = false
        var characterCountVisibility = 0
        var characterCountString: String? = null
        var ratingLabelColor = 0
        var subtitle: String? = null
        var refreshListener: NoContentView.OnRefreshListener? = null
        var ratingFilledColor = 0
        var noteSubtitle: String? = null
        var rating = 0
        var sectionTitle: String? = null
        var submitEnabled = false
        var infoSnippetData: V2ImageTextSnippetDataType10? = null
        var ratingContainerVisibility = 0
        var noContentViewType = 0
        var title: String? = null
        var reviewInputVisibility = 0
        var noContentContainerVisibility = 0
        var contentVisibility = 0
        var footerSnippetData: V2ImageTextSnippetDataType10? = null
        var infoSnippetVisibility = 0
        var submitButtonText: String? = null
        var noteTitle: String? = null
        // 0x7ffffffff covers bits 0 to 34, that is, every bit this binding ever sets.
        if (dirtyFlags and 0x7ffffffffL != 0L) {
            // Each read follows one pattern: the property's own bit plus bits 0 and 34, and a
            // non-null view model. For example, bit 6 (0x40) alone re-reads ratingLabel. With a
            // null model the value keeps its default, and a default visibility of 0 equals
            // View.VISIBLE.
            if (dirtyFlags and 0x400000041L != 0L && viewModel != null) {
                ratingLabel = viewModel.ratingLabel
            }
            if (dirtyFlags and 0x400100001L != 0L && viewModel != null) {
                reviewLabelVisibility = viewModel.reviewTextVisibility
            }
            if (dirtyFlags and 0x400002001L != 0L && viewModel != null) {
                noteSubtitleVisibility = viewModel.mediaVisibility
            }
            if (dirtyFlags and 0x400080001L != 0L && viewModel != null) {
                reviewLabelText = viewModel.reviewText
            }
            val bottomContainerDirty = dirtyFlags and 0x440000001L
            if (bottomContainerDirty != 0L) {
                // A null view model counts as false here, so the footer becomes GONE rather than
                // left at its default.
                val showBottomContainer = viewModel?.hasMedia ?: false
                if (bottomContainerDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (showBottomContainer) 17592186044416L else 8796093022208L)
                }
                bottomContainerVisibility = if (!showBottomContainer) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x401000001L != 0L && viewModel != null) {
                reviewHint = viewModel.reviewTextPlaceholder
            }
            val noteContainerDirty = dirtyFlags and 0x400000401L
            if (noteContainerDirty != 0L) {
                val showNote = viewModel?.hasMedia ?: false
                if (noteContainerDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (showNote) 1099511627776L else 549755813888L)
                }
                noteContainerVisibility = if (!showNote) View.GONE else View.VISIBLE
            }
            // The rating label is shown only when it is neither null nor empty; otherwise the
            // label view is GONE.
            ratingTextVisible = dirtyFlags and 0x400000101L != 0L && viewModel != null &&
                !TextUtils.isEmpty(viewModel.ratingLabel)
            if (dirtyFlags and 0x400400001L != 0L && viewModel != null) {
                draft = viewModel.draft
            }
            // Both listeners depend only on bits 0 and 34, so they are rewired when the model
            // changes or on full invalidation, never on a single property change.
            if (dirtyFlags and 0x400000001L != 0L && viewModel != null) {
                queryChangeListener = viewModel.queryChangeListener
                characterCountChangeListener = viewModel.characterCountChangeListener
            }
            if (dirtyFlags and 0x400800001L != 0L && viewModel != null) {
                userTag = viewModel.selectedUserTag
            }
            val submitContainerDirty = dirtyFlags and 0x408000001L
            if (submitContainerDirty != 0L) {
                val showSubmitContainer = viewModel?.isSubmitEnabled ?: false
                if (submitContainerDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (showSubmitContainer) 4398046511104L else 2199023255552L)
                }
                submitContainerVisibility = if (!showSubmitContainer) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x402000001L != 0L && viewModel != null) {
                footerSnippetVisibility = viewModel.photoToastVisibility
            }
            if (dirtyFlags and 0x480000001L != 0L && viewModel != null) {
                loading = viewModel.isLoading
            }
            val characterCountDirty = dirtyFlags and 0x410040001L
            if (characterCountDirty != 0L) {
                // This is recomputed under bit 0x40000 (field 68) and bit 0x10000000 (field 407),
                // so a notification for submitEnabled alone also re-evaluates it. The count is
                // shown only while counting is enabled and submit is still disabled.
                val showCharacterCount = viewModel != null && viewModel.hasReviewText && !viewModel.isSubmitEnabled
                if (characterCountDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (showCharacterCount) 1125899906842624L else 562949953421312L)
                }
                characterCountVisibility = if (!showCharacterCount) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 0x400020001L != 0L && viewModel != null) {
                // Produces text such as "120/500" when charCount is 120 and submitMaxCount is 500.
                characterCountString = viewModel.charCount.toString() + "/" + viewModel.submitMaxCount
            }
            if (dirtyFlags and 0x400000081L != 0L && viewModel != null) {
                // Ratings 1 to 4 map to their own colour, and any other value, such as 0 for no
                // rating yet or 5, falls through to sushi_rating_5.
                ratingLabelColor = ResourceUtils.getColor(
                    when (viewModel.rating) {
                        1 -> R.color.sushi_rating_1
                        2 -> R.color.sushi_rating_2
                        3 -> R.color.sushi_rating_3
                        4 -> R.color.sushi_rating_4
                        else -> R.color.sushi_rating_5
                    }
                )
            }
            if (dirtyFlags and 0x400000005L != 0L && viewModel != null) {
                subtitle = viewModel.subtitle
            }
            // Bit 33 is set by field id 238 in onFieldChange.
            if (dirtyFlags and 0x600000001L != 0L && viewModel != null) {
                refreshListener = viewModel.refreshListener
            }
            if (dirtyFlags and 0x400000011L != 0L && viewModel != null) {
                ratingFilledColor = viewModel.ratingColor
            }
            if (dirtyFlags and 0x400001001L != 0L && viewModel != null) {
                noteSubtitle = viewModel.mediaSubtitle
            }
            if (dirtyFlags and 0x400000021L != 0L && viewModel != null) {
                rating = viewModel.rating
            }
            if (dirtyFlags and 0x400010001L != 0L && viewModel != null) {
                sectionTitle = viewModel.reviewTextHint
            }
            if (dirtyFlags and 0x410000001L != 0L && viewModel != null) {
                submitEnabled = viewModel.isSubmitEnabled
            }
            if (dirtyFlags and 0x400008001L != 0L && viewModel != null) {
                infoSnippetData = viewModel.reviewToastSnippet
            }
            val ratingContainerDirty = dirtyFlags and 0x400000009L
            if (ratingContainerDirty != 0L) {
                val showRating = viewModel?.hasTapToRate ?: false
                if (ratingContainerDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (showRating) 70368744177664L else 35184372088832L)
                }
                ratingContainerVisibility = if (!showRating) View.GONE else View.VISIBLE
            }
            // The type is the constant 1 whenever a view model is present and stays 0 when it is
            // null; bit 32 comes from field id 223.
            if (dirtyFlags and 0x500000001L != 0L && viewModel != null) {
                noContentViewType = 1
            }
            if (dirtyFlags and 0x400000003L != 0L && viewModel != null) {
                title = viewModel.title
            }
            val reviewInputDirty = dirtyFlags and 0x400200001L
            if (reviewInputDirty != 0L) {
                val showReviewInput = viewModel?.hasReviewText ?: false
                if (reviewInputDirty != 0L) {
                    dirtyFlags = dirtyFlags or (if (showReviewInput) 281474976710656L else 140737488355328L)
                }
                reviewInputVisibility = if (!showReviewInput) View.GONE else View.VISIBLE
            }
            val contentDirty = dirtyFlags and 0x400000201L
            if (contentDirty != 0L) {
                // When hasEmptyReviewsSection is true, the no-content container is hidden and the
                // toolbar and review container are shown. A null model gives the reverse, showing
                // only the no-content container.
                val showContent = viewModel?.hasEmptyReviewsSection ?: false
                if (contentDirty != 0L) {
                    dirtyFlags = if (showContent) {
                        dirtyFlags or 0x1000000000L or 274877906944L
                    } else {
                        dirtyFlags or 0x800000000L or 137438953472L
                    }
                }
                noContentContainerVisibility = if (showContent) View.GONE else View.VISIBLE
                contentVisibility = if (showContent) View.VISIBLE else View.GONE
            }
            if (dirtyFlags and 0x404000001L != 0L && viewModel != null) {
                footerSnippetData = viewModel.photoToastSnippet
            }
            if (dirtyFlags and 0x400004001L != 0L && viewModel != null) {
                infoSnippetVisibility = viewModel.reviewToastVisibility
            }
            if (dirtyFlags and 0x420000001L != 0L && viewModel != null) {
                submitButtonText = viewModel.submitText
                // A null submitText falls back to the string resource R.string.submit__review; an
                // empty string is kept as it is.
                if (submitButtonText == null) {
                    submitButtonText = ResourceUtils.getString(R.string.submit__review)
                }
            }
            if (dirtyFlags and 0x400000801L != 0L && viewModel != null) {
                noteTitle = viewModel.mediaTitle
            }
        }
        // From here on, each view is written under the same mask that guarded the computation of
        // its value, so a view is never set from a value that was not computed in this pass.
        if (dirtyFlags and 0x400200001L != 0L) {
            rootContainer.setVisibility(reviewInputVisibility)
        }
        if (dirtyFlags and 0x440000001L != 0L) {
            footerLayout.setVisibility(bottomContainerVisibility)
        }
        if (dirtyFlags and 0x408000001L != 0L) {
            headerLayout.setVisibility(submitContainerVisibility)
        }
        if (dirtyFlags and 0x400080001L != 0L) {
            TextViewBindingAdapter.setText(headerTitle, reviewLabelText)
        }
        if (dirtyFlags and 0x400100001L != 0L) {
            headerTitle.setVisibility(reviewLabelVisibility)
        }
        // The separator's root shares the rating container's visibility, so both disappear
        // together when hasTapToRate is false.
        if (dirtyFlags and 0x400000009L != 0L) {
            ratingContainer.setVisibility(ratingContainerVisibility)
            separatorBinding!!.root.setVisibility(ratingContainerVisibility)
        }
        // The listeners are cleared when the view model is null. setupRecyclerView is called only
        // on a non-null model, so a null model leaves the tags list as it was.
        if (dirtyFlags and 0x400000001L != 0L) {
            reviewEditText.setOnCharacterCountChangeListener(characterCountChangeListener)
            reviewEditText.setOnQueryChangeListener(queryChangeListener)
            val recyclerView = tagsRecyclerView
            if (viewModel != null) {
                viewModel.setupRecyclerView(recyclerView)
            }
        }
        if (dirtyFlags and 0x400400001L != 0L) {
            reviewEditText.setReviewText(draft)
        }
        if (dirtyFlags and 0x400800001L != 0L) {
            // The selected user tag is stored as the edit text's view tag; this is why init
            // cleared it.
            reviewEditText.setTag(userTag)
        }
        if (dirtyFlags and 0x401000001L != 0L) {
            reviewEditText.setHint(reviewHint)
        }
        // This mask is bit 34 alone. The underline colours and the close click listener are set
        // only after invalidateAll, not when setViewModel is called.
        if (dirtyFlags and 0x400000000L != 0L) {
            reviewEditText.setUnderlineColorInFocus(
                ViewDataBinding.getColorFromResource(reviewEditText, R.color.sushi_teal_500)
            )
            reviewEditText.setUnderlineColorNormal(
                ViewDataBinding.getColorFromResource(reviewEditText, R.color.sushi_grey_400)
            )
            closeIcon.setOnClickListener(mCallback35)
        }
        if (dirtyFlags and 0x400000003L != 0L) {
            TextViewBindingAdapter.setText(titleView, title)
        }
        if (dirtyFlags and 0x400020001L != 0L) {
            TextViewBindingAdapter.setText(characterCountView, characterCountString)
        }
        if (dirtyFlags and 0x410040001L != 0L) {
            characterCountView.setVisibility(characterCountVisibility)
        }
        if (dirtyFlags and 0x400000201L != 0L) {
            noContentContainer.setVisibility(noContentContainerVisibility)
            toolbarLayout.setVisibility(contentVisibility)
            reviewContainer.setVisibility(contentVisibility)
        }
        if (dirtyFlags and 0x480000001L != 0L) {
            // setLoading is called through NoContentView's static helper, with the view passed as
            // its first argument.
            NoContentView.setLoading(noContentView, loading)
        }
        if (dirtyFlags and 0x500000001L != 0L) {
            noContentView.setNoContentViewType(noContentViewType)
        }
        if (dirtyFlags and 0x600000001L != 0L) {
            noContentView.setOnRefreshListener(refreshListener)
        }
        if (dirtyFlags and 0x400000401L != 0L) {
            photosLayout.setVisibility(noteContainerVisibility)
        }
        if (dirtyFlags and 0x400000801L != 0L) {
            TextViewBindingAdapter.setText(ratingTitle, noteTitle)
        }
        if (dirtyFlags and 0x400001001L != 0L) {
            TextViewBindingAdapter.setText(ratingSubtitle, noteSubtitle)
        }
        if (dirtyFlags and 0x400002001L != 0L) {
            ratingSubtitle.setVisibility(noteSubtitleVisibility)
        }
        if (dirtyFlags and 0x400004001L != 0L) {
            topSnippet.setVisibility(infoSnippetVisibility)
        }
        if (dirtyFlags and 0x400008001L != 0L) {
            topSnippet.setData(infoSnippetData)
        }
        if (dirtyFlags and 0x400000011L != 0L) {
            ratingBar.setFilledColor(ratingFilledColor)
        }
        if (dirtyFlags and 0x400000021L != 0L) {
            // The bar receives the raw model rating; the colour mapping above applies only to the
            // label text.
            ratingBar.rating = rating
        }
        if (dirtyFlags and 0x400000041L != 0L) {
            TextViewBindingAdapter.setText(ratingText, ratingLabel)
        }
        if (dirtyFlags and 0x400000081L != 0L) {
            ratingText.setTextColor(ratingLabelColor)
        }
        if (dirtyFlags and 0x400000101L != 0L) {
            ratingText.setVisibility(if (ratingTextVisible) View.VISIBLE else View.GONE)
        }
        if (dirtyFlags and 0x400000005L != 0L) {
            TextViewBindingAdapter.setText(reviewTitle, subtitle)
        }
        if (dirtyFlags and 0x402000001L != 0L) {
            bottomSnippet.setVisibility(footerSnippetVisibility)
        }
        if (dirtyFlags and 0x404000001L != 0L) {
            bottomSnippet.setData(footerSnippetData)
        }
        if (dirtyFlags and 0x400010001L != 0L) {
            TextViewBindingAdapter.setText(submitHint, sectionTitle)
        }
        if (dirtyFlags and 0x410000001L != 0L) {
            submitButton.setEnabled(submitEnabled)
        }
        if (dirtyFlags and 0x420000001L != 0L) {
            TextViewBindingAdapter.setText(submitButton, submitButtonText)
        }
        // Runs on every pass, even when none of this binding's own bits were dirty, so pending
        // changes in the included separator are applied here too.
        ViewDataBinding.executeBindingsOn(separatorBinding!!)
    }

    /**
     * Reports true if this binding has dirty bits or the included separator binding still has
     * pending work.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (separatorBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    public override fun invalidateAll() {
        // Replaces any existing flags with bit 34 alone, which every mask in executeBindings
        // contains.
        synchronized(this) { mDirtyFlags = 17179869184L }
        separatorBinding!!.invalidateAll()
        // The rebind is only requested here; the views update when executeBindings later runs.
        requestRebind()
    }

    // Marks the dirty bit of the view model property that changed.
    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        // Local field 0 is the view model slot registered by setViewModel, so notifications from
        // any other registration are ignored.
        if (localFieldId != 0) {
            return false
        }
        sender as ReviewWriteViewModel?
        when (fieldId) {
            0 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
            331 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 2L }
            311 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 4L }
            353 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 8L }
            279 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10L }
            // Example: a change to field 92 sets 0x20, and the next executeBindings re-reads
            // rating and updates the rating bar under mask 0x400000021.
            92 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20L }
            284 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
            285 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
            286 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100L }
            319 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200L }
            352 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400L }
            207 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800L }
            208 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000L }
            209 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000L }
            261 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000L }
            260 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000L }
            77 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10000L }
            69 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20000L }
            68 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40000L }
            79 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80000L }
            80 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100000L }
            350 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200000L }
            339 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x400000L }
            343 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x800000L }
            78 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1000000L }
            324 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2000000L }
            323 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4000000L }
            402 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8000000L }
            407 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x10000000L }
            401 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x20000000L }
            21 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40000000L }
            112 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80000000L }
            223 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x100000000L }
            238 -> synchronized(this) { mDirtyFlags = mDirtyFlags or 0x200000000L }
            else -> return false
        }
        return true
    }

    /**
     * Returns false for every id, so the view model can only be supplied through setViewModel.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    /**
     * The view and id are ignored, so any click routed here asks the model's listener to disable
     * the save button. Nothing happens when the model or its listener is null.
     */
    override fun handleClick(view: View?, id: Int) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            val listener: WriteReviewFragment.WriteReviewListener? = viewModel.listener
            if (listener != null) {
                listener.setSaveButtonEnabled(false)
            }
        }
    }

    /**
     * Registers the new model in slot 0, so that its property notifications reach onFieldChange,
     * and unregisters the previous one. It then sets bit 0 so that every model-dependent view is
     * refreshed, and notifies observers of this binding with id 471.
     */
    override fun setViewModel(viewModel: ReviewWriteViewModel?) {
        updateRegistration(0, viewModel)
        this.viewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
        notifyPropertyChanged(471)
        requestRebind()
    }

    companion object {
        /**
         * Describes the layout's include: at slot 4 it contains write_review_separator_layout,
         * whose binding is stored at slot 26.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(35)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(
                4,
                arrayOf("write_review_separator_layout"),
                intArrayOf(26),
                intArrayOf(R.layout.write_review_separator_layout)
            )
            // Views that have an id but no binding expression, placed in slots 27 to 34 of the
            // mapped array.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.toolbar_write_review, 27)
            sViewsWithIds.put(R.id.rootContainerView, 28)
            sViewsWithIds.put(R.id.scroll_view, 29)
            sViewsWithIds.put(R.id.scroll_container, 30)
            sViewsWithIds.put(R.id.zgallery_photo_row, 31)
            sViewsWithIds.put(R.id.commentSectionContainer, 32)
            sViewsWithIds.put(R.id.shadowUp, 33)
            sViewsWithIds.put(R.id.recyclerViewItems, 34)
        }
    }
}
