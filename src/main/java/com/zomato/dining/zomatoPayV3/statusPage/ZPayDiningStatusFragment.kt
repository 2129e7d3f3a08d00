/*
 * Drives a dining payment status page that a view model fills in through LiveData streams and
 * event-bus events. Creation runs in order: onCreate reads the init model from the arguments,
 * onCreateView inflates the layout, and onViewCreated binds the views, builds the adapter and
 * decorations, then starts observing. The view model's streams feed the overlay, snackbar, header,
 * bottom container, click actions, dialogs, the feedback page and an animated progress snippet,
 * and helper observer classes hold a reference back to this fragment. The download receiver and
 * item lifecycle notices follow onResume and onPause, and both of those need the adapter that
 * onViewCreated assigns.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import com.zomato.dining.zomatoPayV3.statusPage.database.ContextCoroutineScope
import java.lang.ref.WeakReference
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.ReferralScratchCardHelper
import com.zomato.android.zcommons.utils.CommonsBaseAnimControllerImpl
import com.zomato.android.zcommons.utils.DownloadCompleteReceiver
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.dining.clickAction.DiningClickActionHandler
import com.zomato.dining.commons.DiningSnippetFactory
import com.zomato.dining.commons.actions.data.DeepLinkLauncher
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.zomatoPayV3.common.ZomatoPayDiffCallbackImpl
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusVMImpl
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusViewModelContract
import com.zomato.reviewsFeed.feedback.FeedbackActivity
import com.zomato.reviewsFeed.feedback.helpers.PostbackParamsTypeToken
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZMultiLineButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.lottie.ZLottieImageView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.LifecycleStateListenerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.data.interfaces.ViewVisibilityListener
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.timer.type1.TimerSnippetType1VR
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as the download receiver's ShareIntentCallback, and answers the ViewVisibilityListener
 * calls by passing each one straight to animController.
 */
