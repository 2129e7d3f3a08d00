package com.zomato.library.locations.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.apiservice.AudioInstructionApi
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel2
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.notifications.permission.NotificationPermissionListener
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.PermissionChecker

/**
 * The locations kit's generic bottom sheet: the generic sheet on the kit's view model and snippet
 * interactions, which can ask for the notification permission on a snippet's behalf.
 */
open class ConsumerGenericBottomSheet : BaseGenericBottomSheet() {

    companion object {
        @JvmStatic
        fun newInstance(data: GenericBottomSheetData): ConsumerGenericBottomSheet {
            val sheet = ConsumerGenericBottomSheet()
            sheet.arguments = Bundle().apply { putSerializable("init_model", data) }
            return sheet
        }
    }

    val viewModel: ConsumerGenericBottomSheetVM?
        @JvmName("getConsumerViewModel") get() = getViewModel() as? ConsumerGenericBottomSheetVM

    /** Told of the answer to the notification permission request. */
    var permissionListener: NotificationPermissionListener? = null

    val permissionRequester: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) permissionListener?.onPermissionGranted() else permissionListener?.onPermissionDenied()
        }

    /** The player of the sheet's audio instruction rows, as the generic form sheet keeps it. */
    val audioPlayerViewModel: AudioPlayerViewModel2 by lazy {
        ViewModelProvider(this)[AudioPlayerViewModel::class.java]
    }

    /** The recorder of the sheet's audio instruction rows (into the cache folder, when there is one). */
    val audioRecordingViewModel: AudioRecordingViewModel2 by lazy {
        ViewModelProvider(
            this,
            AudioRecordingViewModel.Factory(
                context?.externalCacheDir?.absolutePath,
                RetrofitHelper.createService(AudioInstructionApi::class.java, "Zomato")
            )
        )[AudioRecordingViewModel::class.java]
    }

    /** A record press needs the microphone permission; nothing is tracked. */
    val permissionChecker: PermissionChecker = object : PermissionChecker {
        override fun hasRecordPermission(): Boolean =
            activity?.let { PermissionChecks.checkRecordAudioPermission(it) } ?: false

        override fun trackEvent(action: String) {}
    }

    override fun createInteractionProvider() = SnippetInteractionProvider(this, commonsTag, activity)

    override fun initViewModel() {
        if (sheetData?.items == null && sheetData?.apiData?.url == null) {
            dismissSafely()
            return
        }
        val factory = ConsumerGenericBottomSheetVMImpl.Factory(sheetData, createInteractionProvider())
        setViewModel(ViewModelProvider(this, factory).get(ConsumerGenericBottomSheetVMImpl::class.java))
    }

    override val snippetList: ArrayList<Any?>
        get() = ArrayList(buildAdapterItems())

    /** The sheet's row renderers. */
    open fun buildAdapterItems(): ArrayList<Any> = ArrayList(super.snippetList.filterNotNull())

    /** Whether a tap outside or back leaves the sheet open. */
    open fun shouldDisableDismiss(): Boolean = false

    /** The bottom button was tapped: its action runs. */
    open fun handleBottomButtonClick(data: ButtonData?) {
        data?.clickAction?.let { handleClickAction(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = !shouldDisableDismiss()
    }

    /** Shows the row again with its changed data. */
    fun refreshSnippet(data: UniversalRvData?) {
        val index = adapter?.items?.indexOf(data) ?: return
        if (index >= 0) adapter?.notifyItemChanged(index)
    }
}
