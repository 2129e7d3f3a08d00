/*
 * Renders a server-described form (headers plus text, attachment, date-range and radio inputs) as
 * rows of a ChatDynamicFormView, then submits it through its view model and reports the outcome to
 * the host. Arguments are read in onCreate into formData, and the view model is built there;
 * onViewCreated then hands both to the view and turns each form into list cells. User events reach
 * the view model's formHelper through the view's InteractionListener, and its LiveData comes back
 * as partial rebinds of single cells found by input id. pendingInputId is set when an action is
 * clicked and must be set before media or audio results arrive, because they attach files to that
 * input.
 */
package com.zomato.chatsdk.activities.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputDateRangePickerData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputFieldData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.ChatRadioButton5Data
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.DynamicRequestResponse
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatcorekit.network.service.TicketService
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.atoms.data.ChatDateRangePickerViewData
import com.zomato.chatsdk.chatuikit.atoms.data.ChatFormButtonData
import com.zomato.chatsdk.chatuikit.data.BaseLocalMediaData
import com.zomato.chatsdk.chatuikit.data.ChatDynamicFormViewData
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentMethod
import com.zomato.chatsdk.chatuikit.molecules.data.ChatMediaInputFieldData
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatDateRangePickerRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatMediaInputFieldRenderer
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.chatsdk.curator.toChatFormButtonData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.repositories.shared.ChatDynamicFormMediaUploadHelperImpl
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.showDateRangePicker
import com.zomato.chatsdk.utils.media.MediaResultHandler
import com.zomato.chatsdk.viewmodels.ChatFormBottomSheetFragmentVM
import com.zomato.chatsdk.viewmodels.helpers.LocalMediaFile
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.radiobutton.type5.BaseRadioButton5Data
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZRadioButton5Renderer
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Hosts the form inside a parent, often a DialogFragment, and also receives recorded audio as an
 * attachment for the input that opened the recorder.
 */
