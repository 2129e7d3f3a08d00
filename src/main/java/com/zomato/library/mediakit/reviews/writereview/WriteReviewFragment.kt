/*
 * Hosts the write-review screen and connects its views to a ReviewWriteViewModel built from the
 * fragment arguments merged with any saved state. In onViewInflated the fragment wires the rating
 * bar, tag views, photo row and two toast snippets to the view model, then observes its live data
 * to rebuild tags, bind toasts, show popups or run actions, and trim photos. Selected tags live
 * only in the ReviewTagSelectionView children of tagsLayout. onSelectionChanged and
 * getSelectedTagsMap read them back when called, so the view model sees tag changes only through
 * those calls. Submission saves the draft first, then either reports that nothing changed or hands
 * a Bundle to MediaKit.communicator.publishReview. A back press first closes tag suggestions;
 * otherwise it tracks the press and either dismisses the page or tells the listener whether
 * discarding is allowed.
 */
package com.zomato.library.mediakit.reviews.writereview

import android.annotation.SuppressLint
import com.zomato.library.locations.address.activity.ActionClickListener
import android.app.AlertDialog
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.permissions.StoragePermissionStatus
import com.zomato.android.zcommons.permissions.getStoragePermissionStatus
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import com.library.zomato.jumbo2.Jumbo
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.address.v2.views.FunctionObserver2
import com.zomato.library.locations.bottomsheet.CallbackObserver
import com.zomato.library.mediakit.MediaKitCommonLib
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.photos.photos.MediaPhotosLoader
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRowData
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.ReviewToastSectionItemData
import com.zomato.library.mediakit.reviews.writeReviewV2.DeliveryOrderItemRenderer
import com.zomato.library.mediakit.reviews.writereview.view.ReviewTagSelectionView
import androidx.lifecycle.Observer
import com.zomato.library.mediakit.reviews.writereview.view.TagSelectionInteraction
import com.zomato.library.mediakit.databinding.WriteReviewBinding
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.snippets.SnippetCache
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Acts as the TagSelectionInteraction passed into every ReviewTagSelectionView it creates, and as
 * the ImageTextSnippetInteraction of the top and bottom snippets through setupSnippet.
 */
