/*
 * Binds a review-translation presenter to a feedback snippet: a translate button with a progress
 * bar and an image, a row of positive and negative feedback buttons, and a thanks message.
 * setSnippet registers the presenter in slot 0 and marks it dirty. onFieldChange turns each
 * presenter property change into one dirty bit. executeBindings takes the bits under the lock and
 * rewrites only the views whose masks they hit. The three buttons use this class as their click
 * listener through ClickCallback ids, and onClick toggles or fetches the translation or sends
 * feedback.
 */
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
import com.zomato.ui.android.snippets.ReviewTranslationViewModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * mapBindings fills the views array in slot order. Slots 7, 6, 3 and 1 are handed to the base
 * class, and the rest are kept as fields here.
 */
class ReviewTranslationFeedbackBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    views: Array<out Any?>
) : SnippetButtonsBinding(
    bindingComponent,
    root,
    views[7] as ZButton,
    views[6] as ZButton,
    views[3] as ZRoundedImageView,
    views[1] as ZButton
), ClickCallback.ClickListener {

    /**
     * 12 is the number of view slots. sViewsWithIds places two more views in slots 10 and 11,
     * which get no field here.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds)
    )

    /**
     * Starts with every bit set, but invalidateAll in init replaces it with 0x800 before any pass
     * runs.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val container: LinearLayout = views[0] as LinearLayout

    @JvmField
    val progressBar: ProgressBar = views[2] as ProgressBar

    @JvmField
    val feedbackContainer: LinearLayout = views[4] as LinearLayout

    @JvmField
    val feedbackText: ZTextView = views[5] as ZTextView

    @JvmField
    val thanksContainer: LinearLayout = views[8] as LinearLayout

    @JvmField
    val thanksText: ZTextView = views[9] as ZTextView

    /**
     * Each callback carries the id that onClick switches on: 1 is translate, 2 is positive
     * feedback and 3 is negative feedback.
     */
    @JvmField
    val positiveClickCallback: ClickCallback

    @JvmField
    val translateClickCallback: ClickCallback

    @JvmField
    val negativeClickCallback: ClickCallback

    init {
        container.tag = null
        progressBar.tag = null
        feedbackContainer.tag = null
        feedbackText.tag = null
        thanksContainer.tag = null
        thanksText.tag = null
        firstButton.tag = null
        secondButton.tag = null
        image.tag = null
        thirdButton.tag = null
        // The root is tagged with this binding after the child view tags have been cleared.
        root.setTag(R.id.dataBinding, this)
        positiveClickCallback = ClickCallback(this, 2)
        translateClickCallback = ClickCallback(this, 1)
        negativeClickCallback = ClickCallback(this, 3)
        // This sets the full-rebind bit 0x800 and requests a rebind, so the first pass writes
        // every view and attaches the click listeners.
        invalidateAll()
    }

    override fun executeBindings() {
        // The flags are read and reset in one locked step, so a change that arrives during this
        // pass sets bits for the next pass and is not lost.
        var flags = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        // With a null presenter, every text is null and every Boolean is false, so each visibility
        // computed below comes out GONE.
        val presenter = snippetPresenter
        var feedbackTextValue: String? = null
        val thanksVisibility: Int
        val positiveText: String?
        val containerVisibility: Int
        val actionText: String?
        val negativeText: String?
        val thanksMessage: String?
        val showFeedbackButtons: Boolean
        val logoVisibility: Int
        val progressVisibility: Int
        // Bit 0x1 is the whole presenter and 0x800 a full rebind; 0x2 to 0x400 each follow one
        // property (see onFieldChange). Each view's mask is 0x801 plus its own bit, e.g. the progress bar
        // uses 0x809.
        if (flags and 0xfffL != 0L) {
            // For example, with flags 0x200 only, 0x200 and 0xa01 overlap, so the thanks
            // visibility is recomputed, while 0x200 and 0x809 do not, so the progress bar is left
            // untouched.
            val responseFlags = flags and 0xa01L
            if (responseFlags != 0L) {
                val showFeedbackResponse = if (presenter != null) presenter.showFeedbackResponse else false
                if (responseFlags != 0L) {
                    // The bits added here (0x10000 and above) lie outside 0xfff, and no view mask
                    // below tests them, so they do not change which views are written.
                    flags = flags or (if (showFeedbackResponse) 131072L else 65536L)
                }
                thanksVisibility = if (!showFeedbackResponse) View.GONE else View.VISIBLE
            } else {
                // The 0 placeholders in these else branches are applied only when the matching
                // mask below passes, which would have taken the other branch, so they never reach
                // a view.
                thanksVisibility = 0
            }
            positiveText = if (flags and 0x881L != 0L && presenter != null) {
                // The text comes from the translation for the device language. A missing
                // translation, feedback entry or button gives an empty string, not null.
                presenter.translations[presenter.getDeviceLanguage()]?.feedback?.positiveButton?.text ?: ""
            } else {
                null
            }
            val availableFlags = flags and 0x803L
            if (availableFlags != 0L) {
                val translationAvailable = if (presenter != null) presenter.translationAvailable else false
                if (availableFlags != 0L) {
                    flags = flags or (if (translationAvailable) 524288L else 262144L)
                }
                containerVisibility = if (!translationAvailable) View.GONE else View.VISIBLE
            } else {
                containerVisibility = 0
            }
            actionText = if (flags and 0x805L != 0L && presenter != null) presenter.actionText else null
            negativeText = if (flags and 0x901L != 0L && presenter != null) {
                presenter.translations[presenter.getDeviceLanguage()]?.feedback?.negativeButton?.text ?: ""
            } else {
                null
            }
            thanksMessage = if (flags and 0xc01L != 0L && presenter != null) {
                // Uses the response message when one is present, and falls back to the app's
                // thanks string otherwise.
                presenter.feedbackResponse?.message ?: ResourceUtils.getString(R.string.app_thanks_for_feedback)
            } else {
                null
            }
            // The feedback row shows only when the presenter asks for it. A null presenter leaves
            // it false, and the row becomes GONE.
            showFeedbackButtons = if (flags and 0x821L != 0L && presenter != null) presenter.showFeedbackButtons else false
            val translatedFlags = flags and 0x811L
            if (translatedFlags != 0L) {
                val showTranslatedReview = if (presenter != null) presenter.showTranslatedReview else false
                if (translatedFlags != 0L) {
                    flags = flags or (if (showTranslatedReview) 8192L else 4096L)
                }
                logoVisibility = if (!showTranslatedReview) View.GONE else View.VISIBLE
            } else {
                logoVisibility = 0
            }
            val fetchingFlags = flags and 0x809L
            if (fetchingFlags != 0L) {
                val fetchingTranslation = if (presenter != null) presenter.fetchingTranslation else false
                if (fetchingFlags != 0L) {
                    flags = flags or (if (fetchingTranslation) 32768L else 16384L)
                }
                progressVisibility = if (!fetchingTranslation) View.GONE else View.VISIBLE
            } else {
                progressVisibility = 0
            }
            // Assigned only here, which is why feedbackTextValue starts as null while the other
            // values are set on every branch.
            if (flags and 0x841L != 0L && presenter != null) {
                feedbackTextValue = presenter.translations[presenter.getDeviceLanguage()]?.feedback?.feedbackText ?: ""
            }
        } else {
            // Reached only when no bit in 0xfff is set. Every mask below then fails, so nothing is
            // written.
            feedbackTextValue = null
            positiveText = null
            actionText = null
            negativeText = null
            thanksMessage = null
            thanksVisibility = 0
            containerVisibility = 0
            showFeedbackButtons = false
            logoVisibility = 0
            progressVisibility = 0
        }
        if (flags and 0x803L != 0L) {
            container.visibility = containerVisibility
        }
        if (flags and 0x809L != 0L) {
            progressBar.visibility = progressVisibility
        }
        if (flags and 0x821L != 0L) {
            feedbackContainer.visibility = if (showFeedbackButtons) View.VISIBLE else View.GONE
        }
        if (flags and 0x841L != 0L) {
            TextViewBindingAdapter.setText(feedbackText, feedbackTextValue)
        }
        if (flags and 0xa01L != 0L) {
            thanksContainer.visibility = thanksVisibility
        }
        if (flags and 0xc01L != 0L) {
            TextViewBindingAdapter.setText(thanksText, thanksMessage)
        }
        // Listeners are attached only on a full rebind. Presenter changes alone leave them as they
        // are.
        if (flags and 0x800L != 0L) {
            // Each button's callback matches its text: the first button shows the negative text,
            // the second the positive text and the third the action text.
            firstButton.setOnClickListener(negativeClickCallback)
            secondButton.setOnClickListener(positiveClickCallback)
            thirdButton.setOnClickListener(translateClickCallback)
        }
        if (flags and 0x901L != 0L) {
            TextViewBindingAdapter.setText(firstButton, negativeText)
        }
        if (flags and 0x881L != 0L) {
            TextViewBindingAdapter.setText(secondButton, positiveText)
        }
        if (flags and 0x811L != 0L) {
            image.visibility = logoVisibility
        }
        if (flags and 0x805L != 0L) {
            TextViewBindingAdapter.setText(thirdButton, actionText)
        }
    }

    /**
     * Returns true while any bit is waiting, including the 0x800 that invalidateAll leaves before
     * the first pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning the value instead of OR-ing drops the pending property bits. No view is
            // skipped, because 0x800 is in every view mask.
            dirtyFlags = 0x800L
        }
        requestRebind()
    }

    // Marks the dirty bit that belongs to the changed property of the presenter.
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // Only slot 0, the presenter registered in setSnippet, is watched; changes reported for
        // any other slot are refused.
        if (localFieldId != 0) {
            return false
        }
        // Field 0 means the whole presenter changed. Each other id maps to one bit; for example,
        // 130 sets 0x8, which only the progress-bar mask 0x809 picks up. Unknown ids set nothing
        // and return false.
        when (fieldId) {
            0 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            386 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            452 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            130 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            378 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            359 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            128 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x40L
            }
            266 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            225 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x100L
            }
            360 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x200L
            }
            127 -> synchronized(this) {
                dirtyFlags = dirtyFlags or 0x400L
            }
            else -> return false
        }
        // Returning true reports the change as handled, and the base binding then schedules a
        // rebind.
        return true
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only the presenter variable (id 88) is handled; a non-null value of another type throws
        // ClassCastException.
        if (variableId != 88) {
            return false
        }
        setSnippet(value as ReviewTranslationViewModel?)
        return true
    }

    /**
     * Called by the three ClickCallback objects with the id each one was built with.
     */
    override fun onClick(sourceView: View, callbackId: Int) {
        when (callbackId) {
            1 -> {
                val presenter = snippetPresenter
                if (presenter != null) {
                    // When the translation is already shown, the button reverts it. It hides the
                    // translation, the feedback response and the buttons, then calls
                    // onTranslationReady if the callback reference and its target are both
                    // non-null.
                    if (presenter.showTranslatedReview) {
                        presenter.setShowTranslatedReview(false)
                        presenter.setShowFeedbackResponse(false)
                        presenter.setShowFeedbackButtons(false)
                        presenter.callbackRef?.get()?.onTranslationReady()
                    } else {
                        // Unit marks that a cached translation for the device language was found
                        // and applied.
                        var translationShown: Unit? = null
                        val response = presenter.translations[presenter.getDeviceLanguage()]
                        if (response != null) {
                            presenter.onTranslationResponse(response)
                            translationShown = Unit
                        }
                        // No cached translation yet: ask the callback to fetch one.
                        if (translationShown == null && !presenter.fetchingTranslation) {
                            // The flag is set and field 130 is announced before the callback runs,
                            // so the progress bar shows and a second tap during the fetch skips
                            // the request.
                            presenter.fetchingTranslation = true
                            presenter.notifyPropertyChanged(130)
                            presenter.callbackRef?.get()?.onViewModelBound(presenter)
                        }
                    }
                }
            }
            2 -> {
                val presenter = snippetPresenter
                // sendingFeedback blocks a second submission while one is in progress. The button
                // passed on is null if the device language has no translation or feedback entry.
                if (presenter != null && !presenter.sendingFeedback) {
                    val button = presenter.translations[presenter.getDeviceLanguage()]?.feedback?.positiveButton
                    presenter.sendFeedback(button)
                }
            }
            3 -> {
                val presenter = snippetPresenter
                if (presenter != null && !presenter.sendingFeedback) {
                    val button = presenter.translations[presenter.getDeviceLanguage()]?.feedback?.negativeButton
                    presenter.sendFeedback(button)
                }
            }
        }
    }

    /**
     * Slot 0 is the localFieldId that onFieldChange accepts, so the new presenter's changes are the ones
     * observed. Bit 0x1 is in every view mask, so all values are recomputed.
     */
    override fun setSnippet(snippetPresenter: ReviewTranslationViewModel?) {
        updateRegistration(0, snippetPresenter)
        this.snippetPresenter = snippetPresenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        // Announces variable 88, the same id that setVariable accepts, and then schedules
        // executeBindings.
        notifyPropertyChanged(88)
        requestRebind()
    }

    companion object {
        /**
         * Maps layout ids to slot indices for mapBindings. translation_by_label and iconfont land
         * in slots 10 and 11, and this class keeps no field for either.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.translation_by_label, 10)
            sViewsWithIds.put(R.id.iconfont, 11)
        }
    }
}
