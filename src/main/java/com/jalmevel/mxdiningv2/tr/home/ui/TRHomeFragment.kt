/*
 * Shows one reservations-style list screen whose data source is picked by `InitModel.serviceType`.
 * The fragment sends user input to `TRHomeViewModel.fetchData` with a `RequestType`: load-more,
 * pills, date ranges, search, pull-to-refresh and event-bus pill events. It then renders the view
 * model's LiveData into the shared `UniversalAdapter`, search bar, filter pills, header and FAB.
 * The activity-scoped `TabbedHomeActivityViewModel` drives a bottom banner that can loop remote
 * audio. It also receives this screen's polling params and status messages. `initModel` must reach
 * the view model before the first fetch, and the audio player must be released whenever the banner
 * changes or the fragment is destroyed.
 */
package com.jalmevel.mxdiningv2.tr.home.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.TrHomeActivityBinding
import com.jalmevel.mxdiningv2.genericbottomsheet.ui.GenericBottomSheetFragment
import com.jalmevel.mxdiningv2.helpers.ApiCallOnTapClickHandler
import com.jalmevel.mxdiningv2.helpers.BaseSnippetInteractionProvider
import com.jalmevel.mxdiningv2.helpers.ClickActionHandler
import com.jalmevel.mxdiningv2.helpers.FiltersCurator
import com.jalmevel.mxdiningv2.helpers.PillsEvent
import com.jalmevel.mxdiningv2.helpers.SessionUtils
import com.jalmevel.mxdiningv2.helpers.SnippetListFactory
import com.jalmevel.mxdiningv2.helpers.UiUtils.setupRecyclerView
import com.jalmevel.mxdiningv2.home.models.TabbedHomeData
import com.jalmevel.mxdiningv2.home.viewmodels.TabbedHomeActivityViewModel
import com.jalmevel.mxdiningv2.tr.home.models.PollingParams
import com.jalmevel.mxdiningv2.tr.home.models.TRHomeResponse
import com.jalmevel.mxdiningv2.tr.home.viewmodel.TRHomeViewModel
import com.jalmevel.mxdiningv2.uiKit.loadmore.LoadMoreView
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.notifications.permission.NotificationPermissionFragment
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.BaseLoadMoreView
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import java.io.Serializable
import java.lang.ref.WeakReference
import java.lang.reflect.Type

class TRHomeFragment : Hilt_TRHomeFragment(), GenericBottomSheetFragment.RefreshListener {

    /**
     * Launch arguments, stored in the fragment's Bundle under "init_model", so the class must stay
     * `Serializable`. `resId` is not read in this file; `tabData.id` picks this screen's entry in
     * the activity's new-orders data.
     */
    data class InitModel(
        val resId: String,
        val apiData: ApiCallActionData? = null,
        val tabData: TabbedHomeData.TabData? = null,
        val serviceType: String? = SERVICE_TYPE_TR,
        val deeplinkParams: HashMap<String, String>? = null
    ) : Serializable {
        /**
         * Recognised `serviceType` values; each maps to one `homeApi` path below.
         */
        companion object {
            const val SERVICE_TYPE_TR = "service_type_table_reservation"
            const val SERVICE_TYPE_TXN = "service_type_transactions"
            const val SERVICE_TYPE_EVENTS = "service_type_events"
            const val SERVICE_TYPE_GUEST_DETAILS = "guest_details"
        }

        /**
         * Computed once at construction from `serviceType`. For example, `SERVICE_TYPE_EVENTS`
         * gives "dining-app/goout-events/get-events". A null or unknown type, including the
         * default `SERVICE_TYPE_TR`, falls to the bookings endpoint.
         */
        val homeApi: String = when (serviceType) {
            SERVICE_TYPE_TXN -> {
                "dining-app/transactions/history"
            }

            SERVICE_TYPE_EVENTS -> "dining-app/goout-events/get-events"
            SERVICE_TYPE_GUEST_DETAILS -> "dining-app/goout-events/get-guests-details"
            else -> "dining-app/tr/bookings/get"
        }
    }

