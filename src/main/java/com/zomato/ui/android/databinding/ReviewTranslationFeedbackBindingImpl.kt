package com.zomato.ui.android.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.generated.callback.ClickCallback
import com.zomato.ui.android.snippets.TranslationDataViewModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Binds a TranslationDataViewModel to the review translation feedback views and routes their
 * clicks back to it.
 */
class ReviewTranslationFeedbackBindingImpl private constructor(
    component: DataBindingComponent?,
    root: View,
    allBoundViews: Array<Any?>
) :
    SnippetBinding(component, root, allBoundViews[7] as ZButton?, allBoundViews[6] as ZButton?, allBoundViews[3] as ZRoundedImageView?, allBoundViews[1] as ZButton?), ClickCallback.ClickListener {

    val actionsLayout: LinearLayout
    val loadingProgress: ProgressBar
    val feedbackLayout: LinearLayout
    val feedbackText: ZTextView
    val previewLayout: LinearLayout
    val thanksText: ZTextView

    // Dirty flags for pending binding updates
    var dirtyFlags: Long = -1L

    // Click listeners for view actions
    val positiveListener: ClickCallback
    val negativeListener: ClickCallback
    val toggleListener: ClickCallback

    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 12, null, sViewsWithIds)
    )

    init {
        // Indices must match the order mapBindings assigns to the layout, and indices 1, 3, 6 and
        // 7 go to the superclass. Each tag is cleared once its view is captured.
        actionsLayout = allBoundViews[0] as LinearLayout
        actionsLayout.tag = null
        loadingProgress = allBoundViews[2] as ProgressBar
        loadingProgress.tag = null
        feedbackLayout = allBoundViews[4] as LinearLayout
        feedbackLayout.tag = null
        feedbackText = allBoundViews[5] as ZTextView
        feedbackText.tag = null
        previewLayout = allBoundViews[8] as LinearLayout
        previewLayout.tag = null
        thanksText = allBoundViews[9] as ZTextView
        thanksText.tag = null
        primaryButton.tag = null
        secondaryButton.tag = null
        imageView.tag = null
        tertiaryButton.tag = null
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this)
        // Source ids 1 to 3 are the cases handled in onClick.
        positiveListener = ClickCallback(this, 2)
        negativeListener = ClickCallback(this, 3)
        toggleListener = ClickCallback(this, 1)

        // Invalidate all, ensuring UI is marked as dirty and will be rendered during the next render cycle
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        // Any set bit, including the one set only by invalidateAll, means a binding pass is still
        // owed.
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed. 2048 is bit 0x800, which every mask includes, so the next
            // pass rebinds every view and re-attaches the click listeners.
            dirtyFlags = 2048
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeSnippetData(value as TranslationDataViewModel?, fieldId)
            else -> false
        }
    }

    // Marks the dirty bit belonging to the changed snippet property
    private fun onChangeSnippetData(value: TranslationDataViewModel?, key: Int): Boolean {
        if (key == 0) {
            synchronized(this) {
                // Key 0 means the whole snippet changed. Bit 1 is part of every mask in
                // executeBindings, so all snippet-driven views are recomputed.
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        } else if (key == 386) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        } else if (key == 452) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
                return true
            }
        } else if (key == 130) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
                return true
            }
        } else if (key == 378) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16L
                return true
            }
        } else if (key == 359) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 32L
                return true
            }
        } else if (key == 128) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 64L
                return true
            }
        } else if (key == 266) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 128L
                return true
            }
        } else if (key == 225) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 256L
                return true
            }
        } else if (key == 360) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 512L
                return true
            }
        } else if (key == 127) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1024L
                return true
            }
        }
        // Unknown property ids are ignored and report no change, so no rebind is triggered.
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only the snippet variable (id 88) is handled. Null is passed through to setSnippet.
        if (variableId != 88) {
            return false
        }
        setSnippet(value as TranslationDataViewModel?)
        return true
    }

    override fun setSnippet(snippetData: TranslationDataViewModel?) {
        // Local field id 0 is the one onFieldChange routes to onChangeSnippetData, so property changes on
        // this snippet mark the bits handled there.
        updateRegistration(0, snippetData)
        this.snippetData = snippetData
        synchronized(this) {
            dirtyFlags = dirtyFlags or 1
        }
        notifyPropertyChanged(88)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Snapshot and clear under the lock so that changes landing during binding set fresh
            // bits and schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var positiveFeedbackButtonText: String? = null
        var feedbackResponseMessage: String? = null
        var showFeedbackResponseInt = 0
        var translationAllowedInt = 0
        var actionLabel: String? = null
        var negativeFeedbackButtonText: String? = null
        var feedbackText: String? = null
        var showFeedbackButtons = false
        var showTranslatedReviewInt = 0
        var fetchingTranslationInt = 0
        val snippetData = this.snippetData
        // Bits 0x1 (whole snippet) and 0x800 (full invalidation) are in every mask below, so
        // either one refreshes every view. 0xfff tests all twelve tracked bits at once.
        if (dirtyFlags and 0xfffL != 0L) {

            // Mask 0xa01 covers full invalidation, key 360 (bit 0x200) or the whole snippet. A
            // null snippet gives false, so the view becomes GONE (8).
            if (dirtyFlags and 0xa01L != 0L) {

                // Properties of TranslationDataViewModel
                val showFeedbackResponse = snippetData?.showFeedbackResponse ?: false

                // Used to determine whether the view should be visible or gone based on the value of [snippet.showFeedbackResponse]
                if (showFeedbackResponse) {
                    // These higher bits only change the local copy and are never read by the
                    // checks below.
                    dirtyFlags = dirtyFlags or 0x20000L
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE.
                    showFeedbackResponseInt = 0
                } else {
                    dirtyFlags = dirtyFlags or 0x10000L
                    showFeedbackResponseInt = 8
                }
            }
            if (dirtyFlags and 0x881L != 0L && snippetData != null) {

                // Used to determine the view text based on the value of: [snippet.activeResponse.feedback.positiveButton.text defaultValue: ""]
                positiveFeedbackButtonText = snippetData.activeResponse?.feedback?.positiveButton?.text ?: ""
            }
            if (dirtyFlags and 0x803L != 0L) {

                // Properties of TranslationDataViewModel
                val translationAllowed = snippetData?.isTranslationAllowed ?: false

                // Used to determine whether the view should be visible or gone based on the value of [snippet.translationAllowed]
                if (translationAllowed) {
                    dirtyFlags = dirtyFlags or 0x80000L
                    translationAllowedInt = 0
                } else {
                    dirtyFlags = dirtyFlags or 0x40000L
                    translationAllowedInt = 8
                }
            }
            if (dirtyFlags and 0x805L != 0L && snippetData != null) {

                // Properties of TranslationDataViewModel
                actionLabel = snippetData.actionLabel
            }
            if (dirtyFlags and 0x901L != 0L && snippetData != null) {

                // Used to determine the view text based on the value of: [snippet.activeResponse.feedback.negativeButton.text defaultValue: ""]
                negativeFeedbackButtonText = snippetData.activeResponse?.feedback?.negativeButton?.text ?: ""
            }
            // When the snippet's feedbackResponse has no message, the string resource fallback is
            // used. With no snippet at all the text stays null.
            if (dirtyFlags and 0xc01L != 0L && snippetData != null) {

                // Used to determine the view text based on the value of: [snippet.feedbackResponse.message], falling back to the default thanks text
                feedbackResponseMessage = snippetData.feedbackResponse?.message
                    ?: ResourceUtils.getString(R.string.app_thanks_for_feedback)
            }
            if (dirtyFlags and 0x821L != 0L && snippetData != null) {

                // Properties of TranslationDataViewModel
                showFeedbackButtons = snippetData.showFeedbackButtons
            }
            if (dirtyFlags and 0x811L != 0L) {

                // Properties of TranslationDataViewModel
                val showTranslatedReview = snippetData?.showTranslatedReview ?: false

                // Used to determine whether the view should be visible or gone based on the value of [snippet.showTranslatedReview]
                if (showTranslatedReview) {
                    dirtyFlags = dirtyFlags or 0x2000L
                    showTranslatedReviewInt = 0
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                    showTranslatedReviewInt = 8
                }
            }
            if (dirtyFlags and 0x809L != 0L) {

                // Properties of TranslationDataViewModel
                val fetchingTranslation = snippetData?.fetchingTranslation ?: false

                // Used to determine whether the view should be visible or gone based on the value of [snippet.fetchingTranslation]
                if (fetchingTranslation) {
                    dirtyFlags = dirtyFlags or 0x8000L
                    fetchingTranslationInt = 0
                } else {
                    dirtyFlags = dirtyFlags or 0x4000L
                    fetchingTranslationInt = 8
                }
            }
            if (dirtyFlags and 0x841L != 0L && snippetData != null) {

                // Used to determine the view text based on the value of: [snippet.activeResponse?.feedback?.feedbackText ?: ""]
                feedbackText = snippetData.activeResponse?.feedback?.feedbackText ?: ""
            }
        }
        if (dirtyFlags and 0x803L != 0L) {

            // Used to determine whether the view should be visible or gone based on the value of: [snippet.translationAllowed]
            actionsLayout.setVisibility(translationAllowedInt)
        }
        if (dirtyFlags and 0x809L != 0L) {

            // Used to determine whether the view should be visible or gone based on the value of: [snippet.fetchingTranslation]
            loadingProgress.setVisibility(fetchingTranslationInt)
        }
        if (dirtyFlags and 0x821L != 0L) {
            // Used to determine whether the view should be visible or gone based on the value of: [snippet.showFeedbackButtons]
            feedbackLayout.setVisibility(if (showFeedbackButtons) 0 else 8)
        }
        if (dirtyFlags and 0x841L != 0L) {

            // Used to determine text assigned to the view
            TextViewBindingAdapter.setText(this.feedbackText, feedbackText)
        }
        if (dirtyFlags and 0xa01L != 0L) {
            // Used to determine whether the view should be visible or gone based on the value of: [snippet.showFeedbackResponse]
            previewLayout.setVisibility(showFeedbackResponseInt)
        }
        if (dirtyFlags and 0xc01L != 0L) {

            // Used to determine text assigned to the view
            TextViewBindingAdapter.setText(this.thanksText, feedbackResponseMessage)
        }
        // Listeners are attached only on full invalidation, not on snippet or property changes.
        // They read snippetData when clicked, so swapping the snippet needs no rewiring.
        if (dirtyFlags and 0x800L != 0L) {

            // Adds a click listener which is triggered when view is clicked
            this.primaryButton.setOnClickListener(negativeListener)

            // Adds a click listener which is triggered when view is clicked
            this.secondaryButton.setOnClickListener(positiveListener)

            // Adds a click listener which is triggered when view is clicked
            this.tertiaryButton.setOnClickListener(toggleListener)
        }
        if (dirtyFlags and 0x901L != 0L) {

            // Used to determine text assigned to the view
            TextViewBindingAdapter.setText(this.primaryButton, negativeFeedbackButtonText)
        }
        if (dirtyFlags and 0x881L != 0L) {

            // Used to determine text assigned to the view
            TextViewBindingAdapter.setText(this.secondaryButton, positiveFeedbackButtonText)
        }
        if (dirtyFlags and 0x811L != 0L) {
            // Used to determine whether the view should be visible or gone based on the value of: [snippet.showTranslatedReview]
            imageView.setVisibility(showTranslatedReviewInt)
        }
        if (dirtyFlags and 0x805L != 0L) {

            // Used to determine text assigned to the view
            TextViewBindingAdapter.setText(this.tertiaryButton, actionLabel)
        }
    }

    // === Listeners to view events ===
    override fun onClick(view: View, sourceId: Int) {
        val snippetData: TranslationDataViewModel?
        when (sourceId) {
            1 -> {
                snippetData = this.snippetData
                snippetData?.let {
                    // Tapping while the translation is shown hides it and the feedback views. Only
                    // property 360 is notified here.
                    if (it.showTranslatedReview) {
                        it.showTranslatedReview = false
                        it.showFeedbackResponse = false
                        it.notifyPropertyChanged(360)
                        it.translationData?.showFeedbackResponse = false
                        it.showFeedbackButtons = false
                        it.viewRef
                            ?.get()
                            ?.onInteractionAttached()
                    } else {
                        // A cached response is reused. Otherwise a request goes out once, guarded
                        // by fetchingTranslation, and only when translationData has an id.
                        val response = it.activeResponse
                        if (response != null) {
                            it.onTranslationResponse(response)
                        } else if (!it.fetchingTranslation) {
                            it.fetchingTranslation = true
                            it.translationData?.id?.let { reviewId ->
                                it.viewRef?.get()?.onTranslationRequested(reviewId, it)
                            }
                        }
                    }
                }
            }
            2 -> {
                this.snippetData?.let { vm ->
                    if (!vm.sendingFeedback) {
                        vm.sendFeedback(vm.activeResponse?.feedback?.positiveButton)
                    }
                }
            }
            3 -> {
                this.snippetData?.let { vm ->
                    if (!vm.sendingFeedback) {
                        vm.sendFeedback(vm.activeResponse?.feedback?.negativeButton)
                    }
                }
            }
        }
    }

    // === Static variables ===
    companion object {

        // Mapping of view IDs to their respective binding indices
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * These ids have no binding expressions. They are listed so mapBindings captures those
         * views by id at indices 11 and 10.
         */
        init {
            sViewsWithIds.put(R.id.iconfont, 11)
            sViewsWithIds.put(R.id.translation_by_label, 10)
        }
    }
}
