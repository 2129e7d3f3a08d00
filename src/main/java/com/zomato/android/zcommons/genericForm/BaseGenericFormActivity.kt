/*
 * Runs a form screen whose fields, check box and bottom button all come from a server response
 * loaded through a view model. onCreate wires the views, two event bus observers, the recycler
 * adapter with its decorations and the view model's live data, then copies intent extras onto the
 * view model and calls fetchFormData last. Each formResponse emission goes to bindFormResponse,
 * which rebuilds the adapter list, the check box and the bottom button. Field interactions write
 * to the view model and restyle the submit button from areFormFieldsValid. submitForm checks each
 * field's validity, then resolves the button's action, whose API call reports back through the
 * ActionCallback overrides.
 */
package com.zomato.android.zcommons.genericForm

import androidx.camera.view.d_2
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.home.ui.ObserverWrapper
import androidx.lifecycle.Observer
import com.zomato.commons.events.Event
import com.zomato.commons.helpers.KeyboardHelper
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.lib.utils.rv.viewrenderer.FormFieldType2VR
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.kyc.ConfirmAndSubmitActionData
import com.zomato.android.zcommons.kyc.OpenKycFlowActionData
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ActionHelpers
import com.zomato.android.zcommons.utils.MlKitCleanerRegistrar
import com.zomato.android.zcommons.utils.NitroOverlayProvider
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AlertDialogHelper
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.checkbox.type4.CheckBoxSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.utils.SnippetRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import org.json.JSONObject
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.lib.data.dropdown.ZDropdownLayoutData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import java.util.Collections

/**
 * Being an ActionCallback lets the actions it launches with itself as callback drive the submit
 * button's loader and enabled state.
 */
