/*
 * Shows a server-driven listing page inside a fragment. The endpoint path, query, postback and
 * body come from the arguments and go into a repository and view model. The view model's streams
 * then drive the list, footer, toolbar, bottom button, dialogs, toasts, scrolling and a
 * pull-to-refresh header drawn above the list. Row clicks go through a GenericListingActionHandler
 * built from the same view model. Observers are registered before the adapter and handler exist
 * and reach them through nullable fields, so anything that arrives before they are assigned is
 * skipped. The adapter is shared by the grid's span lookup and the spacing, border and background
 * decorations, which read rows by position.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.baseinterface.CommonsKitTagHolder
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericlisting.api.GenericListingApi
import com.zomato.android.zcommons.genericlisting.repo.GenericListingRepositoryImpl
import androidx.recyclerview.widget.AdapterListUpdateCallback
import com.zomato.android.zcommons.genericlisting.utils.GenericListingActionHandler
import com.zomato.android.zcommons.genericlisting.utils.GenericListingPageDiffUtilCallback
import com.zomato.android.zcommons.genericlisting.utils.GenericListingSpacingConfigurationProvider
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModelImpl as GenericListingVMImpl
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModelContract
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.android.zcommons.utils.DownloadCompleteReceiver
import com.zomato.android.zcommons.utils.ListingEvents
import com.zomato.commons.common.EventObserver
import com.zomato.android.zcommons.genericForm.DispatchingObserver
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorProvider
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.organisms.snippets.helper.AdapterBorderLookup
import java.lang.ref.WeakReference
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.AlertDialogUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.V3ImageTextViewRendererType32
import com.zomato.ui.lib.utils.rv.viewrenderer.CounterSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType40
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type13
import com.zomato.ui.lib.utils.rv.viewrenderer.PullToRefreshSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetType2VR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetType3VR
import com.zomato.ui.lib.utils.rv.viewrenderer.SnippetType4VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType11VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType9VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.ui.lib.utils.rv.viewrenderer.VideoSnippetType7VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSnippetHeaderType4V2ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZtextSnippetType15VR

/**
 * The fragment is itself the share callback handed to its DownloadCompleteReceiver, and an
 * ActionCallback whose start and success hooks do nothing; redrawing a row after an action is left
 * to ItemActionCallback.
 */
class GenericListingFragment : BaseCommonsKitFragment(), ActionCallback, DownloadCompleteReceiver.ShareIntentCallback {
    override fun onApiCallStarted() = Unit

    fun onListingEventNone() = Unit

    override fun onApiCallSuccess(response: APICallMultiActionResponse?) = Unit

