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
import com.zomato.chatsdk.viewmodels.ChatDynamicFormBottomSheetViewModel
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
 * Hosts a dynamic form built from the "DATA" argument. It turns each form's header and input
 * fields into one flat list of cells, sends the user's input to the view model, and reports
 * results to the host activity through ChatFormListener.
 */
class ChatFormFragment :
    Fragment(),
    AudioInputBottomSheetChatSDKFragment.AudioInputListener {
    private var formView: ChatDynamicFormView? = null
    private var viewModel: ChatDynamicFormBottomSheetViewModel? = null
    private var pendingInputId: String? = null
    private var bottomButton: ZButtonWithLoader? = null
    private var bottomText: ZTextView? = null
    private var formData: FormBottomSheetData? = null
    private var listener: ChatFormListener? = null
    /**
     * A weak reference does not keep the listener reachable. Once the listener is collected, get()
     * returns null and the callback on success is skipped.
     */
    private var listenerRef: WeakReference<FormSubmitListener>? = null
    private var dismissOnButtonClick: Boolean = false

    /** The form's view model, null until the fragment is created (the bottom button's click reads it). */
    fun getViewModel(): ChatDynamicFormBottomSheetViewModel? = viewModel

    /** Whether the bottom button also closes the sheet that holds the form. */
    fun getDismissOnButtonClick(): Boolean = dismissOnButtonClick

    override fun onAudioSubmitted(
        data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData?,
        initialInputText: String,
        data1: ReplyData?,
        integer: Int?
    ) {
        if (data == null) return
        // Audio is attached to whichever input last fired onActionClicked. If no input has done
        // so, the recording is dropped.
        val inputId = pendingInputId ?: return
        val vm = viewModel ?: return
        vm.formHelper.addMediaUris(inputId, listOf(data.mediaUri))
    }

    /**
     * Implemented by the host activity. It is picked up in onAttach, so a host that does not
     * implement it gets no height or result callbacks.
     */
    interface ChatFormListener {
        fun onHeightMeasured(height: Int)
        fun onFormResult(
            success: Boolean?,
            session: ChatSessionPubSubChannel?,
            actions: List<Any>?
        )
    }

    interface FormSubmitListener {
        fun onActionsReceived(actions: List<Any>?, session: ChatSessionPubSubChannel?)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a context that does not implement the interface leaves listener null
        // instead of throwing.
        listener = context as? ChatFormListener
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or of another type, formData is null. The form cells, bottom
        // text and submit are then all skipped.
        formData = arguments?.getSerializable("DATA") as? FormBottomSheetData
        // A missing flag counts as false.
        dismissOnButtonClick = arguments?.getBoolean("dismissBottomSheetOnButtonClick") == true
        val fragment = if (isAdded) this else null
        val activity = fragment?.activity ?: return
        // Returns before the view model is built, so viewModel stays null. Every later use goes
        // through a null-safe call for this reason.
        if (activity.isFinishing || activity.isDestroyed) return
        
        val ticketService = RetrofitHelper.createService(TicketService::class.java, "CHAT")
        val thirdPartyNetworkService = RetrofitHelper.createThirdPartyService(TicketService::class.java)
        val mediaUploadHelper = ChatDynamicFormMediaUploadHelperImpl(ticketService, thirdPartyNetworkService)
        val factory = ChatDynamicFormBottomSheetViewModel.ChatDynamicFormBottomSheetFactory(mediaUploadHelper)
        // Scoped to this fragment's own store, so the view model and its form state survive
        // configuration changes of this fragment only.
        viewModel = ViewModelProvider(fragment.viewModelStore, factory).get(ChatDynamicFormBottomSheetViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.fragment_chat_form, container, false)
        formView = view.findViewById(R.id.form_view)
        return view
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val fragment = if (isAdded) this else null
        val activity = fragment?.activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // Permission results are forwarded only while the activity is alive. The handler may
            // launch the camera through cameraLauncher.
            mediaHelper.permissionHandler.onPermissionsResult(activity, cameraLauncher, requestCode, grantResults)
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        formView?.setupRvAndViewModel(this)
        val vm = viewModel
        if (vm != null) {
            // Must run before the bottom text and button setup below, because they read formData
            // back through the view model.
            vm.formData = formData
            vm.formRepository.forms = formData?.getForm()?.getForms()
        }

        // Form setup
        formData?.let { formData ->
            val formsList = formData.getForm()?.getForms() ?: return@let
            val formView = this.formView ?: return@let

            // Cells of every form go into one list in form order: each form's header first, then
            // its fields in order.
            val finalList = mutableListOf<UniversalRvData>()

            formsList.forEach { singleForm ->
                val headerText = singleForm.getHeaderText()
                val inputFields = singleForm.getInputFields()
                val formId = singleForm.getFormId()

                val formCellList = mutableListOf<UniversalRvData>()

                // Add header to the created list
                if (headerText != null) {
                    val headerData = ZTextViewItemData(
                        textData = ZTextData.create(25, headerText),
                        layoutConfigData = LayoutConfigData(
                            bottomSpacingResId = R.dimen.sushi_spacing_base
                        )
                    )
                    formCellList.add(
                        ZTextViewItemRendererData(
                            data = headerData
                        )
                    )
                }

                // Add input cells to the created list
                inputFields?.forEach { field: BaseChatInputField ->
                    val content = field.getContent()
                    // A content type not matched here produces no cell, so that field is not
                    // rendered.
                    when (content) {
                        is ChatInputTextData -> {
                            formCellList.add(
                                ChatInputTextViewData(
                                    id = field.getId(),
                                    title = field.getTitle(),
                                    hint = content.getHint(),
                                    inputType = content.getInputType(),
                                    disabled = content.isDisabled(),
                                    valueText = content.getValueText() ?: TextData(null),
                                    minLines = content.getMinLines(),
                                    maxLines = content.getMaxLines(),
                                    helpText = field.getHelpText()
                                )
                            )
                        }


                        is ChatInputAttachmentData -> {
                            val attachmentMethods = ArrayList<AttachmentMethod>()
                            content.getAttachmentButtons()?.forEach { btn ->
                                val button = btn.getButton()
                                // Buttons without text are skipped, so an attachment field can end
                                // up with no methods.
                                if (button != null && button.getText() != null) {
                                    attachmentMethods.add(
                                        AttachmentMethod(
                                            buttonData = toChatFormButtonData(button, btn.getButtonAction())
                                        )
                                    )
                                }
                            }
                            formCellList.add(
                                ChatMediaInputFieldData(
                                    id = field.getId(),
                                    titleData = field.getTitle(),
                                    attachmentMethods = attachmentMethods,
                                )
                            )
                        }
                        is ChatInputDateRangePickerData -> {
                            formCellList.add(
                                ChatDateRangePickerViewData(
                                    id = field.getId(),
                                    title = field.getTitle(),
                                    buttonData = toChatFormButtonData(content.getButtonData(), null),
                                )
                            )
                        }

                        is ChatRadioButton5Data -> {
                            // The field id and owning form id are written onto the content itself.
                            // getInputField looks radios up by this id, and onRadioSelected groups
                            // radios into one-per-form selection by parentId.
                            content.setId(field.getId())
                            content.setParentId(formId)
                            val radioData: BaseRadioButton5Data = content
                            val zRadioButtonData = ZRadioButton5Data(
                                radioData.getId(),
                                radioData.getValue(),
                                radioData.getMetaData(),
                                ZTextData.create(35, radioData.getTitleData(), maxLines = 2),
                                radioData.getTagData(),
                                radioData.getTopTagsData(),
                                ZTextData.create(
                                    22,
                                    radioData.getSubtitleData(),
                                    colorRes = R.color.sushi_grey_700,
                                    maxLines = 2
                                ),
                                ZTextData.create(
                                    13,
                                    radioData.getSubtitle2Data(),
                                    colorRes = R.color.sushi_grey_700,
                                    maxLines = 2
                                ),
                                radioData.getStepper(),
                                radioData.getButtonData(),
                                ZImageData.create(radioData.getImageData()),
                                isSelected = radioData.isDefaultSelected() == true,
                                selectedBorderColor = radioData.getSelectedBorderColor(),
                                postBody = radioData.getPostBody(),
                                rightTitle = ZTextData.create(
                                    22,
                                    radioData.getRightTitle(),
                                    colorRes = R.color.sushi_grey_700
                                ),
                                iconColor = radioData.getIconColor(),
                                clickAction = radioData.getClickAction(),
                                secondaryClickActions = radioData.getSecondaryClickActions(),
                                bgColor = radioData.getBgColor(),
                                bottomRightTitle = ZTextData.create(
                                    33,
                                    radioData.getBottomRightTitle(),
                                    colorRes = R.color.sushi_grey_900
                                ),
                                elevation = radioData.getElevation(),
                                submitActions = radioData.getSubmitActions(),
                                parentId = radioData.getParentId()
                            )
                            // Tracking data and corner radii are not constructor parameters, so
                            // they are copied after construction.
                            zRadioButtonData.extractAndSaveBaseTrackingData(radioData)
                            zRadioButtonData.setTopRadius(radioData.getTopRadius())
                            zRadioButtonData.setBottomRadius(radioData.getBottomRadius())

                            formCellList.add(zRadioButtonData)
                        }
                    }
                }


                finalList.addAll(formCellList)
            }

            formView.setData(ChatDynamicFormViewData(finalList))

        }

        bottomText = this.view?.findViewById(R.id.bottom_text)
        // Bottom text and button setup
        bottomButton = this.view?.findViewById(R.id.bottomButton)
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
        viewModel?.formHelper?.mediaFilesLiveData?.observe(
            viewLifecycleOwner,
            Observer<Pair<String, List<LocalMediaFile>>> { data  ->
                val localMediaFiles = context?.let {
                    // With no context, localMediaFiles is null and the cell is given an empty
                    // list, which clears its shown files.
                    ChatUtils.getLocalMediaData(
                        it,
                        -1,
                        data.second,
                    )
                }
                formView?.let { formView ->
                    val id = data.first
                    formView.findItemPosition(id)?.let { pair ->
                        val field = pair.second as? ChatMediaInputFieldData ?: return@let
                        field.setMediaFiles(localMediaFiles ?: arrayListOf())
                        // The payload lets the renderer rebind only the media part of the cell.
                        formView.adapter?.notifyItemChanged(
                            pair.first,
                            ChatMediaInputFieldRenderer.Payload.MediaFilesUpdated
                        )
                    }

                }
            }
        )

        // Observe validation errors
        viewModel?.formHelper?.validationLiveData?.observe(viewLifecycleOwner, Observer<String?> { inputId ->
            validateAndShowFieldError(inputId!!)
        })

        // Action network data observer
        viewModel?.requestActionLiveData?.observe(
            viewLifecycleOwner,
            Observer<RequestAction?> { requestAction ->
                when (requestAction?.getActionResponse()?.status) {
                    ChatCoreApiStatus.LOADING -> {
                        bottomButton?.setLoading(true)
                    }
                    ChatCoreApiStatus.SUCCESS -> {
                        bottomButton?.setLoading(false)
                        listener?.onFormResult(
                            false,
                            (requestAction.getActionResponse()?.data as DynamicRequestResponse?)?.getSession(),
                            (requestAction.getActionResponse()?.data as DynamicRequestResponse?)?.getActions()
                        )
                        listenerRef?.get()?.onActionsReceived((requestAction.getActionResponse()?.data as DynamicRequestResponse?)?.getActions(), (requestAction.getActionResponse()?.data as DynamicRequestResponse?)?.getSession())
                    }
                    ChatCoreApiStatus.ERROR -> {
                        bottomButton?.setLoading(false)
                        ChatSdk.getErrorCode()
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        bottomButton?.setLoading(false)
                        ChatSdk.getErrorCode()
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
                // Builds the actions sent with a chat action. For each form it takes the submit
                // actions of the first default-selected radio that has any, then appends the
                // emitted action last. Example: form A's default radio has [a1, a2] and form B has
                // none, giving [a1, a2, action].
                val list: MutableList<Any> = if (currentViewModel != null) {
                    // Submit actions of the first default-selected radio button of each form
                    val defaultActions = ArrayList<Any>()
                    val forms = currentViewModel.formHelper.formRepository.getTicketForms()
                    if (forms != null) {
                        for (form in forms) {
                            val inputFields = form.getInputFields() ?: continue
                            for (inputField in inputFields) {
                                val radioContent: BaseRadioButton5Data? = inputField.getContent() as? ChatRadioButton5Data
                                if (radioContent != null && radioContent.isDefaultSelected() == true &&
                                    !radioContent.getSubmitActions().isNullOrEmpty()
                                ) {
                                    val submitActions = radioContent.getSubmitActions()
                                    if (submitActions != null && submitActions.isNotEmpty()) {
                                        defaultActions.addAll(submitActions)
                                        // Stops at the first match, so at most one radio per form
                                        // contributes actions.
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

                listener?.onFormResult(
                    success = true,
                    session = null,
                    actions = list
                )
            }
        )

        bottomButton?.setOnClickListener {

            // Dismissal is requested first, and submitForm is still called in the same click.
            if (dismissOnButtonClick) {
                (parentFragment as? DialogFragment)?.dismiss()
            }

            formData?.let {
                viewModel?.formHelper?.submitForm(it, it.getBottomButton())
            }

        }
        formView?.setInteraction(object : ChatDynamicFormView.InteractionListener {
            override fun onDateRangePickerClick(inputId: String) {
                val field = viewModel?.formHelper?.getInputField(inputId)
                val dateRangeInputField = field?.getContent() as? ChatInputDateRangePickerData
                childFragmentManager.showDateRangePicker(dateRangeInputField) {
                    val localFormView = this@ChatFormFragment.formView
                    if (localFormView != null) {
                        val buttonData = ChatFormButtonData(
                            prefixIcon = dateRangeInputField?.getButtonData()?.getPrefixIcon(),
                            text = String.format(
                                "%s - %s",
                                dateRangeInputField?.getSelectedPair()?.startDate?.let { timestamp ->
                                    SimpleDateFormat("d/MM/yy", Locale.ENGLISH).format(Date(timestamp))
                                },
                                dateRangeInputField?.getSelectedPair()?.endDate?.let { timestamp ->
                                    SimpleDateFormat("d/MM/yy", Locale.ENGLISH).format(Date(timestamp))
                                }
                            ),
                            color = dateRangeInputField?.getButtonData()?.getColor(),
                            font = dateRangeInputField?.getButtonData()?.getFont(),
                            suffixIcon = dateRangeInputField?.getButtonData()?.getSuffixIcon(),
                            bgColor = dateRangeInputField?.getButtonData()?.getBgColor(),
                            borderColor = dateRangeInputField?.getButtonData()?.getBorderColor()
                        )

                        // Find the data model for this inputId
                        localFormView.findItemPosition(inputId)?.let { pair ->
                            val data = pair.second as? ChatDateRangePickerViewData ?: return@let
                            data.setButtonData(buttonData)
                            localFormView.adapter?.notifyItemChanged(
                                pair.first,
                                ChatDateRangePickerRenderer.Payload.ButtonDataUpdated
                            )
                        }
                    }

                    // Revalidates after every pick so the cell's error reflects the new range.
                    validateAndShowFieldError(inputId)
                }
            }

            override fun onRadioSelected(data: ZRadioButton5Data?) {
                if (data == null || data.getId() == null) return

                val radioId = data.getId() ?: return
                val field = viewModel?.formHelper?.getInputField(radioId)
                val radioInputField = field?.getContent() as? ChatRadioButton5Data
                
                val itemId = radioInputField?.getId() ?: return
                val formId = radioInputField.getParentId() ?: return

                // 1. Update the selected state in the form data
                viewModel?.formHelper?.formRepository?.getTicketForms()?.find { it.getFormId() == formId }?.let { ticketFormData ->
                    ticketFormData.getInputFields()?.forEach { inputField ->
                        val radioContent = inputField.getContent() as? ChatRadioButton5Data
                        // Exactly the clicked radio becomes default-selected and every other radio
                        // in the same form is cleared. The chat-action observer later reads this
                        // flag.
                        radioContent?.setDefaultSelected(radioContent.getId() == itemId)
                    }
                }

                // 2. Update the UI to reflect the selected state
                val localFormView = this@ChatFormFragment.formView ?: return
                val adapter = localFormView.adapter ?: return
                val list = adapter.items ?: return
                
                list.forEachIndexed { index, rvData ->
                    val zRadioData = rvData as? ZRadioButton5Data ?: return@forEachIndexed
                    // Only radios of the same form are touched, so selections in other forms stay
                    // as they are.
                    if (zRadioData.getParentId() == formId) {
                        zRadioData.setSelected(zRadioData.getId() == data.getId())
                        // The selection payload lets the renderer update just the selected state
                        // instead of rebinding the whole cell.
                        adapter.notifyItemChanged(
                            index,
                            ZRadioButton5Renderer.SelectionPayload(zRadioData.isSelected())
                        )
                    }
                }
            }

            override fun onFileSelected(inputId: String, fileId: String) {
                viewModel?.formHelper?.handleFileSelected(inputId, fileId)
            }

            override fun onMediaAdded(inputId: String, data: BaseLocalMediaData) {
                viewModel?.formHelper?.handleMediaAdded(inputId, data.getFileId())
            }

            override fun onMediaRemoved(inputId: String) {
                viewModel?.formHelper?.handleMediaRemoved(inputId)
            }

            override fun onMediaUploaded(inputId: String, mediaId: String) {
                viewModel?.formHelper?.handleMediaUploaded(inputId, mediaId)
            }

            override fun onMediaPreview(data: BaseLocalMediaData) {
                when(data.getMediaType()) {

                    LocalMediaType.IMAGE -> {
                        val localData = data as? LocalMediaItemData ?: return
                        val fragment = if (isAdded) this@ChatFormFragment else null
                        val activity = fragment?.activity ?: return
                        if (activity.isFinishing || activity.isDestroyed) return
                        val intent = Intent(activity, ExpandedImageActivity::class.java)
                        intent.putExtra("image_path", localData.getUri())
                        activity.startActivity(intent)
                    }

                    LocalMediaType.VIDEO -> {
                        val localData = data as? LocalMediaItemData ?: return
                        childFragmentManager.beginTransaction().apply {
                            add(
                                R.id.fragment_container,
                                VideoPreviewFragment.newInstance(
                                    localData.getDuration().toInt(),
                                    localData.getUri(),
                                    null
                                )
                            )
                            // Puts the preview on the back stack so back navigation removes it and
                            // returns to the form.
                            addToBackStack(null)
                        }.commit()
                    }

                    else -> {
                        if (activity == null) return
                        Uri.parse(data.getUri())
                        Intent(Intent.ACTION_VIEW)
                        ChatSdkManager.ensureInitialized()
                    }
                }
            }

            // Action clicking
            override fun onActionClicked(action: Any?, inputId: String) {
                // Remembered so that later camera, gallery and audio results and cancellations are
                // routed to this input.
                pendingInputId = inputId
                (action as? ChatBaseAction)?.getType()
                ZcommonsUtils.checkState()
            }
        })

        this.view?.let {
            // This runs before the first layout pass, so measuredHeight is typically still 0 at
            // this point.
            listener?.onHeightMeasured(it.measuredHeight)
        }
    }


    /**
     * Shows the error of a touched input field on its cell, or clears it when the field is valid.
     */
    private fun validateAndShowFieldError(inputId: String) {
        val form = viewModel ?: return
        val field = form.formHelper.getInputField(inputId)
        // Untouched fields never show an error or have one cleared.
        if (field?.getTouched() != true) return

        val fieldData = field.getContent() as? ChatInputFieldData
        // Fields with optional content show no error even when invalid. Because of the `== false`
        // comparison, a null isOptional() also suppresses the error.
        val showError = fieldData != null && !fieldData.isValid() && field.isOptional() == false
        val mandatoryErrorText = field.getMandatoryErrorText()
        if (mandatoryErrorText == null) {
            ChatSdk.getErrorCode()
            throw NullPointerException()
        }

        // An empty value shows the mandatory text. A non-empty invalid value shows the field's own
        // error text, falling back to the mandatory text when it has none.
        val errorText: TextData? = if (showError) {
            if (fieldData?.isEmpty() == true) {
                mandatoryErrorText
            } else {
                field.getErrorText() ?: mandatoryErrorText
            }
        } else {
            null
        }
        field.getId()?.let { inputId2 ->
            val innerFormView = formView ?: return
            val pair = innerFormView.findItemPosition(inputId2) ?: return

            // Posted to the container's queue, so the error is applied after the current call
            // returns instead of during it.
            innerFormView.container?.post {
                innerFormView.setFieldError(pair, errorText)
            }
        }
    }


    /**
     * The launchers are registered in property initializers, which run at construction, before the
     * fragment is created as registerForActivityResult requires. Their callbacks touch mediaHelper
     * only when a result arrives, after it is initialized.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mediaHelper.onCameraResult(requireContext(), result.data)
            }
        }

    private val selectImagesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mediaHelper.onImageChosen(requireContext(), result.data)
            }
        }

    private val selectVideoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mediaHelper.onVideoChosen(requireContext(), result.data)
            }
        }

    /**
     * All media results and cancellations resolve against pendingInputId. With no pending input,
     * getAttachmentData returns null and onCancelled does nothing.
     */
    private val mediaHelper =
        MediaResultHandler(object : MediaResultHandler.MediaInteraction {
            override fun getAttachmentData(): ChatInputAttachmentData? {
                return pendingInputId?.let { viewModel?.formHelper?.getAttachmentData(it) }
            }

            override fun onCancelled() {
                pendingInputId?.let { viewModel?.formHelper?.handleMediaRemoved(it) }
            }
        })

    companion object
}