class WriteReviewFragment : LazyStubFragment(), TagSelectionInteraction,
    ImageTextSnippetInteraction {
    /**
     * Stays null until onViewInflated casts getViewBinding(); every use goes through a safe call,
     * so any method run before then does nothing with the views.
     */
    var binding: WriteReviewBinding? = null
    var handler: Handler? = null
    var viewModel: ReviewWriteViewModel? = null
    var adapter: UniversalAdapter? = null
    var isSubmitting: Boolean = false
    val rect = Rect()

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        binding = getViewBinding() as WriteReviewBinding?

        val callbacks = WriteReviewViewBridge(this)

        // Arguments are copied before the saved state, so on recreation a key found in both
        // bundles takes the saved value, because putAll overwrites existing keys.
        val mergedInitData = Bundle()
        if (getArguments() != null) {
            getArguments()?.let { mergedInitData.putAll(it) }
        }
        if (savedInstanceState != null) {
            mergedInitData.putAll(savedInstanceState)
        }

        // The photo loader holds the context only through a WeakReference, which by itself does
        // not keep the context from being collected.
        val weakReference = WeakReference<Context>(context)
        viewModel = ReviewWriteViewModel(
            mergedInitData,
            callbacks,
            MediaPhotosLoader(
                weakReference,
                PhotoPicker.getInstance(context, null)
            )
        )

        // The storage check runs only while the fragment is added and its activity is neither
        // finishing nor destroyed. Only a DENIED status hides the gallery container; any other
        // status leaves it as the layout sets it.
        val fragment: Fragment? = if (isAdded) this else null
        fragment?.activity?.let { activity ->
            if (!activity.isFinishing and !activity.isDestroyed) {
                val requiredPermission = getStoragePermissionStatus(activity)
                if (requiredPermission == StoragePermissionStatus.DENIED) {
                    binding?.photoRow?.setGalleryContainerVisibility(View.GONE)
                }
            }
        }

        handler = Handler()
        // Both toast snippets are prepared before any toast arrives, so later binds find this
        // fragment as their interaction and their adjusted image scaling and padding already in
        // place.
        binding?.topSnippet?.let { setupSnippet(it) }
        binding?.bottomSnippet?.let { setupSnippet(it) }

        val photoRow = binding?.photoRow
        val vm = viewModel
        // Photo row events go straight to the view model, not through this fragment.
        if (photoRow != null && vm != null) {
            photoRow.interaction = vm
        }

        // ColorDrawable(0) is a fully transparent background, so the edit text draws no box of its
        // own.
        binding?.reviewEditText?.background = ColorDrawable(0)
        // Every rating change is forwarded to the view model, and the lambda answers true each
        // time.
        binding?.ratingBar?.setOnRatingChangeListener { changedRating ->
            viewModel?.onRatingChanged(changedRating)
            true
        }
        // The binding's first full bind sets its own close listener (it only refocuses the text), so
        // it runs before the close's own is set.
        binding?.executePendingBindings()
        binding?.closeIcon?.setOnClickListener(ActionClickListener(this, 5))


        // The adapter gets a single renderer, for delivery order items, whose clicks go to a
        // DeliveryRatingClickHandler that holds this fragment.
        val rendererList = arrayListOf(DeliveryOrderItemRenderer(DeliveryRatingClickHandler(this)))
        adapter = UniversalAdapter(rendererList)

        binding?.submitButton?.setOnClickListener { submitReview() }
        // The view model is handed to the layout's bindings only after the submit listener is in
        // place.
        binding?.setViewModel(viewModel)

        // Each tags emission rebuilds tagsLayout from scratch, with one ReviewTagSelectionView per
        // tag group. If the fragment has no activity, the old views are still removed but none are
        // added, and onSelectionChanged then sees zero children, which counts as valid tags.
        viewModel?.tagsLiveData?.observe(viewLifecycleOwner, CallbackObserver({ tags ->
            binding?.tagsLayout?.removeAllViews()
            activity?.let { act ->
                var firstViewSetFocusToFalse = false
                for (tagData in tags) {
                    val reviewTagSelectionView = ReviewTagSelectionView(
                        act,
                        false,
                        this@WriteReviewFragment
                    )
                    binding?.tagsLayout?.addView(reviewTagSelectionView)
                    AtomicViewUtils.setMargins(
                        reviewTagSelectionView,
                        startMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_between_large),
                        endMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_between_large)
                    )
                    // Each group is preselected from the draft's reviewTags entry under its type,
                    // or from an empty list when that type has no entry. The !! throws if the view
                    // model or its reviewState is null when tags arrive.
                    val userSelectedTags = viewModel?.reviewState!!.draft.reviewTags?.get(tagData.type)
                        ?: arrayListOf()
                    tagData.selectedTags = userSelectedTags
                    reviewTagSelectionView.setData(tagData)
                    // Only the first tag view gets setFocus(false); the rest keep their default
                    // focus handling.
                    if (!firstViewSetFocusToFalse) {
                        reviewTagSelectionView.setFocus(false)
                        firstViewSetFocusToFalse = true
                    }
                }
                // After the rebuild the text box loses focus and the keyboard is closed, and only
                // then is validation recomputed.
                binding?.reviewEditText?.clearFocus()
                KeyboardHelper.hideKeyboardIfOpen(act)
            }
            onSelectionChanged()
        }))


        // A null review toast is ignored. A photo toast is skipped only when the fragment has no
        // context, and a null photo toast with a context present throws at the !!.
        viewModel?.reviewToast?.observe(viewLifecycleOwner, Observer { toast ->
            binding?.topSnippet?.let { if (toast != null) bindToastSection(it, toast) }
        })
        viewModel?.photoToast?.observe(viewLifecycleOwner, Observer { toast ->
            if (context == null) return@Observer
            binding?.bottomSnippet?.let { bindToastSection(it, toast!!) }
        })
        // Action events go to handleClickAction, which finishes the page, shows a popup or
        // delegates to MediaKit.communicator.
        viewModel?.toastEvent?.observe(viewLifecycleOwner, Observer { handleClickAction(it) })
        viewModel?.selectedPhotos?.observe(viewLifecycleOwner, Observer { showSelectedPhotos(it) })
        // The emitted value must be a Pair whose second element is a Number, or the casts throw.
        // For example, Pair(x, 2) with three photos removes the third photo from both the row data
        // and its adapter.
        viewModel?.ratingLiveData?.observe(viewLifecycleOwner, Observer { value ->
            val photoRow = binding?.photoRow ?: return@Observer
            val index = ((value as Pair<*, *>).second as Number).toInt()
            // Indices outside the photo list are ignored; the data list and the adapter drop the
            // same index so they stay aligned.
            if (index >= 0 && index < photoRow.data.photoList.size) {
                photoRow.data.photoList.removeAt(index)
                photoRow.adapter.removeItemAt(index)
            }
        })
        // The message shown is limit_exceeded formatted with 10, and it appears only while the
        // activity is alive.
        viewModel?.pageLoadEventExposed?.observe(viewLifecycleOwner, FunctionObserver2(6, {
            activity?.let { activity ->
                if (!(activity.isFinishing or activity.isDestroyed)) {
                    Toast.makeText(
                        context,
                        ResourceUtils.getStringWithInt(R.string.limit_exceeded, 10),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }))
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_write_review
    }

    /**
     * Adds up the selected tags across every ReviewTagSelectionView child. If tagsLayout is
     * missing, it returns before touching any validation. Note that count is all children, not
     * just tag views.
     */
    override fun onSelectionChanged() {
        var selectedTagsCount = 0
        val count = binding?.tagsLayout?.childCount ?: return

        for (i in 0 until count) {
            val view = binding?.tagsLayout?.getChildAt(i)
            if (view is ReviewTagSelectionView) {
                selectedTagsCount += view.getSelectedTags().size
            }
        }

        // For example, with minTagsRequired 2 and two tag views holding 1 and 0 selections, the
        // total is 1, so areTagsValid is false. With no children at all, areTagsValid is true.
        viewModel?.let { viewModel ->
            viewModel.areTagsValid = count == 0 || selectedTagsCount >= viewModel.minTagsRequired
            viewModel.updateValidation()

            // The button needs some content (valid tags, enough text, or a rating) and no text
            // shorter than the minimum. With minCharsRequired 20 and rating 4, charCount 0 enables
            // the button but charCount 5 disables it.
            viewModel.isButtonEnabled =
                (viewModel.areTagsValid || viewModel.charCount >= viewModel.minCharsRequired || viewModel.rating > 0) &&
                        (viewModel.charCount == 0 || viewModel.charCount >= viewModel.minCharsRequired)
            // These calls pass the layout's generated property ids, so the bindings reread the
            // changed properties.
            viewModel.notifyPropertyChanged(68)
            viewModel.notifyPropertyChanged(407)
            viewModel.notifyPropertyChanged(407)
        }
    }

    /**
     * The submit tap: the draft is saved, and unless
     * nothing changed the review goes to the host to publish, with its restaurant and photos.
     * Without the edit text, its tag map or the view model, the tap does nothing.
     */
    fun submitReview() {
        val reviewEditText = binding?.reviewEditText
        val editable = reviewEditText?.editableText ?: return
        val tagMap = reviewEditText.getTagMap()
        val viewModel = viewModel ?: return
        val selectedTags = getSelectedTagsMap()
        // The draft is saved before the change check, so the stored draft already holds the
        // current text and tags.
        viewModel.saveDraft(editable, tagMap, selectedTags)
        val reviewState = viewModel.reviewState
        val listener = viewModel.listener
        // A null review state counts as changed and goes on to publish.
        if (reviewState != null && !reviewState.isDraftChanged(editable.toString(), selectedTags, true)) {
            listener?.showError(ResourceUtils.getString(R.string.no_diff_in_review))
        } else {
            // With no review state the bundle is null, and publishReview is still called with that
            // null.
            val bundle = reviewState?.let { state ->
                val selectedPhotos = viewModel.getSelectedPhotoList()
                // The cast requires the editable to be a SpannableStringBuilder and throws
                // otherwise. Tagged spans in the text are replaced by their ids.
                val reviewText = MediaKitCommonLib.replaceStyledSpansWithUids(editable as SpannableStringBuilder, tagMap)
                val spannable = SpannableStringBuilder(editable)
                // Each tag id maps to the text its span covers; spans not in the tag map are
                // ignored, and a later span with the same id overwrites the earlier text.
                val tagTexts = LinkedHashMap<Int?, String>()
                for (span in spannable.getSpans(0, spannable.length, StyleSpan::class.java)) {
                    if (tagMap.containsKey(span)) {
                        tagTexts[tagMap[span]] = spannable.subSequence(spannable.getSpanStart(span), spannable.getSpanEnd(span)).toString()
                    }
                }
                val review = Review().apply {
                    setReviewText(reviewText)
                    setReviewTagMap(tagTexts)
                    // toInt() drops any fraction of the rating.
                    setRating(state.rating.toInt())
                    // A draft without a revision id gives review id 0, which later makes
                    // edit_review false.
                    setReviewId(state.draft?.revId ?: 0)
                    setReviewUUId(state.draft?.reviewUniqueKey)
                    setReviewTimeFriendly(state.draft?.friendly)
                    setTimestamp(Calendar.getInstance().timeInMillis)
                    // Each tag type's list becomes a new list of ReviewTag holding only id, text
                    // and post key.
                    setReviewTags(HashMap(selectedTags.mapValues { (_, tags) ->
                        ArrayList(tags.map { ReviewTag(tagId = it.tagId, text = it.text, postKey = it.postKey) })
                    }))
                    setExperience(state.experience)
                    setRatingId("")
                }
                // Photos go only when one is selected, each with just its image's uri.
                if (!ListUtils.isEmpty(selectedPhotos)) {
                    review.setPhotos(ArrayList(selectedPhotos.map { ZPhotoDetails().apply { setThumbUrl(it.imageUri) } }))
                }
                Bundle().apply {
                    putSerializable("user_review", review)
                    putInt("res_id", state.resId)
                    putString("res_name", state.restaurantName)
                    putString("res_location", state.locality)
                    putString("res_image", state.thumbUrl)
                    // A review counts as an edit exactly when it carries a nonzero review id.
                    putBoolean("edit_review", review.reviewId != 0)
                    putSerializable("selected_photos", selectedPhotos)
                }
            }
            // The publish event is tracked before the review is handed on, and the progress
            // indicator is hidden right after the hand-off.
            Jumbo.trackEvent("publish_review", "write_review", "navigation_bar", "", "button_tap")
            MediaKit.communicator.publishReview(bundle)
            listener?.hideProgress()
        }
        // Tracked after both the no-change error and the publish.
        val isFirstTimeDraft = reviewState != null && reviewState.reviewId == 0 && reviewState.draftExists
        // Null when there is no review state; toString() then sends the text "null", as does the
        // reviewId argument below.
        val isEditedReview: Boolean? = reviewState?.let { it.draft != null && it.draft.revId != 0 }
        ReviewPageTrackerImpl.trackWriteSubmit(
            reviewState?.resId ?: 0, (reviewState?.reviewId).toString(), viewModel.submitText ?: "",
            viewModel.experienceType ?: "", isEditedReview.toString(), isFirstTimeDraft.toString()
        )
    }

    /** The user stays on the page: the review's text box takes the focus back. */
    fun onDismissDeclined() {
        binding?.reviewEditText?.requestFocus()
    }

    /**
     * The view model reaches its host through this interface as its listener. Here, submitReview
     * uses showError and hideProgress, while handleBackPress uses dismissPage, setDiscardEnabled
     * and setSaveButtonEnabled.
     */
    interface WriteReviewListener {
        fun setTitle(title: String)
        fun setTags(tags: ArrayList<UniversalRvData>)
        fun setRating(rating: Int)
        fun setPhotos(photos: ArrayList<Photo>)
        fun setPhotoList(photos: ArrayList<Photo>)
        fun setSaveButtonEnabled(isEnabled: Boolean)
        fun setDiscardEnabled(isEnabled: Boolean)
        fun showError(errorMessage: String)
        fun showLoading()
        fun hideProgress()
        fun onReviewSubmitted()
        fun showReviewSummary(
            title: String,
            subtitle: String,
            items: List<ReviewSectionItem>
        )

        fun dismissPage()
    }

    /**
     * Returns true only when it has just hidden visible suggestions. In that case it also resets
     * the edit text's tagStartIndex to -1 and clears the container padding. handleBackPress uses
     * the result so that such a press does nothing more.
     */
    fun hideTagSuggestions(): Boolean {
        val reviewEditText = binding?.reviewEditText
        val tagSuggestionsRecyclerView = binding?.tagsRecyclerView
        if (tagSuggestionsRecyclerView != null && tagSuggestionsRecyclerView.visibility == View.VISIBLE) {
            tagSuggestionsRecyclerView.visibility = View.GONE
            reviewEditText?.tagStartIndex = -1
            binding?.reviewContainer?.setPadding(0, 0, 0, 0)
            return true
        }
        return false
    }

    /**
     * Builds only the dialog content: a title, a message and three actions. The positive label
     * reads "update draft" when hasRating() is true and "save draft" otherwise. No click handling
     * is attached here.
     */
    fun buildSaveDraftDialog(context: Context): AlertData {
        val alertData = AlertData()
        alertData.title = TextData(
            ResourceUtils.getString3(R.string.post_the_progress),
            font = TextSizeData("medium", "500")
        )
        alertData.message = TextData(
            ResourceUtils.getString3(R.string.draft_save_confirmation_msg),
            font = TextSizeData("regular", "300")
        )

        val positive = ButtonData()
        positive.text = context.getString(
            if (hasRating()) R.string.update_draft_review else R.string.save_draft
        )
        positive.size = "medium"
        positive.bgColor = ColorData("blue", "500")
        alertData.positiveAction = positive

        val negative = ButtonData()
        negative.text = context.getString(R.string.discard_and_exit)
        negative.size = "medium"
        negative.bgColor = ColorData("red", "500")
        alertData.negativeAction = negative

        val neutral = ButtonData()
        neutral.text = context.getString(R.string.continue_writing)
        neutral.size = "medium"
        neutral.bgColor = ColorData("blue", "500")
        alertData.neutralAction = neutral
        return alertData
    }

    /**
     * Elvis binds tighter than the comparison, so this checks (rating ?: 0f) > 0f. A null draft or
     * rating gives false, as does a rating of 0.
     */
    fun hasRating(): Boolean {
        return viewModel?.reviewState?.draft != null
                && viewModel?.reviewState?.draft?.rating != null
                && viewModel?.reviewState?.draft?.rating ?: 0f > 0f
    }

    /**
     * Keys are each tag view's type. Views with a null or empty type are skipped, and a later view
     * with the same type replaces the earlier list. Without tagsLayout the map is empty.
     */
    fun getSelectedTagsMap(): HashMap<String, ArrayList<ReviewTagItemData>> {
        val map = HashMap<String, ArrayList<ReviewTagItemData>>()
        val count = binding?.tagsLayout?.childCount ?: 0
        for (i in 0 until count) {
            val view = binding?.tagsLayout?.getChildAt(i)
            if (view is ReviewTagSelectionView) {
                val tagType = view.getType()
                val selectedTags = view.getSelectedTags()
                if (!tagType.isNullOrEmpty()) {
                    map[tagType] = selectedTags
                }
            }
        }
        return map
    }

    /**
     * A null action does nothing, and so does any action when the fragment has no activity.
     * "dismiss_page" finishes the activity. AlertData in the action data opens the custom popup.
     * Everything else goes to MediaKit.communicator.performAction.
     */
    fun handleClickAction(clickAction: ActionItemData?) {
        clickAction ?: return
        activity?.let { activity ->
            if ("dismiss_page" == clickAction.actionType) {
                activity.finish()
                return
            } else {
                val alertData = clickAction.actionData
                var handled = false
                if (alertData is AlertData) {
                    val inflater = LayoutInflater.from(activity)
                    @SuppressLint("InflateParams") val view =
                        inflater.inflate(R.layout.write_review_popup, null, false)

                    val builder = AlertDialog.Builder(activity).setView(view)
                    val dialog = builder.create()
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))

                    val popupListener = DismissPopupListener(this, dialog)
                    val holder = AlertPopupHolder(view, popupListener)
                    // The popup can be cancelled only when isBlocking is exactly false; a null
                    // value makes it blocking.
                    dialog.setCancelable(alertData.isBlocking == false)
                    holder.bind(alertData)
                    dialog.show()


                    // The width is set from the screen width once the dialog is shown. For
                    // example, a 1080 px screen times DIALOG_WIDTH_RATIO 0.8 gives 864 px.
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(dialog.window?.attributes)
                    params.width = (AtomicViewUtils.getScreenWidth().toDouble() * DIALOG_WIDTH_RATIO).toInt()
                    dialog.window?.attributes = params

                    handled = true
                }

                if (!handled) {
                    MediaKit.communicator.performAction(activity, clickAction)
                }
            }
        }
    }


    /**
     * Sets only the snippet's rounded background, in data.bgColor with a micro-spacing corner
     * radius. Nothing happens without a context or when the colour does not resolve.
     */
    fun bindToastSection(
        item: ZV2ImageTextSnippetType10,
        data: ReviewToastSectionItemData
    ) {
        context?.let { context ->
            val bgColor = AtomicViewUtils.resolveColorWithAlpha(context, data.bgColor)
            bgColor?.let {
                val cornerRadius = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_micro).toFloat()
                cornerRadius.let {
                    AtomicViewUtils.setCornerBackground(it, bgColor, item)
                }
            }
        }

    }

    /**
     * Routes the snippet's clicks to this fragment, shows its image centre-inside, and replaces
     * only its bottom padding with the page-side spacing.
     */
    fun setupSnippet(item: ZV2ImageTextSnippetType10) {
        item.interaction = this
        item.findViewById<ZRoundedImageView>(R.id.image).scaleType = ImageView.ScaleType.CENTER_INSIDE
        item.setPadding(
            item.getPaddingLeft(),
            item.getPaddingTop(),
            item.getPaddingRight(),
            ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_page_side)
        )
    }

    /**
     * Text changes and tag-view attachment need no handling in this fragment.
     */
    override fun onTextChanged(text: String) {
    }

    override fun onViewAttached(view: ReviewTagSelectionView) {
    }

    /**
     * Hides the loader and tracks the tap, with the restaurant id in the first argument and
     * "Suggested" or "Add new" as the origin. When MediaKit.callbacks is null, it returns without
     * tracking.
     */
    override fun onTagSubmitted(
        tagName: String?,
        tagGroup: String?,
        tagCategory: String?,
        tagSubtitle: String?,
        tagId: Int,
        isSuggestion: Boolean
    ) {
        viewModel?.let {
            val id = tagId.toString()
            val tagOrigin = if (isSuggestion) "Suggested" else "Add new"

            val userId = it.reviewState?.resId ?: 0
            val context = MediaKit.callbacks ?: return
            context.hideLoader()
            ReviewPageTrackerImpl.trackReviewPageTagTapped(
                userId,
                tagName,
                tagGroup,
                tagOrigin,
                tagCategory,
                it.experienceType ?: "",
                id
            )
        }
    }

    /**
     * Same order as onTagSubmitted: hide the loader, then track. Nothing is tracked without a view
     * model or MediaKit.callbacks.
     */
    override fun onTagSelected(
        tagId: Int,
        tagName: String?,
        tagCategory: String?,
        tagSubtitle: String?
    ) {
        viewModel?.let {
            val userId = it.reviewState?.resId ?: 0
            val context = MediaKit.callbacks ?: return
            context.hideLoader()
            ReviewPageTrackerImpl
                .trackTagXTapped(userId, it.experienceType)
        }
    }


    /**
     * Top-button and stepper taps need no handling here.
     */
    override fun onV2ImageTextSnippetType10TopButtonClicked(data: V2ImageTextSnippetDataType10?) {
    }

    override fun onV2ImageTextSnippetType10StepperIncrement(data: V2ImageTextSnippetDataType10?) {
    }

    /**
     * The second right button's action runs only while the fragment is added and its activity is
     * neither finishing nor destroyed.
     */
    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {
        type?.rightButton2Data?.clickAction?.let { action ->
            if (isAdded && activity != null) {
                activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let {
                    MediaKit.communicator.performAction(it, action)
                }
            }
        }
    }

    /**
     * The bottom button's action needs only an attached activity; no finishing check is made.
     */
    override fun onBottomButtonClicked(data: V2ImageTextSnippetDataType10?) {
        data?.let {
            it.button?.clickAction?.let { clickAction ->
                activity?.let { activity ->
                    MediaKit.communicator.performAction(activity, clickAction)
                }
            }
        }
    }

    override fun onImageTextType7V10ActionClick(item: V2ImageTextSnippetDataType10?) {
        item?.clickAction?.let { action ->
            activity?.let { activity -> MediaKit.communicator.performAction(activity, action) }
        }
    }

    /**
     * The shared SnippetCache is cleared before the fragment's own teardown.
     */
    override fun onDestroy() {
        SnippetCache.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Tracks the X tap whenever callbacks exist. The rest of the press depends on whether tag
     * suggestions were open.
     */
    fun handleBackPress() {
        val trackerInstance = ReviewPageTrackerImpl
        viewModel?.let {
            val userId = it.reviewState?.resId ?: 0
            MediaKit.callbacks?.let { callbacks ->
                callbacks.hideLoader()
                trackerInstance.trackWriteReviewXTapped(userId, it.rating, it.experienceType)
            }
        }
        // If tag suggestions were showing, this press only closes them.
        if (!hideTagSuggestions()) {
            val reviewEditText = binding?.reviewEditText
            viewModel?.let { vm ->
                val editableString = reviewEditText?.text
                val editableStringLen = reviewEditText?.text?.length ?: 0
                val selectedTagsMap = getSelectedTagsMap()
                val tagSelectedBuilder = StringBuilder()
                // Selected tag texts are joined with a trailing comma, for example "Tasty,Cold,".
                selectedTagsMap.values
                    .forEach { it ->
                        it.forEach {
                            tagSelectedBuilder.append(it.text).append(",")
                        }
                    }
                MediaKit.communicator.hideLoader()
                val userId = vm.reviewState?.resId ?: 0
                trackerInstance.trackBackButtonTapped(
                    tagSelectedBuilder.toString(),
                    userId,
                    vm.rating,
                    vm.getSelectedPhotoList().size,
                    editableStringLen
                )
                val listener = vm.listener
                // When canShowReviewTags is true the page is dismissed and the method returns,
                // skipping both the discard and save-button updates.
                if (vm.canShowReviewTags(editableString.toString(), selectedTagsMap)) {
                    listener?.dismissPage()
                    return
                }
                if (listener != null) {
                    var isDiscardable = false
                    val presenter = vm.reviewState
                    if (presenter != null) {
                        val currentDraft = presenter.draft
                        // Whether the draft differs from what was loaded (or holds content when nothing was loaded)
                        val hasChanges = if (currentDraft != null) {
                            val reviewTags = currentDraft.reviewTags
                            val text = currentDraft.text
                            val initialDraft = presenter.savedDraft
                            // With no saved draft, any text or tags count as changes; if both are
                            // empty, selected photos alone decide.
                            if (initialDraft == null) {
                                if (TextUtils.isEmpty(text) && ReviewWritePresenter.allListsEmpty(reviewTags)) {
                                    !currentDraft.selectedPhotos.isNullOrEmpty()
                                } else {
                                    true
                                }
                            } else {
                                // With a saved draft, a difference in text, tags or photos counts
                                // as a change.
                                !(text == initialDraft.text &&
                                        !ReviewWritePresenter.tagsChanged(
                                            initialDraft.reviewTags,
                                            currentDraft.reviewTags
                                        ) &&
                                        !ReviewWritePresenter.listsDiffer(
                                            currentDraft.selectedPhotos,
                                            initialDraft.selectedPhotos
                                        ))
                            }
                        } else {
                            // A null current draft never counts as changed, so discarding stays
                            // disabled.
                            false
                        }
                        if (hasChanges) {
                            isDiscardable = true
                        }
                    }
                    listener.setDiscardEnabled(isDiscardable)
                }
                // Reached on every path that did not dismiss; with a null listener it does
                // nothing.
                listener?.setSaveButtonEnabled(true)
            }
        }
    }

    companion object {
        /**
         * Read once, from resources, when the companion is initialised.
         */
        @JvmField
        val USER_TAG_CELL_HEIGHT: Int =
            ResourceUtils.getDimensionPixelOffset2(R.dimen.user_tag_cell_height)

        const val TAG_COLUMN_COUNT: Int = 3
        const val REQUEST_CODE: Int = 6968
        /**
         * Fraction of the screen width that handleClickAction gives its popup.
         */
        const val DIALOG_WIDTH_RATIO = 0.8
        const val MAX_PHOTOS: Int = 5
        const val DINING_TYPE = "dining"
        const val DELIVERY_TYPE = "delivery"

        /**
         * Saves the draft from the fragment's current text, tag map and selected tags, but only
         * when both the edit text content and its tag map are present.
         */
        @JvmStatic
        fun saveReviewDraft(fragment: WriteReviewFragment) {
            val draftText = fragment.binding?.reviewEditText?.editableText
            val map = fragment.binding?.reviewEditText?.getTagMap()
            if (draftText != null && map != null) {
                fragment.viewModel?.saveDraft(draftText, map, fragment.getSelectedTagsMap())
            }
        }
    }

    /** The picked photos fill the photo row. */
    fun showSelectedPhotos(photos: ArrayList<Photo>?) {
        binding?.photoRow?.let { photoRow ->
            photoRow.setGalleryContainerVisibility(if (photos.isNullOrEmpty()) View.GONE else View.VISIBLE)
            photoRow.setData(ZGalleryPhotoRowData(photos ?: arrayListOf()))
        }
    }
}