    /**
     * Runs when the download receiver has a share intent ready. It starts the chooser only while
     * the fragment is attached and its activity is neither finishing nor destroyed, so a download
     * that completes after the screen has gone opens nothing.
     */
    override fun onShareIntentReady(intent: Intent) {
        if (isAdded) {
            val activity: FragmentActivity? = activity
            val isSafeToStartShareActivity = activity != null && !activity.isFinishing && !activity.isDestroyed
            if (isSafeToStartShareActivity) {
                this.activity?.startActivity(intent)
            }
        }
    }
    var recyclerView: RecyclerView? = null
    var listingCallbacks: GenericListingPullToRefreshListener? = null
    var bgColorData: ColorData? = null
    /**
     * Read from the arguments with a safe cast, so a missing or non-Boolean value gives null. Only
     * true selects the wider side padding in onViewCreated.
     */
    var isV18: Boolean? = null
    /**
     * Assigned in onViewCreated; getTagHolder returns it, so the tag holder is null before the
     * view exists.
     */
    var viewModel: GenericListingViewModelContract? = null
    /**
     * Built after every observer has been registered; clicks that arrive while it is still null
     * are dropped by the safe calls.
     */
    var actionHandler: GenericListingActionHandler? = null
    /**
     * Read by position from SpanSizeLookup and the spacing, border and background lookups, so it
     * must be assigned before the layout manager and decorations first ask for rows.
     */
    var adapter: UniversalAdapter? = null
    /**
     * This and the next two are passed unchanged to the repository. queryParams changes only when
     * the argument is present, while the postback and body values are overwritten even with null.
     */
    var queryParams: String? = null
    var postBackParams: String? = null
    var postBody: String? = null
    var headerData: HeaderData? = null
    var pullToRefreshContainer: FrameLayout? = null
    var frameLayout: FrameLayout? = null
    /**
     * Reset to 0 whenever a new scroll listener is built.
     */
    var scrollPosition: Int = DEFAULT_POSITION
    var scrollListener: GenericListingScrollListener? = null
    /**
     * Default listing path, replaced by the GENERIC_URL argument when one is given.
     */
    var genericUrl: String = "v2/generic-listing-page"
    /**
     * Lazy, so the receiver is created on the first onResume. The same instance is later
     * unregistered in onPause.
     */
    private val downloadManagerBroadCastReceiver by lazy { DownloadCompleteReceiver(this) }
    private val spacingBase = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val spacingFemto = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    /**
     * Used as the list's bottom padding; the side and top padding depend on isV18.
     */
    private val bottomPadding = ResourceUtils.getDimensionPixelSize(R.dimen.size_100)
    var bottomButton: ZButton? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null

    /**
     * Held as one lazy instance, so the object subscribed in onViewCreated is the same one removed
     * in onDestroyView. A ListingEvents post reloads the page only while the fragment is attached.
     */
    private val refreshObserver: Observer<Event> by lazy {
        Observer<Event> {
            if (isAdded) {
                viewModel?.refreshPage()
            }
        }
    }

