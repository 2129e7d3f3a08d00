package com.zomato.library.locations.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.commons.network.BaseGsonParser
import com.zomato.notifications.permission.NotificationPermissionListener
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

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

    val gson: Gson get() = BaseGsonParser.getGson(commonsTag)

    /** Told of the answer to the notification permission request. */
    var permissionListener: NotificationPermissionListener? = null

    val permissionRequester: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) permissionListener?.onPermissionGranted() else permissionListener?.onPermissionDenied()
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