open class BaseGenericFormActivity :
    BaseCommonsActivity(),
    ActionCallback,
    BackPressHandler,
    ActionHandler {
    /**
     * Public because the companion's areFormFieldsValid reads its items; it stays null until
     * onCreate builds it.
     */
    var adapter: UniversalAdapter? = null
    private var recyclerView: ZTouchInterceptRecyclerView? = null
    private var updateProfileButton: ZButtonWithLoader? = null
    /**
     * Lazy, so the service is built only when repo is first needed, which happens when viewModel
     * is first read.
     */
    private val service by lazy {
        FeedCommunicatorHolder.communicator.getGsonKey()
        RetrofitHelper.createService(GenericFormService::class.java, "MxDining")
    }
    private val repo by lazy {
        BaseGenericFormRepo(
            service
        )
    }
    /**
     * Scoped to this activity through ViewModelProvider, so the view model outlives configuration
     * changes; the factory receives the repo.
     */
    val viewModel by lazy {
        ViewModelProvider(this, BaseGenericFormViewModel.Factory(repo))[BaseGenericFormViewModel::class.java]
    }
    private var toolbarBackArrow: ZIconFontTextView? = null
    private var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    private var profileEditContainer: FrameLayout? = null
    private var checkBoxContainer: LinearLayout? = null
    var checkBox: ZCheckBox? = null
    private var checkBoxTitle: ZTextView? = null
    /**
     * Both observers are subscribed in onCreate and removed in onDestroy. Keep them as fields so
     * the same instances are removed.
     */
    // The form's result closes the screen, an overlay event loads the form again.
    private val resultObserver = Observer<Event> { finish() }
    private val eventObserver = Observer<Event> { viewModel.fetchFormData() }
    /**
     * Starts as an empty map, but onCreate replaces it with the intent extra, so it is null when
     * that extra is missing or not a map.
     */
    private var queryParams: Map<String, String>? = LinkedHashMap()
    /**
     * Chooses between two looks. When active with non-null data, the data's null properties are
     * filled in place with the red/white active style and shown. When inactive, a grey default
     * carrying the data's text, or "submit", is shown. When active with null data, only the
     * enabled flag changes. Example: data text "Save" with no colors, active gives Save on red 600
     * with white 600 text, inactive gives a grey Save.
     */
    private fun updateSubmitButton(data: ButtonData?, active: Boolean) {
        val text = data?.text ?: SUBMIT_TEXT
        val defaultButton = ButtonData(
            text = text,
            color = ColorData("grey", "500"),
            bgColor = ColorData("grey", "100"),
            size = "large",
            type = "solid"
        )

        // Same value as text; it labels the active style used to fill gaps in data.
        val text2 =
            data?.text ?: SUBMIT_TEXT
        val activeButton = ButtonData(
            text = text2,
            color = ColorData("white", "600"),
            bgColor = ColorData("red", "600"),
            size = "large",
            type = "solid"
        )


        // The enabled flag is set first and in every branch, even when no new button data is
        // applied.
        updateProfileButton?.setButtonEnabled(active)
        if (active) {
            if (data != null) {
                // Only null properties are filled, so values sent by the server win, and the
                // passed object itself is changed.
                data.color = data.color ?: activeButton.color
                data.bgColor = data.bgColor ?: activeButton.bgColor
                data.type = data.type ?: activeButton.type
                data.size = data.size ?: activeButton.size
                data.text = data.text ?: activeButton.text
                updateProfileButton?.setButtonData(data)
            }
        } else {
            updateProfileButton?.setButtonData(defaultButton)
        }
    }

    /**
     * Stops the loader and re-enables the button so the user can submit again after a failed call.
     */
    override fun onApiCallFailure(actionItemData: ActionItemData?) {
        updateProfileButton?.showLoader(false)
        updateProfileButton?.setButtonEnabled(true)
        hideKeyboard()
    }

    /**
     * Shows the loader with a white progress color while a launched API call runs.
     */
    override fun onApiCallStarted() {
        updateProfileButton?.showLoader(true)
        updateProfileButton?.setProgressBartColor(ColorData("white", "400"))
    }

    /**
     * After a successful call the button stays disabled unless KYC flow data was set from the
     * intent, in which case it can be pressed again.
     */
    override fun onApiCallSuccess(response: APICallMultiActionResponse?) {
        updateProfileButton?.showLoader(false)
        if (viewModel.openKycFlowActionData != null) {
            updateProfileButton?.setButtonEnabled(true)
        } else {
            updateProfileButton?.setButtonEnabled(false)
        }
        hideKeyboard()
    }

    /**
     * Does nothing once the activity is finishing or destroyed; otherwise clears focus and hides
     * the soft keyboard through the focused view's window token, only when the input method is
     * accepting text.
     */
    private fun hideKeyboard() {
        if (!isFinishing &&
            !(isDestroyed)
        ) {
            currentFocus?.clearFocus()
            if (currentFocus != null) {
                (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.let { imm ->
                    if (imm.isAcceptingText && currentFocus != null && currentFocus?.windowToken != null) {
                        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the type of the item's action data; the confirm and alert branches call back
     * into this method with nested actions.
     */
    fun resolveClickActions(item: ActionItemData?) {
        when (val nullableActionData = item?.actionData) {
            is ApiCallActionData -> {
                // The current form values become the request body just before launch, so every
                // submit posts what is filled now. Example: values name → A and agree → true give
                // {"name":"A","agree":"true"}.
                nullableActionData.postBody =
                    JSONObject(viewModel.formValues as MutableMap<Any?, Any?>).toString()
                FeedCommunicatorHolder.communicator.getGsonKey()
                // This activity is passed as the callbacks, so onApiCallStarted, onApiCallSuccess
                // and onApiCallFailure follow this call.
                ActionHelpers.launchActionItem(
                    "MxDining",
                    item,
                    this,
                    this,
                    this,
                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }

            is ConfirmAndSubmitActionData -> {
                // Asks for confirmation when a listed field was edited, otherwise runs the success action
                val formFields = mutableMapOf<String, FormField>()
                // Builds a map from field id to FormField over every FormFieldDataType2 now in the
                // adapter; a repeated id keeps the last field seen.
                adapter?.items.orEmpty().forEach {
                    if (it is FormFieldDataType2) {
                        it.inputFields?.forEach { formField ->
                            formField.id?.let { formId -> formFields[formId] = formField }
                        }
                    }
                }
                // The ids the action wants checked for edits; when this is null neither the
                // confirm nor the success action runs.
                val allFields = nullableActionData.fields

                allFields?.let {
                    // Walks the listed fields in the action's order. The first one that exists in
                    // the form, holds TextFieldData and has isValueChanged exactly true runs its
                    // confirmAction and returns. Example: fields [phone, email] with only email
                    // edited run email's confirmAction. Ids not in the form and non-text fields
                    // are skipped.
                    for (it1 in it) {
                        val id = it1.fieldID
                        if (formFields.containsKey(id)) {
                            val field = formFields[id]
                            field?.formFieldData?.let {
                                if (it is TextFieldData) {
                                    if (it.isValueChanged == true) {
                                        it1.confirmAction?.let { it2 -> resolveClickActions(it2) }
                                        // Returns even when confirmAction is null, so an edited
                                        // field with no confirm action also stops the success
                                        // action.
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when none of the listed fields was edited.
                    nullableActionData.successAction?.let { action -> resolveClickActions(action) }
                }
            }

            is AlertData -> {
                // The dialog opens only while the activity is alive; the chosen button's
                // clickAction is resolved again through this method.
                if (!isFinishing &&
                    !(isDestroyed)
                ) {
                    AlertDialogHelper.showAlertDialog(
                        nullableActionData,
                        this,
                        { it2 -> resolveClickActions(it2?.clickAction) }
                    )
                }
            }

            else -> {
                // Any other action type is launched the same way as an API call but keeps its own
                // data, and a null item is ignored.
                if (!isFinishing && !isDestroyed && item != null) {
                    FeedCommunicatorHolder.communicator.getGsonKey()
                    ActionHelpers.launchActionItem(
                        "MxDining",
                        item,
                        this,
                        this,
                        this,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
        }
    }

    /**
     * Order matters here: views and the adapter exist before any observer can bind data, and
     * fetchFormData runs last, after the intent extras are on the view model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_generic_form)

        // Both observers are held as fields so onDestroy can remove the same instances it
        // subscribes here.
        EventBusImpl.subscribe(MlKitCleanerRegistrar.INSTANCE, resultObserver)

        EventBusImpl.subscribe(NitroOverlayProvider, eventObserver)

        val rootLayout = findViewById<FrameLayout>(R.id.rootLayout)
        val header = findViewById<ZTextView>(R.id.headerTitle)
        profileEditContainer = findViewById(R.id.profile_edit_container)
        val profileEditSheet = findViewById<LinearLayout>(R.id.bottom_sheet_container)
        val blankView = profileEditContainer?.findViewById<View>(R.id.blank_view)
        updateProfileButton = findViewById<ZButtonWithLoader>(R.id.update_profile_button)
        recyclerView = findViewById(R.id.recyclerView)
        toolbarBackArrow = findViewById<ZIconFontTextView>(R.id.toolbarArrowBack)
        checkBoxContainer = findViewById(R.id.check_box_container)
        checkBox = findViewById(R.id.check_box)
        checkBoxTitle = findViewById(R.id.tv_check_box_title)
        // The overlay view is found with a wildcard type and cast to the NitroOverlayData overlay
        // that setItem needs later.
        overlay = findViewById<BaseNitroOverlay<*>>(R.id.overlay) as BaseNitroOverlay<NitroOverlayData>?

        if (!isFinishing && !isDestroyed) {
            // The back arrow's listener is attached only while the activity is alive.
            toolbarBackArrow?.setOnClickListener(
                FinishClickListener(this)
            )
        }
        // Taps do not submit directly; submitForm validates the fields first.
        updateProfileButton?.setOnClickListener { submitForm() }
        AtomicViewUtils.applyOutlineRadius(
            ResourceUtils.getDimension3(R.dimen.sushi_spacing_base),
            0,
            checkBoxContainer
        )

        // Gives the grid layout manager its span configuration.
        val spanItemProvider = SpanItemProvider(this)

        FeedCommunicatorHolder.communicator.getGsonKey()
        // Routes snippet interactions back into this screen, keeping the view model's values and
        // the submit button in step with edits.
        val commonSnippetInteractionProvider = object : BaseCommonsSnippetInteraction(
            "MxDining",
            this
        ) {
            override fun onFormFieldType2SnippetInteracted(
                data: FormFieldDataType2?,
                item: ActionItemData?,
                formFieldActions: List<ActionItemData>?
            ) {
                // The edit is written to the view model first, then the button is restyled from
                // every adapter item. Example: emptying a mandatory field makes
                // allMandatoryFieldsFilled false, so the button turns grey and disabled.
                data?.let { viewModel.updateFormField(it) }
                updateSubmitButton(viewModel.getSubmitButtonData(), areFormFieldsValid(this@BaseGenericFormActivity))
                // A non-null item only starts the tag here; the item itself is not launched.
                if (item != null) {
                    FeedCommunicatorHolder.communicator.getGsonKey()
                    TagRegistry.startTag("MxDining")
                }
            }

            // Focus clearing needs no handling on this screen.
            override fun onFormFieldType2FocusClear(timeStamp: Boolean) {
            }

            override fun onV2ImageTextSnippetType38ItemClicked(item: V2ImageTextSnippetDataType38?) {
                // Forwards the clicked item only if the view model exposes this live data.
                viewModel.imageTextItemClickLiveData?.setValue(item)
            }

            // Only restyles the submit button; the box's value is not written to the view model
            // here.
            override fun onZCheckBoxType4Clicked(item: CheckBoxSnippetType4Data?) {
                updateSubmitButton(viewModel.getSubmitButtonData(), areFormFieldsValid(this@BaseGenericFormActivity))
            }

            // Only CheckBoxModel data reaches the view model; other field data is ignored here.
            override fun handleFormField(data: FormFieldData) {
                if (data is CheckBoxModel) viewModel.updateFormField(data)
            }
        }

        // EmptySnippetVR is added to the shared renderers so the EmptySnippetData items kept in
        // bindFormResponse can be drawn.
        val rvData = SnippetRendererUtils.getUniversalRenderers(
            commonSnippetInteractionProvider,
            arrayListOf(EmptySnippetVR())
        )

        adapter = UniversalAdapter(rvData)

        recyclerView?.adapter = adapter
        // Built from the application context; if that is null, the recycler view is left with no
        // layout manager.
        val layoutManager =
            applicationContext?.let {
                SpanLayoutConfigGridLayoutManager(
                    it,
                    spanLayoutConfigProvider = spanItemProvider
                )
            }
        recyclerView?.layoutManager = layoutManager

        // Three decorations are added in order: general spacing, page spacing using the base
        // spacing dimension, and the form's style decoration.
        adapter?.let { universalAdapter ->
            recyclerView?.addItemDecoration(SpacingItemDecoration(SpacingConfigProvider(universalAdapter)))

            val dimen = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_base)

            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    GenericFormPageSpacingConfigProvider(
                        dimen,
                        universalAdapter
                    )
                )
            )

            val styleProvider = GenericFormRvStyleProvider(universalAdapter, this)

            recyclerView?.addItemDecoration(
                BaseDecoration(styleProvider)
            )
        }

        // Each new form response rebinds the whole screen.
        viewModel.formResponse.observe(
            this,
            Observer<GenericFormResponse?> { bindFormResponse(it) }
        )

        // Types 1 and 2 both show the overlay on an indigo 050 background, and any other type
        // hides it. setItem runs first, and the non-null assertion throws if a null value is
        // emitted.
        viewModel.overlayLiveData.observe(
            this,
            ObserverWrapper({
                val overlayData = it!!
                overlay?.setItem(overlayData)
                when (overlayData.overlayType) {
                    1 -> {
                        overlay?.visibility = View.VISIBLE
                        overlay?.setBackgroundColor(
                            overlay?.resources?.getColor(R.color.sushi_indigo_050) ?: 0
                        )
                    }

                    2 -> {
                        overlay?.visibility = View.VISIBLE
                        overlay?.setBackgroundColor(
                            overlay?.resources?.getColor(R.color.sushi_indigo_050) ?: 0
                        )
                    }

                    else -> {
                        overlay?.visibility = View.GONE
                    }
                }
            }, 5)
        )


        // Each blocker whose data is an ActionItemData is launched without callbacks, so these
        // launches do not move the button's loader.
        viewModel.blockerItemsLiveData.observe(
            this,
            ObserverWrapper({
                it?.forEach { blockerData ->
                    (blockerData?.blockerData)?.let { data ->
                        if (!isFinishing &&
                            !(isDestroyed)
                        ) {
                            FeedCommunicatorHolder.communicator.getGsonKey()
                            ActionHelpers.launchActionItem(
                                "MxDining",
                                if (data is ActionItemData) data else null,
                                this,
                                null,
                                null
                            )
                        }
                    }
                }
            }, 4)
        )


        viewModel.actionEvent?.observe(this, d_2(this, 1))


        // An unchecked cast; when the extra is missing or of another type, the view model's own
        // queryParams is left untouched.
        queryParams = intent.getSerializableExtra(QUERY_PARAMS_KEY) as? Map<String, String>

        queryParams?.let { viewModel.queryParams = it as MutableMap<String, String> }

        (intent.getSerializableExtra(OPEN_KYC_ACTION_DATA_KEY) as? OpenKycFlowActionData)?.let {
            viewModel.openKycFlowActionData = it
        }

        viewModel.fetchFormData()

    }

    /**
     * Returns true exactly while the profile edit container is visible.
     */
    override fun handleBackPress(): Boolean =
        if (profileEditContainer?.visibility == View.VISIBLE) true else false

    /**
     * Launches a non-null item with this activity as callbacks, like the API branch of
     * resolveClickActions but without setting a post body.
     */
    override fun handleAction(item: ActionItemData?) {
        item?.let {
            FeedCommunicatorHolder.communicator.getGsonKey()
            ActionHelpers.launchActionItem(
                "MxDining",
                it,
                this,
                this,
                this,
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }

    /**
     * Submits the form with its bottom button's action once every form field is valid; the first
     * invalid field shows its validation instead.
     */
    private fun submitForm() {
        // Leaves a finishing or destroyed activity alone.
        if (isFinishing || isDestroyed) return
        KeyboardHelper.hideKeyboardIfOpen(this)
        // The click is tracked before validation, so blocked attempts are tracked too.
        AtomicLibInit.provider?.getTracker()?.trackButtonClick(viewModel.trackingData)
        val size = adapter?.items?.size ?: 0
        var invalidIndex = -1
        // Scans in adapter order and stops at the first FormFieldDataType2 whose isValid is
        // exactly false. A null isValid does not block submission.
        for (index in 0 until size) {
            // Items are re-read through NullSafeUtils on each pass; a null entry is not a
            // FormFieldDataType2 and is skipped.
            val item = adapter?.items?.let { NullSafeUtils.getOrNull(index, it) as UniversalRvData? }
            // This checks isValid, while areFormFieldsValid checks allMandatoryFieldsFilled, so a
            // button styled active can still be blocked here.
            if (item is FormFieldDataType2 && item.isValid == false) {
                invalidIndex = index
                break
            }
        }
        if (invalidIndex != -1) {
            // Show the first invalid field instead of submitting the form
            adapter?.notifyItemChanged(invalidIndex, FormFieldType2VR.Payload.ShowValidation(true))
            return
        }
        // The submit action comes from the bottom button of the current form response.
        viewModel.getSubmitButtonData()?.clickAction?.let { resolveClickActions(it) }
    }

    /**
     * Shows a form response: its page load action, its snippets (a type 19 carousel built here,
     * form fields given their paddings, the rest converted by the snippet provider), its check box
     * and its bottom button. The genericForm ObserverDispatcher's case 0 runs this.
     */
    fun bindFormResponse(response: GenericFormResponse?) {

        // Every page load action is pushed to refreshPageAction, and a "dismiss_page" action also
        // sets shouldHideForm.
        viewModel.apply {
            response?.pageLoadAction?.let { pageLoadAction ->
                if (pageLoadAction.actionType == "dismiss_page") {
                    shouldHideForm.setValue(true)
                }

                refreshPageAction.setValue(pageLoadAction)
            }
        }

        // The raw response body is tracked before any item is processed.
        AtomicLibInit.provider?.getTracker()?.track(response?.response)

        // formValues is cleared and rebuilt from this response's snippets, so values from an
        // earlier response do not carry over; the check box value is added later.
        viewModel.apply {
            val items = response?.response?.items ?: emptyList()
            val itemCount = items.size
            formValues.clear()
            for (index in 0 until itemCount) {
                registerSnippetData(items.getOrNull(index)?.snippetData)
            }
        }

        // With no adapter, the list is not rebuilt at all.
        adapter?.let { recyclerAdapter ->
            val items = response?.response?.items
            val filterInfo = response?.response?.filterInfo

            val normalizedItems = ArrayList<UniversalRvData>()
            items?.forEach { item ->
                val snippetItems = listOf(item)
                val snippetData = item.snippetData
                // Styling from snippetConfig applies only to single snippets. A missing config
                // sets both radii to null and overwrites any radius already there.
                if (snippetData !is SnippetItemListResponse<*>) {
                    if (snippetData is CornerRadiusProvider) {
                        snippetData.topRadius =
                            item.snippetConfig?.topRadius?.let {
                                ViewUtils.dpToPx(it).toFloat()
                            }
                    }
                    if (snippetData is CornerRadiusProvider) {
                        snippetData.bottomRadius =
                            item.snippetConfig?.bottomradius?.let {
                                ViewUtils.dpToPx(it).toFloat()
                            }
                    }
                    if (snippetData is HighlightDataProvider) {
                        snippetData.highlightData = item.snippetConfig?.highlightData
                    }
                    // The snippet's own border is kept, and the config's border is used only when
                    // the snippet has none.
                    if (snippetData is BorderProvider) {
                        snippetData.border =
                            (item.snippetData as? BorderProvider)?.border
                                ?: item.snippetConfig?.border
                    }
                }

                val subList = ArrayList<UniversalRvData>()
                snippetItems.forEach { snippetItem ->
                    val snippetData = snippetItem.snippetData

                    // Only carousel lists of type 19 snippets, empty snippets and
                    // FormFieldDataType2 are expanded here; anything else leaves subList empty.
                    when (snippetData) {
                        is SnippetItemListResponse<*> -> {
                            if (snippetItem.layoutData?.layoutType == "carousel" &&
                                snippetItem.layoutData?.snippetType == "image_text_snippet_type_19"
                            ) {
                                val result = mutableListOf<ZCarouselGalleryRvDataItem>()
                                // A first item of type 13 puts the page indicator outside the
                                // carousel; any other first item puts it inside.
                                val isOverlayGallery =
                                    snippetData.itemList?.getOrNull(0) is ImageTextSnippetDataType13
                                // Defaults to 0 when the layout has no paging config.
                                val gradientOverlayColor = snippetItem.layoutData?.pagingConfig?.let {
                                    PagingConfig.indicatorTypeToInt(it.indicatorType)
                                } ?: 0
                                val shouldAutoScroll = snippetItem.layoutData?.shouldAutoScroll == true
                                // Collects the image data of every type 19 item in order, dropping
                                // nulls. Example: items A (image a), B (no image), C (image c)
                                // give [a, c], so tapping C opens the gallery at 1 and tapping B
                                // gives -1.
                                val imagesHighRes = snippetData.itemList
                                    ?.filterIsInstance<ImageTextSnippetDataType19>()
                                    ?.mapNotNull { item ->
                                        (item as? ImageTextSnippetDataType19)?.imageData
                                    }

                                // Only type 19 items become carousel entries; items of other types
                                // are dropped from the carousel.
                                snippetData.itemList?.forEach { item ->
                                    val snippetType =
                                        if (item is ImageTextSnippetDataType19) {
                                            "type_19"
                                        } else {
                                            null
                                        }
                                    snippetType?.let { type ->
                                        var itemData: ImageTextSnippetDataType19? = null

                                        if (item is ImageTextSnippetDataType19) {
                                            itemData = item
                                            // Gallery taps without their own data open the carousel's images
                                            if (item.clickAction?.actionType == "open_gallery" &&
                                                item.clickAction?.actionData == null
                                            ) {
                                                // Only an "open_gallery" action with no data is
                                                // rewritten, into a copy holding the carousel's
                                                // images, so the response's own item is left as it
                                                // was.
                                                itemData =
                                                    item.copy(
                                                        clickAction =
                                                            ActionItemData(
                                                                actionType = "open_gallery",
                                                                actionData =
                                                                    OpenGalleryActionData(
                                                                        initialImages =
                                                                            imagesHighRes?.let { images ->
                                                                                Collections
                                                                                    .unmodifiableList(
                                                                                        images,
                                                                                    )
                                                                            },
                                                                        initialPosition =
                                                                            imagesHighRes?.indexOf(
                                                                                item.imageData,
                                                                            ),
                                                                    ),
                                                            ),
                                                    ).also {
                                                        // Tracking data from the source item is saved onto
                                                        // the copy.
                                                        it.extractAndSaveBaseTrackingData(item)
                                                    }
                                            }
                                        }

                                        result.add(
                                            ZCarouselGalleryRvDataItem(
                                                type = type,
                                                data = itemData,
                                            ),
                                        )
                                    }
                                }

                                // subList is still empty here, so updateItemId is always "0", and
                                // the carousel stops at its ends.
                                subList.add(
                                    ZCarouselGalleryRvData(
                                        items = result,
                                        shouldAutoScroll = shouldAutoScroll,
                                        indicatorType = gradientOverlayColor,
                                        indicatorPosition =
                                            if (isOverlayGallery) {
                                                IndicatorPosition.outside
                                            } else {
                                                IndicatorPosition.inside
                                            },
                                        retainedPositionId = snippetData.retainedPositionId,
                                        bgColor = snippetData.bgColor,
                                        type19StyleData = snippetItem.layoutData?.pagingConfig,
                                        updateItemId = subList.size.toString(),
                                        bottomRightTag = snippetData.bottomRightTag,
                                        itemSpacing = R.dimen.sushi_spacing_loose,
                                        initialAutoScrollDelay =
                                            snippetItem.layoutData?.initialAutoScrollDelay?.toLong(),
                                        autoScrollDuration =
                                            snippetItem.layoutData?.autoScrollDuration?.toLong(),
                                        shouldStopOnExtremes = true,
                                    ),
                                )
                            }
                        }
                        is EmptySnippetData -> subList.add(snippetData)
                        is FormFieldDataType2 -> {
                            // Spacing by position: the first field gets base top padding and the
                            // others loose; the last gets mini bottom padding and the others
                            // femto. Example: three fields get tops base, loose, loose and bottoms
                            // femto, femto, mini. A single field gets base and mini.
                            snippetData.inputFields?.forEachIndexed { index, formField ->
                                val paddingTop =
                                    if (index == 0) {
                                        R.dimen.sushi_spacing_base
                                    } else {
                                        R.dimen.sushi_spacing_loose
                                    }
                                val paddingBottom =
                                    if (snippetData.inputFields?.let { inputFields ->
                                            index == inputFields.lastIndex
                                        } == true
                                    ) {
                                        R.dimen.sushi_spacing_mini
                                    } else {
                                        R.dimen.sushi_spacing_femto
                                    }

                                // Only text fields and dropdowns receive this padding; other field
                                // types keep their own layout.
                                when (formField.formFieldData) {
                                    is TextFieldData ->
                                        (formField.formFieldData as? TextFieldData)?.setLayoutConfigData(
                                            LayoutConfigData(
                                                paddingTop = paddingTop,
                                                paddingBottom = paddingBottom,
                                            ),
                                        )
                                    is ZDropdownLayoutData ->
                                        (formField.formFieldData as? ZDropdownLayoutData)?.layoutConfigData =
                                            LayoutConfigData(
                                                paddingTop = paddingTop,
                                                paddingBottom = paddingBottom,
                                            )
                                }
                            }

                            // The snippet is added even when it has no input fields.
                            subList.add(snippetData)
                        }
                    }
                }

                // Items that produced nothing here go through the provider's convertSnippets; a
                // null provider or an empty result drops the item.
                if (subList.isNotEmpty()) {
                    normalizedItems.addAll(subList)
                } else {
                    // Snippets not handled here are converted by the interactive presenter
                    val addnackbarItem =
                        RequestHeaders.provider?.convertSnippets(snippetItems)
                    if (addnackbarItem != null && addnackbarItem.isNotEmpty()) {
                        normalizedItems.addAll(addnackbarItem)
                    }
                }
            }

            // Replaces the whole list, so items from an earlier response are discarded.
            recyclerAdapter.setItems(normalizedItems)
        }

        // The value is stored as "true" or "false" text, and a null isChecked is stored as "null"
        // while the box shows unchecked.
        val checkboxShown =
            response?.response?.checkboxData?.let { checkboxData ->
                checkBoxContainer?.visibility = View.VISIBLE
                checkBox?.isChecked = checkboxData.isChecked == true
                viewModel.formValues.put(checkboxData.id, checkboxData.isChecked.toString())
                checkboxData.title?.let { title ->
                    checkBoxTitle?.let { titleView ->
                        ViewUtils.setTextData(
                            titleView,
                            ZTextData.create(
                                size = 16,
                                text = title,
                            ),
                        )
                        // A tap on the title flips the box.
                        titleView.setOnClickListener { checkBox?.let { it.isChecked = !it.isChecked } }
                    }
                }
                // The box's state goes in
                // under the check box's id.
                checkBox?.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.formValues[checkboxData.id] = isChecked.toString()
                }
            }
        // Null both when the response has no checkbox data and when the check box view is missing,
        // since the block ends with a safe call on it; either way the container is hidden.
        if (checkboxShown == null) {
            checkBoxContainer?.visibility = View.GONE
        }

        // With a bottom button, the button is shown and styled from the current field validity;
        // without one, it is hidden.
        response?.response?.bottomButton?.let {
            updateProfileButton?.visibility = View.VISIBLE
            updateSubmitButton(it.buttonData, areFormFieldsValid(this))
        } ?: updateProfileButton?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Both observers are removed from the bus by their registrar's canonical class name, undoing
     * the subscriptions made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusImpl.observers[MlKitCleanerRegistrar::class.java.canonicalName]?.remove(resultObserver)
        EventBusImpl.observers[NitroOverlayProvider::class.java.canonicalName]?.remove(eventObserver)
    }

    companion object {
        /**
         * Scans adapter items in order and returns false at the first FormFieldDataType2 whose
         * allMandatoryFieldsFilled is exactly false, or at the first mandatory type 4 check box
         * that is not checked. Null flags do not fail the check. An empty or missing adapter gives
         * true.
         */
        fun areFormFieldsValid(activity: BaseGenericFormActivity): Boolean {
            val list = activity.adapter?.items ?: mutableListOf<UniversalRvData>()
            val n = list.size

            for (i in 0 until n) {
                val data =
                    activity.adapter?.items?.let { NullSafeUtils.getOrNull(i, it) } as? UniversalRvData
                if (data != null) {
                    if (data is FormFieldDataType2 && data.allMandatoryFieldsFilled == false) {
                        return false
                    } else if (data is CheckBoxSnippetType4Data && (data.checkBoxData?.isMandatory == true) && (data.checkBoxData?.isChecked != true)) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Intent extra keys read in onCreate; SUBMIT_TEXT is the button label used when the button
         * data has no text.
         */
        const val QUERY_PARAMS_KEY = "queryParams"
        const val OPEN_KYC_ACTION_DATA_KEY = "open_kyc_action_data"
        const val SUBMIT_TEXT = "submit"
    }
}