    /**
     * The inflated layout must contain bottom_button, overlay, recycler_view, frame_layout and
     * fl_ptr_view, which onViewCreated looks up by id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_id_proof, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the refresh observer from the listing events channel
        EventBusImpl.observers[ListingEvents::class.java.canonicalName]?.remove(refreshObserver)
        // Clearing the field lets the next onViewCreated build a fresh listener and reset
        // scrollPosition to 0, instead of reusing one bound to the old list.
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        scrollListener = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so download-complete broadcasts are received
        // only while the fragment is resumed.
        context?.unregisterReceiver(downloadManagerBroadCastReceiver)
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // ContextCompat.registerReceiver requires an exported-or-not flag. Exported lets the
            // broadcast sent by the system download service reach this receiver.
            ContextCompat.registerReceiver(
                it,
                downloadManagerBroadCastReceiver,
                IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomButton = view.findViewById(R.id.bottom_button)
        overlay = view.findViewById(R.id.overlay)
        recyclerView = view.findViewById(R.id.recycler_view)
        frameLayout = view.findViewById(R.id.frame_layout)
        pullToRefreshContainer = view.findViewById(R.id.fl_ptr_view)
        // Argument keys read here must match the ones the caller put in the bundle. A value of the
        // wrong type for HEADER_DATA or BG_COLOR_DATA makes the hard cast throw.
        headerData = arguments?.getSerializable("HEADER_DATA") as HeaderData?
        arguments?.getString("GENERIC_URL")?.let {
            genericUrl = it
        }
        arguments?.getString("GENERIC_QUERY_PARAMS")?.let {
            queryParams = it
        }
        postBackParams = arguments?.getString("GENERIC_POST_BACK_PARAMS")
        postBody = arguments?.getString("GENERIC_POST_BODY")
        bgColorData = arguments?.getSerializable("BG_COLOR_DATA") as ColorData?
        isV18 = arguments?.getSerializable("IS_V18") as? Boolean
        updateToolbarHeader(headerData)
        // Local copy so the nullable field can be smart-cast in the check below.
        val bgColorData = bgColorData
        // Falls back to white when the configured background color cannot be applied
        if (bgColorData == null || context?.let {
                    AtomicViewUtils.resolveColorWithAlpha(
                        it,
                        bgColorData
                    )
                }
                ?.toInt()
                .also { frameLayout?.setBackgroundColor(it ?: return@also) } == null
        ) {
            frameLayout?.setBackgroundColor(resources.getColor(R.color.sushi_white))
        }
        val tag = commonsKitTag
        // The same tag is registered here and handed to the repository below.
        TagRegistry.startTag(tag)
        val genericListingApi = RetrofitHelper.createService(
            GenericListingApi::class.java,
            "MxDining"
        )
        val repoImpl = GenericListingRepositoryImpl(
            commonsKitTag = tag,
            listingPath = genericUrl,
            queryParams = queryParams,
            postbackParams = postBackParams,
            requestBody = postBody,
            genericListingApi = genericListingApi
        )
        val factory = GenericListingVMImpl.ViewModelFactory(repoImpl)
        // Scoped to this fragment, so the view model outlives view recreation. The factory is used
        // only when no instance exists yet, so a later view keeps the repository built the first
        // time.
        viewModel = ViewModelProvider(this, factory).get(GenericListingVMImpl::class.java)
        viewModel?.blockersLiveData?.observe(
            viewLifecycleOwner,
            Observer<List<BlockerItemData>?> { blockers ->
                // A page with blockers hides its list.
                recyclerView?.visibility = if (!blockers.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        )
        viewModel?.itemsLiveData?.observe(
            viewLifecycleOwner,
            GenericListingItemsObserver()
        )
        // Merges footer rows into the adapter's own list. The diff is computed against the current
        // contents before that list is cleared and refilled, then dispatched so only changed rows
        // are updated; for example, old [A, B] and new [A, C] touch only the second row. It stops
        // when the adapter is null, and the cast checks only that the value is a List.
        viewModel?.footerLiveData?.observe(viewLifecycleOwner) { list ->
            if (list != null && isAdded) {
                val activity = activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val callback: UniversalDiffCallback<UniversalRvData> = GenericListingPageDiffUtilCallback()
                    val updateCallback = AdapterListUpdateCallback(adapter ?: return@observe)
                    adapter?.items?.let { instanceAdapterItems ->
                        @Suppress("UNCHECKED_CAST")
                        val newItems = list as? List<UniversalRvData> ?: return@observe
                        callback.setLists(instanceAdapterItems, newItems)
                        val diffResult = DiffUtil.calculateDiff(callback)
                        instanceAdapterItems.clear()
                        instanceAdapterItems.addAll(newItems)
                        diffResult.dispatchUpdatesTo(updateCallback)
                    }
                }
            }
        }
        viewModel?.overlayLiveData?.observe(viewLifecycleOwner, DispatchingObserver(this, 3))
        // Any emission redraws every row, since the adapter is told only that its data changed.
        viewModel?.rvItemsLiveData?.observe(
            viewLifecycleOwner,
            Observer<Any?> { adapter?.notifyDataSetChanged() }
        )
        // The stored header is the one later redraws use; updateToolbarHeader itself does nothing
        // for null.
        viewModel?.headerLiveData?.observe(
            viewLifecycleOwner,
            Observer<HeaderData?> { safeitem ->
                updateToolbarHeader(safeitem)
                this.headerData = safeitem
            }
        )
        // A null button hides the bar. The listener is set either way and passes the click action
        // of the data it came with to the action handler.
        viewModel?.buttonLiveData?.observe(
            viewLifecycleOwner,
            Observer<ButtonData?> { buttonData ->
                bottomButton?.visibility = if (buttonData == null) View.GONE else View.VISIBLE
                bottomButton?.setOnClickListener { actionHandler?.handleClickAction(buttonData?.clickAction) }
            }
        )
        // Any emission finishes the host activity, not just this fragment.
        viewModel?.dismissEvent?.observe(
            viewLifecycleOwner,
            Observer<Any?> { activity?.finish() }
        )
        // A null alert is ignored. Otherwise the dialog shows the alert's title, message and both
        // button labels, and its clicks go to a listener holding this fragment and the alert.
        viewModel?.alertActionLiveData?.observe(
            viewLifecycleOwner,
            EventObserver<AlertActionData?> { alert ->
                val it = alert ?: return@EventObserver
                ZCustomDialog.AlertDialogBuilder(requireContext()).apply {
                    this.title = it.title
                    this.message = it.message
                    this.positiveButtonText = it.postivedialogActionItem?.text
                    this.negativeButtonText = it.negativedialogActionItem?.text
                    this.dialogClickListener = GenericListingAlertListener(this@GenericListingFragment, it)
                }.show()
            })
        viewModel?.alertLiveData?.observe(
            viewLifecycleOwner,
            EventObserver<AlertData?> {
                AlertDialogUtils.showAlertDialog(it, context, { buttonData: ButtonData? ->
                    actionHandler?.handleClickAction(buttonData?.clickAction)
                })
            })
        // Reaches the host only when the activity implements GenericListingHost; other hosts
        // ignore the event.
        viewModel?.notifyHostEvent?.observe(
            viewLifecycleOwner,
            Observer<Boolean> {
                (activity as? GenericListingHost)?.onHostEventReceived()
            })
        viewModel?.toastLiveData?.observe(viewLifecycleOwner, EventObserver<String?> {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        })
        viewModel?.scrollToPositionLiveData?.observe(
            viewLifecycleOwner,
            Observer<Int> { position -> recyclerView?.scrollToPosition(position) }
        )
        // Draws the pull-to-refresh item outside the list with the adapter's own renderer for its
        // class, then pads the list's top by the container's height. Old views are removed first,
        // so repeated emissions do not stack, and a null item leaves the container empty.
        viewModel?.pullToRefreshLiveData?.observe(viewLifecycleOwner) { pullToRefreshModel ->
            pullToRefreshContainer?.let { ptrViewContainer ->
                ptrViewContainer.removeAllViews()
                val item = pullToRefreshModel?.data
                if (item != null) {
                    adapter?.let { instanceAdapter ->
                        val type = instanceAdapter.viewTypeManager.getViewType(item.javaClass)
                        adapter?.let {
                            val viewTypeManager = it.viewTypeManager
                            val viewRenderer = viewTypeManager.getRenderer(type)
                            viewRenderer?.let { safeRenderer ->
                                val viewHolder = safeRenderer.createViewHolder(ptrViewContainer)
                                safeRenderer.bindItem(item, viewHolder)
                                val itemView = viewHolder.itemView
                                itemView.layoutParams = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                )
                                ptrViewContainer.addView(itemView)
                                // The container's height is known only after layout, so the top
                                // padding is applied once, just before the next draw.
                                OneShotPreDrawListener.add(ptrViewContainer) {
                                    recyclerView?.let { rv ->
                                        rv.setPadding(rv.paddingLeft, ptrViewContainer.height, rv.paddingRight, rv.paddingBottom)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A polling signal reloads only while no pull-to-refresh data is held; while the header is
        // shown, polling does nothing here.
        viewModel?.pollingLiveData?.observe(viewLifecycleOwner) { pollingModel ->
            if (pollingModel != null) {
                val currentPtrData = viewModel?.pullToRefreshLiveData?.value
                if (currentPtrData == null) {
                    viewModel?.retry()
                }
            }
        }
        // Finds the row whose Identifiable id equals the pair's id and runs the pair's action
        // against it. For example, with rows [X(id 5), Y(id 7)] and id 7 the position is 1; when
        // nothing matches, indexOf(null) gives -1 and the action is skipped.
        viewModel?.actionPairLiveData?.observe(viewLifecycleOwner) {
            val id = it.first
            val action = it.second
            if (isAdded) {
                val activity = activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val snippetPosition = adapter?.items?.indexOf(
                        (adapter?.items)?.firstOrNull { item ->
                            val itemId = (item as? Identifiable)?.id
                            itemId != null && itemId == id
                        }
                    ) ?: -1
                    if (snippetPosition != -1) {
                        if (action != null) {
                            handleAction(
                                action,
                                FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                                ItemActionCallback(
                                    this,
                                    snippetPosition
                                )
                            )
                        }
                    }
                }
            }
        }
        // Holds because the provider above was asked for GenericListingVMImpl; the handler needs
        // the concrete type.
        val vm: GenericListingVMImpl = viewModel as GenericListingVMImpl
        val handler = GenericListingActionHandler(activity, vm)
        actionHandler = handler
        // Only rows whose class has a renderer in this list can be drawn. The pull-to-refresh
        // header is drawn through these same renderers.
        adapter = UniversalAdapter(
            arrayListOf(
                SnippetType1VR(handler),
                SnippetType2VR(handler),
                ImageTextViewRendererType40(handler),
                ImageTextViewRendererType35(handler),
                ErrorType1Renderer(),
                TitleVR(handler),
                TextSnippetType9VR(handler),
                PullToRefreshSnippetType1VR(),
                VideoSnippetType7VR(handler, fragment = this),
                CounterSnippetType1VR(handler),
                SnippetType3VR(handler),
                SnippetType4VR(handler),
                ZtextSnippetType15VR(handler),
                ZSnippetHeaderType4V2ViewRenderer(interaction = handler),
                ImageTextViewRendererV2Type13(handler),
                V3ImageTextViewRendererType32(handler),
                GenericSeparatorVR(),
                TextSnippetType11VR(handler),
                EmptySnippetVR()
            )
        )
        val startPadding: Int
        val endPadding: Int
        // Example: when isV18 is true, both sides and the top get sushi_spacing_base; when it is
        // false or null, they get sushi_spacing_femto. A pull-to-refresh header later replaces the
        // top value.
        if (isV18 == true) {
            startPadding = spacingBase
            endPadding = spacingBase
        } else {
            startPadding = spacingFemto
            endPadding = spacingFemto
        }
        recyclerView?.setPadding(
            startPadding,
            startPadding,
            endPadding,
            bottomPadding
        )
        // Spacing from GenericListingSpacingConfigurationProvider, built on the adapter with a
        // base spacing size.
        adapter?.let {
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    GenericListingSpacingConfigurationProvider(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                        it
                    )
                )
            )
        }
        // The span of each row is looked up through SpanSizeLookup, which reads the adapter.
        // Children are recycled when the list is detached.
        recyclerView?.setLayoutManager(
            SpanLayoutConfigGridLayoutManager(
                requireContext(),
                spanLayoutConfigProvider = SpanSizeLookup(this)
            ).apply {
                recycleChildrenOnDetach = true
            }
        )
        // Second spacing pass, using whatever spacing configuration a row carries itself.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                FragmentSpacingProvider(this)
            )
        )
        recyclerView?.addItemDecoration(
            BorderDecoration(
                FragmentBorderLookup(this)
            )
        )
        recyclerView?.addItemDecoration(
            BaseDecoration(
                FragmentDecorationLookup(this)
            )
        )
        // The adapter is attached before the first load, so rows from refreshPage land in a list
        // that is already shown.
        recyclerView?.adapter = adapter
        viewModel?.refreshPage()
        EventBusImpl.subscribe(ListingEvents, refreshObserver)
        listingCallbacks = GenericListingPullToRefreshListener(this)
        // A new listener is built only when none exists, which after onDestroyView is every new
        // view; scrollPosition restarts at 0 with it.
        scrollListener ?: run {
            scrollPosition = 0
            scrollListener = GenericListingScrollListener(this)
        }
        scrollListener?.let { recyclerView?.addOnScrollListener(it) }
    }

    /** Puts the listing's rows (the curated results the view model hands on) in the list. */
    inner class GenericListingItemsObserver : Observer<Any?> {
        /**
         * Values that are not lists are ignored, and list elements that are not UniversalRvData
         * are dropped before the adapter's items are replaced.
         */
        override fun onChanged(value: Any?) {
            (value as? List<*>)?.filterIsInstance<UniversalRvData>()?.let { adapter?.setItems(it) }
        }
    }

