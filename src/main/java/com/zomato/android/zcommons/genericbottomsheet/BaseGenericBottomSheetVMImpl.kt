package com.zomato.android.zcommons.genericbottomsheet

import androidx.lifecycle.MutableLiveData
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.UiProviderHelper
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.BaseResponseContainer
import com.zomato.android.zcommons.utils.NetworkUtils2
import com.zomato.android.zcommons.utils.RvChange
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.models.CommunicatorHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.textfield.CheckableFormFieldData
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.planwidget.type3.PlanWidgetSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType10Data

open class BaseGenericBottomSheetVMImpl(private var bottomSheetData: GenericBottomSheetData?, private val snippetInteractionProvider: IBaseCommonSnippetInteractionProvider) : BaseCommonsKitViewModel(), IBaseCommonSnippetInteractionProvider, BaseGenericBottomSheetVM {

    private var bottomButton2Exists: Boolean = false

    private var bottomButtonExists: Boolean = false

    private val pageContent = MutableLiveData<List<UniversalRvData>>()

    private val bottomButtonLD = MutableLiveData<ButtonData>()

    private val bottomButton2LD = MutableLiveData<ButtonData>()

    private val bottomTextLD = MutableLiveData<ZTextData>()

    private val bottomTextLD1 = MutableLiveData<ZTextData>()

    private val snackBarDataLD = MutableLiveData<GenericBottomSheetData.SnackBarData>()

    private val overlayLiveData = MutableLiveData<NitroOverlayData>()

    private var voteApiHelperData: Pair<ActionItemData?, String?> = Pair(null, null)

    private val bottomSheetConfigLD = MutableLiveData<GenericBottomSheetData.BottomSheetConfigData>()

    private val pageRvPayload = MutableLiveData<RvChange>()

    private val horizontalBottomButtons = MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons>()

    private val headerDataLD = MutableLiveData<GenericBottomSheetData.Header>()

    private val fixRvMargin = SingleLiveEvent<Void>()

    private fun processNetWorkResponse(response: Any?) {
        // The anonymous TypeToken subclass keeps the generic argument of BaseResponseContainer at
        // runtime, so Gson can build GenericBottomSheetData rather than a plain map.
        val type = object : TypeToken<BaseResponseContainer<GenericBottomSheetData>>() {}.type
        val container: BaseResponseContainer<GenericBottomSheetData>? = try {
            // This runs inside the try, so an exception it throws also ends in the error overlay
            // below.
            CommunicatorHolder.communicator.onBeforeParse()
            val gson = BaseGsonParser.getGson("MxDining")
            // The response is turned into a JSON tree and then read back as the container. A null
            // or non-object response makes asJsonObject throw, which gives a null container.
            gson.fromJson(gson.toJsonTree(response).asJsonObject, type)
        } catch (e: Exception) {
            // Any parse failure is logged and becomes null, so it is handled the same way as an
            // empty response.
            UiProviderHelper.provider?.logException(e)
            null
        }
        if (container != null) {
            // The list is null when there is no provider or no items. Curation is then skipped,
            // but page content is still set to null below.
            val list = UiProviderHelper.provider?.toUniversalRvDataList(container.data?.items)
            if (list != null) {
                // Layout configs are changed in place before the list is posted to getPageContent,
                // so the first render already uses them.
                applyCustomCuration(list)
            }
            // These flags are only ever set to true here. A later response without buttons does
            // not clear them.
            if (container.data?.bottomButton != null) {
                setBottomButtonExists(true)
            }
            if (container.data?.bottomButton2 != null) {
                setBottomButton2Exists(true)
            }
            container.data?.header?.let { header ->
                getHeaderDataLD().value = header
            }
            getPageContent().value = list
            // The stored sheet data is replaced only after curation, so the form-field pass below
            // reads the new items.
            bottomSheetData = container.data
            // Form fields of hidden snippets are not collected
            bottomSheetData?.items
                    ?.filter { it.snippetConfig?.shouldHide != true }
                    ?.forEach { snippet ->
                        if (snippet.snippetData is SnippetItemListResponse) {
                            (snippet.snippetData as? SnippetItemListResponse)?.itemList
                                    ?.filterIsInstance<FormField>()
                                    ?.forEach { field ->
                                        (field.formFieldData as? FormFieldData)?.let { handleFormField(it) }
                                    }
                            (snippet.snippetData as? SnippetItemListResponse)?.itemList
                                    ?.filterIsInstance<CheckableFormFieldData>()
                                    ?.forEach { field ->
                                        if (field.checkable && field.isSelected) {
                                            // A checkable field is collected only when it is both
                                            // checkable and selected. Unchecked options never
                                            // reach handleFormField.
                                            handleFormField(field)
                                        }
                                    }
                        }
                    }
            getBottomButtonLD().value = container.data?.bottomButton
            getBottomButton2LD().value = container.data?.bottomButton2
            getSnackBarDataLD().value = container.data?.snackBarData
            getHorizontalBottomButtons().value = container.data?.horizontalBottomButtons
            getBottomTextLD().value = ZTextData.Companion.create(22, bottomSheetData?.bottomText, color = R.color.sushi_red_500)
            getBottomSheetConfigLD().value = bottomSheetData?.bottomSheetConfigData
            // SingleLiveEvent<Void> carries no value. Posting null only signals a one-time margin
            // fix to the observer.
            getFixRvMargin().value = null
            // Impressions are tracked only after every LiveData has been updated from the same
            // response.
            trackImpression(container.data)
        } else {
            // The error overlay is shown only when the container could not be parsed. An empty but
            // valid container still goes through the branch above.
            getOverlayLiveData().value = getOverlayContent(Resource.Status.ERROR)
        }
    }

