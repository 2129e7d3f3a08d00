/*
 * Carries out the write-review callbacks on the fragment's binding and host activity: finishing
 * the page, setting headers, sizing the tag area by rating, saving drafts, drawing the summary's
 * toggle radios and header, showing the exit popup, opening media screens and installing the
 * suggestions grid. Each method reads the fragment's activity or binding at call time and skips
 * the work where that is null. Summary and shimmer changes happen only when the host is a
 * WriteReviewActivity. The nested popup listener calls back into setDiscardEnabled, so submitting
 * from the exit popup saves a draft before the activity finishes.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity
import com.zomato.library.mediakit.reviews.api.model.PageHeaderData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ToggleItemData
import com.zomato.library.mediakit.reviews.writeReviewV2.WriteReviewSpacingConfiguration
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

/**
 * Bridge between WriteReviewFragment and its ViewModel.
 * Translates ViewModel actions into updates to Fragment's views and UI state.
 */
class WriteReviewViewBridge(
    private val fragment: WriteReviewFragment
) : WriteReviewFragment.WriteReviewListener {

    override fun dismissPage() {
        fragment.activity?.finish()
    }


    override fun setTitle(header: String) {
        // Nothing is set while the activity is finishing, and a host of any other type is ignored.
        if (fragment.activity?.isFinishing == true) return

        // Use safe call and check if activity is WriteReviewActivity
        fragment.activity?.let { activity ->
            if (activity is WriteReviewActivity) {
                activity.setSectionHeader(header)
            }
        }
    }

    /**
     * True closes the page by finishing the activity; false hands control back to the fragment
     * through onDismissDeclined.
     */
    override fun setSaveButtonEnabled(isEnabled: Boolean) {
        if(isEnabled) {
            fragment.activity?.finish()
        } else {
            fragment.onDismissDeclined()
        }
    }

    override fun setRating(rating: Int) {
        val tagsLayout = fragment.binding?.tagsLayout
        val tagsRecyclerView = fragment.binding?.tagsRecyclerView

        // A rating of 0 hides the tags (and the tag suggestions) and clears the content padding.
        if (rating == 0) {
            tagsLayout?.visibility = View.GONE
            tagsRecyclerView?.visibility = View.GONE
            fragment.binding?.scrollContainer?.setPadding(0, 0, 0, 0)
        } else {
            // The height grows by one cell per rating point until it reaches TAG_COLUMN_COUNT
            // cells and stays capped there. A rating above the column count therefore gives the
            // same height as one equal to it.
            tagsLayout?.layoutParams?.height =
                (min(
                    WriteReviewFragment.Companion.USER_TAG_CELL_HEIGHT * WriteReviewFragment.Companion.TAG_COLUMN_COUNT,
                    WriteReviewFragment.Companion.USER_TAG_CELL_HEIGHT * rating
                ))

            tagsLayout?.visibility = View.VISIBLE
            tagsRecyclerView?.visibility = View.VISIBLE

            // Posted so the list is measured after the pending layout gives it a width. The
            // extension then caps its height at 70 percent of the screen.
            tagsRecyclerView?.post { tagsRecyclerView.adjustHeightBaseOnContent(70) }
        }
    }

    override fun setDiscardEnabled(isEnabled: Boolean) {
        // A draft is saved on every call, for true and false alike; only the draft-saved bar
        // depends on the flag.
        WriteReviewFragment.saveReviewDraft(fragment)
        if (isEnabled) {
            AeroBarHelper.showDraftSavedAeroBar()
        }
    }

    override fun showReviewSummary(sectionHeader: String, pageHeaderText: String, items: List<ReviewSectionItem>) {
        (fragment.activity as? WriteReviewActivity)?.let { activity ->
            // Update radio buttons from TOGGLE_OBJECTS section
            val toggleSection = activity.findSectionItem("TOGGLE_OBJECTS", items)
            // The radio group is hidden when the TOGGLE_OBJECTS section is missing, has no items,
            // or has exactly one item.
            toggleSection?.items?.let { toggleItems ->
                if (toggleItems.isNotEmpty()) {
                    activity.reviewSectionItems = toggleItems
                    // Hide toggle when only one options is passed
                    if (toggleItems.size > 1) {
                        activity.radioGroup.visibility = View.VISIBLE
                        // Items beyond the radio buttons on hand, items with no ToggleItemData and
                        // items without a title are skipped, and those buttons keep their old text
                        // and state.
                        activity.reviewSectionItems.forEachIndexed { index, item ->
                            val data = (item.data as ToggleItemData?) ?: return@forEachIndexed
                            if (index < activity.radioButtons.size && data.title != null) {
                                activity.radioButtons[index]?.text = data.title?.text
                                // Only set checked state if it differs from current state
                                if (activity.radioButtons[index]?.isChecked != data.selected) {
                                    activity.radioButtons[index]?.isChecked = data.selected
                                }
                            }
                        }
                    } else {
                        activity.radioGroup.visibility = View.GONE
                    }
                } else {
                    activity.radioGroup.visibility = View.GONE
                }
            } ?: run {
                activity.radioGroup.visibility = View.GONE
            }

            activity.setSectionHeader(sectionHeader)

            // The header title is set only when a PAGE_HEADER section with data is present.
            val pageHeaderSection = activity.findSectionItem("PAGE_HEADER", items)
            (pageHeaderSection?.data as PageHeaderData?)?.let { pageHeaderData ->
                AtomicViewUtils.setTextData(activity.ratingSelectionHeader, pageHeaderData.title, null, null)
            }
            // Hides the shimmer that showLoading made visible, as the last step of drawing the
            // summary.
            activity.findViewById<View>(R.id.shimmerView).visibility = View.GONE
        }
    }

    override fun showLoading() {
        (fragment.activity as? WriteReviewActivity)?.let { activity ->
            activity.findViewById<View>(R.id.shimmerView).visibility = View.VISIBLE
        }
    }

    /**
     * A detached fragment shows no toast.
     */
    override fun showError(message: String) {
        val activity = fragment.activity ?: return
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Besides hiding the loader, this builds and shows the exit popup, so it returns early with no
     * popup when the fragment has no activity or context. The exit tracking passes a rating of 0.0
     * when there is no review state, and it runs only when the communicator is present.
     */
    override fun hideProgress() {
        val activity = fragment.activity ?: return
        val context = fragment.context ?: return
        fragment.viewModel?.let { viewModel ->
            val rating = viewModel.reviewState?.rating ?: 0.0
            MediaKit.communicator?.let {
                it.hideLoader()
                ReviewPageTrackerImpl.trackExitPopupShown(rating, viewModel.reviewState?.resultKey, viewModel.experienceType)
            }
        }
        val view = LayoutInflater.from(context).inflate(R.layout.write_review_popup, null, false)
        val builder = AlertDialog.Builder(context)
        builder.setView(view)
        val dialog = builder.create()
        // A transparent window background, so only the popup layout's own drawing shows.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        // The popup's buttons go through the nested listener, which finishes the activity on
        // submit and discard.
        val popupListener = ReviewPopupActionListener(fragment, dialog, activity, this)
        val popupView = AlertPopupHolder(view, popupListener)
        // Back presses and outside taps do not close it, so the popup can only be left through its
        // buttons.
        dialog.setCancelable(false)
        // The content comes from the fragment's save-draft dialog data and is bound before the
        // dialog is shown.
        popupView.bind(fragment.buildSaveDraftDialog(context))
        dialog.show()
        // Popup takes 80% of the screen width
        val params = WindowManager.LayoutParams()
        // The attributes are copied after show so that only the width changes; for a screen width
        // of 1000 the popup is 800 wide.
        params.copyFrom(dialog.window?.attributes)
        params.width = (AtomicViewUtils.getScreenWidth() * 0.8).toInt()
        dialog.window?.attributes = params
    }

    /**
     * A submitted review is handled as a selection change on the fragment.
     */
    override fun onReviewSubmitted() {
        fragment.onSelectionChanged()
    }

    /**
     * Opens the media picker with the current photos and preview on. The result returns to the
     * activity under request code 6969, the same code setPhotoList uses.
     */
    override fun setPhotos(photos: ArrayList<Photo>) {
        fragment.activity?.let { activity ->
            val intent = Intent(activity, SelectMediaActivity::class.java)
            intent.putExtra("source", SelectMediaSource.WRITE_REVIEW)
            intent.putExtra("selected_media_photo_list", photos)
            intent.putExtra("SHOW_PREVIEW", true)
            activity.startActivityForResult(intent, 6969)
        }
    }

    override fun setPhotoList(photos: ArrayList<Photo>) {
        fragment.activity?.let { activity ->
            val intent = Intent(activity, MediaPreviewActivity::class.java)
            intent.putExtra("source", SelectMediaSource.WRITE_REVIEW_PHOTO_ROW)
            intent.putExtra("selected_media_photo_list", photos)
            intent.putExtra("scroll_index", 0)
            activity.startActivityForResult(intent, 6969)
        }
    }

    /**
     * Shows the suggestions list in place of its placeholder, installs its layout manager, adapter
     * and spacing, and only then fills the adapter.
     */
    override fun setTags(rvData: ArrayList<UniversalRvData> ) {
        val itemsPlaceholder = fragment.binding?.overlayContainer
        val itemsRecyclerView = fragment.binding?.suggestionsRecyclerView

        itemsPlaceholder?.visibility = View.GONE

        itemsRecyclerView?.visibility = View.VISIBLE
        fragment.binding?.suggestionsRecyclerView?.apply {
            // The span layout for each position comes from the adapter item that
            // ReviewItemDataProvider looks up.
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                spanLayoutConfigProvider = ReviewItemDataProvider(fragment)
            )
            setHasFixedSize(true)
            adapter = fragment.adapter

            val edgePadding: Int =ResourceUtils.getDimensionPixelSize3(R.dimen.sushi_spacing_page_side)
            // The fragment's adapter must be set before this runs, since the !! throws when it is
            // null.
            val spacingConfig = WriteReviewSpacingConfiguration(edgePadding,fragment.adapter!!)
            addItemDecoration(SpacingItemDecoration(spacingConfig))
        }
        fragment.adapter?.setItems(rvData)
    }

    /**
     * The popup listener used by hideProgress. Unlike the top-level ReviewPopupClickListener, both
     * submit and discard here end by finishing the activity.
     */
    class ReviewPopupActionListener(
        private val fragment: WriteReviewFragment,
        private val dialog: AlertDialog,
        private val activity: FragmentActivity,
        private val viewBridge: WriteReviewViewBridge
    ) : ReviewPopupCallback {
        override fun onSubmitClicked(actionItemData: ActionItemData?) {
            fragment.viewModel?.trackButtonTap("submit_tapped")
            // Saves the draft and shows the draft-saved bar before the dialog closes.
            viewBridge.setDiscardEnabled(true)
            dialog.dismiss()
            activity.finish()
        }

        override fun onDiscardClicked(actionItemData: ActionItemData?) {
            // Both branches dismiss and finish. Without a posted review, the experience-type toast
            // is shown first, and only when the view model exists.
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
                activity.finish()
            }
        }

        /**
         * Cancel only logs the tap and closes the popup, leaving the page open.
         */
        override fun onCancelClicked(actionItemData: ActionItemData?) {
            fragment.viewModel?.trackButtonTap("cancel_tapped")
            dialog.dismiss()
        }
    }
}

/** Makes the list as tall as its rows, up to [maxPercent] percent of the screen's height. */
private fun RecyclerView.adjustHeightBaseOnContent(maxPercent: Int) {
    // Measured with all its rows: the rows laid out at its last height would hold it at that height.
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    // Multiplying before dividing keeps integer precision. With a screen 2000 pixels tall and
    // maxPercent 70 the cap is 1400, so a list measuring 900 keeps 900 and one measuring 1800 gets
    // 1400.
    layoutParams?.height = min(measuredHeight, resources.displayMetrics.heightPixels * maxPercent / 100)
    requestLayout()
}
