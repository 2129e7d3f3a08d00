/*
 * Answers the three buttons of a review popup over a WriteReviewActivity, and each button first
 * logs its tap through the fragment's view model, skipped when that is null. Submit saves a draft
 * and switches the activity to the fragment for the submitted id and type. Discard either closes
 * the activity or switches fragment. Cancel re-checks a radio button and dismisses. Fragment
 * switches happen only when the activity is a WriteReviewActivity.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Listener for review popup actions.
 */
class ReviewPopupClickListener(
    private val fragment: WriteReviewFragment,
    private val dialog: AlertDialog,
    private val activity: FragmentActivity,
    private val submittedId: String,
    private val submittedReviewType: String?
) : ReviewPopupCallback {

    override fun onSubmitClicked(actionItemData: ActionItemData?) {
        fragment.viewModel?.trackButtonTap("submit_tapped")
        dialog.dismiss()
        // The draft is saved after the dialog is dismissed and before the fragment switch, which
        // passes false as its last flag.
        WriteReviewFragment.saveReviewDraft(fragment)
        AeroBarHelper.showDraftSavedAeroBar()
        (activity as? WriteReviewActivity)?.showFragment(submittedId, submittedReviewType, false)
    }

    override fun onDiscardClicked(actionItemData: ActionItemData?) {
        // A null view model counts as no posted review, so it takes the else branch, though no
        // toast shows then.
        val hasPostedReview = fragment.viewModel?.reviewState?.userReview != null
        if (hasPostedReview) {
            fragment.viewModel?.trackButtonTap("discard_tapped")
            dialog.dismiss()
            activity.finish()
        }
        else {
            fragment.viewModel?.trackButtonTap("discard_tapped")
            fragment.viewModel?.let { MediaKit.communicator.showToast(it.experienceType) }
            dialog.dismiss()
            (activity as? WriteReviewActivity)?.showFragment(submittedId, submittedReviewType, true)
        }
    }

    override fun onCancelClicked(actionItemData: ActionItemData?) {
        fragment.viewModel?.trackButtonTap("cancel_tapped")
        (activity as? WriteReviewActivity)?.apply {
            // Raised before the checked states change and not cleared here. When the dining button
            // is selected, button 1 ends up checked, otherwise button 0.
            suppressCheckChange = true
            val isWeRadioSelected = (selectedRadioButton?.id == R.id.dining)
            if (isWeRadioSelected) {
                radioButtons[0]?.isChecked = false
                radioButtons[1]?.isChecked = true
            } else {
                radioButtons[0]?.isChecked = true
                radioButtons[1]?.isChecked = false
            }
        }
        dialog.dismiss()
    }
}
