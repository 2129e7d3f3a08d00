/*
 * Renders an address form as a RecyclerView of snippets driven by AddressFormViewModel's uiState
 * flow. onCreate reads the init model from the intent, builds the adapter, decorations and
 * listeners, then derives narrow streams (title, load state, submit button, map entry) from
 * uiState, each deduplicated and observed as LiveData. Whole lists reach the adapter through
 * RvItemsUpdater only for states without payloads, while StateCollector posts PayloadRunnable to
 * patch single rows for states that carry payloads. Row, button and bottom-sheet actions go
 * through handleAction, which updates fields, calls the view model, shows a sheet or launches a
 * page for a result. onActivityResult then routes each result back to the view model by the
 * request code the launch used.
 */
package com.zomato.library.locations.address.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.android.locationkit.data.OpenLocationPageData
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.permissions.ContactsPermissionCallback
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.android.zcommons.utils.getContactFromIntent
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.library.locations.address.actions.ConfirmMapLocationActionData
import com.zomato.library.locations.address.bottomsheet.LocationDeliveryInstructionBottomSheet
import com.zomato.library.locations.address.bottomsheet.LocationDeliveryInstructionBottomSheetData
import com.zomato.library.locations.address.init.AddressFormInitModel
import com.zomato.library.locations.address.model.AddressFormModel
import com.zomato.library.locations.address.records.addaddress.AddAddressPageState
import com.zomato.library.locations.address.snippets.locationheadertype1.LocationHeaderType1VR
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1VR
import com.zomato.library.locations.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2VR
import com.zomato.library.locations.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3VR
import com.zomato.library.locations.address.snippets.locationsnippettype1.LocationSnippetType1VR
import com.zomato.library.locations.address.snippets.locationsnippettype2.LocationSnippetType2VR
import com.zomato.library.locations.address.utils.AddressFormTracker
import com.zomato.library.locations.address.utils.CreationExtrasProducer
import com.zomato.library.locations.address.utils.LocationsSpacingConfiguration
import com.zomato.library.locations.address.utils.ViewModelStoreProducer
import com.zomato.library.locations.search.ConsumerLocationSearchActivity
import com.zomato.library.locations.address.v2.AddressResultModel
import com.zomato.library.locations.address.viewmodel.AddressFormUiState
import com.zomato.library.locations.address.viewmodel.AddressFormUiState.PageLoadState
import com.zomato.library.locations.address.viewmodel.AddressFormUiState.SubmitBtnData
import com.zomato.library.locations.address.viewmodel.AddressFormViewModel
import com.zomato.library.locations.data.UpdateLocationClickActionData
import com.zomato.library.locations.databinding.ToolbarPageBaseBinding
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.utils.CommonRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Holds the adapter, the binding and the init model. onCreate sets all three before any observer
 * or action handler can read them.
 */
class AddressFormActivity : AddressFormBaseActivity() {
    /**
     * Nullable and set once in onCreate. StateCollector, PayloadRunnable and RvItemsUpdater reach
     * it with ?., so each of them does nothing while it is null.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Assigned only after the init model has been read. If onCreate finishes early, it stays
     * uninitialized, and reading it would throw UninitializedPropertyAccessException.
     */
    lateinit var binding: ToolbarPageBaseBinding
    /**
     * Read again on a dismiss action, where its addressId goes into the result as oldId.
     */
    lateinit var initModel: AddressFormInitModel

    @Inject
    lateinit var viewModelFactory: AddressFormViewModel.ViewModelFactory