    companion object {
        /**
         * The Bundle key here must match the key read back in `onViewCreated`, or `initModel` ends
         * up null.
         */
        fun newInstance(initModel: InitModel) = TRHomeFragment().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", initModel)
            }
        }

        /**
         * Routes one action, then each of `listActions` in order. Nested calls get no
         * `listActions` of their own, so chaining goes only one level deep. "scroll_to_top" is
         * handled locally by scrolling this fragment's list. Every other type goes to
         * `ClickActionHandler` with no listener.
         */
        fun handleAction(
            fragment: TRHomeFragment,
            activity: WeakReference<Activity>?,
            actionItemData: ActionItemData?,
            anchor: WeakReference<*>? = null,
            apiCallOnTapClickHandler: ApiCallOnTapClickHandler.ActionCallback? = null,
            queryParams: HashMap<String, Any>? = null,
            manager: FragmentManager? = null,
            listActions: List<ActionItemData>? = null
        ) {
            // A null `actionItemData` fails this check and is still passed to
            // `ClickActionHandler`.
            if (actionItemData?.actionType == "scroll_to_top") {
                fragment.binding?.recyclerView?.smoothScrollToPosition(0)
            } else {
                ClickActionHandler.handleAction(
                    activity,
                    actionItemData,
                    anchor,
                    apiCallOnTapClickHandler,
                    queryParams,
                    manager,
                    listener = null
                )
            }
            // Follow-up actions reuse the same anchor, callback, query params and manager as the
            // main action.
            listActions?.forEach {
                handleAction(
                    fragment,
                    activity,
                    it,
                    anchor,
                    apiCallOnTapClickHandler,
                    queryParams,
                    manager
                )
            }
        }
    }

    /**
     * Fragment-scoped: it holds this screen's filters, paging flag and last `requestType`.
     */
    val viewModel: TRHomeViewModel by viewModels()
    /**
     * Shared with the hosting activity; holds the new-orders LiveData, the polling list and
     * `selectTab`.
     */
    private val activityViewModel: TabbedHomeActivityViewModel by activityViewModels()

    /**
     * Set in `onCreateView`. Every access is null-safe, because callbacks and observers may run
     * when no view exists.
     */
    var binding: TrHomeActivityBinding? = null
    private var initModel: InitModel? = null
    /**
     * Non-null only while a banner audio URL is active; set and cleared by the new-orders observer
     * and `stopAndReleaseAudio`.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Kept as one instance so that `onDestroy` can remove exactly the observer that was
     * subscribed. Any `PillsEvent` triggers a FILTERS refetch.
     */
    private val pillsObserver = Observer<Event> { viewModel.fetchData(RequestType.FILTERS) }

    /**
     * Lazy because `requireActivity()` needs an attached fragment. It is first touched while the
     * adapter is built in `onViewCreated`.
     */
    private val snippetInteractionProvider: BaseSnippetInteractionProvider by lazy {
        object : BaseSnippetInteractionProvider(requireActivity()) {

            /**
             * Cancelling a date range drops its entry from `additionalFilters` before refetching.
             */
            override fun onDateRangeNegativeButtonClicked(id: String) {
                viewModel.additionalFilters.remove(id)
                viewModel.fetchData(RequestType.FILTERS)
            }

            override fun onDateRangePositiveButtonClicked(
                id: String,
                startDate: String?,
                endDate: String?
            ) {
                // Stored as one string through a template. For example, "x" and "y" give "x - y",
                // and null dates give "null - null".
                viewModel.additionalFilters[id] = "$startDate - $endDate"
                viewModel.fetchData(RequestType.FILTERS)
            }
        }
    }

    /**
     * Shared by the top `pillView` and by `HorizontalPillVR` rows inside the list, so pills behave
     * the same in both places.
     */
    private val filterInteractionProvider by lazy {
        object : PillView.PillListener {
            override fun onAppliedPillClicked(item: FilterObject.FilterItem) {
                // An applied pill with its own action runs that action instead of being removed.
                // Without one, tapping it removes its key from `postFilters`.
                if (item.clickAction != null) {
                    ClickActionHandler.handleAction(
                        WeakReference(activity),
                        item.clickAction,
                        listener = snippetInteractionProvider
                    )
                } else {
                    item.key?.let { viewModel.postFilters.remove(it) }
                    viewModel.fetchData(RequestType.FILTERS)
                }
            }

            override fun onPillClickListener(actionItemData: ActionItemData?, item: FilterObject.FilterItem) {
                ClickActionHandler.handleAction(
                    WeakReference(activity),
                    actionItemData,
                    listener = snippetInteractionProvider,
                )
            }

            /**
             * Suggested pills do the reverse of applied ones: their key is added to `postFilters`,
             * then results are fetched again. A pill with a null key still triggers a refetch with
             * unchanged filters.
             */
            override fun onSuggestedPillClicked(item: FilterObject.FilterItem) {
                item.key?.let { viewModel.postFilters.add(it) }
                viewModel.fetchData(RequestType.FILTERS)
            }

            /**
             * The bottom-sheet, filter-button and filter-pill callbacks are no-ops on this screen.
             */
            override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {
            }

            override fun onFilterButtonClicked(buttonState: FilterObject.FilterButtonState?, clickAction: ActionItemData?) {
            }

            override fun onFilterPillClicked(id: String?, trackFilterEventData: UiTrackingData?) {
            }
        }
    }

    /**
     * Built on first use with the standard snippets plus the pill row.
     * `snippetInteractionProvider.adapter` is pointed back at it later in `onViewCreated`.
     */
    private val adapter by lazy {
        val builtSnippets =
            SnippetListFactory.buildSnippets(
                snippetInteractionProvider,
                listOf(HorizontalPillVR(filterInteractionProvider))
            )

        UniversalAdapter(builtSnippets).apply {
            // Paging: the adapter asks `hasMoreItems`, which reads `viewModel.hasMore`. Its
            // load-more calls fetch with LOAD_MORE, and the results observer then appends rather
            // than replaces.
            setLoadMoreHandler(object : UniversalAdapter.LoadMoreHandler {
                override fun getLoadMoreView(context: Context): BaseLoadMoreView {
                    return LoadMoreView(context, this)
                }

                override fun getLoadMoreThreshold(): Int {
                    // A fixed threshold of 4, returned to `UniversalAdapter`.
                    return 4
                }

                override fun onLoadMore(o: Any?) {
                    viewModel.fetchData(RequestType.LOAD_MORE)
                }

                override fun hasMoreItems(): Boolean {
                    return viewModel.hasMore
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = TrHomeActivityBinding.inflate(
            inflater, container, /* attachToParent= */
            false
        )

        return binding?.root
    }

    /**
     * Unsubscribes by the same canonical-name key that `EventBusImpl.subscribe` is given via
     * `PillsEvent`. It then frees any banner audio.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusImpl.observers[PillsEvent::class.java.canonicalName]?.remove(pillsObserver)
        stopAndReleaseAudio()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only a playing player, so a player that is still preparing is left alone here.
        if (mediaPlayer?.isPlaying == true) mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes banner audio paused in `onPause`; a no-op when no player is stored.
        mediaPlayer?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing or wrongly typed argument yields null here. `homeApi` selection then happens
        // without a model.
        initModel = arguments?.getSerializable("init_model") as? InitModel
        // Must come before the first `fetchData` below, since the view model reads it to build
        // requests.
        viewModel.initModel = initModel
        binding?.recyclerView?.let { setupRecyclerView(it, requireContext(), adapter) }
        binding?.pillView?.setListener(filterInteractionProvider)
        binding?.icon1?.let { it.visibility = View.GONE }
        binding?.icon2?.let { it.visibility = View.GONE }

        // Pull-to-refresh reloads as INITIAL with a second argument of false. The try-again
        // buttons use the one-argument form.
        binding?.pullToRefresh?.setOnRefreshListener {
            viewModel.fetchData(RequestType.INITIAL, false)
        }

        snippetInteractionProvider.adapter = adapter
        // Callback for API-call snippets. Both outcomes report through `selectTab` on the activity
        // view model, only while the fragment is added and its activity is alive.
        snippetInteractionProvider.setApiCallInteraction(object :
            ApiCallOnTapClickHandler.ActionCallback {
            override fun onStarted() {
            }

            override fun onFailure(body: Any?) {
                if (isAdded && activity?.isFinishing == false && activity?.isDestroyed == false) {
                    TabbedHomeActivityViewModel.selectTab(activityViewModel, ResourceUtils.getString(R.string.something_went_wrong_generic))
                }
            }

            override fun onSuccess(response: Any?) {
                if (isAdded && activity?.isFinishing == false && activity?.isDestroyed == false) {
                    val listResponse: Type =
                        object : TypeToken<APICallMultiActionResponse?>() {}.type

                    // The response arrives untyped. It is round-tripped through a JSON tree into
                    // `APICallMultiActionResponse`. A response that is not a JSON object throws;
                    // the exception is logged and the result becomes null.
                    val typeResponse: APICallMultiActionResponse? = try {
                        val gson = SessionUtils.gson2
                        gson.fromJson(
                            gson.toJsonTree(response).asJsonObject,
                            listResponse
                        )
                    } catch (e: Exception) {
                        CrashlyticsHelper.recordException(e)
                        null
                    }

                    // Only the first success action, if any, is run. It gets a weak reference to
                    // the adapter as data.
                    val actionItemData: ActionItemData? =
                        typeResponse?.successActionList?.let { ListUtils2.getSafely(0, it) }

                    ClickActionHandler.handleAction(
                        WeakReference(activity),
                        actionItemData,
                        data = WeakReference(adapter)
                    )
                    TabbedHomeActivityViewModel.selectTab(activityViewModel, "Booking updated successfully")
                }
            }

        })

        binding?.searchBar?.setOnTextChangeListener(TRHomeSearchBarListener(this))

        // Starts with paging in the FINISHED state, so no load-more view shows before the first
        // response.
        adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)

        binding?.trNoContentView?.tvTryAgain?.setOnClickListener {
            viewModel.fetchData(RequestType.INITIAL)
        }

        binding?.trNoContentView?.button?.setOnClickListener {
            viewModel.fetchData(RequestType.INITIAL)
        }

        // Fetching before observers are attached is fine: LiveData hands the latest value to each
        // observer as it registers.
        viewModel.fetchData(RequestType.INITIAL)

        // Each full response stops the refresh spinner, resets paging state and rebuilds every
        // header-level section. `setupSearchBar`, `setupFilters` and `setupFab` hide their views
        // when their data is null.
        viewModel.responseAlias.observe(viewLifecycleOwner) { response ->
            binding?.pullToRefresh?.isRefreshing = false
            adapter.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
            setupSearchBar(response.searchBarData)
            setupFilters(response.filterInfo)
            setupHeader(response.headerData)
            setupFab(response.fabButtonData)
            updatePollingParams(response.pollingParams)
        }

        // The list is replaced for every request type except LOAD_MORE. A filter, search or
        // refresh result therefore never stacks on old pages.
        viewModel.resultsAlias.observe(viewLifecycleOwner) { adapterItems ->
            when (viewModel.requestType) {
                RequestType.LOAD_MORE -> {
                    adapter.addItems(adapterItems)
                }

                else -> adapter.setItems(adapterItems)

            }
        }

        // Reacts to the activity's new-orders data. It uses only the tab whose id equals this
        // screen's `tabData.id`. If no such tab or `pageData` exists, the banner and any playing
        // audio are left as they were.
        activityViewModel.newOrdersView.observe(viewLifecycleOwner) { newOrdersResponse ->
            if (newOrdersResponse != null) {
                newOrdersResponse.tabsData?.find {
                    it.id == initModel?.tabData?.id
                }?.pageData?.let { pageData ->
                    pageData.bottomContainer?.let { bottomContainer ->
                        applyOutlineRadius(
                            AtomicLibInit.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                            Color.TRANSPARENT,
                            binding?.bottomContainer
                        )
                        // Shown with rounded corners. `bgColor` is resolved against the context
                        // and falls back to `sushi_blue_500` when there is no context or it
                        // resolves to null.
                        binding?.bottomContainer?.setVisibility(View.VISIBLE)
                        binding?.bottomContainer?.setBackgroundColor(
                            context?.let { resolveColorWithAlpha(it, bottomContainer.bgColor) }
                                ?: ResourceUtils.getColor(R.color.sushi_blue_500)
                        )
                        try {
                            // Each emission with a banner restarts audio from scratch, so two
                            // players never overlap.
                            stopAndReleaseAudio()
                            if (bottomContainer.audioConfig?.audioUrl?.isNotBlank() == true) {

                                // Music content with the legacy music stream type, so it follows
                                // the media volume.
                                val player = MediaPlayer().apply {
                                    setAudioAttributes(
                                        AudioAttributes.Builder()
                                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                            .build()
                                    )
                                }

                                player.run {
                                    this.reset()
                                    this.setDataSource(bottomContainer.audioConfig?.audioUrl)
                                    // prepareAsync() fetches off the main thread; the player starts
                                    // once prepared, unless the screen has paused meanwhile (then
                                    // onResume starts it). The audio loops until stopAndReleaseAudio.
                                    this.setOnPreparedListener {
                                        if (isResumed) it.start()
                                        it.isLooping = true
                                    }
                                    this.prepareAsync()
                                }

                                // Stored while it prepares, so that stopAndReleaseAudio releases it.
                                // If any step throws, mediaPlayer stays null from the release above.
                                mediaPlayer = player
                            }
                        } catch (e: Exception) {
                            CrashlyticsHelper.recordException(e)
                        }

                        binding?.bottomContainerTitle?.setTextData(
                            ZTextData.create(35, bottomContainer.titleData, colorRes = R.color.sushi_white)
                        )
                        binding?.bottomContainer?.setOnClickListener {
                            bottomContainer.clickAction?.let {
                                handleAction(
                                    this@TRHomeFragment,
                                    WeakReference(activity),
                                    it,
                                    anchor = WeakReference(binding?.bottomContainer)
                                )
                            }
                        }
                    } ?: run {
                        // Also reached when the container view is missing
                        stopAndReleaseAudio()
                        binding?.bottomContainer?.setVisibility(View.GONE)
                    }
                }
            }
        }

        // During LOAD_MORE, no-content states are ignored, so a failed page leaves the list on
        // screen instead of replacing it.
        viewModel.ncvStateAlias.observe(viewLifecycleOwner) {
            if (viewModel.requestType != RequestType.LOAD_MORE) {
                binding?.trNoContentView?.showState(it)
            }
        }

        viewModel.loadingAlias.observe(viewLifecycleOwner) { isVisible ->
            binding?.pullToRefresh?.isRefreshing = isVisible
        }

        // Prompts for notification permission only when it is not granted. It skips the prompt
        // when the stored flag and timestamp show a recent prompt. This method only reads those
        // preferences.
        val permission = Manifest.permission.POST_NOTIFICATIONS

        if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            var askedRecently = false
            // With the flag unset, `askedRecently` stays false and the prompt shows, whatever the
            // timestamp.
            if (BasePreferencesManager.getBoolean("push_permission_asked", false)) {
                val askedTs = BasePreferencesManager.getLong("push_permission_asked_ts", 0L)
                // Do not ask again within 15 days of the last prompt
                if (System.currentTimeMillis() - askedTs < 1296000000L) {
                    askedRecently = true
                }
            }

            if (!askedRecently) {
                val manager = childFragmentManager
                val tag = NotificationPermissionFragment.TAG
                // The tag lookup stops a second prompt from stacking when the view is recreated
                // while one is still attached.
                if (manager.findFragmentByTag(tag) as? NotificationPermissionFragment == null) {
                    val permissionFragment = NotificationPermissionFragment()
                    permissionFragment.callback = null
                    permissionFragment.arguments = Bundle().apply {
                        putSerializable(tag, null)
                    }
                    permissionFragment.safeShow(manager, tag)
                }
            }
        }

        // Subscribed last, after the view model and adapter are wired up for the FILTERS refetch.
        EventBusImpl.subscribe(PillsEvent, pillsObserver)
    }

    /**
     * Each response either shows and refills the search bar or hides it. Text typed by the user is
     * replaced only when the response carries non-null `text`.
     */
    private fun setupSearchBar(searchBarData: TRHomeResponse.SearchBarData?) {
        if (searchBarData != null) {
            binding?.searchBar?.setVisibility(View.VISIBLE)
            binding?.searchBar?.run {
                hint = searchBarData.placeholder ?: ResourceUtils.getString(R.string.search_bar_placeholder)
            }

            // The input type is changed only for "number". For any other value, the EditText keeps
            // its current input type.
            if (searchBarData.inputType == "number") {
                binding?.searchBar?.editText?.inputType =
                    when (searchBarData.inputType) {
                        "number" -> {
                            InputType.TYPE_CLASS_NUMBER
                        }

                        else -> {
                            InputType.TYPE_CLASS_TEXT
                        }
                    }
            }

            binding?.searchBar?.editText?.setOnEditorActionListener(HideKeyboardOnDoneListener())

            searchBarData.text?.let {
                binding?.searchBar?.setText(it)
            }
            binding?.searchBar?.setHintColor(ResourceUtils.getColor(R.color.sushi_grey_400))
        } else {
            binding?.searchBar?.setVisibility(View.GONE)
        }
    }

    /**
     * Raw filter info goes through `FiltersCurator` before reaching the pill view; null hides the
     * pill row.
     */
    private fun setupFilters(filterInfo: SearchData.FilterInfo?) {
        if (filterInfo != null) {
            binding?.pillView?.setData(FiltersCurator.curateFilters(filterInfo))
            binding?.pillView?.setVisibility(View.VISIBLE)
        } else {
            binding?.pillView?.setVisibility(View.GONE)
        }
    }

    /**
     * Runs for every response, even with null `headerData`. The title and icon setters then get
     * null data instead of the section being hidden.
     */
    private fun setupHeader(headerData: TRHomeResponse.HeaderData?) {
        binding?.topTitle.setTextData(ZTextData.create(47, headerData?.titleData))
        binding?.backIcon?.setIconData(
            headerData?.leftIcon,
            iconColor = ResourceUtils.getColor(R.color.sushi_black)
        )
        binding?.backIcon?.setOnClickListener {
            // Goes through the activity's back dispatcher, so registered back callbacks run first.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding?.topTitle?.compoundDrawablePadding =
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
    }

    /**
     * The FAB click goes through this class's `handleAction`, so a "scroll_to_top" action scrolls
     * this list.
     */
    private fun setupFab(fabButtonData: TRHomeResponse.FabButtonData?) {
        if (fabButtonData != null) {
            binding?.fabAddBooking?.setVisibility(View.VISIBLE)
            binding?.fabAddBooking?.setImageData(fabButtonData.fabImage?.expandedImageState)
            binding?.fabAddBooking?.setClickListenerWithTracking(fabButtonData, View.OnClickListener {
                handleAction(
                    this@TRHomeFragment,
                    WeakReference(activity),
                    fabButtonData.clickAction
                )
            })
        } else {
            binding?.fabAddBooking?.setVisibility(View.GONE)
        }
    }

    /**
     * Upserts by id into the activity's shared list. For example, with ids [a, b], incoming b
     * replaces index 1 and incoming c is appended as index 2. A null `pollingParams` leaves the
     * list unchanged.
     */
    private fun updatePollingParams(pollingParams: PollingParams?) {
        if (pollingParams != null) {
            val pollingParamsList = activityViewModel.pollingParamsList
            val index = pollingParamsList.indexOfFirst { it.id == pollingParams.id }
            if (index >= 0) {
                pollingParamsList[index] = pollingParams
            } else {
                pollingParamsList.add(pollingParams)
            }
        }
    }

    /**
     * Called by `GenericBottomSheetFragment` through `RefreshListener`; reloads from scratch.
     */
    override fun onRefresh() {
        viewModel.fetchData(RequestType.INITIAL)
    }

    /**
     * Called before each new banner player, when the banner is hidden and in `onDestroy`. With no
     * player it does nothing. Exceptions thrown by the player calls are logged, not rethrown.
     */
    fun stopAndReleaseAudio() {
        try {
            mediaPlayer?.stop()
            mediaPlayer?.isLooping = false
            mediaPlayer?.release()
            mediaPlayer = null
        } catch (e: Exception) {
            AtomicLibInit.logException(e)
        }
    }
}