class ZPayDiningStatusFragment : BaseFragment(),
                                 DownloadCompleteReceiver.ShareIntentCallback,
                                 ViewVisibilityListener {

    /**
     * Looked up from the host in onAttach. onToolbarIconClicked calls it when no header icon
     * action is handled and the page status is not "pending".
     */
    interface RefreshListener { fun onRefresh() }

    companion object {
    }
    
    /**
     * Set in onViewCreated; until then every call through ?. does nothing.
     */
    var viewModel: ZPayDiningStatusViewModelContract? = null
    /**
     * Assigned only in onViewCreated, and only when the activity is alive at that point. onPause,
     * onResume, the scroll listener and showOverlay with overlay type 1 all read it, so it must be
     * set before any of them runs.
     */
    lateinit var adapter: UniversalAdapter
    /**
     * Does all the visibility and lifecycle work that the three ViewVisibilityListener overrides
     * at the end hand to it.
     */
    private val animController = CommonsBaseAnimControllerImpl()
    
    
    val snippets = arrayListOf<ZIconFontTextView>()
    var lastVisiblePosition = -1
    /**
     * Holds the latest visibility check so that a new idle scroll can cancel one that is still
     * running.
     */
    private var visibilityJob: Job? = null
    /**
     * Receives this fragment as its callback. It is registered in onResume and unregistered in
     * onPause, so it listens only while the fragment is resumed.
     */
    private val downloadReceiver = DownloadCompleteReceiver(this)

    var refreshListener: RefreshListener? = null

    /** The list's interaction provider, which the bottom button's taps go to too. */
    var interaction: DiningSnippetInteractionProvider? = null

    /**
     * Pairs with onDetach: the review observer subscribed here is removed there.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lookup can yield null, and then refresh requests from the toolbar icon go nowhere.
        refreshListener = findService(RefreshListener::class.java)
        EventBusImpl.subscribe(ReviewsFeedUtils.eventInstance, reviewEventObserver)
    }

    /**
     * Removes the two bus observers that onViewCreated subscribed, looking each up in
     * EventBusImpl's observers map by the canonical name of its event source class.
     */
    override fun onDestroy() {
        EventBusImpl.apply {
            observers[ZcommonsUtils::class.java.getCanonicalName()]?.remove(statusEventObserver)
            observers[DeepLinkLauncher::class.java.getCanonicalName()]?.remove(actionEventObserver)
        }
        super.onDestroy()
    }

    /**
     * Undoes the review subscription made in onAttach.
     */
    override fun onDetach() {
        EventBusImpl.apply { observers[ReviewsFeedUtils::class.java.getCanonicalName()]?.remove(reviewEventObserver) }
        super.onDetach()
    }

    /**
     * Colours the status bar only while the fragment is added and its activity is neither
     * finishing nor destroyed.
     */
    fun updateStatusBarColor(colorData: ColorData?) {
        if (isAdded) {
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    // The window must draw system bar backgrounds for setStatusBarColor to have
                    // any effect.
                    it.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    // Falls back to transparent when the let yields null, as it does when there is
                    // no context to resolve colorData with.
                    it.getWindow().setStatusBarColor(
                        context?.let { context ->
                            AtomicViewUtils.resolveColor(context, colorData)
                        } ?: ContextCompat.getColor(it, R.color.color_transparent)
                    )
                }
            }
        }
    }

    /**
     * Read from the arguments in onCreate; its source is passed on when a type 40 image text
     * snippet is tapped.
     */
    var initModel: ZPayDiningStatusInitModel? = null
    /**
     * This field and the view fields below are bound by findViewById in onViewCreated. Each stays
     * null if the layout lacks that id, which is why every use goes through ?.
     */
    var bottomContainer: LinearLayout? = null
    var backgroundImage: ZRoundedImageView? = null
    var bottomSubtitle: ZTextView? = null
    var prefixImage: ZRoundedImageView? = null
    var separator: ZSeparator? = null
    var bottomTag: ZTag? = null
    var cardImage: ZRoundedImageView? = null
    var cardSubtitle: ZTextView? = null
    var cardTitle: ZTextView? = null
    var bottomFrame: FrameLayout? = null
    var snackbar: SnackbarSnippetType3? = null
    var animatedContainer: FrameLayout? = null
    var appBarLayout: AppBarLayout? = null
    var collapsingToolbar: CollapsingToolbarLayout? = null
    var expandedToolbar: LinearLayout? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var subtitle1: ZTextView? = null
    var subtitle2: ZTextView? = null
    var subtitle3: ZTextView? = null
    var subtitle4: ZTextView? = null
    var title: ZTextView? = null
    var toolbarTitle: ZTextView? = null
    var toolbarSubtitle: ZTextView? = null
    var toolbarIcon: ZIconFontTextView? = null
    var actionButton: ZMultiLineButton? = null
    var headerTag: ZTag? = null
    var animatedSnippet: ZAnimatedSnippetType1? = null
    var iconsContainer: LinearLayout? = null
    var headerLottie: ZLottieImageView? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    var bottomItem: View? = null
    /** Fills the no-content view with the diner's active bookings; made once. */
    private var bookingsWrapper: ContextCoroutineScope? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // The as? cast leaves initModel null when the "init_model" argument is missing or of
        // another type.
        initModel = args?.getSerializable("init_model") as? ZPayDiningStatusInitModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_zpay_dineout_status, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Balances the registration made in onResume.
        context?.unregisterReceiver(downloadReceiver)
        // Moves lifecycle-aware items back to STARTED so that they can pause while the page is not
        // in front.
        notifyItemsLifecycle(adapter, Lifecycle.State.STARTED)
    }

    override fun onResume() {
        super.onResume()
        context?.apply {
            val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            // Exported, because the download-complete broadcast is sent from outside this app.
            ContextCompat.registerReceiver(this, downloadReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        }
        // Every lifecycle-aware item is told RESUMED, whether or not it is on screen.
        notifyItemsLifecycle(adapter, Lifecycle.State.RESUMED)
    }

    /**
     * Rechecks item visibility once a fling or drag comes to rest.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, i: Int) {
            // Once scrolling settles, re-check which items are completely visible
            if (i == RecyclerView.SCROLL_STATE_IDLE) {
                // Only one check runs at a time; a newer idle state replaces the older job.
                visibilityJob?.takeIf { it.isActive }?.cancel()
                // The check runs off the main thread on Dispatchers.Default, and lifecycleScope
                // cancels it when the fragment is destroyed. The empty exception handler drops any
                // exception the check throws.
                visibilityJob = this@ZPayDiningStatusFragment.lifecycleScope.launch(
                    Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }
                ) {
                    this@ZPayDiningStatusFragment.recyclerView?.let {
                        trackVisibility(
                            it, adapter,
                            onItemCompletelyVisible = { notifyItemsLifecycle(adapter, Lifecycle.State.RESUMED) })
                    }
                }
            }
        }
    }

    /**
     * Collects the indices of items that implement LifecycleStateListenerData, then notifies each
     * of them with the given state. For example, items [listener, plain, listener] notify indices
     * 0 and 2. A null items list notifies nothing.
     */
    fun notifyItemsLifecycle(adapter: UniversalAdapter, type: Lifecycle.State) {
        adapter.items?.mapIndexedNotNull { index, item ->
            if (item is LifecycleStateListenerData) index else null
        }?.forEach { indexToNotifyLifecycle ->
            adapter.notifyLifecycleState(indexToNotifyLifecycle, type)
        }
    }

    /**
     * The three bus observers are built with 1, while onViewCreated builds the same helper classes
     * with 0 to observe the view model's streams. The unchecked cast lets each one subscribe as an
     * Observer<Event>.
     */
    @Suppress("UNCHECKED_CAST")
    private val statusEventObserver = ZPayStatusHeaderObserver(this, 1) as Observer<Event>
    @Suppress("UNCHECKED_CAST")
    private val actionEventObserver = BottomContainerObserver(this, 1) as Observer<Event>
    @Suppress("UNCHECKED_CAST")
    private val reviewEventObserver = ZPayStatusEventObserver(this, 1) as Observer<Event>

    /**
     * The order matters: the view model comes first so the click overrides can reach it, then the
     * views are bound and the adapter and list are built. Only after that do observation and the
     * page-visit event start, so their results land on a ready list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, so the same view model instance survives a configuration
        // change; StatusViewModelFactory receives the fragment to build it.
        viewModel =
            ViewModelProvider(this, StatusViewModelFactory(this)).get(ZPayDiningStatusVMImpl::class.java)

        // The local copy shadows the field, and the app bar listener at the end is attached
        // through it.
        val appBarLayout = view.findViewById<AppBarLayout>(R.id.appbar)
        this.appBarLayout = appBarLayout
        bottomContainer = view.findViewById(R.id.bottom_container)
        actionButton = view.findViewById(R.id.button)
        backgroundImage = view.findViewById(R.id.bg_image)
        bottomSubtitle = view.findViewById(R.id.bottom_subtitle)
        prefixImage = view.findViewById(R.id.prefix_image)
        separator = view.findViewById(R.id.z_separator)
        bottomTag = view.findViewById(R.id.tag)
        val collapsingToolbar = view.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbarLayout)
        this.collapsingToolbar = collapsingToolbar
        cardImage = view.findViewById(R.id.image)
        cardSubtitle = view.findViewById(R.id.tv_subtitle)
        cardTitle = view.findViewById(R.id.tv_title)
        val expandedToolbar = view.findViewById<LinearLayout>(R.id.expanded_toolbar)
        this.expandedToolbar = expandedToolbar
        val headerLottie = view.findViewById<ZLottieImageView>(R.id.iv_header)
        this.headerLottie = headerLottie
        bottomFrame = view.findViewById(R.id.fl_bottom_container)
        val overlay = view.findViewById<BaseNitroOverlay<NitroOverlayData>>(R.id.overlay)
        this.overlay = overlay
        recyclerView = view.findViewById(R.id.rv)
        snackbar = view.findViewById(R.id.snackbar)
        subtitle1 = view.findViewById(R.id.subtitle1)
        subtitle2 = view.findViewById(R.id.subtitle2)
        subtitle3 = view.findViewById(R.id.subtitle3)
        subtitle4 = view.findViewById(R.id.subtitle4)
        title = view.findViewById(R.id.title)
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        toolbarIcon = view.findViewById(R.id.toolbar_icon)
        headerTag = view.findViewById(R.id.ztag)
        animatedSnippet = view.findViewById<ZAnimatedSnippetType1>(R.id.animated_view)
        animatedContainer = view.findViewById<FrameLayout>(R.id.animated_view_container)
        iconsContainer = view.findViewById(R.id.ll_icons)
        toolbarSubtitle = view.findViewById(R.id.toolbarSubTitle)
        bottomItem = view.findViewById(R.id.bottom_container_item)
        // Taps go to onToolbarIconClicked, which may run the header icon's action or refresh the
        // page.
        toolbarIcon?.setOnClickListener { onToolbarIconClicked() }

        // Adapter and list setup happen only inside this guard, so when the activity is finishing
        // or gone, adapter stays unassigned.
        if (isAdded) {
            activity?.apply {
                if (!isFinishing && !isDestroyed) {
                    // Rating taps from crystal and text snippets all go to the view model's
                    // onActionClick together with the rating. Each is also tracked as a "tap",
                    // with the rating under "var4".
                    val interactionProvider = object : DiningSnippetInteractionProvider(this@apply) {
                        override fun onCrystalSnippet1RatingStarBarClicked(
                            actionData: PostOrderReviewActionData?,
                            snippetData: CrystalSnippetDataType1?,
                            rating: Int
                        ) {
                            // The star bar hands over bare review data, so it is wrapped in an
                            // ActionItemData before the view model receives it.
                            this@ZPayDiningStatusFragment.viewModel?.onActionClick(
                                ActionItemData(actionData = actionData),
                                rating
                            )
                            RequestHeaders.provider?.getTracker()
                                ?.trackEvent(snippetData, "tap", hashMapOf(Pair("var4", rating)))
                        }

                        override fun onCrystalSnippet1RatingViewClicked(
                            actionItemData: ActionItemData?,
                            snippetData: CrystalSnippetDataType1?,
                            rating: Int
                        ) {
                            this@ZPayDiningStatusFragment.viewModel?.onActionClick(actionItemData, rating)
                            RequestHeaders.provider?.getTracker()
                                ?.trackEvent(snippetData, "tap", hashMapOf(Pair("var4", rating)))
                        }

                        // Calls super first so the provider's default handling still runs, and
                        // tracks the click only when there is button data.
                        override fun onMultilineType2BottomContainerButtonClick(buttonData: ButtonData?) {
                            super.onMultilineType2BottomContainerButtonClick(buttonData)
                            if (buttonData != null) {
                                AtomicLibInit.providerHelper?.getTracker()?.trackClick(buttonData, "tap")
                            }
                        }

                        override fun onTextSnippetType9RatingChanged(snippetData: ZTextSnippetType9Data?, rating: Int) {
                            this@ZPayDiningStatusFragment.viewModel?.onActionClick(snippetData?.clickAction, rating)
                            RequestHeaders.provider?.getTracker()
                                ?.trackEvent(snippetData, "tap", hashMapOf(Pair("var4", rating)))
                        }

                        // This tap skips the view model and runs the click action directly in the
                        // activity.
                        override fun onV2ImageTextSnippetType60Clicked(snippetData: V2ImageTextSnippetType60Data?) {
                            handleActionClick(snippetData?.clickAction)
                        }

                        override fun onZV2ImageTextSnippetType40Clicked(
                            view: View,
                            snippetData: V2ImageTextSnippetDataType40?
                        ) {
                            // Resolved by the scratch card helper, which receives the activity,
                            // the init model's source (null if there is no init model) and
                            // "DiningSdk".
                            ReferralScratchCardHelper.resolveClickAction(
                                this@apply,
                                snippetData?.clickAction,
                                this@ZPayDiningStatusFragment.initModel?.source,
                                "DiningSdk"
                            )
                        }
                    }
                    interaction = interactionProvider
                    // The dining snippets are built with a timer renderer added to them.
                    val snippetFactory =
                        DiningSnippetFactory.createDiningSnippets(
                            interactionProvider,
                            listOf(
                                TimerSnippetType1VR()
                            )
                        )
                    // The diff callback lets list updates be applied as item changes rather than a
                    // full rebind.
                    this@ZPayDiningStatusFragment.adapter = UniversalAdapter(snippetFactory).apply {
                        diffCallback = ZomatoPayDiffCallbackImpl()
                    }
                    recyclerView?.apply {
                        // Feeds idle scroll states to the visibility check above.
                        addOnScrollListener(scrollListener)
                        setBackgroundColor(ResourceUtils.getColor2(R.color.sushi_indigo_050))
                        adapter = this@ZPayDiningStatusFragment.adapter
                        // Span sizes come from GridSpanSizeLookup. recycleChildrenOnDetach returns
                        // child views to the pool when the list is detached.
                        layoutManager = SpanLayoutConfigGridLayoutManager(
                            context,
                            spanLayoutConfigProvider = GridSpanSizeLookup(this@ZPayDiningStatusFragment)
                        ).apply {
                            recycleChildrenOnDetach = true
                        }
                        // RecyclerView sums the offsets of all added decorations and draws them in
                        // the order added: adapter-based spacing first, then provider spacing,
                        // then the snippet backgrounds, then borders.
                        val spacingConfigurationNew =
                            ZPayDiningCartSpacingConfiguration(this@ZPayDiningStatusFragment.adapter)
                        addItemDecoration(SpacingItemDecoration(spacingConfigurationNew))

                        addItemDecoration(
                            SpacingItemDecoration(
                                SpacingConfigProvider(this@ZPayDiningStatusFragment)
                            )
                        )
                        addItemDecoration(
                            BaseDecoration(
                                SnippetStyleProvider(
                                    this@ZPayDiningStatusFragment,
                                    this
                                ),
                                backgroundColor = ResourceUtils.getColor2(R.color.sushi_indigo_050),
                                context = context,
                            )
                        )
                        addItemDecoration(
                            BorderDecoration(
                                ScrollHelper(this@ZPayDiningStatusFragment, this)
                            )
                        )
                    }
                }
            }
        }
        // These two subscriptions last until onDestroy, outliving the view.
        EventBusImpl.apply {
            subscribe(ZcommonsUtils.INSTANCE, statusEventObserver)
            subscribe(DeepLinkLauncher, actionEventObserver)
        }
        // Observed with viewLifecycleOwner, so each observer stops when the view is destroyed even
        // though the fragment lives on.
        viewModel?.apply {
            overlayLiveData.observe(viewLifecycleOwner, Observer { showOverlay(it) })
            snackbarLiveData.observe(viewLifecycleOwner, ZPayStatusEventObserver(this@ZPayDiningStatusFragment, 0))
            toastLiveData.observe(viewLifecycleOwner, ZPayStatusHeaderObserver(this@ZPayDiningStatusFragment, 0))
            bottomContainerLiveData.observe(viewLifecycleOwner, BottomContainerObserver(this@ZPayDiningStatusFragment, 0))

            // A null action is ignored; any other action goes through handleActionClick's activity
            // check.
            actionLiveData.observe(viewLifecycleOwner, Observer { actionItemData ->
                actionItemData?.apply { handleActionClick(this) }
            })
            dialogLiveData.observe(viewLifecycleOwner, Observer { showDialog(it) })
            reviewActionLiveData.observe(viewLifecycleOwner, Observer { openFeedback(it) })
            progressLiveData.observe(viewLifecycleOwner, Observer { showProgressSnippet(it) })
        }

        // Sent once each time the view is created.
        viewModel?.trackEvent(
            mapOf(
                Pair(
                    "page_visit",
                    "INITIAL"
                )
            )
        )
        // Passes the app bar's collapse offset to HeaderOffsetListener.
        appBarLayout?.addOnOffsetChangedListener(HeaderOffsetListener(this@ZPayDiningStatusFragment))
    }

    /**
     * Called by the download receiver once a finished download's share intent is built. It starts
     * the intent only while the activity is alive.
     */
    override fun onShareIntentReady(shareIntent: Intent) {
        if (isAdded) {
            activity?.let { if (!it.isFinishing && !it.isDestroyed) activity?.startActivity(shareIntent) }
        }
    }

    /**
     * The toolbar icon's tap (the merged SnippetClickListener's case 1 runs it too): the header icon's
     * action runs; with none, the page refreshes unless its payment is still pending.
     */
    fun onToolbarIconClicked() {
        // canHandle is null when viewModel, the header or its icon's action is missing. It is also
        // null when onActionClick itself yields null.
        val canHandle = viewModel?.toastLiveData?.value?.iconData?.clickAction?.let { ad ->
            viewModel?.onActionClick(ad, null)
        }
        if (canHandle == null) {
            // A null status also refreshes. For example, "success" refreshes while "pending"
            // leaves the page as it is.
            if (viewModel?.pageData?.status != "pending") {
                refreshListener?.onRefresh()
            }
        }
    }

    /** The page's overlay (the merged CallbackDispatcher's case 5 runs it too). */
    fun showOverlay(nitroOverlayData: NitroOverlayData) {
        // The overlay takes the new data before the bookings are added to its no-content view.
        overlay?.setItem(nitroOverlayData)
        // A no-content view (the page could not load) shows the diner's active table bookings.
        overlay?.takeIf { nitroOverlayData.isShowNcv && it.noContentView != null }?.let {
            // Made on first need and reused after that. The weak reference does not keep the
            // overlay's context from being collected.
            val wrapper = bookingsWrapper ?: ContextCoroutineScope(WeakReference(it.context)).also { bookingsWrapper = it }
            wrapper.setActiveDiningBookingsIfPresent(it.noContentView, it.noContentViewData, it.sizeType)
        }
        // Overlay type 0 shows the action button (View.VISIBLE); any other type hides it
        // (View.GONE).
        val hasOverlay = nitroOverlayData.overlayType != 0
        actionButton?.setVisibility(if (!hasOverlay) 0 else 8)
        // Only type 1 also empties the list; this needs adapter to be assigned.
        if (nitroOverlayData.overlayType == 1) {
            adapter.clearItems()
        }
    }

    /** The page's dialog (the merged header ObserverDispatcher's case 5 runs it too); null shows none. */
    fun showDialog(genericDialogData: GenericDialogData?) {
        genericDialogData?.let {
            // The tag names the dialog within the child fragment manager.
            GenericSnippetDialogFragment.newInstance(it)
                .show(childFragmentManager, "ZPayDineoutStatusFragment")
        }
    }

    /**
     * A rating's review action (the generic form ObserverDispatcher's case 6 runs it too): the
     * feedback page opens with the rating and the action's postback params.
     */
    fun openFeedback(pair: Pair<*, *>) {
        (pair.first as PostOrderReviewActionData?)?.let { first ->
            val rating = pair.second as? Int
            // A missing postbackParams leaves params null, so the feedback page gets an empty map.
            val postbackParams = first.postbackParams
            var params: HashMap<String, String>? = null
            if (postbackParams != null) {
                try {
                    // Parses the JSON into a string map, so '{"a":"b"}' becomes {a=b}. Malformed
                    // JSON is logged, params stays null, and an empty map is used instead.
                    params = MxDiningHelper.getGson().fromJson(postbackParams, PostbackParamsTypeToken().type)
                } catch (e: Exception) {
                    CrashlyticsHelper.logException(e)
                }
            }
            // The feedback model gets the rating, which is null when the pair's second value is
            // not an Int, and no second value.
            val model = FeedbackInitModel(rating, null, params ?: LinkedHashMap())
            val intent = Intent(requireContext(), FeedbackActivity::class.java)
            // The feedback activity finds the model under the "extra" key.
            intent.putExtra("extra", model)
            startActivity(intent)
        }
    }

    /**
     * The animated progress snippet (the merged CartObserver's case 1 runs it too); null hides its
     * container.
     */
    fun showProgressSnippet(data: ZAnimatedSnippetDataType1?) {
        // Non-null data shows the container and binds the snippet; null hides the container, as in
        // the run block below.
        data?.let {
            animatedContainer?.visibility = View.VISIBLE
            animatedSnippet?.setData(it)
            animatedContainer?.let { container ->
                it.bgColorData?.let { bgColor ->
                    val options = ContextCompat.getColor(container.context, android.R.color.transparent)
                    // The snippet's background colour falls back to transparent if it cannot be
                    // resolved.
                    container.setBackgroundColor(bgColor.getColor(container.context, options))
                }
            }
            animatedSnippet?.apply {
                // Size comes in dp and is converted to px; a missing or non-numeric value falls
                // back to size_200.
                val width = it.imageData?.imageData?.animationData?.width
                    ?.toIntOrNull()?.let { intValue -> AtomicViewUtils.dpToPxInt(intValue) }
                    ?: ResourceUtils.getDimensionPixelOffset(R.dimen.size_200)
                val height = it.imageData?.imageData?.animationData?.height
                    ?.toIntOrNull()?.let { intValue -> AtomicViewUtils.dpToPxInt(intValue) }
                    ?: ResourceUtils.getDimensionPixelOffset(R.dimen.size_200)
                // For example, a width of "120" becomes dpToPxInt(120) pixels, while a width of
                // "abc" uses size_200.
                image.layoutParams = LinearLayout.LayoutParams(width, height)
            }
            // Once the snippet's duration has passed (a missing one posts with no delay), and
            // only while the fragment is added and its activity alive, the container fades in
            // over 500 ms and the page is refreshed.
            animatedContainer?.let { container ->
                container.postDelayed(
                    {
                        val activity = takeIf { it.isAdded }?.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            AnimatorUtil.fadeIn(container, 500L).start()
                            // The page is refreshed only after the snippet has had its full
                            // duration on screen.
                            viewModel?.refreshPage()
                        }
                    },
                    it.duration?.toLong() ?: 0L
                )
            }
        } ?: run {
            // With no data, the container is removed from the layout.
            animatedContainer?.visibility = View.GONE
        }
    }

    /**
     * Drops null actions and runs the others only while the fragment is added and its activity is
     * neither finishing nor destroyed.
     */
    private fun handleActionClick(data: ActionItemData?) {
        val actionData = data ?: return
        if (isAdded) {
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    DiningClickActionHandler.handleClickAction(actionData, activity)
                }
            }
        }
    }

    /**
     * Item lifecycle dispatch goes to the shared animation controller unchanged.
     */
    override fun dispatchLifecycleState(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        itemView: View?,
        excludeArea: (View) -> Boolean,
        minVisibilityRange: (View) -> Float,
    ) {
        animController.dispatchLifecycleState(type, adapter, container, itemView, excludeArea, minVisibilityRange)
    }

    /**
     * Reports how much of child is visible, as computed by animController.
     */
    override fun getVisibilityPercentage(child: View): Float {
        return animController.getVisibilityPercentage(child)
    }

    /**
     * The scroll listener calls this from a Dispatchers.Default coroutine, and it suspends while
     * animController walks the list.
     */
    override suspend fun trackVisibility(
        recyclerView: ZTouchInterceptRecyclerView?,
        adapter: UniversalAdapter?,
        itemView: View?,
        excludeArea: ((View) -> Boolean)?,
        minVisibilityRange: ((View) -> Float)?,
        onItemCompletelyVisible: ((Int) -> Unit)?,
        onVisibilityChanged: ((Int) -> Unit)?,
    ) {
        animController.trackVisibility(
            recyclerView,
            adapter,
            itemView,
            excludeArea,
            minVisibilityRange,
            onItemCompletelyVisible,
            onVisibilityChanged
        )
    }
}
