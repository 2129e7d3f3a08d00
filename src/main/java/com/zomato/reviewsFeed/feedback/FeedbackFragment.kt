/*
 * Hosts a feedback form that reads a FeedbackInitModel from its arguments, builds a
 * fragment-scoped FeedbackVM over a repository, curator and photo loader, and shows the view
 * model's items in a RecyclerView through a lazily built UniversalAdapter. After the views are
 * bound, the fragment subscribes to many LiveData streams from its own view model and from a view
 * model shared with the host activity. Those streams drive overlays, dialogs, tooltips, toasts,
 * loaders, scrolling and page closing. Action items from any stream go through
 * handleActionItemData, which dispatches on action type and may recurse into nested actions. The
 * order matters: initModel must be set in onCreate, and both view models must exist before the
 * adapter is first read in onViewCreated.
 */
package com.zomato.reviewsFeed.feedback

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.google.android.play.core.appupdate.SharedKitHelper
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RatingChangeEventKey
import com.zomato.android.zcommons.utils.SectionVisibilityEventKey
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltip
import com.zomato.android.zmediakit.photos.photos.model.PhotoPicker
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.photos.photos.MediaPhotosLoader
import com.zomato.reviewsFeed.feedback.data.FeedbackMediaItem
import com.zomato.reviewsFeed.feedback.data.PhotoClickEventData
import com.zomato.reviewsFeed.feedback.data.SelectedMediaPayload
import com.zomato.reviewsFeed.feedback.helpers.FeedbackClient
import com.zomato.reviewsFeed.feedback.repo.FeedbackApi
import com.zomato.reviewsFeed.feedback.repo.FeedbackRepository
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackCheckboxSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackItemRateVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackMediaSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackPOSectionSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackRatingSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackReviewInputV2VR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackReviewInputVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackReviewTagsSnippetVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackSectionButtonVR
import com.zomato.reviewsFeed.feedback.snippets.viewrender.FeedbackSectionSeparatorVR
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.OverlayVR
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.molecules.IconFontDrawable
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData
import com.zomato.ui.atomiclib.utils.AlertDialogHelper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.ui.atomiclib.utils.loadRoundedImageWithBar
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.data.action.UpdateSectionVisibilityAction
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundColorDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.ViewRenderersHelper
import java.lang.ref.WeakReference

/**
 * Both view models are nullable, and every use goes through a safe call, so when there is no init
 * model each view-model call is silently skipped. The lateinit views are only assigned in
 * onViewCreated, so scrollToPosition, setupSubmitButton and the play_animation action need the
 * view to exist first.
 */
class FeedbackFragment : Fragment() {

    //region Properties
    var initModel: FeedbackInitModel? = null

    /**
     * Assigned only in onViewCreated, and only when initModel is non-null.
     */
    var viewModel: FeedbackVM? = null
    /**
     * Obtained from the activity's ViewModelStore, so it is shared with the host activity; it
     * stays null if the fragment has no activity at that point.
     */
    var activityViewModel: FeedbackActivityVM? = null

    /**
     * Reading any of these before onViewCreated binds them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var submitButton: ZButtonWithLoader
    lateinit var recyclerView: RecyclerView
    lateinit var loaderContainer: FrameLayout
    lateinit var ratingOverlayContainer: ConstraintLayout
    lateinit var ratingOverlayImageView: ZRoundedImageView
    lateinit var ratingOverlayProgressBar: ProgressBar
    lateinit var ratingOverlayTitle: ZTextView
    lateinit var ratingOverlaySubtitle: ZTextView
    lateinit var overlayRatingbar: FeedbackRatingBar
    lateinit var overlayAnimationView: ZLottieAnimationView

    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    /**
     * Built on first access, which is the adapter assignment in onViewCreated, so each renderer
     * captures viewModel or activityViewModel as they are then. The !! requires
     * reviewsFeedInteractions to be set and to return a provider; otherwise building the adapter
     * throws. Only the media renderer gets the activity view model, and four renderers take no
     * view model.
     */
    val adapter: UniversalAdapter by lazy {
        val provider = SharedKitHelper.reviewsFeedInteractions?.createInteractionProvider(requireActivity())
        UniversalAdapter(
            ViewRenderersHelper.getRenderers(
                provider!!,
                listOf(
                    FeedbackRatingSnippetVR(viewModel),
                    FeedbackPOSectionSnippetVR(viewModel),
                    FeedbackItemRateVR(viewModel),
                    FeedbackReviewInputVR(viewModel),
                    FeedbackMediaSnippetVR(activityViewModel),
                    OverlayVR(),
                    FeedbackReviewInputV2VR(),
                    FeedbackReviewTagsSnippetVR(viewModel),
                    FeedbackCheckboxSnippetVR(viewModel),
                    FeedbackSectionSeparatorVR(),
                    FeedbackSectionButtonVR(viewModel)
                )
            )
        )
    }
    //endregion

