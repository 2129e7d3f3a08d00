package com.zomato.android.zcommons.genericformbottomsheet

import android.content.Context
import android.net.ConnectivityManager
import android.view.View

import androidx.lifecycle.MutableLiveData

import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.UiLibProviderHelper
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.utils.NetworkActionUtils
import com.zomato.android.zcommons.utils.SpacingUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkCallback
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.models.AppContextHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.type6.ZRadioButton6Data
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import java.util.ArrayList

import kotlin.Pair

/**
 * View model for the generic form bottom sheet. It holds the sheet's state in LiveData and also
 * acts as an IBaseCommonSnippetInteractionProvider by passing snippet interactions on to
 * snippetInteractionProvider.
 */
class GenericFormBottomSheetVMImpl(
    private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider,
    private val baseTabSnippetInteraction: BaseTabSnippetInteraction? = null
) : BaseCommonsKitViewModel(), GenericFormBottomSheetVM, IBaseCommonSnippetInteractionProvider {

    private var currentBottomSheetData: GenericFormBottomSheetData? = null
    private var selectedTabInfo: TabSelectedInfo? = null
    private var selectedTabPosition: Int? = null
    private var additionalItems: ArrayList<SnippetResponseData>? = null
    private val headerDataLD = MutableLiveData<GenericFormBottomSheetData.Header>()
    private val pageContent = MutableLiveData<List<UniversalRvData>>()
    private val addItemsLD = SingleLiveEvent<List<UniversalRvData>>()
    private val bottomButtonLD = MutableLiveData<ButtonData>()
    private val bottomButton2LD = MutableLiveData<ButtonData>()
    private val bottomButtonEnabledLD = MutableLiveData<Boolean>()
    private val overlayLiveData = MutableLiveData<NitroOverlayData>()
    private val customOverlayLiveData = MutableLiveData<ErrorType1Data>()
    private val horizontalBottomButtons = MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons>()
    private val horizontalBottomButtonLD = MutableLiveData<ButtonData>()
    private val horizontalBottomButton2LD = MutableLiveData<ButtonData>()
    private val radioButtonStateChangeLD = MutableLiveData<Pair<ZRadioButtonData, Int>>()
    private val radioButtonType6StateChangeLD = MutableLiveData<ZRadioButton6Data>()
    private val resolveClickAction = MutableLiveData<ActionItemData>()
    private val bottomSheetTabLD = MutableLiveData<SearchTabData>()
    private val bottomStickySnippet = MutableLiveData<BottomStickySnippetData>()
    private val shouldShowOverlayCrossLD = MutableLiveData<Boolean>()
    private val scrollToFieldLD = MutableLiveData<View>()
    private var textFieldFirstInteraction = false
    private val getBottomSheetAdditionalData: ArrayList<SnippetResponseData> = ArrayList()

    override fun getGetBottomSheetData(): GenericFormBottomSheetData? = currentBottomSheetData

    /**
     * Returns the same list instance each time, so callers that change it change this view model's
     * state.
     */
    override fun getGetBottomSheetAdditionalData(): ArrayList<SnippetResponseData> = getBottomSheetAdditionalData

    override fun getAddItemsLD(): SingleLiveEvent<List<UniversalRvData>> = addItemsLD

    fun toUniversalItems(items: ArrayList<SnippetResponseData>?): List<UniversalRvData>? =
        UiLibProviderHelper.provider?.mapToUniversalRvData(items)

    /**
     * Changes the given items in place and may write bottomButtonEnabledLD several times. The last
     * item that writes it wins, so a later horizontal list can override the value set by an
     * earlier radio group.
     */
    fun applyItemStates(items: List<UniversalRvData>) {
        var lastItem: UniversalRvData? = null
        items.forEachIndexed { index, universalRvData ->
            if (universalRvData is TextSnippetType10Data) {
                // Only an item at index 0 gets the size_12 top margin. Items later in the list get
                // zero top margin.
                universalRvData.spacingConfiguration = SpacingUtils.getSpacingConfiguration(
                    topMargin = if (index == 0) R.dimen.size_12 else R.dimen.dimen_0
                )
            } else if (universalRvData is CheckBoxModel) {
                universalRvData.spacingConfiguration = SpacingUtils.getSpacingConfiguration(
                    topMargin = if (index == 0) R.dimen.size_12 else R.dimen.dimen_0,
                    bottomMargin = R.dimen.dimen_16
                )
            } else if (universalRvData is FormFieldData) {
                handleFormField(universalRvData)
            } else if (universalRvData is ZRadioButtonData) {
                // Only the first radio button of a group decides the button state
                if (lastItem !is ZRadioButtonData) {
                    // Checks every ZRadioButtonData in the whole list, not just the current run.
                    // The button is enabled if any radio anywhere is selected, and disabled if
                    // none is.
                    val isSelected = items.filterIsInstance<ZRadioButtonData>().find {
                        it.isSelected
                    } != null
                    bottomButtonEnabledLD.value = isSelected
                }
            } else if (universalRvData is ZRadioButton7Data) {
                // Gets the full list and runs once for each ZRadioButton7Data item.
                handleRadio7ButtonState(items)
            } else if (universalRvData is HorizontalRvData) {
                val pageId = currentBottomSheetData?.pageId
                // Only these two page ids tie the bottom button to a horizontal list's selection.
                // For every other page, a horizontal list leaves the button state unchanged.
                if (pageId == "everyday_edit_schedule" || pageId == "cinema_flow") {
                    val firstItem = universalRvData.horizontalListItems?.firstOrNull()
                    if (firstItem is ZV3ImageTextSnippetDataType25) {
                        val isSelected = universalRvData.horizontalListItems?.find {
                            // An isSelected of null counts as not selected.
                            it is ZV3ImageTextSnippetDataType25 && it.isSelected == true
                        } != null
                        bottomButtonEnabledLD.value = isSelected
                    }
                }
            } else if (universalRvData is FormFieldDataType3) {
                onFormFieldType3SnippetInteracted(universalRvData)
            }
            // Updated after each item so the radio check above sees the item that came just
            // before.
            lastItem = universalRvData
        }

    }

    fun fetchApiData(apiData: ApiCallActionData?) {
        // A null apiData does nothing, and no loading overlay is shown.
        apiData ?: return
        overlayLiveData.value = getOverlayContent(Resource.Status.LOADING)
        TagRegistry.startTag(currentTag)
        NetworkActionUtils.performApiCall(
            "MxDining",
            apiData,
            object : NetworkCallback<Any> {
                override fun onSuccess(response: Any) {
                    // The success overlay is set first. Processing the response may then replace
                    // it with an error overlay.
                    overlayLiveData.value = getOverlayContent(Resource.Status.SUCCESS)
                    processNetWorkResponse(response)
                }

                override fun onFailure(error: Throwable?) {
                    overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                }

            }
        )
    }

    private fun processNetWorkResponse(response: Any) {
        try {
            // Throws IllegalStateException if the response does not serialise to a JSON object.
            // The catch below handles it like any other parse failure.
            val jsonObject = gson.toJsonTree(response).asJsonObject
            val rawStateData = jsonObject.toString()
            TagRegistry.startTag(currentTag)
            val stepSnippetData =
                BaseGsonParser.fromJson(rawStateData, GenericFormBottomSheetData::class.java, "MxDining")

            // A response that parses but has null items is not rendered. It falls through to the
            // error-state lookup instead.
            stepSnippetData?.takeIf { it.items != null }?.let {
                bindBottomSheetData(it)
            } ?: run {
                // try to retrieve error state if present
                jsonObject.p(ERROR_STATE)?.let {
                    val rawErrorState = it.toString()

                    TagRegistry.startTag(currentTag)
                    val errorData =
                        BaseGsonParser.fromJson(
                            rawErrorState,
                            ErrorType1Data::class.java,
                            "MxDining"
                        )
                    // A parsed error state goes to the custom overlay. If it fails to parse, the
                    // generic error overlay is shown.
                    errorData?.let {
                        customOverlayLiveData.value = it
                    } ?: run {
                        overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                    }
                } ?: run {
                    overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                }

            }

        } catch (e: Exception) {
            // bindBottomSheetData also runs inside this try, so an exception while binding ends in
            // the generic error overlay as well.
            UiLibProviderHelper.provider?.logException(e)
            overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
        }
    }


    fun bindBottomSheetData(bottomSheetData: GenericFormBottomSheetData) {
        // Clears any custom error overlay left by an earlier failed response before new content is
        // shown.
        customOverlayLiveData.value = null
        // Must be set before applyItemStates, which reads pageId from it. The retry listener also
        // reads apiData from it.
        currentBottomSheetData = bottomSheetData
        /* mapper method */
        val items: List<UniversalRvData> = toUniversalItems(
            bottomSheetData.items
        ) ?: arrayListOf()
        // Item states and spacing are set before pageContent is published, so observers get the
        // configured items.
        applyItemStates(items)
        headerDataLD.value = bottomSheetData.header
        pageContent.value = items
        bottomButtonLD.value = bottomSheetData.bottomButton
        // The cast keeps the same object that sits inside bottomSheetData.tabData. The sub-tab
        // config set below is therefore visible when bottomSheetTabLD is published afterwards.
        val savedState: TabSnippetType5Data? =
            ((bottomSheetData.tabData?.tabSnippet?.snippetData)) as? TabSnippetType5Data

        if (savedState != null) {
            val fontSize = ResourceUtils.getDimensionPixelOffset2(R.dimen.size_40)
            val subTabHeight = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_femto)

            val subTabInternalPadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_micro)
            val subTabStrokeWidth = ResourceUtils.getDimensionPixelOffset2(R.dimen.sushi_spacing_femto)

            savedState.subTabConfig = TabConfig(
                sTabHeight = subTabHeight,
                sTabCorner = subTabStrokeWidth,
                sTabPadding = subTabInternalPadding,
                sTabSelectedColor = R.color.sushi_red_500,
                sTabTextColor = R.color.sushi_grey_500,
                sTabFontSize = fontSize
            )
            // Each sub-tab item gets the same config as the parent. Null entries are skipped.
            savedState.items?.forEach {
                it?.subTabConfig = TabConfig(
                    sTabHeight = subTabHeight,
                    sTabCorner = subTabStrokeWidth,
                    sTabPadding = subTabInternalPadding,
                    sTabSelectedColor = R.color.sushi_red_500,
                    sTabTextColor = R.color.sushi_grey_500,
                    sTabFontSize = fontSize
                )
            }
        }
        bottomSheetTabLD.value = bottomSheetData.tabData
        // When the field is absent, the cross is shown.
        shouldShowOverlayCrossLD.value = bottomSheetData.shouldShowOverlayCross ?: true
        horizontalBottomButtons.value = bottomSheetData.horizontalBottomButtons
        // Both side buttons become null when horizontalBottomButtons is null.
        horizontalBottomButtonLD.value = bottomSheetData.horizontalBottomButtons?.leftButtonData
        horizontalBottomButton2LD.value = bottomSheetData.horizontalBottomButtons?.rightButtonData
        bottomStickySnippet.value = bottomSheetData.bottomStickySnippetData
        bottomButton2LD.value = bottomSheetData.bottomButton2
        trackImpression(bottomSheetData)
    }


    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) =
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)

    override fun blockRefresh(blocked: Boolean) {
        snippetInteractionProvider.blockRefresh(blocked)
    }

    override fun changeZInputType4BottomButtonState(disable: Boolean) =
        snippetInteractionProvider.changeZInputType4BottomButtonState(disable)

    override fun checkCrystalOfferCollisions(crystalSnippet: CrystalOfferSnippetData?) =
        snippetInteractionProvider.checkCrystalOfferCollisions(crystalSnippet)

    override fun fireAction(
        actionItemData: ActionItemData?,
        trackingData: BaseTrackingData?
    ) = snippetInteractionProvider.fireAction(actionItemData, trackingData)

    /**
     * Handle deeplink interactors
     */
    override fun fireDeeplink(deeplink: String?) =
        snippetInteractionProvider.fireDeeplink(deeplink)


    /**
     * SUCCESS maps to overlayType 0 and LOADING maps to 2. Every other status maps to 1, with
     * ncvType showing whether the device is connected.
     */
    override fun getOverlayContent(overlayStatus: Resource.Status): NitroOverlayData {
        val overlayData = NitroOverlayData()
        when (overlayStatus) {
            Resource.Status.SUCCESS -> overlayData.overlayType = 0

            Resource.Status.LOADING -> overlayData.overlayType = 2

            else -> {
                val networkInfo = AppContextHolder.application.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager

                // No active network counts as not connected.
                val isConnected = networkInfo.activeNetworkInfo?.isConnected == true
                overlayData.ncvType = if (isConnected) 1 else 0
                overlayData.setNcvRefreshClickListener {
                    // Retry reuses the apiData of the last bound sheet. If there is none yet,
                    // fetchApiData returns early and nothing happens.
                    fetchApiData(currentBottomSheetData?.apiData)
                }
                overlayData.overlayType = 1
            }
        }
        return overlayData
    }

    override fun getSelectedTabInfo(): TabSelectedInfo? = selectedTabInfo

    override fun getSelectedTabPosition(): Int? = selectedTabPosition

    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        snippetInteractionProvider.handleAccordionSnippetType3Tap(data)
    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {
        snippetInteractionProvider.handleAccordionSnippetType5Tap(data)
    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
        snippetInteractionProvider.handleAccordionSnippetType7Tap(data)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) =
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)

    override fun handleClickAction(clickAction: ActionItemData) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    companion object {

        /**
         * Key under which the response may carry an error state, used when the response has no
         * items to render.
         */
        const val ERROR_STATE: String = "error_state"

    }
}
