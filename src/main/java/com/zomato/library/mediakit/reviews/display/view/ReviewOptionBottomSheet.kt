/*
 * Shows a bottom sheet with a row of review action buttons that is data-bound to a
 * ReviewOptionViewModel. The view model is given a callbacks object whose report, edit and delete
 * handlers each just dismiss the sheet.
 */
package com.zomato.library.mediakit.reviews.display.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.library.mediakit.databinding.ReviewButtonRowBinding
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewOptionViewModel

class ReviewOptionBottomSheet : BaseBottomSheetProviderFragment() {

    /**
     * A new view model gets this object on every onCreateView, so any action the bound layout
     * fires through it only closes the sheet and does no other work.
     */
    private val listener = object : ReviewActionCallbacks {
        override fun onReportClick() {
            dismiss()
        }
        override fun onEditClick() {
            dismiss()
        }
        override fun onDeleteClick() {
            dismiss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        arguments?.getBoolean(USER_REVIEW)
        val binding1 = ReviewButtonRowBinding.inflate(LayoutInflater.from(context), container, true)
        val vm = ReviewOptionViewModel(listener)
        binding1.setViewModel(vm)
        return binding1.root
    }

    companion object {

        const val NO_ACTION = 0

        /**
         * Key under which the fragment's arguments carry a boolean flag.
         */
        const val USER_REVIEW = "user_review"
    }
}