    //region Companion
    companion object {
        //region Properties
        private const val INIT_MODEL_KEY = "init_model"
        //endregion
    }
    //endregion

    //region Overridden Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Initialize feedback init model
        val initModel = arguments?.getSerializable(INIT_MODEL_KEY) as? FeedbackInitModel
        // The as? cast turns a missing bundle, a missing key or a value of another type into null,
        // and every one of those cases ends the activity.
        if (initModel != null) {
            this.initModel = initModel
        } else {
            // initModel stays null here, which onViewCreated checks before it builds any view
            // model.
            activity?.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.feedback_fragment_layout, container, false)
    }
    //endregion

    //region Lifecycle Methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //Initialize view model
        initModel?.let { initModel ->
            val quickPayApiService = MxDiningHelper.createService(FeedbackApi::class.java)
            val curator = FeedbackCuratorImpl()
            // The repository is built from the init model and an API service created through
            // MxDiningHelper for FeedbackApi.
            val repository = FeedbackRepository(initModel, quickPayApiService)
            // The loader holds the context only through a WeakReference.
            val mediaPhotosLoader = MediaPhotosLoader(
                WeakReference(context),
                PhotoPicker.getInstance(
                    context,
                    null
                )
            )
            val feedbackVMFactory =
                FeedbackVM.Factory(curator, repository, mediaPhotosLoader, this)
            // Scoping to this fragment keeps the view model across configuration changes. The
            // factory is used only when no instance exists yet, so a recreated view gets the
            // earlier view model with its original repository.
            val model = ViewModelProvider(this, feedbackVMFactory).get(FeedbackVM::class.java)
            viewModel = model

            activity?.let {
                activityViewModel = ViewModelProvider(it).get(FeedbackActivityVM::class.java)
            }

        } ?: run { activity?.finish() }

        //Initialize views
        toolbar = view.findViewById(R.id.toolbar)
        submitButton = view.findViewById(R.id.submit_button)
        recyclerView = view.findViewById(R.id.rv)
        loaderContainer = view.findViewById(R.id.loader_container)
        ratingOverlayContainer = view.findViewById(R.id.rating_overlay_container)
        ratingOverlayImageView = view.findViewById(R.id.rating_overlay_image_view)
        ratingOverlayProgressBar = view.findViewById(R.id.rating_overlay_progress_bar)
        ratingOverlayTitle = view.findViewById(R.id.rating_overlay_title)
        ratingOverlaySubtitle = view.findViewById(R.id.rating_overlay_subtitle)
        overlayRatingbar = view.findViewById(R.id.overlay_rating_bar)
        nitroOverlay = view.findViewById(R.id.overlay)
        overlayAnimationView = view.findViewById(R.id.overlay_animation_view)

        //Initialize and setup views
        setupSubmitButton()
        // When there is no context the layout manager is set to null.
        recyclerView.layoutManager = context?.let { FeedbackClient.getLayoutManager(it) }
        // This is the first read of the lazy adapter, so it must come after both view models are
        // assigned above.
        recyclerView.adapter = adapter
        // The three decorations each get this fragment, and RecyclerView runs their drawing in the
        // order they are added: background, then radius, then spacing.
        recyclerView.addItemDecoration(BackgroundColorDecoration(FeedbackBackgroundColorProvider(this)))
        recyclerView.addItemDecoration(BaseDecoration(FeedbackRadiusColorProvider(this)))
        recyclerView.addItemDecoration(SpacingItemDecoration(FeedbackSpacingProvider(this)))
        // The overlay rating bar starts at rating 0.
        overlayRatingbar.setData(FeedbackRatingBarData(0, R.dimen.size28, R.dimen.sushi_spacing_loose))

        submitButton.setOnClickListener {
            // Only the click is forwarded here; the loader state comes back later through
            // submitLoadingEvent.
            viewModel?.onSubmitClicked()
        }

        overlayRatingbar.setOnRatingChangeListener(FeedbackRatingListener(this))

        //Subscribe LiveData
        viewModel?.overlayLiveData?.observe(viewLifecycleOwner, FeedbackEventObserver(this, 2))

        // The same observer class serves the overlay, action-item and draft-alert streams, each
        // time with a different integer argument.
        viewModel?.actionItemEvent?.observe(viewLifecycleOwner, FeedbackEventObserver(this, 1))

        viewModel?.draftAlertEvent?.observe(viewLifecycleOwner, FeedbackEventObserver(this, 0))

        // A null value hides the whole rating overlay. A non-null value fills the image, title and
        // subtitle, and shows the rating bar only when shouldShowRatingBar is exactly true, so
        // null hides it too.
        viewModel?.ratingOverlayLiveData?.observe(viewLifecycleOwner, Observer { overlayData ->
            if (overlayData == null) {
                ratingOverlayContainer.visibility = View.GONE
            } else {
                ratingOverlayContainer.visibility = View.VISIBLE

                // A white placeholder and the progress bar are shown while the image loads.
                loadRoundedImageWithBar(
                    ratingOverlayImageView,
                    ZImageData.create(overlayData.imageData),
                    ratingOverlayProgressBar,
                    AtomicViewUtils.createPlaceholderDrawable(ColorData("white"), ratingOverlayImageView)
                )

                AtomicViewUtils.setTextData(
                    ratingOverlayTitle,
                    ZTextData.create(33, overlayData.title)
                )

                AtomicViewUtils.setTextData(
                    ratingOverlaySubtitle,
                    ZTextData.create(35, overlayData.subtitle)
                )

                overlayRatingbar.visibility =
                    if (overlayData.shouldShowRatingBar == true) View.VISIBLE else View.GONE
            }
        })

        // A button whose click action is dismiss_page closes the activity directly; any other
        // button, including a null one, goes to the shared handleAction.
        viewModel?.alertEvent?.observe(viewLifecycleOwner, Observer { alertData ->
            AlertDialogHelper.showAlertDialog(alertData, activity, { button ->
                if (button?.clickAction?.actionType == "dismiss_page") {
                    activity?.finish()
                } else {
                    SharedKitHelper.reviewsFeedInteractions?.handleAction(requireContext(), button?.clickAction, null)
                }
            })
        })

        // A null value counts as hidden.
        viewModel?.loaderVisibilityLiveData?.observe(viewLifecycleOwner, Observer { isVisible ->
            loaderContainer.visibility = if (isVisible == true) View.VISIBLE else View.GONE
        })

        // Item updates and scroll requests (further down) both use FeedbackObserver, with
        // arguments 0 and 2.
        viewModel?.rvItemsLiveData?.observe(viewLifecycleOwner, FeedbackObserver(this, 0))

        // Submit results take the same dispatch path as every other action item.
        viewModel?.submitActionEvent?.observe(viewLifecycleOwner, Observer {
            handleActionItemData(it)
        })

        // A null loading value hides the loader.
        viewModel?.submitLoadingEvent?.observe(viewLifecycleOwner, Observer { isLoading ->
            submitButton.showLoader(isLoading == true)
        })

        viewModel?.toastMessageLiveData?.observe(viewLifecycleOwner, Observer { message ->
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        })

        // Hiding the loader and calling setupSubmitButton restores the button's text and loader
        // colour.
        viewModel?.resetSubmitButtonEvent?.observe(viewLifecycleOwner, Observer {
            submitButton.showLoader(false)
            setupSubmitButton()
        })

        // The pair holds the anchor view and the action. The observer returns without showing
        // anything if the anchor is null or the action data is not TooltipActionData.
        viewModel?.showTooltipEvent?.observe(viewLifecycleOwner, Observer { pair ->
            val anchorView = pair.first
            val actionItemData = pair.second

            val context = anchorView?.context ?: return@Observer
            val data = actionItemData?.actionData as? TooltipActionData ?: return@Observer

            // The variable is declared before the build so the listeners and dismissTooltip can
            // capture it; they read it at click time, after the assignment below.
            var tooltip: NitroTooltip? = null
            val dismissTooltip = {
                tooltip?.dismiss()
            }

            // The tooltip's builder names: it stays where it is shown, below its anchor, drawn by
            // its layout's own background and arrow over the screen as it is.
            val builtTooltip = NitroTooltip.Builder(context).apply {
                this.anchorView = anchorView
                gravity = Gravity.BOTTOM
                margin = ResourceUtils.getDimension(R.dimen.negative_ten)
                contentView(R.layout.layout_feedback_tooltip)
                onActionListener = View.OnClickListener { tooltip?.dismiss() }
                onClickActionListener = View.OnClickListener { tooltip?.dismiss() }
            }.build()
            tooltip = builtTooltip

            // Each view lookup is a nullable cast except the left icon, so the steps that follow
            // skip any view the layout lacks.
            val linearBG = builtTooltip.findViewById(R.id.container) as LinearLayout?
            val titleTV = builtTooltip.findViewById(R.id.title) as ZTextView?
            val bottomTriangle = builtTooltip.findViewById(R.id.triangle_view_bottom) as ZTriangle?
            val closeIcon = builtTooltip.findViewById(R.id.right_icon) as ZIconFontTextView?
            val imageView = builtTooltip.findViewById(R.id.left_image) as ZRoundedImageView?
            val iconFont = builtTooltip.findViewById<View>(R.id.left_icon) as ZIconFontTextView

            // The fill, the stroke and the triangle below all use the same bgColor, falling back
            // to sushi_black, so the bubble and its arrow match.
            val backgroundColor = AtomicViewUtils.getColorFromData(anchorView.context, data.bgColor)
                ?: ResourceUtils.getColor(R.color.sushi_black)
            val cornerRadius = ResourceUtils.getDimension(R.dimen.dimen_12)
            val strokeColor = AtomicViewUtils.getColorFromData(anchorView.context, data.bgColor)
                ?: ResourceUtils.getColor(R.color.sushi_black)
            linearBG?.let { ViewUtils.setBubbleBackground(cornerRadius, backgroundColor, strokeColor, it) }

            bottomTriangle?.setColor(
                AtomicViewUtils.getColorFromData(anchorView.context, data.bgColor)
                    ?: ResourceUtils.getColor(R.color.sushi_black)
            )

            // The title is drawn in white on that background.
            titleTV?.let {
                AtomicViewUtils.setTextData(
                    it,
                    ZTextData.create(
                        11, data.titleData, null, null, null, null, null, 0,
                        R.color.sushi_white, null, 0, R.color.sushi_white
                    )
                )
            }

            imageView?.let {
                AtomicViewUtils.loadImage(it, ZImageData.create(data.imageData), null)
            }

            // The icon is shown only when the icon data carries a code; otherwise it is hidden.
            if (data.iconData?.code != null) {
                iconFont.visibility = View.VISIBLE
                AtomicViewUtils.setIconData(iconFont, data.iconData)
            } else {
                iconFont.visibility = View.GONE
            }

            // The close icon goes through the same captured tooltip reference as the builder's
            // listeners.
            closeIcon?.setOnClickListener {
                dismissTooltip.invoke()
            }

            // The tooltip is shown only after every view inside it has been styled.
            builtTooltip.show()
        })

        viewModel?.actionItemLiveData?.observe(viewLifecycleOwner, Observer { data ->
            handleActionItemData(data)
        })

        // Submit-enabled updates and activity media results (further down) share
        // FeedbackMediaObserver, with arguments 1 and 0.
        viewModel?.submitButtonEnabledEvent?.observe(viewLifecycleOwner, FeedbackMediaObserver(this, 1))

        // The first lambda posts RatingChangeEventKey with 0 on the event bus, refreshes the
        // sections and logs discard_tapped with the init rating. The second lambda logs
        // cancel_tapped. The third tells the view model the dialog was dismissed.
        viewModel?.discardDialogEvent?.observe(viewLifecycleOwner, Observer { alertData ->
            val negativeActionLambda = {
                EventBusImpl.post(Event(RatingChangeEventKey, 0))
                viewModel?.refreshSections()
                viewModel?.trackDiscardDialogAction(initModel?.rating, "discard_tapped")
            }

            AlertDialogHelper.showConfirmationDialog(
                activity,
                alertData,
                negativeActionLambda,
                {
                    viewModel?.trackDiscardDialogAction(initModel?.rating, "cancel_tapped")
                },
                {
                    viewModel?.onDiscardDialogDismissed()
                }
            )
        })

        // A non-null position rebinds just that row; a null position is ignored.
        viewModel?.notifyItemChangedEvent?.observe(viewLifecycleOwner, Observer { position ->
            position?.let { adapter.notifyItemChanged(it) }
        })

        // The following observers read the activity-scoped view model, so events raised by the
        // host activity reach this page.
        activityViewModel?.mediaResultEvent?.observe(viewLifecycleOwner, FeedbackMediaObserver(this, 0))

        // Back presses from the activity arrive here as events rather than closing the page
        // directly.
        activityViewModel?.backPressEvent?.observe(viewLifecycleOwner, FeedbackSubmitObserver(this, 0))

        activityViewModel?.actionItemEvent?.observe(viewLifecycleOwner, Observer {
            handleActionItemData(it)
        })

        // Activity toasts use LENGTH_LONG, while the fragment's own toast and error streams use
        // LENGTH_SHORT.
        activityViewModel?.toastEvent?.observe(viewLifecycleOwner, Observer { message ->
            context?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).show() }
        })

        viewModel?.errorMessageLiveData?.observe(viewLifecycleOwner, Observer { message ->
            context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        })

        viewModel?.scrollToPositionLiveData?.observe(viewLifecycleOwner, FeedbackObserver(this, 2))

        viewModel?.closePageLiveData?.observe(viewLifecycleOwner, Observer {
            // Only an explicit true closes the page; false and null are ignored.
            if (it == true) activity?.finish()
        })

        // This runs on every view creation, after all observers are registered.
        viewModel?.repository?.reset()

        // With no init model or title, the toolbar shows an empty title.
        toolbar.title = initModel?.title ?: ""
        toolbar.setNavigationOnClickListener {
            // Navigation taps go to the view model instead of finishing the activity, so the view
            // model decides what happens next.
            viewModel?.onNavigateCancelTapped()
        }

        // Cross icon drawn with the icon font
        val leftNavigationIcon = context?.let { context ->
            val builder = IconFontDrawable.Builder(context)
            // The drawable is given the cross glyph and a square size of sushi_spacing_loose
            // pixels, with bounds from 0 to that size. invalidateSelf is called after each change,
            // and the icon typeface is applied only when it loads.
            val iconText = getString(R.string.icon_font_cross)
            builder.drawable.apply {
                text = iconText
                invalidateSelf()
                backgroundPaint.color = 0
                invalidateSelf()
                val iconSize = builder.context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
                size = iconSize
                setBounds(0, 0, iconSize, iconSize)
                invalidateSelf()
                FontWrapper.getTypeface(FontWrapper.Fonts.WasabiIcon)?.let {
                    textPaint.typeface = it
                }
                invalidateSelf()
            }
        }

        // When there is no context, leftNavigationIcon is null and the toolbar shows no navigation
        // icon.
        toolbar.navigationIcon = leftNavigationIcon
    }
    //endregion

    //region Methods
    /** Scrolls the list to [position] while the page is still shown (posted by [FeedbackObserver]). */
    fun scrollToPosition(position: Int?) {
        // Returns quietly if the fragment is detached or its activity is finishing or destroyed.
        val activity = (if (isAdded) this else null)?.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // smoothScrollToPosition animates the scroll instead of jumping.
        recyclerView.smoothScrollToPosition(position!!)
    }

    /**
     * Called when the view is set up and again on every reset event, to restore the button's label
     * and white loader colour.
     */
    fun setupSubmitButton() {
        submitButton.button?.text = ResourceUtils.getString(R.string.submit)
        submitButton.setProgressBartColor(ColorData("white"))
    }

    /**
     * Opens the photo picker for a media row with the photos it has; the picked photos and the
     * row's post item come back to the activity (request 6969).
     */
    fun openPhotoPicker(data: PhotoClickEventData?) {
        val activity = activity ?: return
        // The picker receives the WRITE_REVIEW source, the row's current photo list and its common
        // parameters. Either of the last two is null when data is null.
        val intent = Intent(activity, SelectMediaActivity::class.java)
        intent.putExtra("source", SelectMediaSource.WRITE_REVIEW)
        intent.putExtra("selected_media_photo_list", data?.photoList)
        intent.putExtra("extra", data?.commonParams)
        // The request is started through the activity, so Android delivers the result to the
        // activity's onActivityResult and not to this fragment.
        activity.startActivityForResult(intent, 6969)
    }

    /**
     * Returns true only when the payload is a SelectedMediaPayload, the item is a
     * FeedbackMediaSnippetData, both extraData values are FeedbackMediaItem, and their postIds are
     * equal. For example, item postId p1 with payload postId p1 gives true, while p2, or a payload
     * of another type, gives false.
     */
    fun shouldUpdateItem(item: UniversalRvData, payload: Any): Boolean {
        return payload is SelectedMediaPayload &&
            item is FeedbackMediaSnippetData &&
            item.extraData is FeedbackMediaItem &&
            payload.extraData is FeedbackMediaItem &&
            (item.extraData as FeedbackMediaItem).postId == (payload.extraData as FeedbackMediaItem).postId
    }
    //endregion

    //region handleActionItemData
    fun handleActionItemData(data: ActionItemData?) {
        // These guards stop actions from touching views or the activity once the fragment is
        // detached or the activity is finishing or destroyed. Every recursive call checks them
        // again.
        if (!isAdded) return
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return

        // A null data value falls through to the final else branch.
        when (data?.actionType) {
            "open_tip_cart" -> {
                // The tip cart opens only when the action data is an OpenTipCartAction; the data
                // itself is not passed on.
                if (data?.actionData is OpenTipCartAction) {
                    SharedKitHelper.reviewsFeedInteractions?.openTipCart(activity)
                }
            }

            "dismiss_page" -> {
                // The nested action runs first, while the guards still pass. If it is absent, the
                // call gets null and ends in the shared handleAction.
                handleActionItemData(data?.actionData as? ActionItemData)
                SharedKitHelper.reviewsFeedInteractions?.refreshPages()
                // LiveData replays its last value to new observers, so clearing it stops the
                // dismiss action from being delivered again.
                viewModel?.submitActionEvent?.setValue(null)
                activity.finish()
            }

            "refresh_pages" -> {
                SharedKitHelper.reviewsFeedInteractions?.refreshPages()
            }

            "action_list" -> {
                (data?.actionData as? List<*>)?.forEach {
                    if (it is ActionItemData) {
                        handleActionItemData(it)
                    }
                }
            }

            "play_animation" -> {
                (data?.actionData as? AnimationData)?.let { animationData ->
                    if (!animationData.url.isNullOrEmpty()) {
                        overlayAnimationView.repeatCount = animationData.repeatCount ?: 0
                        overlayAnimationView.setAnimationFromUrl(animationData.url)
                        overlayAnimationView.playAnimation()
                    }
                }
            }

            else -> {
                // Actions with no recognised type are dispatched on the class of their action
                // data.
                when (data?.actionData) {
                    is UpdateSectionVisibilityAction -> {
                        (data?.actionData as UpdateSectionVisibilityAction).let { action ->
                            EventBusImpl.post(Event(RatingChangeEventKey, initModel?.rating))
                            // The rating-change event, carrying the init rating, is posted before
                            // the visibility event, and the sections are refreshed after both.
                            EventBusImpl.post(Event(SectionVisibilityEventKey, action))
                            viewModel?.refreshSections()
                        }
                    }

                    is ApiCallActionData -> {
                        // The API call is made with the activity and with null or false for every
                        // other argument.
                        SharedKitHelper.reviewsFeedInteractions?.performApiCall(
                            data.actionData as ApiCallActionData,
                            null,
                            false,
                            WeakReference<Any>(null),
                            activity,
                            null,
                            false
                        )
                    }

                    is AlertData -> {
                        // Button clicks go to the shared handleAction. The dismiss callback runs
                        // the alert's autoDismissData dismissAction through this same method, but
                        // only when autoDismissData is present.
                        AlertDialogHelper.showAlertDialog(
                            data?.actionData as? AlertData,
                            activity,
                            { button ->
                                SharedKitHelper.reviewsFeedInteractions?.handleAction(activity, button?.clickAction, null)
                            },
                            { _ ->
                                if ((data?.actionData as? AlertData)?.autoDismissData != null) {
                                    handleActionItemData((data?.actionData as? AlertData)?.autoDismissData?.dismissAction)
                                }
                            }
                        )
                    }

                    else -> {
                        // Any remaining action is passed whole to the shared handler.
                        SharedKitHelper.reviewsFeedInteractions?.handleAction(activity, data, null)
                    }
                }
            }
        }
    }
    //endregion
}