    /** The activity that hosts a listing and hears when the listing has something for it. */
    interface GenericListingHost {
        /**
         * Called when the view model's notifyHostEvent emits.
         */
        fun onHostEventReceived()
    }

    /** How an action run for the row at [position] went: a call that went through redraws the row. */
    class ItemActionCallback(private val fragment: GenericListingFragment, private val position: Int) : ActionCallback {
        /**
         * Redraws the row at the position captured when the action was started.
         */
        override fun onApiCallSuccess(response: APICallMultiActionResponse?) {
            fragment.adapter?.notifyItemChanged(position)
        }
    }

    /** The grid's span of each row comes from the row itself. */
    class SpanSizeLookup(private val fragment: GenericListingFragment) : SpanLayoutConfigGridLayoutManager.ItemProvider {
        /**
         * Returns null for a position the adapter has no row for.
         */
        override fun getItemAtPosition(position: Int): Any? = fragment.adapter?.getItemOrNull(position)
    }

    /** A row that carries its own spacing gets it. */
    class FragmentSpacingProvider(private val fragment: GenericListingFragment) : SpacingItemDecoration.SpacingProvider {
        /**
         * Rows that are not SpacingConfigurationHolder get no configuration from this provider.
         */
        override fun getSpacingConfiguration(position: Int, view: View, parent: RecyclerView): SpacingConfiguration? =
            (fragment.adapter?.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration
    }