    /**
     * Snippet clicks are passed unchanged to the provider given in the constructor.
     */
    override fun OnImageTextSnippetClicked13(data: ImageTextSnippetDataType13) {
        snippetInteractionProvider.OnImageTextSnippetClicked13(data)
    }

    fun applyCustomCuration(list: List<UniversalRvData>) {
        var prev: UniversalRvData? = null
        // When the sheet data asks to skip curation, every item keeps the spacing that came with
        // it.
        if (bottomSheetData?.shouldSkipCustomCuration == true) {
            return
        }
        list.forEachIndexed { index, universalRvData ->
            when (universalRvData) {
                is ZTextViewItemRendererData -> {
                    // The main text's layoutConfigData is non-null and is changed in place. The
                    // subtitle is optional, so it is only padded when present.
                    universalRvData.textViewItemData.layoutConfigData.also { layoutConfigData ->
                        layoutConfigData.paddingStart = R.dimen.sushi_spacing_page_side
                        layoutConfigData.paddingEnd = R.dimen.sushi_spacing_page_side
                        layoutConfigData.marginTop = R.dimen.sushi_spacing_page_side
                    }
                    universalRvData.subtitleTextViewItemData?.layoutConfigData?.also { layoutConfigData ->
                        layoutConfigData.paddingStart = R.dimen.sushi_spacing_page_side
                        layoutConfigData.paddingEnd = R.dimen.sushi_spacing_page_side
                        layoutConfigData.marginTop = R.dimen.sushi_spacing_micro
                    }
                }
                is V2ImageTextSnippetDataType14 -> {
                    // A new LayoutConfigData replaces any layout config that came with the item.
                    // Fields not set here go back to their defaults.
                    universalRvData.layoutConfig = LayoutConfigData().apply {
                        paddingTop = R.dimen.sushi_spacing_page_side
                        paddingBottom = R.dimen.sushi_spacing_page_side
                        paddingEnd = R.dimen.sushi_spacing_page_side
                        paddingStart = R.dimen.sushi_spacing_page_side
                    }
                }
                is ImageTextSnippetDataType37 -> {
                    universalRvData.layoutConfig = LayoutConfigData().apply {
                        marginTop = R.dimen.sushi_spacing_page_side
                        marginBottom = R.dimen.sushi_spacing_base
                        paddingStart = R.dimen.sushi_spacing_page_side
                        paddingEnd = R.dimen.sushi_spacing_page_side
                    }
                }

                is V2ImageTextSnippetDataType10 -> {
                    universalRvData.layoutConfig = LayoutConfigData().apply {
                        marginTop = R.dimen.sushi_spacing_base
                        marginStart = R.dimen.sushi_spacing_base
                        marginEnd = R.dimen.sushi_spacing_base
                        marginBottom = R.dimen.sushi_spacing_base
                    }
                }

                is V2ImageTextSnippetDataType10 -> {
                    if (NullSafeUtils.getOrNull(index.plus(1), list) is TextSnippetType10Data) {
                        universalRvData.layoutConfig = LayoutConfigData().apply {
                            paddingTop = R.dimen.sushi_spacing_mini
                            paddingBottom = R.dimen.sushi_spacing_mini
                            marginTop = R.dimen.sushi_spacing_page_side
                            marginBottom = R.dimen.sushi_spacing_page_side
                            marginEnd = R.dimen.sushi_spacing_page_side
                            marginStart = R.dimen.sushi_spacing_page_side
                        }
                    }
                }

                is HorizontalRvData -> {
                    // Only a horizontal list whose first item is a plan widget gets a top margin.
                    // An empty list yields null and is left as it is.
                    if (NullSafeUtils.getOrNull(0, universalRvData.horizontalListItems) is PlanWidgetSnippetDataType3) {
                        universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(marginTop = R.dimen.sushi_spacing_page_side)
                    }
                }

                is PlanWidgetSnippetDataType3 -> {
                    universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginTop = R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_page_side,
                            marginBottom = R.dimen.sushi_spacing_page_side
                    )
                }

                is MultilineTextSnippetDataType1 -> {
                    universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginTop = if (prev is MultilineTextSnippetDataType1) R.dimen.sushi_spacing_extra else R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_page_side
                    )
                }

                is AccordionSnippetDataType1 -> {
                    universalRvData.spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                            marginStart = R.dimen.sushi_spacing_page_side,
                            marginTop = R.dimen.sushi_spacing_page_side,
                            marginEnd = R.dimen.sushi_spacing_extra,
                            marginBottom = if (index == list.size - 1) R.dimen.sushi_spacing_loose else R.dimen.sushi_spacing_femto
                    )
                }

                is ImageTextSnippetDataType30 -> {
                    universalRvData.apply {
                        // Both image sides are fixed to the pixel size of size_44, which overrides
                        // any size that came with the item.
                        imageWidth = ResourceUtils.getDimensionPixelSize(R.dimen.size_44)
                        imageHeight = ResourceUtils.getDimensionPixelSize(R.dimen.size_44)
                        spacingConfiguration = NetworkUtils2.getSpacingConfiguration(
                                marginStart = R.dimen.sushi_spacing_extra,
                                marginTop = R.dimen.sushi_spacing_extra,
                                marginEnd = R.dimen.sushi_spacing_loose,
                                marginBottom = if (index == list.size - 1) R.dimen.sushi_spacing_alone else R.dimen.sushi_spacing_femto
                        )
                    }
                }

                is CheckBoxModel -> {
                    universalRvData.spacingConfiguration =
                            NetworkUtils2.getSpacingConfiguration(marginTop = R.dimen.sushi_spacing_page_side, marginBottom = R.dimen.sushi_spacing_page_side)
                }
            }
            // prev is updated for every item, including types with no branch, so it always holds
            // the item directly above.
            prev = universalRvData
        }
    }
}