class ChatFormFragment :
    Fragment(),
    AudioInputBottomSheetChatSDKFragment.AudioInputListener {
    /**
     * The recycler-based form view from the layout; null before onCreateView, so every use is
     * null-safe.
     */
    private var formView: ChatDynamicFormView? = null
    /**
     * Stays null if onCreate finds the fragment detached or its activity finishing, and then every
     * view-model path below is skipped.
     */
    private var viewModel: ChatFormBottomSheetFragmentVM? = null
    /**
     * Id of the input whose action was clicked last; audio and media results are routed to this
     * input.
     */
    private var pendingInputId: String? = null
    private var bottomButton: ZButtonWithLoader? = null
    private var bottomText: ZTextView? = null
    private var formData: FormBottomSheetData? = null
    /**
     * Set only when the host activity implements ChatFormListener; otherwise height and result
     * callbacks are dropped.
     */
    private var listener: ChatFormListener? = null
    /**
     * Weakly held, so a submit listener that has been collected is simply skipped.
     */
    private var listenerRef: WeakReference<FormSubmitListener>? = null
    /**
     * Copied from the "dismissBottomSheetOnButtonClick" argument; a missing argument gives false.
     */
    private var dismissOnButtonClick: Boolean = false

    /** The form's view model, null until the fragment is created (the bottom button's click reads it). */
    fun getViewModel(): ChatFormBottomSheetFragmentVM? = viewModel

    /** Whether the bottom button also closes the sheet that holds the form. */
    fun getDismissOnButtonClick(): Boolean = dismissOnButtonClick

    /**
     * Adds the recorded file to the pending input's attachments; it does nothing when there is no
     * data, no pending input or no view model.
     */
    override fun onAudioSubmitted(
        data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData?,
        initialInputText: String,
        replyData: ReplyData?,
        quickReplyId: Int?
    ) {
        if (data == null) return
        val inputId = pendingInputId ?: return
        val vm = viewModel ?: return
        vm.formHelper.addFiles(inputId, listOf(data.mediaUri))
    }

    /**
     * Callbacks to the host activity: the measured form height, and the result of a submit or a
     * chat action.
     */
    interface ChatFormListener {
        fun onHeightMeasured(height: Int)
        fun onFormResult(
            success: Boolean?,
            session: ChatSessionPubSubChannel?,
            actions: List<Any>?
        )
    }

    /**
     * Receives the session and actions from a successful submit response.
     */
    interface FormSubmitListener {
        fun onActionsReceived(actions: List<Any>?, session: ChatSessionPubSubChannel?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that does not implement the interface leaves listener null
        // instead of throwing.
        listener = context as? ChatFormListener
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Form content and the dismiss flag come only from arguments, so the fragment must be
        // created with a bundle holding "DATA".
        formData = arguments?.getSerializable("DATA") as? FormBottomSheetData
        dismissOnButtonClick = arguments?.getBoolean("dismissBottomSheetOnButtonClick") == true
        // The view model is built only while the fragment is attached and its activity is alive.
        val fragment = if (isAdded) this else null
        val activity = fragment?.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        
        // Two Retrofit services, one for chat and one for third-party calls, both feed the media
        // upload helper used by the view model's uploads.
        val ticketService = RetrofitHelper.createService(TicketService::class.java, "CHAT")
        val thirdPartyNetworkService = RetrofitHelper.createThirdPartyService(TicketService::class.java)
        val mediaUploadHelper = ChatDynamicFormMediaUploadHelperImpl(ticketService, thirdPartyNetworkService)
        val factory = ChatFormBottomSheetFragmentVM.ChatDynamicFormBottomSheetFactory(mediaUploadHelper)
        // Scoped to this fragment's own store, so each instance gets its own form state and that
        // state survives recreation of the view.
        viewModel = ViewModelProvider(fragment.viewModelStore, factory).get(ChatFormBottomSheetFragmentVM::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching, so the container only provides the layout parameters.
        val view = layoutInflater.inflate(R.layout.fragment_chat_form, container, false)
        formView = view.findViewById(R.id.form_view)
        return view
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val fragment = if (isAdded) this else null
        val activity = fragment?.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Passes the grant result to the media chooser together with the camera launcher, so a
            // grant can go straight on to opening the camera.
            mediaHelper.chooser.onPermissionsResult(activity, cameraLauncher, requestCode, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view must have its list and view model before setData, or the cells have nothing to
        // render into.
        formView?.setupRvAndViewModel(this)
        val vm = viewModel
        if (vm != null) {
            vm.formData = formData
            // Keeps the same form objects in the upload repository, so radio selection and
            // default-action collection below read and change one shared state.
            formData?.getForm()?.getForms()?.let { vm.mediaUploadRepo.setTicketForms(it) }
        }

        // Form setup
        formData?.let { formData ->
            val formsList = formData.getForm()?.getForms() ?: return@let
            // Shadows the field with a non-null local; with no view, nothing is built.
            val formView = this.formView ?: return@let

            // All forms are flattened into one list, in order: each form's header followed by its
            // input cells.
            val finalList = mutableListOf<UniversalRvData>()

            formsList.forEach { singleForm ->
                val headerText = singleForm.headerText
                val inputFields = singleForm.inputFields
                val formId = singleForm.formId

                val formCellList = mutableListOf<UniversalRvData>()

                // Add header to the created list
                if (headerText != null) {
                    val headerData = ZTextViewItemData(
                        text = ZTextData.create(25, headerText),
                        layoutConfigData = LayoutConfigData(
                            bottomSpacingResId = R.dimen.sushi_spacing_base
                        )
                    )
                    formCellList.add(
                        ZTextViewItemRendererData(
                            textViewItemData = headerData
                        )
                    )
                }

                // Add input cells to the created list
                inputFields?.forEach { field: BaseChatInputField ->
                    val content = field.content
                    // Content types not matched here produce no cell, so those fields are not
                    // shown.
                    when (content) {
                        is ChatInputTextData -> {
                            // A missing value becomes TextData(null), so the cell always gets a
                            // non-null value holder.
                            formCellList.add(
                                ChatInputTextViewData(
                                    id = field.id,
                                    title = field.title,
                                    hint = content.getHint(),
                                    inputType = content.getInputType(),
                                    isDisabled = content.isDisabled(),
                                    valueText = content.getValueText() ?: TextData(null),
                                    minLines = content.getMinLines(),
                                    maxLines = content.getMaxLines(),
                                    helpText = field.helpText
                                )
                            )
                        }


                        is ChatInputAttachmentData -> {
                            val attachmentMethods = ArrayList<AttachmentMethod>()
                            // Buttons without a button or without text are dropped, so an
                            // attachment field can end up with no methods.
                            content.getAttachmentButtons()?.forEach { btn ->
                                val button = btn.getButton()
                                if (button != null && button.text != null) {
                                    attachmentMethods.add(
                                        AttachmentMethod(
                                            formButton = toChatFormButtonData(button, btn.getButtonAction())
                                        )
                                    )
                                }
                            }
                            formCellList.add(
                                ChatMediaInputFieldData(
                                    id = field.id,
                                    inputTitle = field.title,
                                    attachmentMethods = attachmentMethods,
                                )
                            )
                        }
                        is ChatInputDateRangePickerData -> {
                            // The picker button starts with the server's button data; its text is
                            // replaced after a range is picked.
                            formCellList.add(
                                ChatDateRangePickerViewData(
                                    id = field.id,
                                    title = field.title,
                                    buttonData = toChatFormButtonData(content.getButtonData(), null),
                                )
                            )
                        }

                        is ChatRadioButton5Data -> {
                            // Writes the field id and form id into the shared content object, so
                            // findField and the per-form selection in onRadioSelected can find
                            // this radio later.
                            content.id = field.id
                            content.parentId = formId
                            val radioData: BaseRadioButton5Data = content
                            // isSelected is true only for an explicit true; null or false renders
                            // as unselected.
                            val zRadioButtonData = ZRadioButton5Data(
                                radioData.id,
                                radioData.value,
                                radioData.metaData,
                                ZTextData.create(35, radioData.titleData, maxLines = 2),
                                radioData.tagData,
                                radioData.topTagsData,
                                ZTextData.create(
                                    22,
                                    radioData.subtitleData,
                                    colorRes = R.color.sushi_grey_700,
                                    maxLines = 2
                                ),
                                ZTextData.create(
                                    13,
                                    radioData.subtitle2Data,
                                    colorRes = R.color.sushi_grey_700,
                                    maxLines = 2
                                ),
                                radioData.stepper,
                                radioData.buttonData,
                                ZImageData.create(radioData.imageData),
                                isSelected = radioData.isDefaultSelected == true,
                                selectedBorderColor = radioData.selectedBorderColor,
                                postBody = radioData.postBody,
                                rightTitle = ZTextData.create(
                                    22,
                                    radioData.rightTitle,
                                    colorRes = R.color.sushi_grey_700
                                ),
                                iconColor = radioData.iconColor,
                                clickAction = radioData.clickAction,
                                secondaryClickActions = radioData.secondaryClickActions,
                                bgColor = radioData.bgColor,
                                bottomRightTitle = ZTextData.create(
                                    33,
                                    radioData.bottomRightTitle,
                                    colorRes = R.color.sushi_grey_900
                                ),
                                elevation = radioData.elevation,
                                submitActions = radioData.submitActions,
                                parentId = radioData.parentId
                            )
                            // Tracking data and corner radii are not constructor arguments, so
                            // they are copied after construction.
                            zRadioButtonData.extractAndSaveBaseTrackingData(radioData)
                            zRadioButtonData.topRadius = radioData.topRadius
                            zRadioButtonData.bottomRadius = radioData.bottomRadius

                            formCellList.add(zRadioButtonData)
                        }
                    }
                }


                finalList.addAll(formCellList)
            }

            // All forms are rendered in a single setData call, so the list gets all cells at once.
            formView.setData(ChatDynamicFormViewData(finalList))

        }

        bottomText = this.view?.findViewById(R.id.bottom_text)
        // Bottom text and button setup
        bottomButton = this.view?.findViewById(R.id.bottomButton)
        // Bottom text and button come from the view model's copy of formData set above; if the
        // view model is null, both get null data.
        bottomText?.let { textView ->
            AtomicViewUtils.setTextData(
                textView,
                ZTextData.create(
                    13,
                    viewModel?.formData?.getBottomText()
                ),
            )
        }
        bottomButton?.let {
            ZButtonWithLoader.setButtonData(it, viewModel?.formData?.getBottomButton()?.getButton())
        }


        // Observe media uploads
        viewModel?.formHelper?.uiFilesLiveData?.observe(
            viewLifecycleOwner,
            Observer<Pair<String?, List<LocalMediaFile>>> { data  ->
                val localMediaFiles = context?.let {
                    // Turns the helper's files into media items; with no context the field is
                    // given an empty list.
                    ChatUtils.buildMediaItems(
                        it,
                        -1,
                        data.second,
                    ).filterIsInstance<BaseLocalMediaData>()
                }
                // Only the cell whose id matches the input is changed, and the payload lets its
                // renderer refresh just the media strip.
                formView?.let { formView ->
                    val id = data.first ?: return@let
                    formView.findItemPosition(id)?.let { pair ->
                        val field = pair.second as? ChatMediaInputFieldData ?: return@let
                        field.mediaFiles = localMediaFiles ?: arrayListOf()
                        formView.adapter?.notifyItemChanged(
                            pair.first,
                            ChatMediaInputFieldRenderer.Payload.MediaFilesUpdated
                        )
                    }

                }
            }
        )

        // Observe validation errors
        viewModel?.formHelper?.touchedInputLiveData?.observe(viewLifecycleOwner, Observer<String?> { inputId ->
            validateAndShowFieldError(inputId!!)
        })

        // Action network data observer
        viewModel?.requestActionLiveData?.observe(
            viewLifecycleOwner,
            Observer<RequestAction?> { requestAction ->
                when (requestAction?.response?.status) {
                    // The button shows a loader while the submit request runs.
                    ChatCoreApiStatus.LOADING -> {
                        bottomButton?.setLoading(true)
                    }
                    ChatCoreApiStatus.SUCCESS -> {
                        bottomButton?.setLoading(false)
                        // The response body is read as DynamicRequestResponse, so its session and
                        // actions go to the host listener as a success.
                        listener?.onFormResult(
                            true,
                            (requestAction?.response?.body as DynamicRequestResponse?)?.session,
                            (requestAction?.response?.body as DynamicRequestResponse?)?.actions
                        )
                        // Sends the same actions and session to the weakly held submit listener
                        // when it is set and still alive.
                        listenerRef?.get()?.onActionsReceived((requestAction?.response?.body as DynamicRequestResponse?)?.actions, (requestAction?.response?.body as DynamicRequestResponse?)?.session)
                    }
                    // Both error states only stop the loader; no result is reported to the
                    // listener.
                    ChatCoreApiStatus.ERROR -> {
                        bottomButton?.setLoading(false)
                        ChatSdk.ensureInitializedQuietly()
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        bottomButton?.setLoading(false)
                        ChatSdk.ensureInitializedQuietly()
                    }
                    else -> Unit
                }
            }
        )

       

        // Action chat data observer
        viewModel?.chatActionLiveData?.observe(
            viewLifecycleOwner,
            Observer<ChatBaseAction?> { action ->
                val currentViewModel = viewModel
                // Builds the reported actions: each form adds the submit actions of its first
                // radio that is default-selected and has actions, and the observed action goes
                // last. For example, form A with one selected radio holding 2 actions and form B
                // with one selected radio holding 1 action give 3 default actions plus the chat
                // action, 4 in all.
                val list: MutableList<Any> = if (currentViewModel != null) {
                    // Submit actions of the first default-selected radio button of each form
                    val defaultActions = ArrayList<Any>()
                    val forms = currentViewModel.mediaUploadRepo.getTicketForms()
                    if (forms != null) {
                        for (form in forms) {
                            val inputFields = form.inputFields ?: continue
                            for (inputField in inputFields) {
                                val radioContent: BaseRadioButton5Data? = inputField.content as? ChatRadioButton5Data
                                if (radioContent != null && radioContent.isDefaultSelected == true &&
                                    !radioContent.submitActions.isNullOrEmpty()
                                ) {
                                    val submitActions = radioContent.submitActions
                                    if (submitActions != null && submitActions.isNotEmpty()) {
                                        defaultActions.addAll(submitActions)
                                        // Leaves only the inner loop, so each form adds at most
                                        // one radio's actions.
                                        break
                                    }
                                }
                            }
                        }
                    }
                    defaultActions.toMutableList()
                } else {
                    ArrayList()
                }
                list.add(action!!)

                // A chat action is always reported as success with no session.
                listener?.onFormResult(
                    success = true,
                    session = null,
                    actions = list
                )
            }
        )

        bottomButton?.setOnClickListener {

            // The parent dialog is closed first; the submit is still issued within the same click,
            // and the view model is told whether a dismissal happened.
            if (dismissOnButtonClick) {
                (parentFragment as? DialogFragment)?.dismiss()
            }

            // Nothing is submitted when there is no form data.
            formData?.let {
                viewModel?.submitFormResponse(it, dismissOnButtonClick)
            }

        }
        formView?.setInteraction(object : ChatDynamicFormView.InteractionListener {
            override fun onDateRangePickerClick(inputId: String) {
                // Looks up the field through the helper, so the picker opens on the field's
                // current data and selection.
                val field = viewModel?.formHelper?.findField(inputId)
                val dateRangeInputField = field?.content as? ChatInputDateRangePickerData
                // The callback runs after a range is chosen; it rebuilds the button with the
                // field's own style and a "start - end" text, each date formatted as d/MM/yy.
                childFragmentManager.showDateRangePicker(dateRangeInputField) {
                    val localFormView = this@ChatFormFragment.formView
                    if (localFormView != null) {
                        val buttonData = ChatFormButtonData(
                            prefixIcon = dateRangeInputField?.getButtonData()?.prefixIcon,
                            text = String.format(
                                "%s - %s",
                                dateRangeInputField?.getSelectedPair()?.startDate?.let { timestamp ->
                                    SimpleDateFormat("d/MM/yy", Locale.ENGLISH).format(Date(timestamp))
                                },
                                dateRangeInputField?.getSelectedPair()?.endDate?.let { timestamp ->
                                    SimpleDateFormat("d/MM/yy", Locale.ENGLISH).format(Date(timestamp))
                                }
                            ),
                            color = dateRangeInputField?.getButtonData()?.color,
                            font = dateRangeInputField?.getButtonData()?.font,
                            suffixIcon = dateRangeInputField?.getButtonData()?.suffixIcon,
                            bgColorData = dateRangeInputField?.getButtonData()?.bgColor,
                            borderColorData = dateRangeInputField?.getButtonData()?.borderColor
                        )

                        // Find the data model for this inputId
                        localFormView.findItemPosition(inputId)?.let { pair ->
                            val data = pair.second as? ChatDateRangePickerViewData ?: return@let
                            // Changes the cell's data in place and rebinds with a payload, so only
                            // the button of that cell is refreshed.
                            data.buttonData = buttonData
                            localFormView.adapter?.notifyItemChanged(
                                pair.first,
                                ChatDateRangePickerRenderer.Payload.ButtonDataUpdated
                            )
                        }
                    }

                    // Checks the field after every pick, so an error shown earlier is cleared once
                    // the range is valid.
                    validateAndShowFieldError(inputId)
                }
            }

            override fun onRadioSelected(data: ZRadioButton5Data?) {
                // Radios without an id cannot be matched to a field, so the click is ignored.
                if (data == null || data.id == null) return

                val radioId = data.id ?: return
                val field = viewModel?.formHelper?.findField(radioId)
                val radioInputField = field?.content as? ChatRadioButton5Data
                
                val itemId = radioInputField?.id ?: return
                // parentId was set to the form id when the cell was built, so selection is limited
                // to radios of the same form.
                val formId = radioInputField.parentId ?: return

                // 1. Update the selected state in the form data
                viewModel?.mediaUploadRepo?.getTicketForms()?.find { it.formId == formId }?.let { ticketFormData ->
                    ticketFormData.inputFields?.forEach { inputField ->
                        val radioContent = inputField.content as? ChatRadioButton5Data
                        // Exactly one radio in the form keeps isDefaultSelected true; the others
                        // are set false, so the chat-action observer later collects the actions of
                        // the new choice.
                        radioContent?.isDefaultSelected = radioContent?.id == itemId
                    }
                }

                // 2. Update the UI to reflect the selected state
                val localFormView = this@ChatFormFragment.formView ?: return
                val adapter = localFormView.adapter ?: return
                val list = adapter.items ?: return
                
                // Each radio cell of the same form is rebound with a selection payload; radios of
                // other forms are left as they are.
                list.forEachIndexed { index, rvData ->
                    val zRadioData = rvData as? ZRadioButton5Data ?: return@forEachIndexed
                    if (zRadioData.parentId == formId) {
                        zRadioData.isSelected = zRadioData.id == data.id
                        adapter.notifyItemChanged(
                            index,
                            ZRadioButton5Renderer.SelectionPayload(zRadioData.isSelected)
                        )
                    }
                }
            }

            // Each of these callbacks passes straight to formHelper, which owns the file lists and
            // the touched state per input.
            override fun onFileSelected(inputId: String, fileId: String) {
                viewModel?.formHelper?.removeInputFile(inputId, fileId)
            }

            override fun onMediaAdded(inputId: String, data: BaseLocalMediaData) {
                viewModel?.formHelper?.retryFile(inputId, data.fileId)
            }

            override fun onMediaRemoved(inputId: String) {
                viewModel?.formHelper?.markTouched(inputId)
            }

            override fun onMediaUploaded(inputId: String, mediaId: String) {
                viewModel?.formHelper?.retryFile(inputId, mediaId)
            }

            override fun onMediaPreview(data: BaseLocalMediaData) {
                when(data.mediaType) {

                    // Images open full screen in ExpandedImageActivity, with the local uri passed
                    // as "image_path".
                    LocalMediaType.IMAGE -> {
                        val localData = data as? LocalMediaItemData ?: return
                        val fragment = if (isAdded) this@ChatFormFragment else null
                        val activity = fragment?.activity ?: return
                        if (activity.isFinishing || activity.isDestroyed) return
                        val intent = Intent(activity, ExpandedImageActivity::class.java)
                        intent.putExtra("image_path", localData.uri)
                        activity.startActivity(intent)
                    }

                    LocalMediaType.VIDEO -> {
                        val localData = data as? LocalMediaItemData ?: return
                        // The video preview is added over the form inside this fragment's
                        // container and placed on the back stack, so Back closes it.
                        childFragmentManager.beginTransaction().apply {
                            add(
                                R.id.fragment_container,
                                VideoPreviewFragment.newInstance(
                                    localData.duration.toInt(),
                                    localData.uri,
                                    null
                                )
                            )
                            addToBackStack(null)
                        }.commit()
                    }

                    else -> {
                        if (activity == null) return
                        Uri.parse(data.uri)
                        Intent(Intent.ACTION_VIEW)
                        ChatSdkManager.ensureInitialized()
                    }
                }
            }

            // Action clicking
            override fun onActionClicked(action: Any?, inputId: String) {
                // Records the input before any chooser opens, so later media, cancel or audio
                // results are tied to it.
                pendingInputId = inputId
                (action as? ChatBaseAction)?.getType()
                // Reports a state failure when the action is not a ChatBaseAction.
                ZcommonsUtils.checkState(action is ChatBaseAction, "Unknown form action: %s", action)
            }
        })

        // Posted so that measuredHeight is read after layout and the host gets a real height
        // instead of zero.
        this.view?.let {
            // Posted so that measuredHeight is read after the first layout pass.
            it.post { listener?.onHeightMeasured(it.measuredHeight) }
        }
    }


    /**
     * Shows the error of a touched input field on its cell, or clears it when the field is valid.
     */
    private fun validateAndShowFieldError(inputId: String) {
        // Does nothing without a view model or for fields that are not yet touched.
        val form = viewModel ?: return
        val field = form.formHelper.findField(inputId)
        if (field?.touched != true) return

        val fieldData = field.content as? ChatInputFieldData
        // An error is shown only for invalid input content on a field marked non-optional; a null
        // isOptional counts as optional. For example, a touched empty mandatory field gets
        // mandatoryErrorText, and a filled but invalid one gets errorText, falling back to
        // mandatoryErrorText.
        val showError = fieldData != null && !fieldData.isValid() && field.isOptional == false
        val mandatoryErrorText = field.mandatoryErrorText
        if (mandatoryErrorText == null) {
            ChatSdk.ensureInitializedQuietly()
        }

        val errorText: TextData? = if (showError) {
            if (fieldData?.isEmpty() == true) {
                mandatoryErrorText
            } else {
                field.errorText ?: mandatoryErrorText
            }
        } else {
            // A null error clears any error already shown on the cell.
            null
        }
        field.id?.let { inputId2 ->
            val innerFormView = formView ?: return
            val pair = innerFormView.findItemPosition(inputId2) ?: return

            // Posted to the container so the error is set after pending layout and rebind work,
            // not during it.
            innerFormView.container?.post {
                innerFormView.setFieldError(pair, errorText)
            }
        }
    }


    /**
     * Launchers are registered as property initializers, during construction, because registration
     * has to happen before the fragment is created; they read mediaHelper only when a result
     * arrives.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only successful results are passed on; a cancelled activity result reaches no
                // handler here.
                mediaHelper.onImageResult(result)
            }
        }

    private val selectImagesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mediaHelper.onSelectedMediaResult(result)
            }
        }

    private val selectVideoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The video result handler takes the activity, and requireActivity throws if the
                // fragment is detached when the result arrives.
                mediaHelper.onMediaResult(requireActivity(), result)
            }
        }

    /**
     * Media results are resolved against the pending input: the helper asks for that input's
     * attachment data, and a cancel still marks the input touched so its error can show.
     */
    private val mediaHelper =
        MediaResultHandler(object : MediaResultHandler.MediaInteraction {
            override fun getAttachmentData(): ChatInputAttachmentData? {
                return pendingInputId?.let { viewModel?.formHelper?.getAttachmentData(it) }
            }

            override fun onCancelled() {
                pendingInputId?.let { viewModel?.formHelper?.markTouched(it) }
            }
        })

    companion object
}