    /**
     * Resolved on first access, and the first access in onCreate is the onInitComplete call. By
     * then the init model and the binding are already set.
     */
    val viewModel: AddressFormViewModel by ViewModelLazy(
        AddressFormViewModel::class,
        ViewModelStoreProducer(this),
        AddressFormAssistedViewModelInitializer(this, this),
        CreationExtrasProducer(null, this),
    )
    /**
     * One instance serves the location renderers, the common renderers and the delivery
     * instruction sheet's listener. Interactions from rows and from that sheet therefore reach the
     * same object.
     */
    private val snippetInteractionProvider =
        AddressFormActivitySnippetInteractionProvider(this, MeasurementEventKeyProvider.communicator.clientName)
    /**
     * A throw while handling an action ends that collection instead of crashing the activity;
     * anything but a cancellation is recorded.
     */
    private val coroutineErrorHandler = CoroutineErrorHandler(CoroutineExceptionHandler, this)
    /**
     * Set when an OpenLocationPageData action opens the location page. If that page returns
     * without RESULT_OK, it is tracked as "dismiss" and then cleared.
     */
    private var trackingData: BaseTrackingData? = null
    /**
     * Set by an UpdateLocationClickActionData action. It is only sent back when a dismiss action
     * wraps it into the activity result.
     */
    private var userAddress: UserAddress? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is missing or is not an AddressFormInitModel, the activity finishes and
        // returns before setContentView. No adapter, observer or view model call is then set up.
        initModel =
            intent?.extras?.getSerializable("extra_init_model") as?
                AddressFormInitModel ?: run {
                finish()
                return
            }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_address_form)

        // The location-specific renderers are listed first, and the common renderers from
        // CommonRendererUtils are appended after them by addAll.
        adapter = UniversalAdapter(
            mutableListOf<Any?>(
                LocationHeaderType1VR(snippetInteractionProvider),
                LocationSnippetInputType1VR(snippetInteractionProvider),
                LocationSnippetInputType2VR(snippetInteractionProvider),
                LocationSnippetInputType3VR(snippetInteractionProvider),
                LocationSnippetType1VR(snippetInteractionProvider),
                LocationSnippetType2VR(snippetInteractionProvider),
                EmptySnippetVR(),
            ).apply {
                addAll(
                    CommonRendererUtils.getRenderers(
                        snippetInteractionProvider,
                        null,
                        ArrayList(),
                        false,
                        false,
                        null,
                    ),
                )
            },
        )

        binding.recyclerContent.layoutManager = SpanLayoutConfigGridLayoutManager(this@AddressFormActivity)
        binding.recyclerContent.adapter = adapter
        // The spacing configuration is built from the adapter so it can look at the items. The
        // adapter was assigned just above, so this block runs on every successful onCreate.
        adapter?.let {
            binding.recyclerContent.addItemDecoration(
                SpacingItemDecoration(
                    LocationsSpacingConfiguration(it),
                ),
            )
        }
        // Three decorations are added: spacing, then item styling, then borders. Each is computed
        // per item by a provider tied to this activity.
        binding.recyclerContent.addItemDecoration(
            BaseDecoration(
                AddressFormItemStyleProvider(this),
            ),
        )
        binding.recyclerContent.addItemDecoration(
            BorderDecoration(
                AddressFormBorderProvider(this),
            ),
        )
        binding.recyclerContent.addOnScrollListener(
            AddressFormScrollListener(this),
        )
        // Called after the list and its decorations are wired, and before any observer below
        // starts collecting uiState.
        viewModel.onInitComplete()
        // Goes through onBackPressed so that the view model's back handling runs as well.
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.submitButton.setOnClickListener {
            AddressFormActivityClickAction(this).invoke()
        }

        // Both collectors run in lifecycleScope and are cancelled when the activity is destroyed.
        // The shared error handler records any failure other than a cancellation instead of
        // letting it crash the activity.
        lifecycleScope.launch(coroutineErrorHandler) {
            // Every top-level action is handled with awaitResponse = true.
            observePendingClickAction()
        }
        // Suspends for as long as uiState keeps emitting. It hands every state to StateCollector,
        // with no deduplication.
        lifecycleScope.launch(coroutineErrorHandler) {
            observeAddressFormState()
        }
        // Values equal to the previous one are dropped, so the list is set only when its rows
        // change.
        viewModel.uiState
            .distinctUntilChangedBy { it.rvItemsList }
            .asLiveData()
            .observe(this, rvItemsUpdater)
        // The title and load state are each observed only when they differ from the previous
        // value.
        pageTitleFlow.distinctUntilChanged().asLiveData().observe(this, pageTitleUpdater)
        pageLoadStateFlow.distinctUntilChanged().asLiveData().observe(this, overlayStateHandler)
        // A null value still reaches this observer, so the bottom padding drops back to 0 when the
        // button data goes away.
        submitBtnDataFlow
            .distinctUntilChanged()
            .asLiveData()
            .observe(this) {
                // The top padding is always sushi_spacing_base. The bottom padding of size_100 is
                // applied only while there is button data for submitButton, and is 0 otherwise.
                binding.recyclerContent.setPadding(
                    0,
                    AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, this),
                    0,
                    if (it != null) {
                        // Bottom room for the submit button, applied only while button data
                        // exists.
                        AtomicViewUtils.getPixelOffset(R.dimen.size_100, this)
                    } else {
                        0
                    },
                )
                // Only non-null button data is passed on.
                it?.let { AddressFormActivityInitObservers7(this).invoke(it) }
            }
        // Only the MAP entry of the form model is watched, so changes to other fields never reach
        // this observer.
        viewModel.uiState
            .map { it.addressFormState.model[AddressFormConstants.MAP] }
            .distinctUntilChanged()
            .asLiveData()
            .observe(
                this,
            ) {
                // The Google map load event is tracked only when the MAP entry is TypeString
                // containing "Google". Because of distinctUntilChanged, it fires once per change
                // of that entry.
                if (it is AddressFormModel.TypeString && it.value.contains("Google")) {
                    viewModel.trackGoogleMapLoadEvent()
                }
            }
    }

    /**
     * Every branch yields handled = true, except an AddContactActionItemData whose flag comes back
     * set. For example, an "action_list" with two children handles each child with awaitResponse =
     * false, so onPageOpenEventAwaited runs at most once, from the outer call.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun handleAction(
        data: ActionItemData,
        awaitResponse: Boolean,
    ) {
        val handled =
            if (data.actionType == "action_list") {
                (data.actionData as? List<ActionItemData>)?.forEach {
                    handleAction(it, false)
                }
                true
            } else if (data.actionData is AddContactActionItemData) {
                // A one-element array is handed to ContactsPermissionCallback so that the callback
                // can write the flag. When cont[0] comes back true, no onPageOpenEventAwaited call
                // is made here; the sharing result branch in onActivityResult makes that call for
                // its own request code.
                val cont = booleanArrayOf(false)
                ContactsPermissionCallback(cont)(this)
                if (cont[0]) {
                    TagRegistry.getHandler(MeasurementEventKeyProvider.communicator.clientName)
                    false
                } else {
                    true
                }
            } else if (data.actionData is UpdateLocationClickActionData) {
                // This only stores the address. Nothing is sent until a dismiss action puts it
                // into the result intent.
                userAddress = (data.actionData as? UpdateLocationClickActionData)?.address
                true
            } else if (data.actionData is ConfirmMapLocationActionData) {
                // The fallback below runs when modelLocationKey is null, or when the model has no
                // TypeLocation with a non-null value under that key. In that case the action's own
                // location is used. Otherwise the let block returns Unit and skips the fallback.
                val actionData = data.actionData as? ConfirmMapLocationActionData
                val zomatoLocation = ZomatoLocation()
                // Prefer the location already stored in the form under the given key
                actionData?.modelLocationKey?.run {
                    (
                        viewModel.uiState.value.addressFormState.model[this]
                            as? AddressFormModel.TypeLocation
                        )?.value?.let { location ->
                        zomatoLocation.locationLatitude = location.lat
                        zomatoLocation.locationLongitude = location.lng
                    }
                } ?: run {
                    zomatoLocation.locationLatitude = actionData?.location?.lat
                    zomatoLocation.locationLongitude = actionData?.location?.lng
                }
                // A model carried by the action takes precedence over the form's current model.
                val currentModel =
                    actionData?.model ?: viewModel.uiState.value.addressFormState.model
                val addParams: String? = actionData?.postBodyParams
                val trackingData = viewModel.uiState.value.buildTrackingParams()
                val currentGooglePlacesQuery: String? = actionData?.searchHeaderText
                val headerTitle: TextData? = actionData?.header?.title
                // Launched with SAVE_ADDRESS_REQUEST, so its result lands in that branch of
                // onActivityResult. The model is serialized to JSON and parsed back through
                // AddressFormMapTypeToken, which passes the search page a plain Map<String, Any>
                // instead of typed form entries.
                ConsumerLocationSearchActivity.startForResult(
                    this,
                    LocationSearchActivityStarterConfig(
                        isFromAddressV3 = false,
                        source = LocationSearchSource.ADD_ADDRESS_V3_FLOW,
                        currentGooglePlacesQuery = currentGooglePlacesQuery,
                        mapConfig = MapConfig(
                            zomatoLocation = zomatoLocation,
                        ),
                        autoLoadInitPage = true,
                        postBodyParams = addParams,
                        currentAddressModelMap =
                            MxDiningHelper.getGson().fromJson<Map<String, Any>>(
                                MxDiningHelper.getGson().toJson(currentModel),
                                AddressFormMapTypeToken().type,
                            ),
                        extraTrackingData = trackingData,
                        headerTitle = headerTitle,
                    ),
                    SAVE_ADDRESS_REQUEST,
                )
                true
            } else {
                // Reached only when actionData matched none of the type checks above, so these
                // action types are chosen by the actionType string.
                when (data.actionType) {
                    "save_address_v3" -> {
                        viewModel.saveAddressV3()
                        true
                    }
                    "dismiss_page", "dismiss_address_page" -> {
                        // The result is always RESULT_OK. The extra_user_address extra is present
                        // only when an UpdateLocationClickActionData action set userAddress
                        // earlier.
                        setResult(Activity.RESULT_OK, Intent().apply {
                            userAddress?.let {
                                putExtra("extra_user_address",
                                    AddressResultModel(userAddress = it,
                                        oldId = initModel.addressId)
                                )
                            }
                        })
                        finish()
                        true
                    }
                    else -> {
                        // The sheet receives the action data as its init model and the commons-kit
                        // tag in its arguments.
                        if (data.actionData is LocationDeliveryInstructionBottomSheetData) {
                            val bottomSheet =
                                (data.actionData as? LocationDeliveryInstructionBottomSheetData)?.let {
                                    LocationDeliveryInstructionBottomSheet().apply {
                                        arguments = Bundle().apply {
                                            putSerializable("init_model", it)
                                            CommonsKitBottomSheetProviderFragment.putCommonsKitTag(
                                                this,
                                                MeasurementEventKeyProvider.communicator.clientName,
                                            )
                                        }
                                        instructionListener = snippetInteractionProvider
                                    }
                                }
                            // The sheet is shown only while the activity is neither finishing nor
                            // destroyed, so no fragment is added to a manager that is being torn
                            // down.
                            if (!isFinishing && !isDestroyed) {
                                val fragmentTag = "DeliveryInstructionBottomSheet"
                                // Parsed as (isAdded ?: false) == false. A sheet is shown only
                                // when no fragment with this tag exists or the tagged one is not
                                // added, so repeated taps do not stack sheets.
                                if (supportFragmentManager.findFragmentByTag(fragmentTag)?.isAdded ?: false == false &&
                                    bottomSheet != null
                                ) {
                                    bottomSheet.show(
                                        this.supportFragmentManager,
                                        fragmentTag
                                    )
                                }
                            }
                        }
                        else if (data.actionData is OpenLocationPageData) {
                            AddressFormTracker.trackEvent(
                                data.actionData as BaseTrackingData,
                                "page_success",
                                viewModel
                                    .uiState
                                    .value
                                    .buildTrackingParams(),
                            )
                            // Kept until the ADD_OPTIMISED_ADDRESS_REQUEST result arrives, where a
                            // non-OK result tracks "dismiss" with it.
                            trackingData = data.actionData as? BaseTrackingData
                            // itemCode always equals ADD_OPTIMISED_ADDRESS_REQUEST, so every pass
                            // through this branch hides the toolbar. That result branch in
                            // onActivityResult shows it again.
                            val itemCode: Int? = ADD_OPTIMISED_ADDRESS_REQUEST
                            if (itemCode == ADD_OPTIMISED_ADDRESS_REQUEST) {
                                setToolbarVisible(true)
                            }
                            (data.actionData as? OpenLocationPageData)?.apply {
                                // The action data is changed in place: request code, source, an
                                // untyped copy of the form model (the same JSON round trip as
                                // above, via AddressFormUntypedMapToken) and the current tracking
                                // params.
                                startActivityRequestCode = itemCode
                                source = LocationSearchSource.ADD_ADDRESS_V3_FLOW
                                addressModel =
                                    MxDiningHelper.getGson().fromJson<Map<String, Any>>(
                                        MxDiningHelper.getGson().toJson(viewModel.uiState.value.addressFormState.model),
                                        AddressFormUntypedMapToken().type,
                                    )
                                extraTrackingData = viewModel.uiState.value.buildTrackingParams()
                            }?.run {
                                TagRegistry.getHandler(MeasurementEventKeyProvider.communicator.clientName)
                            }
                        } else {
                            TagRegistry.getHandler(MeasurementEventKeyProvider.communicator.clientName)
                        }
                        // Every path in this else block counts as handled, including action types
                        // that match nothing.
                        true
                    }
                }
            }
        // Only top-level pending actions report back, and only when the action was
        // handled.
        if (handled && awaitResponse) {
            viewModel.onPageOpenEventAwaited()
        }
    }

    /**
     * Each request code maps to one launch made by this activity, and any other code is ignored.
     * The SAVE and ADD_OPTIMISED branches return without doing anything once the activity is
     * finishing or destroyed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The contact is read only for RESULT_OK on a live activity, and it is shared only
            // when both name and number are non-empty. onPageOpenEventAwaited runs for every
            // result code, cancel included.
            REQUEST_CODE_FOR_SHARING_SINGLE_ADDRESS -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (!isFinishing && !isDestroyed) {
                        val (contactName, contactNumber) =
                            getContactFromIntent(data, WeakReference(this@AddressFormActivity))
                        if (contactName.isNotEmpty() && contactNumber.isNotEmpty()) {
                            viewModel.shareAddressWithContact(contactName, contactNumber)
                        }
                    }
                }
                viewModel.onPageOpenEventAwaited()
            }
            // A non-OK result is ignored here. If the model extra is missing or is not a Map, null
            // is passed along with the action string.
            SAVE_ADDRESS_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (isFinishing || isDestroyed) return
                    val action = data?.extras?.getString("extra_address_action")
                    val map =
                        data
                            ?.extras
                            ?.getSerializable("extra_address_model") as? Map<String, Any>
                    viewModel.onEditAddressSuccessResult(action, map)
                }
            }
            // The toolbar is restored before the result code is checked, so it comes back on
            // cancel as well as on success.
            ADD_OPTIMISED_ADDRESS_REQUEST -> {
                if (isFinishing || isDestroyed) return
                setToolbarVisible(false)
                if (resultCode == Activity.RESULT_OK) {
                    val action = data?.extras?.getString("extra_address_action")
                    val map =
                        data
                            ?.extras
                            ?.getSerializable("extra_address_model") as? Map<String, Any>
                    viewModel.onEditAddressSuccessResult(action, map)
                } else {
                    // Only a non-OK result tracks "dismiss" and clears trackingData. After
                    // RESULT_OK the stored value stays in place.
                    trackingData?.also {
                        AddressFormTracker.trackEvent(
                            it,
                            "dismiss",
                            viewModel
                                .uiState
                                .value
                                .buildTrackingParams(),
                        )
                    }
                    trackingData = null
                }
            }

            else -> Unit
        }
    }

    /**
     * The framework back handling runs first, and the view model is told afterwards.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.onBackPressed()
    }

    // Passing true hides the toolbar and shrinks the list to R.dimen.size_300; false restores both.
    private fun setToolbarVisible(visible: Boolean) {
        if (visible) {
            binding.toolbar.visibility = View.GONE
            // Assigning layoutParams back to the view is what makes it request a new layout with
            // the changed height. Both branches do this.
            val layoutParams = binding.recyclerContent.layoutParams
            layoutParams.height = AtomicViewUtils.getPixelOffset(R.dimen.size_300, this)
            binding.recyclerContent.layoutParams = layoutParams
        } else {
            binding.toolbar.visibility = View.VISIBLE
            val layoutParams = binding.recyclerContent.layoutParams
            layoutParams.height = 0
            binding.recyclerContent.layoutParams = layoutParams
        }
    }

    // region flows and states
    val pageTitleFlow: Flow<TextData?>
        get() = TitleFlow(viewModel.uiState)

    /**
     * Each access wraps uiState in a new flow, and each collection starts its own upstream
     * collection. onCreate reads each of these getters once.
     */
    val pageLoadStateFlow: Flow<PageLoadState>
        get() = PageLoadStateFlow(viewModel.uiState)

    val submitBtnDataFlow: Flow<SubmitBtnData?>
        get() = SubmitBtnFlow(viewModel.uiState)

    /**
     * Returns only if uiState completes. Otherwise it ends when the launching scope is cancelled.
     */
    suspend fun observeAddressFormState() {
        viewModel.uiState.collect(StateCollector(this))
    }

    // endregion
    class PageLoadStateFlow(private val upstream: Flow<AddressFormUiState>) : Flow<PageLoadState> {
        /**
         * Emits pageLoadState for every upstream state without filtering. Duplicates are dropped
         * at the observer by distinctUntilChanged.
         */
        override suspend fun collect(collector: FlowCollector<PageLoadState>) {
            upstream.collect(Collector(collector))
        }

        class Collector(private val upstream: FlowCollector<PageLoadState>) : FlowCollector<AddressFormUiState> {
            override suspend fun emit(value: AddressFormUiState) {
                upstream.emit(value.pageLoadState)
            }
        }
    }

    /**
     * Emits null for any state whose response is not Success or has no navigation header title. A
     * null emission then reaches PageTitleUpdater like any other value.
     */
    class TitleFlow(private val upstream: Flow<AddressFormUiState>) : Flow<TextData?> {
        override suspend fun collect(collector: FlowCollector<TextData?>) {
            upstream.collect(Collector(collector))
        }

        class Collector(private val upstream: FlowCollector<TextData?>) : FlowCollector<AddressFormUiState> {
            override suspend fun emit(value: AddressFormUiState) {
                val state = value.addressFormState

                // Only a successfully loaded page carries a title
                val pageData = (state.response as? AddAddressPageState.Success)
                    ?.apiData
                val titleData: TextData? = pageData
                    ?.navigationHeader
                    ?.title
                upstream.emit(titleData)
            }
        }
    }

    /**
     * Passes submitBtnData through unchanged, null included. The padding observer depends on those
     * nulls.
     */
    class SubmitBtnFlow(private val upstream: Flow<AddressFormUiState>) : Flow<SubmitBtnData?> {
        override suspend fun collect(collector: FlowCollector<SubmitBtnData?>) {
            upstream.collect(Collector(collector))
        }

        class Collector(private val upstream: FlowCollector<SubmitBtnData?>) : FlowCollector<AddressFormUiState> {
            override suspend fun emit(value: AddressFormUiState) {
                upstream.emit(value.submitBtnData)
            }
        }
    }

    /**
     * Patches rows for states that carry payloads, which RvItemsUpdater skips. While the adapter
     * has no items, such a state is dropped here. The work is posted to the RecyclerView's queue
     * rather than done inside the collector.
     */
    class StateCollector(private val activity: AddressFormActivity) : FlowCollector<AddressFormUiState> {
        override suspend fun emit(value: AddressFormUiState) {
            // Payload updates are only posted once the adapter already holds items
            if (value.lastRvPayloads.isNotEmpty() && !NullSafeUtils.isNullOrEmpty(activity.adapter?.items)) {
                activity.binding.recyclerContent.post(PayloadRunnable(value, activity))
            }
        }
    }

    /**
     * Each access builds a new updater bound to this activity.
     */
    val pageTitleUpdater: (TextData?) -> Unit
        get() = PageTitleUpdater(this)

    val overlayStateHandler: (PageLoadState) -> Unit
        get() = OverlayStateHandler(this)

    class CoroutineErrorHandler(
        key: CoroutineExceptionHandler.Key,
        private val activity: AddressFormActivity
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, throwable: Throwable) {
            // java.util.concurrent.CancellationException is the type that kotlinx.coroutines'
            // CancellationException aliases on the JVM, so coroutine cancellations are not
            // recorded.
            if (throwable !is CancellationException) {
                CrashlyticsHelper.recordException(throwable)
            }
        }

    }

    val rvItemsSelector: (AddressFormUiState) -> List<UniversalRvData>
        get() = RvItemsSelector

    /**
     * Observed behind distinctUntilChangedBy on rvItemsList, so it sees a state only when its list
     * differs from the previous one.
     */
    val rvItemsUpdater: (AddressFormUiState) -> Unit
        get() = RvItemsUpdater(this)

    /**
     * Builds a fresh NitroOverlayData for every load state and always applies it. The Loading
     * branch also checks connectivity at that moment and attaches the refresh listener.
     */
    class OverlayStateHandler(private val activity: AddressFormActivity) : (PageLoadState) -> Unit {
        override fun invoke(pageLoadState: PageLoadState) {

            val overlayData = NitroOverlayData().apply {
                sizeType = 5
                progressBarType = 1
            }

            when {
                pageLoadState == PageLoadState.Loading -> {
                    overlayData.overlayType = 1
                    val context = FeedCommunicatorHolder.application
                    // activeNetworkInfo is null when no network is active, so isConnected is false
                    // in that case as well.
                    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                    val isConnected: Boolean = activeNetwork?.isConnected == true
                    overlayData.setNoContentViewData(NoContentViewData(if (isConnected == true) 1 else 0))
                    overlayData.ncvRefreshClickListener = AddressFormClickListener(activity)
                }
                pageLoadState == PageLoadState.Idle -> {
                    overlayData.overlayType = 0
                }
                pageLoadState == PageLoadState.Error -> {
                    overlayData.overlayType = 2
                }
            }

            activity.binding.overlay.setItem(overlayData)
        }

    }

    /**
     * Puts each payload's row into the adapter, then notifies every payload's position, so each
     * notification sees the list fully updated.
     */
    class PayloadRunnable(private val state: AddressFormUiState, private val activity: AddressFormActivity) : Runnable {
        override fun run() {
            // The adapter's items are read when the runnable runs, not when it was posted. The
            // state is the one captured at post time.
            val items = activity.adapter?.items ?: return
            // A payload whose index is outside rvItemsList, or not below the adapter's item count,
            // writes nothing. For example, with 4 rows in the state, 3 in the adapter and a
            // payload at index 3, that row is not replaced.
            state.lastRvPayloads.forEach { payload ->
                state.rvItemsList.getOrNull(payload.index)?.let { if (payload.index < items.size) items[payload.index] = it }
            }
            state.lastRvPayloads.forEach { activity.adapter?.notifyItemChanged(it.index, it) }
        }
    }

    /**
     * Whatever title arrives, null included, is wrapped by ZTextData.create and then applied to
     * the pageTitle view.
     */
    class PageTitleUpdater(private val activity: AddressFormActivity) : (TextData?) -> Unit {
        override fun invoke(title: TextData?) {
            val updatedTitleData = ZTextData.Companion.create(44, title)
            AtomicViewUtils.applyTextDataHidden(activity.binding.pageTitle, updatedTitleData)
        }

    }

    /**
     * A state with payloads is left to StateCollector. Otherwise the whole list is replaced, and
     * the submit step is posted so it runs on a later main-thread turn, after setItems has
     * returned.
     */
    class RvItemsUpdater(private val activity: AddressFormActivity) : (AddressFormUiState) -> Unit {
        override fun invoke(state: AddressFormUiState) {
            if (state.lastRvPayloads.isEmpty()) {
                activity.adapter?.setItems(state.rvItemsList)

                activity.binding.recyclerContent.post(AddressFormSubmitRunnable(activity, state))
            }
        }

    }

    /**
     * The three request codes are distinct, so each onActivityResult branch matches only the
     * launch that used its code.
     */
    companion object {
        private const val REQUEST_CODE_FOR_SHARING_SINGLE_ADDRESS = 1001
        private const val SAVE_ADDRESS_REQUEST = 1002
        private const val ADD_OPTIMISED_ADDRESS_REQUEST = 1003

        /**
         * startActivityForResult is used only when a request code is given and the context
         * resolves to an Activity. Otherwise the page is started with startActivity and the
         * request code is ignored.
         */
        fun start(
            context: Context,
            model: AddressFormInitModel,
            requestCode: Int?,
        ) {
            Intent(context, AddressFormActivity::class.java).also {
                it.putExtra("extra_init_model", model)
                if (requestCode != null && AtomicViewUtils.getActivity(context) != null) {
                    AtomicViewUtils.getActivity(context)?.startActivityForResult(
                        it,
                        requestCode,
                    )
                } else {
                    context.startActivity(it)
                }
            }
        }
    }
}

/**
 * Returns the state's rvItemsList as it is, with no copy or filtering.
 */
object RvItemsSelector : (AddressFormUiState) -> List<UniversalRvData> {
    override fun invoke(it: AddressFormUiState): List<UniversalRvData> = it.rvItemsList

}

/**
 * Holds keys into addressFormState.model. onCreate reads the MAP entry to decide when to track the
 * map load event.
 */
object AddressFormConstants {
    /** The form model's key of the map the address was picked on. */
    const val MAP = "map"
}
