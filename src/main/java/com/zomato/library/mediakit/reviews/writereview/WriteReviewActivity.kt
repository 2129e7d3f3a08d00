/*
 * Hosts the write-review screen and swaps between two WriteReviewFragment instances, tagged
 * "DEFAULT" and "FORCED", as the dining and delivery radio buttons are toggled. A toggle reads a
 * ToggleItemData identifier from reviewSectionItems and goes through handleExperienceSwitch. If
 * canShowReviewTags is true for the current fragment's text and tags, that method first shows a
 * popup; otherwise it calls showFragment directly. showFragment hides the current fragment, reuses
 * or rebuilds the target from the intent extras, and records it in fragment and
 * currentFragmentTag. Touch, back and activity results are forwarded to that current fragment,
 * which onCreate creates through its first handleExperienceSwitch call.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.model.Draft
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ToggleItemData
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.ui.atomiclib.atom.ZTextView

class WriteReviewActivity : BaseAppCompactActivity() {

    companion object {

        /**
         * Fallback res id for the tracking calls when the review state has none.
         */
        const val NO_VALUE = 0

        /**
         * True only when the bundle carries a Draft under "draft" whose experience is non-null and
         * differs from experienceType, ignoring case. For example, a draft experience of "Dining"
         * against "delivery" gives true and against "DINING" gives false; a missing bundle, draft
         * or experience gives false.
         */
        fun isDraftExperienceDifferent(bundle: Bundle?, experienceType: String?): Boolean {
            if (bundle == null) {
                return false
            }
            val draft = bundle.get("draft") as Draft?
            val draftExperienceType = draft?.experience
            return draft != null && (draftExperienceType != null && !draftExperienceType.equals(experienceType, ignoreCase = true))
        }
    }

    var sectionHeaderView: ZTextView? = null
    var ratingSelectionHeader: ZTextView? = null
    var draftTextView: ZTextView? = null
    lateinit var radioGroup: RadioGroup
    var selectedRadioButton: ZRadioButton? = null
    /**
     * Tag of the fragment currently shown, the same tag passed to add ("DEFAULT" or "FORCED").
     * showFragment hides the fragment found under it before showing the next one.
     */
    var currentFragmentTag: String? = null
    /**
     * Index 0 holds the dining button and index 1 the delivery button, the same order in which the
     * radio listener reads reviewSectionItems.
     */
    val radioButtons = arrayOfNulls<ZRadioButton>(2)
    /**
     * Starts empty. The radio listener reads its first item, and the second if present, so it
     * needs items before the user toggles.
     */
    var reviewSectionItems: List<ReviewSectionItem> = ArrayList()
    /**
     * When true, the next radio check change is swallowed: the listener clears the flag instead of
     * switching fragments, though it still refreshes the title.
     */
    var suppressCheckChange = false
    /**
     * The current fragment. dispatchTouchEvent, onActivityResult and onBackPressed dereference it
     * with !!, so they rely on onCreate having already run showFragment.
     */
    var fragment: WriteReviewFragment? = null
    /**
     * Set by showFragment when the reused fragment's experience differs from the new section
     * header. It is cleared at the end of each showFragment call and after each radio change.
     */
    var draftChanged = false

    /**
     * Any ACTION_DOWN that lands outside the on-screen bounds of the visible tag suggestion list
     * hides the suggestions. The fragment's rect is refilled with those bounds on each event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        fragment!!.apply {
            binding?.tagsRecyclerView?.apply {
                if (visibility == View.VISIBLE) {
                    this@apply.getGlobalVisibleRect(rect)
                    if (!rect.contains(ev.x.toInt(), ev.y.toInt())) {
                        if (ev.action == MotionEvent.ACTION_DOWN) {
                            hideTagSuggestions()
                        }
                    }
                }
            }
        }
        // The event is always passed on, so the tap that hid the suggestions still reaches the
        // view under it.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Returns the first item whose type equals value exactly, case-sensitive. Items with a null
     * type are skipped, and a null list, an empty list or no match gives null.
     */
    fun findSectionItem(value: String, sectionItems: List<ReviewSectionItem>?): ReviewSectionItem? {

        sectionItems?.let {
            if (it.size > 0) {
                for (sectionItem in it) {
                    sectionItem.type?.let {
                        if (value.contentEquals(it)) {
                            return sectionItem
                        }
                    }
                }
            }
        }

        return null
    }

    /**
     * With no current fragment, this goes straight to showFragment, and a null view model counts
     * as clean content. Otherwise a true canShowReviewTags opens a non-cancelable popup whose
     * ReviewPopupClickListener gets the target experienceType and sectionHeader to act on.
     */
    fun handleExperienceSwitch(experienceType: String, sectionHeader: String?) {
        fragment?.apply {
            val isReviewContentDirty =
                viewModel?.canShowReviewTags(binding?.reviewEditText?.text.toString(), getSelectedTagsMap()) ?: false
            if (isReviewContentDirty) {
                val currentActivity = activity
                currentActivity?.let { activity ->
                    context?.let { context ->
                        viewModel?.let {
                            MediaKit.callbacks?.apply {
                                // The loader is hidden and the draft popup load is tracked only
                                // when both MediaKit.callbacks and the view model are set.
                                hideLoader()
                                ReviewPageTrackerImpl.trackDraftPopUpLoaded(it.reviewState?.resId ?: NO_VALUE,
                                    it.rating, it.experienceType)
                            }
                        }
                        val popUpView = LayoutInflater.from(context).inflate(R.layout.write_review_popup, null, false)
                        val builder = AlertDialog.Builder(context)
                        builder.setView(popUpView)
                        val dialog = builder.create()
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val onClickListener = ReviewPopupClickListener(this, dialog, activity, experienceType, sectionHeader)
                        val alertPopupHolder = AlertPopupHolder(popUpView, onClickListener)
                        dialog.setCancelable(false)
                        alertPopupHolder.bind(buildSaveDraftDialog(context))
                        dialog.show()
                        val layoutParams = WindowManager.LayoutParams()
                        layoutParams.copyFrom(dialog.window?.attributes)
                        // After show, the window's current attributes are copied and only the
                        // width is replaced, with 80% of the screen width; for example, 1080 px
                        // gives 864 px.
                        layoutParams.width = (AtomicViewUtils.getScreenWidth() * 0.8).toInt()
                        dialog.window?.attributes = layoutParams
                    }
                }
            } else {
                (activity as? WriteReviewActivity)?.showFragment(experienceType, sectionHeader, false)
            }
        } ?: run {
            showFragment(experienceType, sectionHeader, false)
        }
    }

    /**
     * Fragments are kept per tag: one already added under experienceType is reused, and one not
     * yet added is created from the intent extras. The fragment under currentFragmentTag is hidden
     * in the same transaction. isShowSubscription marks that outgoing fragment as submitting, so a
     * later switch back to its tag removes and rebuilds it instead of showing it.
     */
    fun showFragment(experienceType: String, sectionHeader: String?, isShowSubscription: Boolean) {
        // Hide the current fragment and show or re-create the one for the selected tag
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        var writeReviewFragment = fragmentManager.findFragmentByTag(experienceType) as WriteReviewFragment?

        if (writeReviewFragment != null) {
            val oldExperienceType = writeReviewFragment.viewModel?.experienceType ?: ""
            // For example, a reused fragment whose view model experience is "dining" while
            // sectionHeader is "delivery" sets draftChanged; an empty old experience never does.
            if (oldExperienceType.isNotEmpty() && !oldExperienceType.equals(sectionHeader, ignoreCase = true)) {
                draftChanged = true
            }

            val fragment = fragmentManager.findFragmentByTag(currentFragmentTag) as WriteReviewFragment?
            if (!TextUtils.isEmpty(currentFragmentTag) && fragment != null) {
                if (isShowSubscription) {
                    fragment.isSubmitting = true
                }
                fragmentTransaction.hide(fragment)
            }

            // The existing fragment is shown again unless it is submitting, or unless the intent's
            // draft belongs to another experience and draftChanged was just set. In those cases it
            // is removed and a fresh one is added under the same tag.
            if (!writeReviewFragment.isSubmitting && (!isDraftExperienceDifferent(intent.extras, sectionHeader) || !draftChanged)) {
                fragmentTransaction.show(writeReviewFragment)
            } else {
                fragmentTransaction.remove(writeReviewFragment)
                writeReviewFragment = WriteReviewFragment()

                var args = intent.extras
                val draftWithBundle = args?.get("draft") as Draft?
                // drop the draft of another experience and pass only its res id
                args?.takeIf { draftWithBundle != null && isDraftExperienceDifferent(it, sectionHeader) }?.apply {
                    // The res id is taken from the draft's resid as an Int, and experience_type is
                    // overwritten again below whenever sectionHeader is non-empty.
                    putSerializable("res_id", draftWithBundle?.resid?.toInt())
                    putSerializable("experience_type", sectionHeader)
                    remove("draft")
                }

                // A non-empty sectionHeader overrides experience_type. With an empty one, as on
                // the first call from onCreate, the extras are passed as they are, possibly null.
                if (!TextUtils.isEmpty(sectionHeader)) {
                    args = (args ?: Bundle()).apply {
                        putString("experience_type", sectionHeader)
                    }
                }
                writeReviewFragment.arguments = args
                fragmentTransaction.add(R.id.container, writeReviewFragment, experienceType)
            }
        } else {
            val fragment = fragmentManager.findFragmentByTag(currentFragmentTag) as WriteReviewFragment?
            if (!TextUtils.isEmpty(currentFragmentTag) && fragment != null) {
                if (isShowSubscription) {
                    fragment.isSubmitting = true
                }
                fragmentTransaction.hide(fragment)
            }

            writeReviewFragment = WriteReviewFragment()

            var args = intent.extras
            if (!TextUtils.isEmpty(sectionHeader)) {
                args = (args ?: Bundle()).apply {
                    putString("experience_type", sectionHeader)
                }
            }
            writeReviewFragment.arguments = args

            fragmentTransaction.add(R.id.container, writeReviewFragment, experienceType)
        }

        // This bookkeeping runs before commit, so fragment and currentFragmentTag already point at
        // the new tag while the transaction is still pending.
        draftChanged = false
        fragment = writeReviewFragment
        // Tracking runs only when the target fragment already has a view model. The second type
        // passed is whichever of the two sectionHeader is not, compared against DINING_TYPE
        // ignoring case.
        writeReviewFragment.viewModel?.let {
            val deliveryType = if (sectionHeader.equals(WriteReviewFragment.DINING_TYPE, ignoreCase = true)) {
                WriteReviewFragment.DELIVERY_TYPE
            } else {
                WriteReviewFragment.DINING_TYPE
            }
            MediaKit.callbacks!!.hideLoader()
            ReviewPageTrackerImpl.trackWriteToggleTap(it.reviewState?.resId, sectionHeader, deliveryType)
        }
        currentFragmentTag = experienceType
        fragmentTransaction.commit()
    }

    /**
     * Sets the header text and shows draftText only when a current fragment exists and reports
     * hasRating. Both views are looked up in onCreate, so calling this before then throws.
     */
    fun setSectionHeader(sectionHeader: String?) {
        sectionHeaderView!!.text = sectionHeader

        fragment?.takeIf { it.hasRating() }?.apply {
            draftTextView!!.visibility = View.VISIBLE
        } ?: run {
            draftTextView!!.visibility = View.GONE
        }
    }

    /**
     * A result with request code 6969 and data feeds the current fragment's view model. A
     * WriteReviewFragment.REQUEST_CODE result with RESULT_OK finishes the hosting activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        fragment!!.apply {
            if (requestCode == 6969 && data != null) {
                val selectedImages = data.getSerializableExtra(
                    "selected_media_photo_list"
                ) as? ArrayList<*>
                selectedImages?.let {
                    // A non-empty list of fewer than 10 entries replaces selectedPhotosLiveData
                    // and calls onSelectedPhotosUpdated, while 10 or more only sets pageLoadEvent
                    // to null. Either way the selection count is tracked, for example 3 or 12.
                    if (it.size > 0) {
                        viewModel?.let { writeReviewVM ->
                            if (it.size < 10) {
                                // Pass the picked photos to the view model
                                writeReviewVM.selectedPhotosLiveData.value = it as ArrayList<Photo>
                                writeReviewVM.onSelectedPhotosUpdated()
                            } else {
                                writeReviewVM.pageLoadEvent.value = null
                            }
                            MediaKit.callbacks!!.hideLoader()
                            ReviewPageTrackerImpl.trackMediaSelect(writeReviewVM.reviewState?.resId ?: NO_VALUE, it.size, writeReviewVM.experienceType ?: "")
                        }
                    }
                }
            } else if (requestCode == WriteReviewFragment.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                activity?.finish()
            }
        }
    }

    /**
     * Back handling is left wholly to the current fragment. super is not called, so the activity
     * does not close here on its own.
     */
    override fun onBackPressed() {
        fragment!!.handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_write_review_parent)

        // light status bar with dark icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = Color.WHITE
        }

        radioGroup = findViewById(R.id.radio_group)
        // Dining maps to the "DEFAULT" tag with the first section item's identifier. Any other
        // button maps to "FORCED" with the second item's identifier, or the first item's when only
        // one exists.
        radioGroup.setOnCheckedChangeListener { radioGroup, radioButtonId ->
            run {
                if (radioButtonId == R.id.dining) {
                    try {
                        if (!suppressCheckChange) {
                            selectedRadioButton = radioButtons[0]
                            val diningSectionData: ReviewSectionItem? = reviewSectionItems[0]
                            val diningActionItemData = diningSectionData?.data as ToggleItemData
                            val diningSectionString = diningActionItemData.identifier
                            handleExperienceSwitch("DEFAULT", diningSectionString)
                        } else {
                            suppressCheckChange = false
                        }
                    } catch (npe: NullPointerException) {
                        // A NullPointerException while reading section data is recorded instead of
                        // crashing the toggle, and the title refresh below still runs.
                        CrashlyticsHelper.recordException(npe)
                    }
                } else {

                    try {
                        if (!suppressCheckChange) {
                            selectedRadioButton = radioButtons[1]
                            (reviewSectionItems[0].data as ToggleItemData).let { toggleItemData ->
                                var deliverySectionString: String? = toggleItemData.identifier

                                if (reviewSectionItems.size > 1) {
                                    (reviewSectionItems[1].data as ToggleItemData).let { deliveryItemData ->
                                        deliverySectionString = deliveryItemData.identifier
                                    }
                                }
                                handleExperienceSwitch("FORCED", deliverySectionString)
                            }
                        } else {
                            suppressCheckChange = false
                        }
                    } catch (npe: NullPointerException) {
                        CrashlyticsHelper.recordException(npe)
                    }
                }
                // The title is recomputed after every check change: a draft revId that is present
                // and non-zero selects edit_review, otherwise ncv_add_review. The result is pushed
                // to both the view model and its listener.
                fragment!!.viewModel?.let { writeReviewVM ->
                    val isEdit = writeReviewVM.reviewState?.draft?.revId?.run { this != 0} ?: false
                    val labelKey = if (isEdit) R.string.edit_review else R.string.ncv_add_review
                    writeReviewVM.title = ResourceUtils.getString(labelKey)
                    writeReviewVM.notifyPropertyChanged(331);
                    writeReviewVM.listener?.setTitle(writeReviewVM.title)
                }
                draftChanged = false
            }
        }
        radioButtons[0] = findViewById(R.id.dining)
        radioButtons[1] = findViewById(R.id.delivery)

        selectedRadioButton = radioButtons[0]
        // This first switch runs while fragment is still null, so it goes straight to
        // showFragment. That adds the "DEFAULT" fragment with the intent extras unchanged, since
        // the header is empty. The header and draft views are looked up only afterwards.
        handleExperienceSwitch("DEFAULT", "")
        sectionHeaderView = findViewById(R.id.sectionHeader)
        draftTextView = findViewById(R.id.draftText)
        ratingSelectionHeader = findViewById(R.id.rating_selection_header)

        findViewById<View>(R.id.toolbar_arrow_back).setOnClickListener { onBackPressed() }
    }

}