    /** A row's border, read from the row (transparent where it gives no colour). */
    class FragmentBorderLookup(fragment: GenericListingFragment) : AdapterBorderLookup(
        fragment.adapter,
        WeakReference(fragment.requireContext()),
        ContextCompat.getColor(fragment.requireContext(), R.color.color_transparent)
    )

    /** A row's own background colour is painted behind it. */
    class FragmentDecorationLookup(private val fragment: GenericListingFragment) : BaseDecoration.ColorProvider {
        /**
         * Null when the row is missing, gives no background colour, or the fragment has no
         * context.
         */
        override fun getBackgroundColor(position: Int): Int? {
            // Only rows implementing BackgroundColorProvider with a non-null colour go on to be
            // resolved.
            val color = (fragment.adapter?.getItemOrNull(position) as? BackgroundColorProvider)?.bgColor ?: return null
            return fragment.context?.let { AtomicViewUtils.resolveColorWithAlpha(it, color) }
        }
    }

    companion object {
        /**
         * Also serves as the index of the header button shown in the toolbar.
         */
        const val DEFAULT_POSITION = 0
    }

    /**
     * Null until onViewCreated has created the view model.
     */
    override fun getTagHolder(): CommonsKitTagHolder? {
        return viewModel
    }

    /**
     * Does nothing for a null header or a host that is not a ZToolBarActivity. The title and icon
     * text come from the header and its first button, with empty text standing in where either is
     * missing. The click re-reads the first button when tapped and sends its action to the
     * handler, and back goes to the activity's onBackPressed.
     */
    fun updateToolbarHeader(headerData: HeaderData?) {
        if (headerData == null) return
        val toolbarActivity = activity as? ZToolBarActivity ?: return
        val title = headerData.title?.text.orEmpty()
        val iconText = headerData.buttonList?.let { btnList ->
            ListUtils.getItemAt(DEFAULT_POSITION, btnList)?.text
        }.orEmpty()
        toolbarActivity.setupToolbar(
            title,
            iconText,
            {
                val data = headerData.buttonList?.let { btnList ->
                    ListUtils.getItemAt(DEFAULT_POSITION, btnList)
                }
                actionHandler?.handleClickAction(data?.clickAction)
            },
            { activity?.onBackPressed() },
            bgColorData
        )
    }
}
