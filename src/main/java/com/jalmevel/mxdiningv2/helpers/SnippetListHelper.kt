/*
 * Converts server snippet responses into the flat, ordered list of UniversalRvData items that a
 * universal adapter renders. curateSnippets walks each SnippetResponseData in turn. It sets corner
 * radius, highlight, border and position on it, adds its separators and tab title, and then
 * dispatches by data type. List responses go to buildItems, which dispatches again by snippet type
 * string and layout type to helpers that add titles, carousels, grids, staggered rows, buttons,
 * footers and collapse buttons. Several helpers measure text with Paint and fonts so that sibling
 * cards share line counts or heights. Every helper appends to a list the caller owns, so call
 * order is render order.
 */
package com.jalmevel.mxdiningv2.helpers

import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonAlignment
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.snippets.SnippetConfig
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.V2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlin.math.max
import android.text.TextUtils
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DMXStepperType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxChatSnippetData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDateTimePickerData
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxRadioSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType2
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxSnippetDataType3
import com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1.DmxTabSnippetDataType1
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.ui.atomiclib.data.interfaces.ImageDataProvider
import com.zomato.ui.atomiclib.data.interfaces.ItemsPerScreenData
import com.zomato.ui.atomiclib.data.interfaces.PositionHolder
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.SpacingProvider
import com.zomato.ui.lib.data.ZTvSwitchDataWithEndText
import com.zomato.ui.lib.data.config.SwitchColorConfig
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.AccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type8.AccordionSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.form.type1.FormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.headers.SectionHeaderType3
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.inforail.InfoRailSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.IndicatorPosition
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type28.ImageTextSnippetDataType28
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type23.V2ImageTextSnippetDataType23
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.V2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type55.ZV2ImageTextSnippetDataType55
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type63.V2ImageTextSnippetType63Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type15.V3ImageTextSnippetDataType15
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type8.V3ImageTextSnippetType8Data
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.inforail.type7.InfoRailType7Data
import com.zomato.ui.lib.organisms.snippets.inputtext.InputTextDataType3
import com.zomato.ui.lib.organisms.snippets.inputtext.ZInputTextDataType3
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.models.TabRendererData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData
import com.zomato.ui.lib.organisms.snippets.models.TabsResponseData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.OrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.planwidget.type2.PlanWidgetSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type1.V2RestaurantCardDataType1
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.V2RestaurantCardType10Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type10.ZV2RestaurantCardType10Data
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.V2RestaurantCardDataType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.carousel.ZV2ResCardCarouselData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.video.ZV2ResCardVideoData11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2RestaurantCardDataType3
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type6.V2RestaurantCardDataType7
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2RestaurantCardDataType8
import com.zomato.ui.lib.organisms.snippets.rescards.v2type9.V2RestaurantCardDataType9
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardDataType2
import com.zomato.ui.lib.organisms.snippets.share.type1.ShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.TabularSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.ZTabularSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.textbutton.type2.TextButtonSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.textbutton.type3.TextButtonSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.TextSnippetType11Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type11.ZTextSnippetType11Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type13.TextSnippetType13Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type14.TextSnippetType14Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type4.TextSnippetType4Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.TextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.TextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.TextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.TextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.TickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.ticker.type2.ZTickerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.tips.ZTipsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.ZVideoShowcaseSnippetData
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type6.ViewPagerSnippetType6Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType3Data
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType4Data
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data
import com.zomato.ui.lib.utils.rv.data.HorizontalOverlayRvData
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.rv.data.TextSnippetType1Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.TextSnippetType3Data
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR
import androidx.activity.s
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.PagerSnapHelper
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.interfaces.Subtitle2Holder
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.RecyclerViewScrollData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.lib.data.textfield.CheckableFormFieldData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.TagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type2.ZTagLayoutItemDataType2
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.imagetext.type3.ImageTextSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.imagetext.type41.ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.type9.ImageTextSnippetDataType9
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.V2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22.ZV2ImageTextSnippetDataType22
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.V2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type1.V2ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.V2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type6.ZV2ImageTextSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.V2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type19.V2ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type47.V2ImageTextSnippetDataType47
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.V2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type65.ZV2ImageTextSnippetType65Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3RendererData
import com.zomato.ui.lib.organisms.snippets.savings.type1.SavingSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.savings.type1.ZSavingSnippetDataType1
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.interfaces.GridItemData
import com.zomato.ui.atomiclib.data.interfaces.PositionData
import com.zomato.ui.atomiclib.data.radiobutton.type3.RadioButton3Data
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.lib.data.GradientColorHolder
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type14.ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.type31.ImageTextSnippetDataType31
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41.V2ImageTextSnippetDataType41
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type24.V2ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type24.ZV2ImageTextSnippetDataType24
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.V2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type30.ZV2ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import android.widget.ImageView
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.ImageHolder
import com.zomato.ui.atomiclib.data.interfaces.TagHolder
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData
import com.zomato.ui.lib.organisms.separator.textseparator.ZSeparatorWithTextData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes.ZMultiScrollViewRvDataItem
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type16.ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ImageTextSnippetDataType19
import com.zomato.ui.lib.organisms.snippets.inforail.type8.InfoRailType8Data
import com.zomato.ui.lib.organisms.snippets.models.LayoutData
import com.zomato.ui.lib.organisms.snippets.staggeredRvSnippet.type1.StaggeredRvDataType1
import com.zomato.zimageloader.ZImageLoader
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextType36View
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailDataType10
import com.zomato.ui.lib.organisms.snippets.inforail.type10.InfoRailType10ItemData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.data.interfaces.TrackableItem
import com.zomato.ui.atomiclib.data.radiobutton.RadioButtonData
import com.zomato.ui.atomiclib.data.radiobutton.ZRadioButtonData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig
import com.zomato.ui.lib.organisms.snippets.calculation.ZCalculationsSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutItemDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type32.ImageTextSnippetDataType32
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.models.BottomImageSubtitleRendererData
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type1.MultilineTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.rescards.ResBottomContainer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data

/**
 * Holds no state of its own. Every method changes the snippet data it is given and appends to the
 * list passed in, so curating the same data objects twice changes them twice.
 */
object SnippetListHelper {

    /**
     * Appends one button row built from response.bottomButton, with the snippet type choosing
     * width, corner radius and padding. Missing text becomes an empty TextData, and a missing type
     * or size falls back to solid and large. buildItems calls this only when bottomButton exists
     * with non-empty text, after the section's items and before its bottom tag and footer.
     */
    fun addBottomButtonItem(
        snippetType: String?,
        response: SnippetItemListResponse<*>,
        containerColor: ColorData?,
        finalList: ArrayList<in UniversalRvData>
    ) {
        // Only these two snippet types get a wrap-content button. Every other type stretches the
        // button to the parent width.
        val shouldHaveVerticalPadding =
            snippetType == "image_text_snippet_type_38" || snippetType == "v2_image_text_snippet_type_16"
        val width = if (shouldHaveVerticalPadding) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        val buttonType = response.bottomButton?.type ?: "solid"
        val buttonSize = response.bottomButton?.size ?: "large"
        val textData = TextData(response.bottomButton?.text ?: "")
        val clickAction = response.bottomButton?.clickAction
        // A null or unmatched alignment leaves the button centered.
        val alignment = response.bottomButton?.buttonAlignment
        // Gravity of the button inside its row, centered unless an alignment is given
        val horizontalMargins = when (alignment) {
            ButtonAlignment.RIGHT -> Gravity.END
            ButtonAlignment.LEFT -> Gravity.START
            else -> Gravity.CENTER
        }
        // staticColor is always this fixed color resource, while buttonColor carries the server
        // color, which may be null.
        val bgColor = ResourceUtils.getColor(R.color.sushi_red_400)
        val leadingIconData = response.bottomButton?.prefixIcon
        val strokeColor = response.bottomButton?.borderColor
        val bgAndTextColor = response.bottomButton?.color
        val trailingIconData = response.bottomButton?.suffixIcon

        // Type 57 uses the plain corner radius dimension; all other types use the v15 one.
        val cornerRadius = if (snippetType == "v2_image_text_snippet_type_57") R.dimen.corner_radius else
            R.dimen.v15_corner_radius
        // Type 38 gets zero side margins and its own small paddings. Every other type gets a
        // default LayoutConfigData.
        val layoutConfig = if (snippetType == "image_text_snippet_type_38") LayoutConfigData(
            leftMargin = R.dimen.dimen_0,
            rightMargin = R.dimen.dimen_0,
            topPadding = R.dimen.sushi_spacing_macro,
            bottomPadding = R.dimen.sushi_spacing_macro,
            leftPadding = R.dimen.sushi_spacing_micro,
            rightPadding = R.dimen.sushi_spacing_base
        ) else LayoutConfigData()

        val bottomButtonItem = ZButtonItemData(
            heightType = ViewGroup.LayoutParams.WRAP_CONTENT,
            widthType = width,
            buttonType = buttonType,
            buttonDimension = buttonSize,
            text = textData,
            prefixIcon = leadingIconData,
            suffixIcon = trailingIconData,
            action = clickAction,
            fontTextColour = null,
            buttonColor = bgAndTextColor,
            strokeColor = strokeColor,
            staticColor = bgColor,
            gravity = horizontalMargins,
            isEnabled = true,
            layoutConfigData = layoutConfig,
            cornerRadius = cornerRadius
        )

        // The renderer item copies the bottom button's base tracking data. When bottomButton is
        // null, return@apply skips that copy, and the item is still added.
        finalList.add(
            ZButtonItemRendererData(
                bottomButtonItem,
                containerColor
            ).apply {
                extractAndSaveBaseTrackingData(
                    response.bottomButton ?: return@apply
                )
            }
        )
    }

    /**
     * Appends a TitleRvData holding the response's title, subtitle, right button, images, tags,
     * radii, highlight and border. Its id is finalList.size, which is the index the title takes in
     * the list. Letter spacing is the explicit width when one is given, so callers passing 0f get
     * no spacing even when letterSpacingDisabled is false. Otherwise it is 0 when disabled and the
     * letter_spacing_2 dimension when not.
     */
    fun addTitleItem(
        response: SnippetItemListResponse<*>,
        finalList: ArrayList<in UniversalRvData>,
        containerColorData: ColorData? = null,
        width: Float? = null,
        recyclerViewScrollListener: LiveData<*>? = null,
        layoutConfigData: LayoutConfigData? = null,
        config: SnippetConfig? = null
    ) {
        finalList.add(
            TitleRvData(
                titleData = response.titleData,
                subtitleData = response.subtitleData,
                containerColorData = containerColorData,
                rightButton = response.rightButton,
                titleImage = response.titleImage,
                letterSpacing = width ?: if (response.letterSpacingDisabled == true) 0f
                else ResourceUtils.getFloatValue(R.dimen.letter_spacing_2),
                recyclerViewScrollListener = recyclerViewScrollListener,
                verticalSubtitles = response.verticalSubtitles,
                layoutConfigData = layoutConfigData,
                id = finalList.size,
                topSpacingSize = R.dimen.sushi_spacing_extra,
                bottomTags = response.bottomTags,
                topImage = response.topImage,
                bottomImage = response.bottomImage,
                topCornerRadius = response.topRadius,
                bottomCornerRadius = response.bottomRadius,
                highlightData = response.highlightData,
                border = response.border,
                shouldRemoveOffset = config?.shouldRemoveOffset
            )
        )
    }

    /**
     * Gives every item the same container height and title line count, taken from the tallest item.
     */
    fun updateTitleLayout(
        imageText6Data: ArrayList<V2ImageTextSnippetDataType69>,
        maxWidthPercentage: Float,
    ) {
        // Any exception from font loading or text measuring is recorded, and the items keep
        // whatever heights and line counts they already had.
        try {
            // Both maxima start below any real value, so the first item always wins the max. With
            // an empty list the loop and the final assignment do nothing.
            var maxTitleLines = Int.MIN_VALUE
            var titleMaxHeight = Int.MIN_VALUE

            // The width of one text column comes from the context, a count of 2 and the
            // items-per-screen factor. It bounds where lines wrap in getNumberOfLines below.
            val maxWidth: Int = AtomicViewUtils.calculateItemWidth(
                ResourceUtils.getContext(),
                2,
                maxWidthPercentage,
            )

            // Twice the size_8 dimension is passed as the horizontal padding when counting title
            // and subtitle lines.
            val leftPaddingTitle = ResourceUtils.getDimension(R.dimen.size_8)
            val totalExtraHorizontalSubtitlePadding = leftPaddingTitle * 2

            val font =
                ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_semibold)
            val subtitleFont =
                ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_medium)

            // Without either font no measurement can be made, so the method returns and leaves
            // every item unchanged.
            if (font == null || subtitleFont == null) return

            // Sample text whose bounds give the height of one title or subtitle line
            val uncappedTitle: V2ImageTextSnippetDataType69? = imageText6Data.firstOrNull()

            // At most the first three characters of the first item's title are measured, and only
            // the height of their bounds is used, as one line's height. The fixed fallback text
            // keeps getTextBounds supplied when there is no first item or title.
            val titleText: String = uncappedTitle?.titleData?.text?.let { it.take(3) }
                ?: "empty string"

            // Line height for titles is the sample's bounds at textsize_400 in the semibold font.
            val textBounds1 = Rect()
            val paint1 = Paint()
            paint1.textSize =
                ResourceUtils.getDimension(R.dimen.sushi_textsize_400).toFloat()
            paint1.typeface = font
            paint1.style = Paint.Style.FILL
            paint1.getTextBounds(
                titleText,
                0,
                titleText.length,
                textBounds1
            )

            // Line height for subtitles is the same sample measured at textsize_300 in the medium
            // font.
            val textBounds2 = Rect()
            val paint2 = Paint()
            paint2.textSize =
                ResourceUtils.getDimension(R.dimen.sushi_textsize_300).toFloat()
            paint2.typeface = subtitleFont
            paint2.style = Paint.Style.FILL
            paint2.getTextBounds(
                titleText,
                0,
                titleText.length,
                textBounds2
            )

            for (item in imageText6Data) {
                // Without a server maxLines, a title is capped at 2 lines.
                val specifiedMaxLines = item.titleData?.maxLines ?: 2
                // Split snippet text is rejoined with spaces so that it is counted as one run of
                // text.
                val titleInlineText =
                    ListUtils2.getSnippetsTextSplit(item.titleData?.text).joinToString(" ")
                var titleLines =
                    LayoutUtils.getNumberOfLines(
                        ResourceUtils.getContext(),
                        titleInlineText,
                        totalExtraHorizontalSubtitlePadding,
                        font,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_300),
                        maxWidth.toFloat()
                    )
                titleLines = titleLines.coerceAtMost(specifiedMaxLines)
                // Each title line costs its bounds height plus size_4. With a 20 px line, a 4 px
                // size_4 and 2 lines the result is (20 + 4) * 2 = 48. dimen_12 is then added
                // because the height is nonzero, and size_4 again because there is more than one
                // line. A title measuring 0 lines stays at 0 height.
                var titleHeight = (textBounds1.height() +
                        ResourceUtils.getDimensionPixelOffset(R.dimen.size_4)) * titleLines
                if (titleHeight != 0) {
                    titleHeight += ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12)
                }
                if (titleLines > 1) {
                    titleHeight += ResourceUtils.getDimensionPixelOffset(R.dimen.size_4)
                }
                // Lines are summed over the vertical subtitles that have at least one horizontal
                // subtitle, and only the first horizontal subtitle of each is measured. A markdown
                // subtitle counts as one line. Any other is counted and capped at its maxLines, or
                // 2. A null list gives 0.
                val subtitleCount = item.verticalSubtitles?.filter {
                    it.horizontalSubtitles?.isNotEmpty() == true
                }?.sumOf {
                    val specifiedSubtitleMaxLines =
                        it.horizontalSubtitles?.let { subtitles -> NullSafeUtils.getOrNull(0, subtitles) }?.maxLines ?: 2
                    val isSubtitleMarkdown =
                        it.horizontalSubtitles?.let { subtitles -> NullSafeUtils.getOrNull(0, subtitles) }?.isMarkdown == 1
                    if (isSubtitleMarkdown) {
                        1
                    } else {
                        LayoutUtils.getNumberOfLines(
                            ResourceUtils.getContext(),
                            ListUtils2.getSnippetsTextSplit(
                                it.horizontalSubtitles?.let { subtitles ->
                                    NullSafeUtils.getOrNull(0, subtitles)
                                }?.text
                            ).joinToString(" "),
                            totalExtraHorizontalSubtitlePadding,
                            font,
                            ResourceUtils.getDimension(R.dimen.sushi_textsize_300),
                            maxWidth.toFloat()
                        ).coerceAtMost(specifiedSubtitleMaxLines)
                    }
                }?.toInt() ?: 0
                // Total container height is the subtitle lines at bounds height plus dimen_2 each,
                // plus the title height, plus dimen_12. For example, 3 subtitle lines of 16 + 2 px
                // and a 60 px title give 54 + 60 + dimen_12.
                val subtitleHeight = (textBounds2.height() +
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_2)) * subtitleCount +
                        titleHeight +
                        ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_12)

                // Tracks the tallest container and the most title lines across all items.
                titleMaxHeight = max(titleMaxHeight, subtitleHeight)
                maxTitleLines = max(titleLines, maxTitleLines)
            }

            // Every item receives the same two maxima, so all cards in the list get one container
            // height and one title line count.
            imageText6Data.forEach {
                it.maxContainerHeight = titleMaxHeight
                it.titleLineCount = maxTitleLines
            }
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
        }
    }

    /**
     * Pads items whose title and subtitle take fewer lines than the longest ones in the list.
     */
    fun alignSubtitleLines(
        data: List<V2ImageTextSnippetDataType16>?,
        widthPercentage: Float,
        elementsTotalWidth: Float,
        assetsWidth: Float,
    ) {
        // Text width for one card is the display width divided by the per-screen value, minus the
        // elements' width and two asset widths. On a 1080 px screen with 2 per screen, 40 px of
        // elements and 16 px assets, this is 540 - (40 + 32) = 468.
        val maxWidth: Int =
            ((AtomicViewUtils.getDisplayWidth(AtomicLibInit.context) / widthPercentage) -
                    (elementsTotalWidth + (assetsWidth * 2))).toInt()
        // The first pass finds the largest title and subtitle line counts, each capped by that
        // item's own maxLines, which defaults to 1. Items with null title or subtitle data are
        // skipped for that part.
        var maxTitleLines: Int = 0
        var maxSubtitleLines: Int = 0
        data?.forEach { item ->
            if (item.titleData != null) {
                // Titles pass 24 and subtitles pass 21 as the last getTextLineCount argument. The
                // second pass uses the same pairs, so both passes measure alike.
                var requiredTitleLines: Int = LayoutUtils.getTextLineCount(
                    ResourceUtils.getContext(),
                    item.titleData,
                    maxWidth,
                    24
                )
                requiredTitleLines = requiredTitleLines.coerceAtMost(
                    item.titleData?.maxLines ?: 1
                )

                if (maxTitleLines < requiredTitleLines) {
                    maxTitleLines = requiredTitleLines
                }
            }

            if (item.subtitleData != null) {
                var requiredSubtitleLines: Int = LayoutUtils.getTextLineCount(
                    ResourceUtils.getContext(),
                    item.subtitleData,
                    maxWidth,
                    21
                )
                requiredSubtitleLines = requiredSubtitleLines.coerceAtMost(
                    item.subtitleData?.maxLines ?: 1
                )

                if (maxSubtitleLines < requiredSubtitleLines) {
                    maxSubtitleLines = requiredSubtitleLines
                }
            }
        }

        // The second pass stores each item's shortfall against the maxima, as extra subtitle
        // lines.
        data?.forEach {
            val requiredTitleLines: Int = LayoutUtils.getTextLineCount(
                ResourceUtils.getContext(),
                it.titleData,
                maxWidth,
                24
            ).coerceAtMost(it.titleData?.maxLines ?: 1)
            val requiredSubtitleLines: Int = LayoutUtils.getTextLineCount(
                ResourceUtils.getContext(),
                it.subtitleData,
                maxWidth,
                21
            ).coerceAtMost(it.subtitleData?.maxLines ?: 1)

            // For example, maxima of 2 title and 2 subtitle lines, with an item needing 1 of each,
            // give (2 - 1) + (2 - 1) = 2 extra lines.
            val count = (maxSubtitleLines - requiredSubtitleLines) +
                    (maxTitleLines - requiredTitleLines)

            // A count of 0 leaves subTitleExtraLineCount untouched, so any value set by an earlier
            // call stays.
            if (count > 0) {
                it.subTitleExtraLineCount = count
            }
        }
    }

    // Turns a list of snippet response data into the flat list of render items.
    @JvmStatic
    @JvmOverloads
    fun curateSnippets(
        snippets: List<SnippetResponseData>?,
        filterInfo: SearchData.FilterInfo? = null,
        shouldRemoveDividerInTabs: Boolean = false,
        customSnippetParser: ((Any?) -> List<UniversalRvData>?)? = null,
        tabSnippet: BaseTabSnippet? = null
    ): ArrayList<UniversalRvData> {
        // The list is filled in snippet order. Nested snippets such as accordion children, tabs
        // and rails are curated by recursive calls with default arguments, so filterInfo,
        // customSnippetParser and tabSnippet do not reach them. A null snippets list returns an
        // empty list.
        val rvDataList = ArrayList<UniversalRvData>()
        snippets?.forEachIndexed { index, originalData ->
            val snippetBaseData = originalData.snippetData
            val snippetLayoutType = originalData.layoutData?.snippetType
            // List responses are skipped here because buildItems applies radius, highlight and
            // border to the response or to its items itself.
            if (originalData.snippetData !is SnippetItemListResponse<*>) {
                (originalData.snippetData as? CornerRadiusData2)?.apply {
                    // A config radius is in dp and is converted to px. An absent radius sets null,
                    // which replaces any radius the data already had.
                    topRadius =
                        if (originalData.snippetConfig?.topRadius != null) {
                            AtomicViewUtils.dpToPx(originalData.snippetConfig?.topRadius!!).toFloat()
                        } else {
                            null
                        }
                }
                (originalData.snippetData as? CornerRadiusData2)?.apply {
                    bottomRadius =
                        if (originalData.snippetConfig?.bottomradius != null) {
                            AtomicViewUtils.dpToPx(originalData.snippetConfig?.bottomradius!!).toFloat()
                        } else {
                            null
                        }
                }
                (originalData.snippetData as? HighlightDataHolder)?.apply {
                    highlightData = originalData.snippetConfig?.highlightData
                }
                (originalData.snippetData as? SpacingProvider)?.border =
                    (originalData.snippetData as? SpacingProvider)?.border ?: originalData.snippetConfig?.border
            }
            (snippetBaseData as? PositionHolder)?.let {
                // Position is taken before the top separator and the tab title are added, so it is
                // the list size at the start of this snippet.
                it.position = rvDataList.size
            }

            // A separator is added only when its type is set.
            originalData.snippetConfig?.topSeparator?.let {
                it.snippetConfigSeparatorType?.let {
                    addSeparator(rvDataList, originalData.snippetConfig?.topSeparator)
                }
            }

            (snippetBaseData as? BaseTabSnippet)?.let { tabsData ->
                if (tabsData.titleData?.text.isNullOrEmpty().not())
                    // A tab snippet gets a title row only when its title text is non-empty. The
                    // row's top receives the current list size and its bottom the extra spacing
                    // dimension.
                    tabsData.let {
                        TitleRvData(
                            titleData = it.titleData,
                            rightButton = it.rightButton,
                            top = rvDataList.size,
                            bottom = R.dimen.sushi_spacing_extra
                        )
                    }.let {
                        rvDataList.add(it)
                    }
            }

            when (snippetBaseData) {
                is AccordionSnippetType2Data -> {
                    // A null items list adds nothing for this snippet. Children are curated first
                    // so that the header can carry their count in top. They are then appended
                    // right after the header, whatever isExpanded says.
                    snippetBaseData.items?.let { accordionItems ->
                        val accordionChildItems = ArrayList(curateSnippets(accordionItems))
                        val isExpanded = originalData.layoutData?.isExpanded ?: false
                        val isCollapsible = originalData.layoutData?.isCollapsible ?: false
                        val accordionType2Data = AccordionType2Data(
                            isExpanded = isExpanded,
                            isCollapsible = isCollapsible,
                            titleImage = snippetBaseData.image,
                            title = ZTextData.Companion.build(
                                presetType = 36,
                                textData = snippetBaseData.title
                            ),
                            subTitle = ZTextData.Companion.build(
                                presetType = 13,
                                textData = snippetBaseData.subtitle
                            ),
                            bottomButton = snippetBaseData.bottomButton,
                            top = accordionChildItems.size
                        )
                        rvDataList += accordionType2Data
                        rvDataList += accordionChildItems
                    }

                }

                is DMXStepperType1Data -> {
                    // The app's own snippet types from here down need no conversion and are added
                    // as they are.
                    rvDataList.add(snippetBaseData)
                }

                is DmxTabSnippetDataType1 -> {
                    rvDataList.add(snippetBaseData)
                }

                is DMXSnippetType1Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxDropdownSnippetType1Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxDateTimePickerData -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxSnippetDataType2 -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxSnippetDataType3 -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxRadioSnippetType1Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is DmxChatSnippetData -> {
                    rvDataList.add(snippetBaseData)
                }

                is InfoRailSnippetDataType6 -> {
                    // The rail's items are curated, and any horizontal row among them is flattened
                    // into its items, so overlayListData holds single cards. Each card's image is
                    // preloaded as it is collected.
                    val overlayListData = arrayListOf<Any?>()
                    val listData = (curateSnippets(snippetBaseData.items))
                    listData.map {
                        if (it is HorizontalRvData) {
                            it.horizontalListItems?.forEach {
                                (it as UniversalRvData).loadImage()
                                overlayListData.add(it)
                            }
                        } else {
                            (it as UniversalRvData).loadImage()
                            overlayListData.add(it)
                        }
                    }

                    // Type 69 cards get one container height and title line count before they are
                    // wrapped.
                    val snippetItems =
                        overlayListData.filterIsInstanceTo(ArrayList<V2ImageTextSnippetDataType69>())
                    updateTitleLayout(
                        snippetItems,
                        AtomicViewUtils.getResourceFloat(
                            R.dimen.items_per_screen_image_text_v2_type_69,
                            ResourceUtils.getContext()
                        )
                    )
                    // Every card that takes a per-screen value gets height -1 and the type 69
                    // per-screen count. Cards that provide image data also get aspect ratio -1.
                    val imgV2RailList = overlayListData.filterIsInstance(ItemsPerScreenData::class.java)
                    imgV2RailList.map {
                        (it as? ItemsPerScreenData)?.apply {
                            height = -1
                            noOfItemsPerScreen =
                                AtomicViewUtils.getResourceFloat(
                                    R.dimen.items_per_screen_image_text_v2_type_69,
                                    ResourceUtils.getContext()
                                )
                        }
                        (it as? ImageDataProvider)?.apply {
                            imageData?.apply {
                                aspectRatio = -1f
                            }
                        }
                    }
                    // The unchecked cast holds because every entry was cast to UniversalRvData
                    // above. The rail's header, footer and bg color frame the cards.
                    HorizontalOverlayRvData(
                        topData = snippetBaseData.headerData,
                        bottomData = snippetBaseData.footerData,
                        items = overlayListData as ArrayList<UniversalRvData?>?,
                        bgColor = snippetBaseData.bgColor
                    ).let {
                        rvDataList.add(it)
                    }
                }

                is FooterSnippetType1Data -> {
                    val data = snippetBaseData
                    rvDataList.add(data)
                }

                is SnippetItemListResponse<*> -> {
                    // List responses go to buildItems with this snippet's layout type and index.
                    // shouldRemoveDividerInTabs is passed through as its shouldAddDummyViewData
                    // flag.
                    buildItems(
                        snippetLayoutType,
                        snippetBaseData,
                        originalData,
                        rvDataList,
                        index,
                        shouldRemoveDividerInTabs
                    )
                }

                is ImageTextSnippetDataType20 -> {
                    // Image text type 20 gets page-side spacing on all four sides.
                    snippetBaseData.spacingConfiguration = createSpacingConfiguration(
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side
                    )
                    rvDataList.add(snippetBaseData)
                }

                is VideoTextSnippetDataType2 -> {
                    // Video type 2 gets spacing only at the bottom.
                    snippetBaseData.spacingConfiguration = createSpacingConfiguration(
                        bottom = R.dimen.sushi_spacing_extra
                    )
                    rvDataList.add(snippetBaseData)
                }

                is VideoTextSnippetDataType1 -> {
                    // Video type 1 is replaced by a showcase item filled from it.
                    val videoData = ZVideoShowcaseSnippetData().apply {
                        setFrom(snippetBaseData)
                    }
                    rvDataList.add(videoData)
                }

                is SnackbarSnippetDataType3 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V3ImageTextSnippetType8Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is SnippetHeaderType3Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is SnippetHeaderType4DataV2 -> {
                    rvDataList.add(snippetBaseData)
                }

                is ViewPagerSnippetType1Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is ViewPagerSnippetType2Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is ViewPagerSnippetType6Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is PlanWidgetSnippetType2Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardType10Data -> {
                    // The card's single result object is curated as a one-snippet list. The
                    // resulting list is stored on the card rather than added to rvDataList.
                    var snippets =
                        snippetBaseData.snippetResultObject?.let { listOf(it) }?.let {
                            curateSnippets(it)
                        }

                    // When that result is a horizontal row, its type 23 cards have bufferAdded
                    // taken off maxContainerHeight. For example, 300 with a buffer of 20 becomes
                    // 280.
                    if (snippets?.getOrNull(0) is HorizontalRvData) {
                        (snippets.getOrNull(0) as? HorizontalRvData)?.horizontalListItems?.forEach {
                            if (it is V2ImageTextSnippetDataType23) {
                                it.maxContainerHeight = it.maxContainerHeight - it.bufferAdded
                            }
                        }
                    }

                    (ZV2RestaurantCardType10Data.fromNetworkData(snippetBaseData))
                        .apply {
                            this.snippets = snippets
                        }.let {
                            rvDataList.add(it)
                        }
                }

                is SimpleRestaurantCardType1 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType1 -> {
                    rvDataList.add(snippetBaseData)
                }

                is MultilineTextSnippetDataType5 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType2 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType11 -> {
                    // Only the first media carousel entry decides the card. A network video makes
                    // a video card, and anything else, including no media, makes a carousel card.
                    val mediaCarouselItem =
                        snippetBaseData.mediaCarousel?.getOrNull(0) as? MediaSnippetType1Data
                    val mediaData = mediaCarouselItem?.mediaContent?.mediaData
                    if (mediaData is NetworkVideoData) {
                        val card = ZV2ResCardVideoData11()
                        card.setFromNetworkData(snippetBaseData)
                        rvDataList.add(card)
                    } else {
                        val card = ZV2ResCardCarouselData11()
                        card.setFromNetworkData(snippetBaseData)
                        // Each carousel entry becomes an image page. An empty or null carousel
                        // leaves carouselData unset.
                        val transformedMediaCarouselValues = card.mediaCarousel
                            ?.takeIf { it.isNotEmpty() }
                            ?.map {
                                ZCarouselGalleryRvDataItem(
                                    type = "media_image_1",
                                    mediaData = it
                                )
                            }
                        if (!transformedMediaCarouselValues.isNullOrEmpty()) {
                            // The gallery auto-scrolls and loops with no pager or indicator. It
                            // starts at the card's current page, or 0.
                            card.carouselData =
                                ZCarouselGalleryRvData(
                                    items = transformedMediaCarouselValues,
                                    continuousScroll = true,
                                    itemSpacing = 0,
                                    indicatorPosition = IndicatorPosition.none,
                                    showIndicatorBackground = false,
                                    pagerPaddingStart = R.dimen.dimen_0,
                                    pagerPaddingEnd = R.dimen.dimen_0,
                                    selectedIndex = card.currentSelectedPage?.toInt() ?: 0,
                                    showPager = false,
                                    autoScroll = true,
                                    loopItems = true,
                                    slideInterval = 1500L,
                                    reverseInterval = 5000L,
                                    scrollOffset = 0,
                                    scrollStep = 1
                                )
                        }
                        rvDataList.add(card)
                    }
                }

                is V2ImageTextSnippetDataType55 -> {
                    rvDataList.add(
                        ZV2ImageTextSnippetDataType55.fromNetworkData(snippetBaseData)
                    )
                }

                is V2RestaurantCardDataType3 -> {
                    // Pages are typed video or image by mediaContent.type, and any other type
                    // gives a null page type. Without media entries, carouselData is left as it
                    // was.
                    if (!snippetBaseData.mediaCarousel.isNullOrEmpty()) {
                        snippetBaseData.carouselData =
                            ZCarouselGalleryRvData(
                                items = snippetBaseData.mediaCarousel?.map {
                                    ZCarouselGalleryRvDataItem(
                                        type =
                                            if (it.mediaContent?.type == "video")
                                                "media_video_1"
                                            else if (it.mediaContent?.type == "image")
                                                "media_image_1"
                                            else
                                                null,
                                        mediaData = it
                                    )
                                },
                                continuousScroll = false,
                                itemSpacing = 0,
                                indicatorPosition = IndicatorPosition.none,
                                showIndicatorBackground = false,
                                pagerPaddingStart = R.dimen.dimen_0,
                                pagerPaddingEnd = R.dimen.dimen_0,
                                selectedIndex = snippetBaseData.currentSelectedPage?.toInt() ?: 0,
                                showPager = false,
                                autoScroll = true,
                                loopItems = true,
                                slideInterval = 1500L,
                                reverseInterval = 2500L,
                                showCounter = false
                            )
                    }
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType8 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType4 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType7 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType9 -> {
                    rvDataList.add(snippetBaseData)
                }

                is InfoRailSnippetDataType1 -> {
                    // Each rail image gets its own index as position. Null entries are skipped.
                    snippetBaseData.railImages?.forEachIndexed { index, railItemsData ->
                        railItemsData?.position = index
                    }
                    rvDataList.add(snippetBaseData)
                }

                is ImageTextSnippetDataType28 -> {
                    rvDataList.add(snippetBaseData)
                }

                is TimerSnippetDataType2 -> {
                    // Timer type 2 gets page-side spacing at start, top and end, and shows its
                    // background overlay.
                    snippetBaseData.spacingConfiguration = createSpacingConfiguration(
                        start = R.dimen.sushi_spacing_page_side,
                        top = R.dimen.sushi_spacing_page_side,
                        end = R.dimen.sushi_spacing_page_side
                    )
                    snippetBaseData.shouldShowBGOverlay = true
                    rvDataList.add(snippetBaseData)
                }

                is SectionHeaderData -> {
                    // Section headers are wrapped with the index they take in the list and with
                    // the config's shouldRemoveOffset.
                    SectionHeaderVR.Data(
                        data = snippetBaseData,
                        position = rvDataList.size,
                        bgColor = snippetBaseData.bgColor,
                        shouldRemoveOffset = originalData.snippetConfig?.shouldRemoveOffset
                    ).let {
                        rvDataList.add(it)
                    }
                }

                is SectionHeaderType3 -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextButtonSnippetDataType3 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2ImageTextSnippetDataType15 -> {
                    rvDataList.add(snippetBaseData)
                }

                is TabsResponseData -> {
                    // Only tabs with snippets become TabRendererData. Each tab's snippets are
                    // curated in full ahead of time, whether or not that tab is selected.
                    val tabRvData = ArrayList<TabRendererData>()

                    snippetBaseData.tabs?.forEach { tab ->
                        tab?.snippets?.let { allSnippets ->
                            tabRvData.add(
                                TabRendererData().apply {
                                    titleData = tab.titleData
                                    rvItemList = curateSnippets(allSnippets)
                                    endButton = tab.rightButton
                                }
                            )
                        }
                    }


                    // The index is counted among tabs that have snippets, so it lines up with
                    // tabRvData. It is 0 only when tabs is null, and -1 when no tab is selected.
                    val selectedIndex = snippetBaseData.tabs?.filter { it?.snippets != null }?.indexOfFirst {
                        it?.isSelected == true
                    } ?: 0

                    // The switch colors are fixed here and do not come from the response.
                    rvDataList.add(
                        ZTvSwitchDataWithEndText(
                            selectedPosition = selectedIndex,
                            titlesList = tabRvData,
                            switchColorConfig = SwitchColorConfig(
                                bgColorTabUnSelected = ColorData("grey", "100"),
                                textColorTabUnSelected = ColorData("grey", "700"),
                                bgColorTabSelected = ColorData("black", null),
                                endTextBgColorUnSelected = ColorData("grey", "100"),
                                endTextTextColorSelected = ColorData("white", null)
                            )
                        )
                    )
                    // The selected index may be -1 when no tab is marked as selected
                    tabRvData.getOrNull(selectedIndex)?.rvItemList?.let {
                        // Only the selected tab's items enter the flat list. The other tabs' items
                        // stay inside their TabRendererData.
                        rvDataList.addAll(it)
                    }
                }

                is TabSnippetType3Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is TabSnippetDataType4 -> {
                    rvDataList.add(snippetBaseData)
                }

                is ActionSnippetType3Data -> {
                    rvDataList.add(snippetBaseData)
                }
                is ActionSnippetType4Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType7 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2RestaurantCardDataType8 -> {
                    rvDataList.add(snippetBaseData)
                }

                is ActionSnippetType2Data -> {
                    // Only the button is rendered, and without buttonData nothing is added. A
                    // missing text or subtext becomes empty. A missing color falls back to red 500
                    // for the button, while the text color stays null.
                    val data = snippetBaseData
                    data.buttonData?.let { btn ->
                        rvDataList.add(
                            ZButtonItemRendererData(
                                ZButtonItemData(
                                    buttonType = btn.type,
                                    buttonDimension = btn.size,
                                    text = TextData(
                                        text = btn.text.orEmpty()
                                    ),
                                    prefixIcon = btn.prefixIcon,
                                    suffixIcon = btn.suffixIcon,
                                    subtext = TextData(text = btn.subtext.orEmpty()),
                                    action = btn.clickAction,
                                    fontTextColour = btn.color,
                                    buttonColor = btn.color ?: ColorData("red", "500"),
                                    widthType = ViewGroup.LayoutParams.MATCH_PARENT,
                                    heightType = ViewGroup.LayoutParams.WRAP_CONTENT,
                                ).apply {
                                    // The inner button data takes tracking from the button, and
                                    // the renderer item takes it from the whole snippet.
                                    extractAndSaveBaseTrackingData(btn)
                                }
                            ).apply {
                                extractAndSaveBaseTrackingData(data)
                            }
                        )
                    }
                }

                is TextSnippetType1Data -> {
                    val data = snippetBaseData
                    // Alignment strings become gravities, START when absent. Each text uses its
                    // gravity for both gravity and layoutGravity.
                    val topGrav = data.titleData?.alignment?.let {
                        AtomicViewUtils.toGravity(it)
                    } ?: Gravity.START

                    val bottomGrav = data.subtitle1Data?.alignment?.let {
                        AtomicViewUtils.toGravity(it)
                    } ?: Gravity.START
                    // The title and subtitle1 become two stacked text views with fixed presets and
                    // the primary text color. The bg color fills the container and, as ZColorData,
                    // the right side.
                    rvDataList +=
                        ZTextViewItemRendererData(
                            topData =
                                ZTextViewItemData(
                                    text = ZTextData.Companion.build(
                                        presetType = 25,
                                        textData = data.titleData
                                    ),
                                    textData = data.titleData,
                                    textColorOnPreset = android.R.attr.textColorPrimary,
                                    layoutConfig = LayoutConfigData(
                                        gravity = topGrav,
                                        layoutGravity = topGrav
                                    )
                                ),
                            bottomData =
                                ZTextViewItemData(
                                    text = ZTextData.Companion.build(
                                        presetType = 13,
                                        textData = data.subtitle1Data
                                    ),
                                    layoutConfig = LayoutConfigData(
                                        topMargin = R.dimen.sushi_spacing_macro,
                                        bottomMargin = R.dimen.sushi_spacing_macro,
                                        gravity = bottomGrav,
                                        layoutGravity = bottomGrav
                                    ),
                                    textData = data.subtitle1Data,
                                    textColorOnPreset = android.R.attr.textColorPrimary
                                ),
                            containerColor = data.bgColor,
                            rightBgColor = data.bgColor?.let { _color -> ZColorData.Companion.create(_color) },
                            id = data.id,
                            comparisonHash = data.comparisonHash,
                            identificationData = data.identificationData
                        )
                }

                is TextSnippetType2Data -> {
                    val data = snippetBaseData
                    rvDataList.add(data)
                }

                is TextButtonSnippetDataType2 -> {
                    val data = snippetBaseData
                    rvDataList.add(data)
                }

                is TextSnippetType5Data -> {
                    val data = snippetBaseData
                    // Text snippet types 5, 6, 7, 9 and 11 are converted to their Z data before
                    // adding.
                    rvDataList.add(ZTextSnippetType5Data.fromNetworkData(data))
                }

                is TextSnippetType6Data -> {
                    val data = snippetBaseData
                    rvDataList.add(ZTextSnippetType6Data.fromNetworkData(data))
                }

                is TextSnippetType7Data -> {
                    val data = snippetBaseData
                    rvDataList.add(ZTextSnippetType7Data.fromNetworkData(data))
                }

                is TextSnippetType9Data -> {
                    val data = snippetBaseData
                    rvDataList.add(ZTextSnippetType9Data.fromNetworkData(data))
                }
                is TextSnippetType11Data -> {
                    val data = snippetBaseData
                    rvDataList.add(ZTextSnippetType11Data.fromNetworkData(data))
                }

                is AccordionSnippetDataType1 -> {
                    rvDataList.add(snippetBaseData)
                }

                is VideoTextSnippetDataType3 -> {
                    // The title row and the description are added only for non-empty text, and the
                    // video only when present, so this snippet adds from zero to three items.
                    if (!TextUtils.isEmpty(snippetBaseData.title?.text)) {
                        rvDataList.add(
                            TitleRvData(
                                snippetBaseData.title,
                                letterSpacing = ResourceUtils.getFloatValue(R.dimen.letter_spacing_2)
                            )
                        )
                    }
                    snippetBaseData.video?.let {
                        rvDataList.add(
                            VideoAllControlsType1Data(it).apply {
                                // The video gets rounded corners and a black thumbnail background.
                                makeCornersRounded = true
                                thumbBackgroundColor =
                                    ResourceUtils.getColor2(R.color.sushi_black)
                            }
                        )
                    }
                    if (!TextUtils.isEmpty(snippetBaseData.description?.text)) {
                        rvDataList.add(
                            ZTextViewItemRendererData(
                                ZTextViewItemData(
                                    text = ZTextData.Companion.build(
                                        presetType = 13,
                                        textData = snippetBaseData.description
                                    ),
                                    textColorOnPreset = android.R.attr.textColorSecondary
                                )
                            )
                        )
                    }
                }

                is FormSnippetDataType1 -> {
                    // Form and share snippets are converted and given page-side spacing on start
                    // and end only.
                    val defaultFormSnippetData = ZFormSnippetDataType1.fromNetworkData(snippetBaseData)
                    defaultFormSnippetData.spacingConfiguration = createSpacingConfiguration(
                        start = R.dimen.sushi_spacing_page_side,
                        end = R.dimen.sushi_spacing_page_side
                    )
                    rvDataList += defaultFormSnippetData
                }

                is ShareSnippetDataType1 -> {
                    val defaultShareSnippetData = ZShareSnippetDataType1.fromNetworkData(snippetBaseData)
                    defaultShareSnippetData.spacingConfiguration = createSpacingConfiguration(
                        start = R.dimen.sushi_spacing_page_side,
                        end = R.dimen.sushi_spacing_page_side
                    )
                    rvDataList += defaultShareSnippetData
                }

                is TextSnippetType3Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextSnippetType4Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextSnippetType13Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is CheckBoxModel -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextFieldData -> {
                    rvDataList.add(snippetBaseData)
                }

                is TextFieldType2Data -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2ImageTextSnippetDataType15 -> {
                    rvDataList.add(snippetBaseData)
                }

                is V2ImageTextSnippetDataType72 -> {
                    rvDataList.add(snippetBaseData)
                }

                is AccordionSnippetDataType8 -> {
                    rvDataList.add(snippetBaseData)
                }

                is TickerSnippetType2Data -> {
                    // Null ticker entries are removed from the response's own list before
                    // wrapping. The two image widths come from dimension resources.
                    snippetBaseData.tickerItems?.removeAll { it == null }
                    rvDataList.add(
                        ZTickerSnippetType2Data(
                            data = snippetBaseData,
                            rectImageWidth =
                                ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_loose
                                ),
                            squareImageWidth =
                                ResourceUtils.getDimensionPixelOffset(
                                    R.dimen.size_48
                                )
                        )
                    )
                }

                is AccordionSnippetDataType3 -> {
                    // Children are curated once and handed to the header. They are also added to
                    // the flat list, right after it, only when the header is expanded.
                    val curatedSnippets = curateSnippets(snippetBaseData.data)
                    val accordionSnippetType3Data = ZAccordionSnippetDataType3.fromNetworkData(snippetBaseData)
                    accordionSnippetType3Data.setCuratedExpandedSnippets(curatedSnippets)
                    rvDataList += accordionSnippetType3Data
                    if (accordionSnippetType3Data.expanded) rvDataList.addAll(curatedSnippets)
                }

                is TipsSnippetDataType1 -> {
                    rvDataList += ZTipsSnippetDataType1.fromNetworkData(snippetBaseData)
                }

                is InputTextDataType3 -> {
                    rvDataList += ZInputTextDataType3.fromNetworkData(snippetBaseData)
                }

                is OrderHistorySnippetType1Data -> {
                    rvDataList += ZOrderHistorySnippetType1Data.fromNetworkData(snippetBaseData)
                }

                is OrderHistorySnippetType2Data -> {
                    rvDataList += snippetBaseData
                }

                is TabularSnippetType1Data -> {
                    rvDataList += ZTabularSnippetType1Data.fromNetworkData(snippetBaseData)
                }

                is V2ImageTextSnippetDataType32 -> {
                    rvDataList.add(snippetBaseData)
                }

                is AccordionSnippetDataType5 -> {
                    rvDataList.add(snippetBaseData)
                }

                is AccordionSnippetDataType8 -> {
                    rvDataList.add(snippetBaseData)
                }

                is MultilineTextSnippetDataType2 -> {
                    // A title row precedes the snippet when its title text is non-empty.
                    if (!TextUtils.isEmpty(snippetBaseData.titleData?.text)) {
                        rvDataList.add(
                            TitleRvData(
                                snippetBaseData.titleData
                            )
                        )
                    }
                    rvDataList.add(snippetBaseData)
                }

                else -> {
                    // Types not matched above are routed by the layout's snippet type string
                    // first, case-insensitively, and only then by data type.
                    when {
                        "filter_info_card".equals(
                            snippetLayoutType,
                            ignoreCase = true
                        ) -> {
                            // The filter card is built from filterInfo, not from the snippet data,
                            // and carries the index it takes.
                            val filtersData =
                                FiltersCurator.curateFilters(filterInfo)
                            filtersData.position = rvDataList.size
                            rvDataList += filtersData
                        }
                        "tab_snippet".equals(
                            snippetLayoutType,
                            ignoreCase = true
                        ) && tabSnippet != null -> {
                            // Without a tabSnippet, this layout type falls through to the
                            // data-type checks below.
                            rvDataList += tabSnippet
                        }
                        "order_item_card_type_1".equals(
                            snippetLayoutType,
                            ignoreCase = true
                        ) -> {
                            // This layout type hands the whole SnippetResponseData to the parser,
                            // while the final fallback hands it only the snippet data. With no
                            // parser, or a null result, nothing is added.
                            customSnippetParser?.let { parser ->
                                val parsedData = parser.invoke(originalData)
                                parsedData?.let {
                                    rvDataList.addAll(parsedData)
                                }
                            }
                        }
                        else -> {
                            when (snippetBaseData) {
                                is V2ImageTextSnippetDataType59 -> {
                                    // Type 59 shows margins only when it has a gradient.
                                    if (snippetBaseData.gradientColorData != null) {
                                        snippetBaseData.shouldShowMargin = true
                                    }
                                    rvDataList.add(snippetBaseData)
                                }
                                is V2ImageTextSnippetType60Data -> {
                                    rvDataList.add(snippetBaseData)
                                }
                                is InfoRailType5Data -> {
                                    // Subtitle lines of the rail's bottom item list are aligned
                                    // before the rail is added.
                                    addInfoRailSpacing(snippetBaseData)
                                    rvDataList.add(snippetBaseData)
                                }
                                is InfoRailType7Data -> {
                                    rvDataList.add(snippetBaseData)
                                }
                                is V2ImageTextSnippetType63Data -> {
                                    rvDataList.add(snippetBaseData)
                                }
                                is InteractiveSnippetDataType1 -> {
                                    rvDataList.add(snippetBaseData)
                                }
                                else ->
                                    when {
                                        snippetBaseData is FooterSnippetType2Data -> rvDataList.add(
                                            snippetBaseData
                                        )
                                        snippetBaseData is TabSnippetType5Data -> rvDataList.add(
                                            snippetBaseData
                                        )
                                        snippetBaseData is TextSnippetType14Data -> rvDataList.add(
                                            snippetBaseData
                                        )
                                        snippetBaseData is FormFieldDataType2 -> rvDataList.add(snippetBaseData)
                                        snippetBaseData is EmptySnippetData -> {
                                            // Empty snippets take shouldRemoveOffset from the
                                            // config.
                                            snippetBaseData.shouldRemoveOffset = originalData.snippetConfig?.shouldRemoveOffset
                                            rvDataList.add(snippetBaseData)
                                        }
                                        snippetBaseData is V3ImageTextSnippetDataType15 -> {
                                            rvDataList.add(snippetBaseData)
                                        }
                                        snippetBaseData is PromoCardData -> rvDataList.add(snippetBaseData)
                                        snippetBaseData is ErrorType1Data -> {
                                            // Error data is wrapped together with its own bg
                                            // color.
                                            rvDataList += ErrorType1Renderer.ErrorType1RVData(
                                                errorData = snippetBaseData,
                                                bgColor = snippetBaseData.bgColor
                                            )
                                        }
                                        else ->
                                            customSnippetParser?.let { parser ->
                                                if (snippetBaseData != null) {
                                                    // Any data still unmatched is offered to
                                                    // customSnippetParser. Without one, or with a null
                                                    // snippet or null result, the snippet adds nothing.
                                                    parser.invoke(snippetBaseData).let {
                                                        it?.let { parsedData ->
                                                            rvDataList.addAll(parsedData)
                                                        }
                                                    }
                                                }
                                            }
                                    }
                            }
                        }
                    }
                }
            }

            // The bottom separator follows everything this snippet added, under the same rule as
            // the top one.
            originalData.snippetConfig?.bottomSeparator?.let {
                it.snippetConfigSeparatorType?.let {
                    addSeparator(rvDataList, originalData.snippetConfig?.bottomSeparator)
                }
            }
        }
        return rvDataList
    }

    /**
     * Wraps the items of one carousel response into a single horizontal item appended to
     * snippetRvDataList. It first adjusts items according to the type of the first item, then
     * converts some types to their Z data, then computes shared line counts and heights. Last, it
     * picks the wrapper: an overlay row when a bg or footer layout is set, a snap row for types 47
     * and 57, and a plain horizontal row otherwise.
     */
    fun buildSnippetRvData(
        itemList: List<UniversalRvData>,
        snippetData: SnippetItemListResponse<*>,
        showOfferToastAfterClose: MutableLiveData<Boolean>?,
        snippetRvDataList: ArrayList<UniversalRvData>,
        bgLayout: ColorData?,
        snippetResponseData: SnippetResponseData,
        topFooterContainerColor: GradientColorData?,
        titleRvData: TitleRvData?
    ) {
        // Converted items go here. itemList keeps the original objects and is still used for the
        // later measuring.
        val alteredItemList = ArrayList<UniversalRvData>()

        /** Data Alteration Layer
         * Keep the below item type logic segregated from item creation logic
         * Edit values present in itemList to correctly set data to individual items
         */
        if (itemList.getOrNull(0) is V2ImageTextSnippetDataType27) {
            // no data alteration required if item doesn't exist
            if (itemList.getOrNull(0) is V2ImageTextSnippetDataType27) {

                // For type 27 cards, the last non-empty tags and the last non-null subtitle5 in
                // the list are collected. Each card lacking its own gets them as dummy values, and
                // cards with their own get null. For example, if only card 2 has tags, cards 1 and
                // 3 get card 2's tags as dummyTags.
                var aPlusTags: List<TagData>? = null
                var aPlusUniqueSellingPoint: TextData? = null
                for (snippetType in itemList) {
                    if (snippetType is V2ImageTextSnippetDataType27) {
                        if (!snippetType.tags.isNullOrEmpty()) {
                            aPlusTags = snippetType.tags
                        }
                        if (snippetType.subtitle5Data != null) {
                            aPlusUniqueSellingPoint = snippetType.subtitle5Data
                        }
                    }
                }

                for (snippetType in itemList) {
                    if (snippetType is V2ImageTextSnippetDataType27) {
                        snippetType.dummyTags = if (snippetType.tags.isNullOrEmpty()) { aPlusTags } else { null }
                        snippetType.dummySubtitle5 = if (snippetType.subtitle5Data == null) { aPlusUniqueSellingPoint } else { null }
                    }
                }
            }
        } else if (itemList.getOrNull(0) is V2ImageTextSnippetDataType23) {

            if (itemList.getOrNull(0) is V2ImageTextSnippetDataType23) {
                // For type 23, this runs only when some card has an image URL. The spacer height
                // comes from the first card with a URL and a positive width.
                val hasUrl =
                    itemList.any { it is V2ImageTextSnippetDataType23 && !it.imageData?.url.isNullOrEmpty() }
                if (hasUrl) {
                    val firstWithImage = itemList.firstOrNull {
                        it is V2ImageTextSnippetDataType23 &&
                            !it.imageData?.url.isNullOrEmpty() &&
                            (it.imageData?.width ?: 0) > 0
                    } as? V2ImageTextSnippetDataType23
                    val imageData = firstWithImage?.imageData
                    val fallbackWidthPx = ResourceUtils.getDimensionPixelOffset(
                        R.dimen.menu_grid_item_image_width_new
                    )
                    // Example: a 100 dp width converted to, say, 300 px with aspect ratio 1.5
                    // gives 200. Without a positive ratio, the image height in dp converted to px
                    // is used, or else the fallback width. When no card qualifies, imageData is
                    // null and the height is 0.
                    val dummySpacingViewHeight = if (imageData?.url.isNullOrEmpty()) {
                        0
                    } else {
                        val widthPx = imageData?.width?.let { AtomicViewUtils.dpToPxInt(it) }
                            ?: fallbackWidthPx
                        val ratio = imageData?.aspectRatio
                        when {
                            ratio != null && ratio > 0f -> (widthPx / ratio).toInt()
                            else -> imageData?.height?.let { AtomicViewUtils.dpToPxInt(it) }
                                ?: fallbackWidthPx
                        }
                    }
                    // Cards without a URL show the spacer. Every type 23 card gets the same spacer
                    // height.
                    itemList.forEach { snippetType ->
                        if (snippetType is V2ImageTextSnippetDataType23) {
                            val url = snippetType.imageData?.url
                            snippetType.showDummySpacingView = url.isNullOrEmpty()
                            snippetType.dummySpacingViewHeight = dummySpacingViewHeight
                        }
                    }
                }
            }
        } else if (itemList.getOrNull(0) is V2ImageTextSnippetDataType16) {
            // Type 16 line alignment is given the extra spacing as the elements' width and the
            // page-side spacing as the asset width.
            val marginResourceLeft = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)
            val marginResourceRight = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)

            alignSubtitleLines(
                itemList.filterIsInstance<V2ImageTextSnippetDataType16>(),
                AtomicViewUtils.getResourceFloat(
                    R.dimen.items_per_screen_image_text_v2_type_16,
                    ResourceUtils.getContext()
                ),
                marginResourceLeft, marginResourceRight
            )
        } else if (itemList.getOrNull(0) is V2ImageTextSnippetDataType69) {
            val itemPerScreen = AtomicViewUtils.getResourceFloat(
                R.dimen.items_per_screen_image_text_v2_type_69,
                ResourceUtils.getContext()
            )
        }

        /**
         * Re-create items to forward updated data
         */
        itemList.forEach { item ->
            val zItem = when (item) {
                is V2ImageTextSnippetDataType6 -> ZV2ImageTextSnippetDataType6.from(item)
                is V2ImageTextSnippetDataType7 -> ZV2ImageTextSnippetDataType7.from(item)
                is V2ImageTextSnippetDataType16 -> ZV2ImageTextSnippetDataType16.from(item)
                is TagLayoutItemDataType2 -> ZTagLayoutItemDataType2.from(item)
                is SavingSnippetDataType1 -> ZSavingSnippetDataType1.from(item, null)
                is V2ImageTextSnippetDataType22 -> ZV2ImageTextSnippetDataType22.from(item, LayoutConfigData(R.dimen.sushi_spacing_nano))
                is V2ImageTextSnippetDataType27 -> ZV2ImageTextSnippetDataType27.from(item)
                is V2ImageTextSnippetType65Data -> ZV2ImageTextSnippetType65Data.from(item)
                is V2ImageTextSnippetType70Data -> ZV2ImageTextSnippetType70Data.from(item)
                else -> item
            }
            // Unmatched items are kept as they are, so alteredItemList has the same order and
            // length as itemList until the list action is added.
            alteredItemList.add(zItem)
        }

        //Update visible live data to rv data
        snippetData.listAction?.let {
            // The list action becomes the last horizontal item, and it holds the given live data
            // as its visible state.
            it.visibleLD = showOfferToastAfterClose
            alteredItemList.add(it)
        }

        // Type 19 cards get shared minimum title, subtitle and subtitle2 lines, measured over
        // itemList.
        if (itemList.getOrNull(0) is V2ImageTextSnippetDataType19){
            // When itemList is not a MutableList, an empty list is used instead, so no tags are
            // found and the measuring runs over no items.
            val mutableItemList = itemList as? MutableList<UniversalRvData> ?: ArrayList<UniversalRvData>()
            val isTagInvisible = mutableItemList.hasTagData()
            val itemsPerScreen: Float? = AtomicViewUtils.getResourceFloat(
                R.dimen.items_per_screen_image_text_v2_type_19,
                ResourceUtils.getContext()
            )

            val minTitleLinesCommon: Int = SnippetCurator.measureTitleHeight(mutableItemList, itemsPerScreen)
            val minSubtitleLinesCommon: Int = SnippetCurator.measureSubtitleHeight(mutableItemList, itemsPerScreen)

            // Missing subtitle2 text is measured as an empty string, keeping the list one entry
            // per item.
            val stringsList = mutableItemList.map {
                (it as? Subtitle2Holder)?.subtitle2Data?.text ?: ""
            }

            val marginResourceRight = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
            // maxWidth is the result of s.a over the spacing, the display width and the per-screen
            // value, with the type 3 resource used when the type 19 one is null.
            val maxWidth = s.a(
                2f,
                marginResourceRight,
                AtomicViewUtils.getDisplayWidth(AtomicLibInit.context).toFloat(),
                itemsPerScreen ?: AtomicViewUtils.getResourceFloat(
                    R.dimen.items_per_screen_image_text_type_3,
                    ResourceUtils.getContext()
                )
            ).toInt()

            val horizontalPadding = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side) +
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
            val typeface = ResourcesCompat.getFont(
                ResourceUtils.getContext(),
                R.font.okra_regular
            )

            // Without the regular font, lineCount is Int.MIN_VALUE.
            val lineCount = if (typeface != null) {
                s.b(
                    maxWidth,
                    ResourceUtils.getContext(),
                    stringsList,
                    horizontalPadding,
                    typeface,
                    ResourceUtils.getDimension(R.dimen.sushi_textsize_200),
                    Int.MIN_VALUE
                )
            } else {
                Int.MIN_VALUE
            }

            // A card's minimum is the shared count only where its own maxLines is null. With
            // maxLines set, Int.MIN_VALUE is stored instead.
            itemList.forEach { item ->
                (item as? V2ImageTextSnippetDataType19)?.apply {
                    shouldTagInvisible = isTagInvisible
                    titleMinLines = if (titleData?.maxLines == null) {
                        minTitleLinesCommon
                    } else {
                        Int.MIN_VALUE
                    }
                    subtitleMinLines = if (subtitleData?.maxLines == null) {
                        minSubtitleLinesCommon
                    } else {
                        Int.MIN_VALUE
                    }

                    subtitle2MinLines = if (subtitle2Data?.maxLines == null) {
                        lineCount
                    } else {
                        Int.MIN_VALUE
                    }
                }
            }
        }

        // For type 3, each card gets the shared subtitle minimum, and the shared title minimum
        // uses the layout's visible cards.
        if (itemList.getOrNull(0) is ImageTextSnippetDataType3){
            val minTitleLinesCommon = SnippetCurator.measureTitleHeight((itemList as MutableList<UniversalRvData>), snippetResponseData.layoutData?.visibleCards)
            itemList.forEach { item ->
                (item as? ImageTextSnippetDataType3)?.subtitleMinLines = SnippetCurator.measureSubtitleHeight(itemList, null)
                val titleMaxLines = (item as? ImageTextSnippetDataType3)?.titleData?.maxLines ?: 0
                if (titleMaxLines != 0 && titleMaxLines < minTitleLinesCommon)
                    (item as? ImageTextSnippetDataType41)?.titleMinLines = Int.MIN_VALUE
                else (item as? ImageTextSnippetDataType41)?.titleMinLines = minTitleLinesCommon
            }
        }

        // Type 41 cards all get the same title minimum measured over the whole list.
        if (itemList.getOrNull(0) is ImageTextSnippetDataType41){
            itemList.forEach { item ->
                (item as? ImageTextSnippetDataType41)?.titleMinLines = SnippetCurator.measureTitleHeight((itemList as MutableList<UniversalRvData>), null)
            }
        }


        // Type 65 cards all get the tallest estimated info container height in their middle
        // container. The section width is one card's width less size_40 and two micro spacings.
        if (alteredItemList.getOrNull(0) is ZV2ImageTextSnippetType65Data) {
            val maxWidth =
                ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
            val itemsPerScreen = AtomicViewUtils.getResourceFloat(
                R.dimen.items_per_screen_image_text_v2_type_65,
                ResourceUtils.getContext()
            )
            val sectionWidth = s.a(maxWidth, 2f, AtomicViewUtils.getDisplayWidth(AtomicLibInit.context).toFloat(), itemsPerScreen).toInt() -
                ResourceUtils.getDimension(R.dimen.size_40) -
                ResourceUtils.getDimension(R.dimen.sushi_spacing_micro) * 2
            // Line heights come from the bounds of fixed sample words: the title at textsize_400
            // in bold, the subtitle at textsize_100 in medium.
            var maxHeight = 0
            var dRect = Rect()
            var dp = Paint()
            dp.textSize = ResourceUtils.getDimension(R.dimen.sushi_textsize_400)
            dp.typeface = ResourcesCompat.getFont(
                ResourceUtils.getContext(),
                R.font.okra_bold
            )
            dp.style = Paint.Style.FILL
            dp.getTextBounds("title", 0, 5, dRect)
            var dpRect = Rect()
            var p = Paint()
            p.textSize = ResourceUtils.getDimension(R.dimen.sushi_textsize_100)
            p.typeface = ResourcesCompat.getFont(
                ResourceUtils.getContext(),
                R.font.okra_medium
            )
            p.style = Paint.Style.FILL
            p.getTextBounds("subtitle", 0, 8, dpRect)

            // Each info item costs twice the macro spacing, plus one line height with macro
            // padding per title line up to 2, plus size_7 and a subtitle line when subtitle1 or
            // subtitle3 has text. For example, 8 px macro, 20 px lines, 3 title lines, 7 px size_7
            // and a 12 px subtitle give 16 + 28 * 2 + 7 + 12 = 91.
            alteredItemList.forEach { item ->
                var infoContainersHeight = 0
                (item as? ZV2ImageTextSnippetType65Data)?.middleContainer?.infoItems?.forEach { infoItem ->
                    val pad = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro) * 2
                    val vertPad = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                    // A missing title is measured as the sample word.
                    val numLine = infoItem.titleData?.text?.toString()?.let {
                        AtomicViewUtils.getLineCount(it, sectionWidth, dp)
                    } ?: kotlin.run {
                        AtomicViewUtils.getLineCount("title", sectionWidth, dp)
                    }
                    val lineHeight = dRect.height()
                    val singleLineWithPad = lineHeight + vertPad
                    val totalHeight = pad + singleLineWithPad * numLine.coerceAtMost(2)
                    val totalHeightWithView1 = if (infoItem.subtitle1Data?.text.isNullOrEmpty() && infoItem.subtitle3Data?.text.isNullOrEmpty()) {
                        totalHeight
                    } else {
                        totalHeight + ResourceUtils.getDimensionPixelOffset(R.dimen.size_7) + dpRect.height()
                    }
                    infoContainersHeight += totalHeightWithView1
                }
                // Each card's sum over its info items is compared across cards. Cards without info
                // items count 0.
                maxHeight = maxHeight.coerceAtLeast(infoContainersHeight)
            }
            alteredItemList.forEach { item ->
                (item as? ZV2ImageTextSnippetType65Data)?.middleContainer?.maxContainerHeight = maxHeight
            }
        }

        // For type 29, if any card has a subtitle, an info container or info items, every card is
        // marked as having it.
        if (alteredItemList.getOrNull(0) is ImageTextSnippetDataType29) {
            var containsSubtitle = false
            var containsInfoContainer = false
            var containsInfoItem = false
            alteredItemList.forEach { item ->
                (item as? ImageTextSnippetDataType29)?.middleContainer?.let { snippet ->
                    containsSubtitle = containsSubtitle || !snippet.subtitleData?.text.isNullOrEmpty()
                    containsInfoContainer = containsInfoContainer || snippet.infoContainer != null
                    containsInfoItem = containsInfoItem || !snippet.infoItems.isNullOrEmpty()
                }
            }

            alteredItemList.forEach { item ->
                (item as? ImageTextSnippetDataType29)?.middleContainer?.let { snippet ->
                    snippet.subtitleExists = containsSubtitle
                    snippet.infoContainerExists = containsInfoContainer
                    snippet.infoItemsExists = containsInfoItem
                }
            }
        }

        // One card with subtitle3 text makes every type 10 card resize. Otherwise the flag is left
        // as it was.
        if (itemList.getOrNull(0) is ImageTextSnippetDataType10){
            val containsSubtitle3 = itemList.any { !(it as? ImageTextSnippetDataType10)?.subtitle3?.text.isNullOrEmpty() }

            itemList.forEach { item ->
                if (containsSubtitle3)
                    (item as? ImageTextSnippetDataType10)?.shouldResizeView = true
            }
        }

        // Pass checkable param to cfs type data so that we can show checkbox
        if (itemList.getOrNull(0) is CheckableFormFieldData) {
            // A null checkable on the response counts as false.
            itemList.forEach { item ->
                (item as? CheckableFormFieldData)?.checkable = snippetData.checkable ?: false
            }
        }

        // Every type 9 card gets the same title minimum measured over the whole list.
        if (itemList.getOrNull(0) is ImageTextSnippetDataType9){
            itemList.forEach { item ->
                (item as? ImageTextSnippetDataType9)?.minLinesCount = SnippetCurator.measureTitleHeight((itemList as MutableList<UniversalRvData>), null)
            }
        }


        // A missing per-row count is filled from resources. The vertical subtitles are then
        // truncated to the width that count leaves.
        if (itemList.getOrNull(0) is V2ImageTextSnippetDataType1) {
            itemList.forEach {
                if (it is V2ImageTextSnippetDataType1) {
                    if (it.noOfItemsHorizontal == null) {
                        it.noOfItemsHorizontal = ResourceUtils.getFloatValue(R.dimen.items_per_screen_image_text_v2_type_1).toDouble()
                    }
                    it.verticalSubtitles.truncateSubtitles(
                        ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                        it.noOfItemsHorizontal?.toFloat() ?: ResourceUtils.getFloatValue(R.dimen.items_per_screen_image_text_v2_type_1)
                    )
                }
            }
        }

        // A vertical layout applies only when the first converted item is a tag layout type 2. Its
        // section count then comes from that item's span config, with 1 as the default.
        val isVerticalLayout = (alteredItemList.getOrNull(0) is ZTagLayoutItemDataType2)
        val sectionLayoutCount =
            (if (isVerticalLayout) ((alteredItemList.getOrNull(0) as? SpanLayoutProvider)?.spanLayoutConfig?.layoutSectionCount?.toInt() ?: 1) else 1)
        // Either a bg layout or a footer layout selects the overlay row, ahead of the type 47 and
        // 57 check.
        val snippetRvData: UniversalRvData =
            if (snippetData.bgLayout != null || snippetData.footerLayout != null) {
                HorizontalOverlayRvData(
                    headerBgGradient = snippetData.bgLayout,
                    footerBgGradient = snippetData.footerLayout,
                    items = alteredItemList,
                    bgColor = bgLayout,
                    bgGradient = topFooterContainerColor,
                    visibleCards = snippetResponseData.layoutData?.visibleCards,
                    sectionCount = snippetResponseData.layoutData?.sectionCount,
                    shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset,
                ).apply {
                    position = snippetRvDataList.size
                }
            } else if (snippetResponseData.layoutData?.snippetType == "v2_image_text_snippet_type_47" || snippetResponseData.layoutData?.snippetType == "v2_image_text_snippet_type_57") {
                // Get all V2ImageTextSnippetDataType47 items and set disable impression value as true for same.
                val v2ImageText47SnippetList = ArrayList<V2ImageTextSnippetDataType47>()
                // Impression tracking of type 47 cards and of their top containers is switched off
                // for these two layouts.
                alteredItemList.forEach { item ->
                    if (item is V2ImageTextSnippetDataType47) {
                        v2ImageText47SnippetList.add(item)
                    }
                }

                v2ImageText47SnippetList.forEach { v2ImageTextSnippetDataType47 ->
                    v2ImageTextSnippetDataType47.disableImpressionTracking = true
                    v2ImageTextSnippetDataType47.topContainer?.disableImpressionTracking = true
                }
                // Pages snap one at a time, and the load-more state starts as finished.
                HorizontalSnapRvData(
                    loadMore = snippetResponseData.loadMoreConfig,
                    items = alteredItemList,
                    snapHelper = PagerSnapHelper(),
                    loadMoreRequestStatus = UniversalAdapter.LoadMoreRequestState.FINISHED,
                    isHorizontalV2Snippet47 = snippetResponseData.layoutData?.snippetType == "v2_image_text_snippet_type_57",
                    layoutSectionCount = sectionLayoutCount,
                    isVerticalLayout = isVerticalLayout,
                    bgColor = bgLayout,
                ).apply {
                    position = snippetRvDataList.size
                }
            } else {
                HorizontalRvData(
                    loadMore = snippetResponseData.loadMoreConfig,
                    horizontalListItems = alteredItemList,
                    loadMoreRequestStatus = UniversalAdapter.LoadMoreRequestState.FINISHED,
                    isHorizontalV2Snippet47 = snippetResponseData.layoutData?.snippetType == "v2_image_text_snippet_type_57",
                    layoutSectionCount = sectionLayoutCount,
                    hasDynamicColorStrip = false,
                    isVerticalLayout = isVerticalLayout,
                    topRadius = if (titleRvData == null) {
                        // The row's top corners are rounded only when no title row directly
                        // precedes it. When one does, the title carries the response's top radius.
                        snippetResponseData.snippetConfig?.topRadius?.let { AtomicViewUtils.dpToPxFloat(it) }
                    } else {
                        0f
                    },
                    bottomRadius = snippetResponseData.snippetConfig?.bottomradius?.let { AtomicViewUtils.dpToPxFloat(it) },
                    bgColor = bgLayout,
                    bgGradient = topFooterContainerColor,
                    shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset,
                    scrollData = RecyclerViewScrollData(snippetResponseData.layoutData?.scrollToPosition),
                    shouldUseContainerWidthForVisibleCards = snippetData.shouldUseContainerWidthForVisibleCards == true,
                ).apply {
                    // position is the index the row takes in snippetRvDataList.
                    position = snippetRvDataList.size
                }
            }

        snippetRvDataList.add(snippetRvData)
    }

    /**
     * Collects only the InfoRailType3 items into one renderer item. Visible cards default to 1.
     */
    fun addInfoRailRendererData(
        snippetItemListResponse: SnippetItemListResponse<*>,
        snippetResponseData: SnippetResponseData,
        snippetRvDataList: ArrayList<UniversalRvData>
    ) {
        val visibleCards = snippetResponseData.layoutData?.visibleCards ?: 1f
        val infoRailSnippetList = ArrayList<InfoRailType3>()
        snippetItemListResponse.itemList?.forEach {
            if (it is InfoRailType3) {
                infoRailSnippetList.add(it)
            }
        }

        val infoRailRendererData = InfoRailType3RendererData(
            visibleCardsCount = visibleCards,
            itemList = infoRailSnippetList
        )
        snippetRvDataList.add(infoRailRendererData)
    }

    /**
     * Adds grid items to items, capped by maxItems and visibleItems. A first pass sets grid flags,
     * position, gradient and corner radii on every input item, including items the caps later
     * drop. A border pass follows when the config has a border. Then each kept item is converted
     * or adjusted by type and added.
     */
    fun prepareSnippetItems(
        it: List<UniversalRvData>,
        items: ArrayList<UniversalRvData>,
        maxItems: Int?,
        visibleItems: Int?,
        gridSectionCount: Int?,
        snippetConfig: SnippetConfig?,
        titleData: TitleRvData?,
        gradientColorData: GradientColorData?
    ) {
        // Update spacing configuration which does not need type identification
        it.forEachIndexed { index, data ->
            (data as? GridItemData)?.apply {
                isGridItem = true
                // Rows are judged by index. With 5 items and a section count of 2, indices 0 and 1
                // are first-row, and since 5 - 2 = 3, indices 3 and 4 are last-row. A null count
                // is treated as 1.
                isFirstRowItem = index < (gridSectionCount ?: 1)
                isLastRowItem = it.size - (gridSectionCount ?: 1) <= index
                totalGridItems = it.size
                // A null section count is stored as 0, though the row checks above use 1.
                sectionCount = gridSectionCount ?: 0
            }
            (data as? PositionData)?.position = items.size
            (data as? GradientColorHolder)?.gradientColorData = gradientColorData
            (data as? CornerRadiusData2)?.apply {
                // Every PositionData item gets the list size at entry, which is the index the
                // first added item takes. Only the first item, and only with no title row, gets
                // the top radius, and only the last gets the bottom radius. Every other item's
                // radius is set to null.
                topRadius =
                    if (index == 0 && titleData == null) {
                        snippetConfig?.topRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() }
                    } else {
                        null
                    }
                bottomRadius =
                    if (index == it.size - 1) snippetConfig?.bottomradius?.let {
                        AtomicViewUtils.dpToPx(
                            it
                        ).toFloat()
                    } else {
                        null
                    }
            }
        }

        // Update border items
        snippetConfig?.border?.let { _ ->
            it.forEachIndexed { index, data ->
                (data as? SpacingProvider)?.apply {
                    // Border sides are set as follows: left and right always, top only for the
                    // first item when there is no title, and bottom only for the last item.
                    border =
                        Border(
                            snippetConfig?.border?.width,
                            snippetConfig?.border?.colors,
                            snippetConfig?.border?.radius,
                            Border.Config(
                                true,
                                index == 0 && titleData == null,
                                true,
                                index == it.size - 1
                            )
                        )
                }
                (data as? CornerRadiusData2)?.apply {
                    // The radii are reset here too, using the same first and last rules and px
                    // conversion.
                    topRadius = if (index == 0 && titleData == null) snippetConfig?.topRadius?.let { AtomicViewUtils.dpToPxFloat(it) } else null
                    bottomRadius =
                        if (index == it.size - 1) snippetConfig?.bottomradius?.let { AtomicViewUtils.dpToPxFloat(it) } else null
                }
            }
        }

        // The title row gets a border on every side except the bottom, which it gets only when
        // there are no items. Its bottom radius is likewise set only when there are no items.
        if (snippetConfig?.border != null && it != null && titleData != null) {
            titleData.apply {
                border =
                    Border(
                        snippetConfig?.border?.width,
                        snippetConfig?.border?.colors,
                        snippetConfig?.border?.radius,
                        Border.Config(
                            true,
                            true,
                            true,
                            it.isEmpty()
                        )
                    )
                topRadius = snippetConfig?.topRadius
                bottomRadius = if (it.isEmpty()) snippetConfig?.bottomradius else null
            }
        }

        // Here we need type identification and hence do the type identification step as we go over
        it.forEachIndexed { index, data ->
            if (index > (maxItems ?: Int.MAX_VALUE) - 1) return@forEachIndexed
            // Items at or beyond maxItems or visibleItems are skipped, and a null cap means no
            // limit. For example, maxItems 4 keeps indices 0 to 3.
            if (index > (visibleItems ?: Int.MAX_VALUE) - 1) return@forEachIndexed

            (data as? FormField)?.formFieldData?.let {
                // For a form field, its inner FormFieldData is added instead of the wrapper.
                it as? FormFieldData
            }?.let { it1 ->
                items.add(
                    it1
                )
                return@forEachIndexed
            }

            (data as? TagLayoutItemDataType2)?.let {
                // The types below are converted to their Z data. Each return@forEachIndexed stops
                // the item from also being added by the final add.
                items.add(ZTagLayoutItemDataType2.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType6)?.let {
                items.add(ZV2ImageTextSnippetDataType6.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType7)?.let {
                items.add(ZV2ImageTextSnippetDataType7.from(it))
                return@forEachIndexed
            }

            (data as? ImageTextSnippetDataType12)?.apply {
                // A non-blank subtitle3 is parsed as markdown into markdownSubtitle3Text, and its
                // plain text is then cleared.
                subtitle3Data?.text?.takeIf { it.isNotBlank() }?.let {
                    markdownSubtitle3Text = MarkdownParser.parse(it)
                    subtitle3Data?.text = ""
                }
            }?.let {
                items.add(it)
                return@forEachIndexed
            }

            (data as? ImageTextSnippetDataType31)?.let { snippet ->
                // Add title for more count
                if (maxItems != null && maxItems == index + 1) {
                    // On the last kept image, a missing title becomes a centered white count of
                    // the hidden items. For example, 10 items with maxItems 4 put "+6" on the
                    // fourth.
                    if (snippet.titleData == null) {
                        val currentText = "+" + (it.size - maxItems)
                        val textSizeData = TextSizeData("semibold", "800")
                        val colorData = ColorData("white", null)
                        snippet.titleData = TextData(text = currentText, color = colorData, font = textSizeData, alignment = "center")
                    }
                }

                if (snippet.clickAction?.actionType == "open_gallery" && snippet.clickAction?.actionData == null) {
                    val builtUniversalRvData = if (it.indexOf(snippet) != -1) it else null

                    builtUniversalRvData?.filter {
                        !snippet.imageData?.url.isNullOrEmpty()
                    }?.map { (it as? ImageTextSnippetDataType31)?.imageData }?.filterNotNull()
                }
                snippet
            }?.let {
                items.add(it)
                return@forEachIndexed
            }

            (data as? SavingSnippetDataType1)?.let {
                // Saving snippets get page-side spacing on left and right.
                val spacingConfiguration = createSpacingConfiguration(
                    horizontalLeftSpacing = R.dimen.sushi_spacing_page_side,
                    horizontalRightSpacing = R.dimen.sushi_spacing_page_side
                )
                items.add(ZSavingSnippetDataType1.from(it, spacingConfiguration))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType24)?.let {
                items.add(ZV2ImageTextSnippetDataType24.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType22)?.let {
                items.add(ZV2ImageTextSnippetDataType22.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType16)?.let {
                items.add(ZV2ImageTextSnippetDataType16.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType27)?.let {
                items.add(ZV2ImageTextSnippetDataType27.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType41)?.let {
                // A type 41 card may pass its own tracking to its button before being added.
                prepareImageTextSnippetData(it)
                items.add(it)
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType30)?.let {
                val image = ZV2ImageTextSnippetDataType30.from(it)
                // Type 30 gets page-side padding on all four sides when it has a bg or border
                // color.
                if (image.bgColor != null || image.borderColor != null) {
                    image.layoutConfigData =
                        LayoutConfigData(
                            0,
                            0,
                            0,
                            0,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                            0,
                            0
                        )
                }
                items.add(image)
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType59)?.let {
                if (it.gradientColorData != null) it.shouldShowMargin = true
                items.add(it)
                return@forEachIndexed
            }

            (data as? RadioButton3Data)?.let {
                items.add(ZRadioButton3Data.from(it))
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType38)?.let {
                items.add(it)
                return@forEachIndexed
            }

            (data as? V2ImageTextSnippetDataType19)?.let { snippet ->
                snippet.shouldTagInvisible = (if (it is MutableList) it else ArrayList<UniversalRvData>()).hasTagData()
                // shouldTagInvisible is true when any item in the whole input has tag data. An
                // input that is not a MutableList counts as having none.
                items.add(snippet)
                return@forEachIndexed
            }

            // Multi-line support for horizontal subtitles
            (data as? ImageTextSnippetDataType14)?.let {
                // Type 14 is measured and flagged here. It is then added by the final add, since
                // this block does not return.
                val supportedSubTitles = it.horizontalSubtitles
                it.ratingSnippetItemData
                val snippetRightImagePadding =
                    if (it.imageData?.url != null) ResourceUtils.getDimension(R.dimen.size_64)
                    else ResourceUtils.getDimension(R.dimen.dimen_0)
                // Full joined subtitles line
                val currentLinesTagsList = ArrayList<String>()
                // First two subtitles joined
                val currentLinesSubtitlesList = ArrayList<String>()
                // currentLinesTagsList holds all horizontal subtitles joined by two spaces.
                // currentLinesSubtitlesList holds only the first two, and stays empty with fewer
                // than two.
                supportedSubTitles?.let {
                    currentLinesTagsList.add(
                        LayoutUtils.joinTextData(ResourceUtils.getContext(), supportedSubTitles, "  ").toString()
                    )
                }

                supportedSubTitles?.let {
                    if (supportedSubTitles.isNotEmpty() && supportedSubTitles.size > 1) {
                        currentLinesSubtitlesList.add(
                            LayoutUtils.joinTextData(ResourceUtils.getContext(), supportedSubTitles.subList(0, 2), "  ").toString()
                        )
                    }
                }
                // The offset is size_64 when there is a right image, plus two mini spacings, plus
                // a macro spacing only when there is an image. The text width is the screen width
                // less this offset.
                val startingPointOffset =
                    snippetRightImagePadding + (ResourceUtils.getDimension(R.dimen.sushi_spacing_mini) * 2) + (if (snippetRightImagePadding == ResourceUtils.getDimension(
                            R.dimen.dimen_0
                        )
                    ) ResourceUtils.getDimension(R.dimen.dimen_0) else (ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)))
                val expectedScreenWidthForLines =
                    AtomicViewUtils.getScreenWidth() - startingPointOffset
                val currentViewWidth = expectedScreenWidthForLines.toInt()
                val typeface = ResourcesCompat.getFont(ResourceUtils.getContext(), R.font.okra_regular)
                var subtitleLines = Int.MIN_VALUE
                val tagLines: Int
                if (typeface != null) {
                    tagLines = androidx.activity.s.b(
                        currentViewWidth.toFloat(),
                        ResourceUtils.getContext(),
                        currentLinesTagsList,
                        startingPointOffset,
                        typeface,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_200),
                        Int.MIN_VALUE
                    )
                    subtitleLines = androidx.activity.s.b(
                        currentViewWidth.toFloat(),
                        ResourceUtils.getContext(),
                        currentLinesSubtitlesList,
                        startingPointOffset,
                        typeface,
                        ResourceUtils.getDimension(R.dimen.sushi_textsize_200),
                        Int.MIN_VALUE
                    )
                } else {
                    tagLines = Int.MIN_VALUE
                }
                // subtitleLines, from the first two subtitles, feeds
                // isFirstHorizontalSubtitleMultiline. tagLines, from all of them, feeds
                // isHorizontalSubtitlesInMultiLine. Each flag is set when its value is above 1.
                // Without the font both values are Int.MIN_VALUE, and both flags are false.
                val (isFirstItemExceedingLines, isSecondItemExceedingLines) = Pair(subtitleLines, tagLines)
                it.isFirstHorizontalSubtitleMultiline = isFirstItemExceedingLines > 1
                it.isHorizontalSubtitlesInMultiLine = isSecondItemExceedingLines > 1
            }
            // Every kept item not returned above, type 14 included, is added as it is.
            items.add(data)
        }
    }

    /**
     * These are the page type strings for gallery entries built by addSnippetItems.
     */
    private const val TYPE_19 = "type_19"
    private const val TYPE_16 = "type_16"
    private const val TYPE_8_INFO_RAIL = "type_8_info_rail"

    private const val MEDIA_VIDEO_SNIPPET = "media_video_1"
    private const val MEDIA_IMAGE_SNIPPET = "media_image_1"
    private const val TYPE_12 = "type_12"

    /**
     * Wraps only the ImageTextSnippetDataType1 items in one multi-scroll item. Other items are
     * dropped, and the section count defaults to 1.
     */
    fun addMultiScrollView(
        snippet: SnippetItemListResponse<*>,
        data: SnippetResponseData,
        list: ArrayList<UniversalRvData>
    ) {
        val rvDataItems = ArrayList<ZMultiScrollViewRvDataItem>()
        snippet.itemList?.forEach {
            (it as? ImageTextSnippetDataType1)?.let {
                rvDataItems.add(
                    ZMultiScrollViewRvDataItem(
                        type = "image_text_snippet_type_1",
                        itemData = it
                    )
                )
            }
        }
        list.add(
            ZMultiScrollViewRvData(
                rvDataItems,
                data.layoutData?.shouldAutoScroll,
                data.layoutData?.sectionCount ?: 1
            )
        )
    }


    /**
     * Adds a title row and then either one gallery item built from the list, for a carousel
     * layout, or the single item of a one-item list. The live data goes to the title row as its
     * scroll listener.
     */
    fun addSnippetItems(
        snippetData: SnippetItemListResponse<*>,
        data: SnippetResponseData,
        list: ArrayList<UniversalRvData>,
        liveDatasMap: MutableLiveData<Any?>?
    ) {
        val finalItemRvDataList = ArrayList<ZCarouselGalleryRvDataItem>()
        // The indicator type comes from the paging config, and is 0 without one. Any media snippet
        // in the list changes it to 1.
        var indicatorType = data.layoutData?.pagingConfig?.let { ZcommonsUtils.indicatorTypeToInt(it) } ?: 0
        val shouldAutoScroll = data.layoutData?.shouldAutoScroll == true

        // A title row needs title text or a title image. The separator is added only after a title
        // row, and only when its type is set.
        if (!TextUtils.isEmpty(snippetData.titleData?.text) || !TextUtils.isEmpty(snippetData.titleImage?.url)) {
            addTitleItem(
                snippetData,
                list,
                containerColorData = null,
                width = 0f,
                recyclerViewScrollListener = liveDatasMap
            )
            snippetData.separator?.let { it.snippetConfigSeparatorType?.run { addSeparator(list, snippetData.separator) } }
        }

        if (data.layoutData?.layoutType == "carousel") {
            val validDatas = snippetData.itemList?.filter { item ->
                item is MediaSnippetType1Data && item.mediaContent?.type == "image" && item.mediaContent?.mediaData != null ||
                        item is ImageTextSnippetDataType19 || item is ImageTextSnippetDataType16
            } ?: listOf()
            val galleryImages = validDatas.map { snippetItem ->
                if (snippetItem is ImageTextSnippetDataType19) {
                    snippetItem.imageData
                } else
                    (snippetItem as? MediaSnippetType1Data)?.mediaContent?.mediaData as? ImageData
            }

            galleryImages.reversed()
            // media snippets move the indicator outside the carousel
            var hasMediaSnippet = false
            // Each item is mapped to a gallery page type. Items with no type are left out of the
            // gallery.
            snippetData.itemList?.forEach {
                val type = when (it) {
                    is ImageTextSnippetDataType19 -> {
                        TYPE_19
                    }

                    is ImageTextSnippetDataType16 -> {
                        TYPE_16
                    }

                    is MediaSnippetType1Data -> {
                        indicatorType = 1
                        hasMediaSnippet = true
                        when (it.mediaContent?.type) {
                            "video" -> MEDIA_VIDEO_SNIPPET
                            "image" -> MEDIA_IMAGE_SNIPPET
                            else -> null
                        }
                    }

                    is InfoRailType8Data ->
                        TYPE_8_INFO_RAIL

                    is ImageTextSnippetDataType12 ->
                        TYPE_12

                    else -> {
                        null
                    }
                }

                var data: UniversalRvData? = null

                // Data is attached only to gallery-opening items without action data for types 19
                // and 16 and for image media. InfoRail type 8 and type 12 items always carry their
                // data. A typed item without data still gets a page entry.
                if (type != null) {
                    when (it) {
                        is ImageTextSnippetDataType19 -> {
                            if (it.clickAction?.actionType == "open_gallery" && it.clickAction?.actionData == null) {
                                data = it
                            }
                        }

                        is ImageTextSnippetDataType16 -> {
                            if (it.clickAction?.actionType == "open_gallery" && it.clickAction?.actionData == null) {
                                data = it
                            }
                        }

                        is MediaSnippetType1Data -> {
                            if (it.clickAction?.actionType == "open_gallery" && it.clickAction?.actionData == null && it.mediaContent?.type == "image" && it.mediaContent?.mediaData is ImageData) {
                                data = it
                            }
                        }

                        is InfoRailType8Data -> {
                            data = it
                        }

                        is ImageTextSnippetDataType12 -> {
                            data = it
                        }
                    }

                    finalItemRvDataList.add(ZCarouselGalleryRvDataItem(type, data))
                }
            }

            // The indicator sits outside when any media snippet is present. scrollWithItemHeight
            // applies only with indicator type 2 and a type 19 first page. firstPosition is the
            // index the gallery takes.
            list.add(
                ZCarouselGalleryRvData(
                    finalItemRvDataList,
                    shouldAutoScroll,
                    indicatorType,
                    if (hasMediaSnippet) IndicatorPosition.outside else IndicatorPosition.inside,
                    snippetData.retainedPositionId,
                    firstPosition = list.size,
                    type19StyleData = data.layoutData?.pagingConfig,
                    bottomRightTag = snippetData.bottomRightTag,
                    scrollWithItemHeight = indicatorType == 2 && finalItemRvDataList.getOrNull(0)?.type == TYPE_19,
                    initialAutoScrollDelay = data.layoutData?.initialAutoScrollDelay?.toLong(),
                    autoScrollDuration = data.layoutData?.autoScrollDuration?.toLong(),
                    isFullWidth = false
                )
            )
        } else if (snippetData.itemList?.size == 1) {
            // Outside a carousel, only a one-item list adds an item. With several items, only the
            // title row, if any, is added.
            snippetData.itemList?.let { NullSafeUtils.getOrNull(0, it) }?.let {
                (it as? ImageTextSnippetDataType16)?.let { list.add(it) }
                (it as? ImageTextSnippetDataType19)?.let { list.add(it) }
                (it as? InfoRailType8Data)?.let { list.add(it) }
                (it as? ImageTextSnippetDataType12)?.run {
                    this.subtitle3Data?.text?.let {
                        if (it.isNotBlank()) {
                            this.markdownSubtitle3Text =
                                MarkdownParser.parse(it)
                            this.subtitle3Data?.text = ""
                        }
                    }
                    list.add(this)
                }
            }
        }

    }

    /**
     * Only a bottom item whose snippet data is a list response is aligned. Otherwise nothing
     * happens.
     */
    fun addInfoRailSpacing(data: InfoRailType5Data?) {
        val infoRailType8Data = data?.bottomItem?.snippetData as? SnippetItemListResponse<*>
        infoRailType8Data?.apply {
            val mediumSpacing =
                ResourceUtils.getDimension3(R.dimen.sushi_spacing_extra)
            val horizontalSpacing =
                ResourceUtils.getDimension3(R.dimen.sushi_spacing_page_side)
            val itemsPerScreen =
                AtomicViewUtils.getResourceFloat(
                    R.dimen.items_per_screen_image_text_v2_type_16,
                    ResourceUtils.context
                )
            alignSubtitleLines(
                itemList?.filterIsInstance<V2ImageTextSnippetDataType16>(),
                itemsPerScreen,
                mediumSpacing,
                horizontalSpacing
            )
        }
    }

    /**
     * A separator with title text is added as a text separator. Otherwise its colors, gradient,
     * triangle, data and id are copied onto its type object, and that object is the item added, so
     * it is changed in place.
     */
    fun addSeparator(
        list: ArrayList<UniversalRvData>,
        separator: SnippetConfigSeparator?
    ) {
        if (separator == null) return
        val snippetConfigSeparator = separator.snippetConfigSeparatorType
        if (snippetConfigSeparator != null) {
            if (!separator.title?.text.isNullOrEmpty())
                list.add(ZSeparatorWithTextData(separator))
            else {
                snippetConfigSeparator.colorData = separator.colorData
                snippetConfigSeparator.bgColor = separator.bgColor
                snippetConfigSeparator.gradient = separator.gradient
                snippetConfigSeparator.triangleData = separator.triangleData
                snippetConfigSeparator.data = separator.data
                snippetConfigSeparator.id = separator.id
                list.add(snippetConfigSeparator)
            }

        }
    }

    fun addStaggeredRv(
        staggaredRvDatas: List<UniversalRvData>,
        list: ArrayList<UniversalRvData>,
        bgColor: ColorData?,
        layoutData: LayoutData?
    ) {
        // The layout applies only when the first item is an image text type 3. Otherwise nothing
        // is added.
        val rvDataItem =
            NullSafeUtils.getOrNull<UniversalRvData>(0, staggaredRvDatas)
        if (rvDataItem is ImageTextSnippetDataType3) {
            val list2 = ArrayList<ArrayList<UniversalRvData>>()
            var nested = ArrayList<UniversalRvData>()
            // Items are grouped into rows of sectionCount. With 7 items and a sectionCount of 3,
            // the rows are items 0-2 and 3-5, and item 6 is in no row. With no sectionCount, no
            // rows are formed.
            staggaredRvDatas.forEach { item ->
                nested.add(item)
                if (layoutData?.sectionCount?.let { nested.size == it } == true) {
                    list2.add(nested)
                    nested = ArrayList()
                }
            }
            // The whole grid becomes one staggered item with span count 1, scroll settings taken
            // from layout data.
            list.add(
                StaggeredRvDataType1(
                    list2,
                    bgColor,
                    spanCount = 1,
                    scrollSpeedRatio = layoutData?.horizontalScrollSpeedRatio,
                    maxScrollOffset = layoutData?.maxScrollOffset?.toFloat(),
                    initialScrollPosition = 1073741823
                )
            )
        }
    }

    /**
     * Null items are ignored. A PositionHolder item gets the index it takes in the list.
     */
    fun addWithBackground(
        item: UniversalRvData?,
        bgColor: ColorData?,
        list: ArrayList<UniversalRvData>
    ) {
        item ?: return
        (item as? PositionHolder)?.position = list.size
        list.apply {
            // A type 4 header is added as a copy, using the parent bg as a fallback. Its top
            // padding is base spacing when any bg applies and femto otherwise. The original header
            // object is not added.
            if (item is SnippetHeaderType4DataV2) {
                val headerType4Data = item as SnippetHeaderType4DataV2
                add(
                    headerType4Data.copy(
                        bgColor =
                        headerType4Data.bgColor ?: bgColor,
                        layoutConfigData = LayoutConfigData(
                            paddingTop =
                            if ((headerType4Data.bgColor ?: bgColor) != null)
                                R.dimen.sushi_spacing_base
                            else R.dimen.sushi_spacing_femto,
                            paddingBottom = R.dimen.sushi_spacing_femto,
                            paddingStart = R.dimen.sushi_spacing_base,
                            paddingEnd = R.dimen.sushi_spacing_base
                        )
                    )
                )
            } else
                add(item)
        }

    }

    /**
     * True when any item holds non-null tag data. An empty list gives false.
     */
    fun List<UniversalRvData>.hasTagData(): Boolean {
        return any { (it as? TagHolder)?.tagData != null }
    }

    /**
     * Preloads the image of items that hold image data. Other items, and null image data, are
     * ignored.
     */
    fun UniversalRvData?.loadImage() {
        (this as? ImageHolder)?.imageData?.let {
            ZImageLoader.preloadImage(it.url, 7, ImageView.ScaleType.FIT_CENTER, null)
        }
    }

    /**
     * Each subtitle's width is the display width minus twice the padding, divided by
     * subtitleSpace. On a 1080 px screen with 16 px padding and 2 per screen, this is (1080 - 32)
     * / 2 = 524. Each horizontal subtitle's text is replaced by its truncated form.
     */
    fun List<VerticalSubtitleListingData>?.truncateSubtitles(
        subtitlePadding: Float,
        subtitleSpace: Float
    ) {
        val c = AtomicLibInit.context
        val rightTextWidth =
            (AtomicViewUtils.getDisplayWidth(c) - (subtitlePadding + 0).times(2)) / subtitleSpace
        this?.forEach {
            it.horizontalSubtitles?.forEach {
                it.text =
                    LayoutUtils.truncateText(ResourceUtils.context, it, rightTextWidth.toInt())
            }
        }
    }

    /**
     * Adds a title row when there is a title, subtitle or right button, then one
     * InfoRailDataType10 over the type 10 items. When the item list is null, neither the rail nor
     * anything after the title is added.
     */
    fun addInfoRailSection(
        response: SnippetItemListResponse<*>,
        list: ArrayList<UniversalRvData>,
        liveData: MutableLiveData<Any?>?
    ) {
        if (response.titleData != null || response.subtitleData != null || response.rightButton != null) {
            addTitleItem(
                response = response,
                finalList = list,
                containerColorData = response.bgColor,
                recyclerViewScrollListener = liveData
            )
        }

        response.itemList?.mapNotNull { (it as? InfoRailType10ItemData) }?.let { infoRailItems ->
            infoRailItems.forEach { item ->
                val childItem = item.data

                // A missing subtitle counts as 0 lines, a subtitle without maxLines as 1
                val maxNumberLines = childItem?.items?.maxOfOrNull {
                    it.leftContainer?.subtitle?.let { subtitle -> subtitle.maxLines ?: 1 } ?: 0
                } ?: 0

                // Subtitle line counts are shared only when more than one card is visible.
                childItem?.visibleCards?.apply {
                    if (this.toFloat() > 1) {
                        childItem.items?.forEach {
                            it.leftContainer?.subtitleLineCount = maxNumberLines
                        }
                    }
                }

                // Each item's data gets a renderer item over its own visible cards and items.
                item.data?.data = InfoRailType3RendererData(item.data?.visibleCards, item.data?.items)
            }
            list.add(InfoRailDataType10(items = infoRailItems, bgColor = response.bgColor, bgGradient = response.bgGradient).apply {
                shouldFixHeight = true
            })
        }
    }

    fun addImageTextHorizontalSection(
        response: SnippetItemListResponse<*>,
        list: ArrayList<UniversalRvData>,
        liveData: MutableLiveData<Any?>?
    ) {
        val temp = ArrayList<UniversalRvData>()
        val rows = response.itemList?.filterIsInstance<UniversalRvData>()
        // Subtitle4 visibility and the rating view are computed once over all rows and applied to
        // every type 36 card.
        val subtitle4Visibility = with(ImageTextType36View) { rows.getSubTitle4Visibility() }
        val shouldShowRatingView = with(ImageTextType36View) { rows.hasRatingData() }
        // Title of the first item with the longest bottom container title
        val longestTitle =
            (response.itemList?.maxByOrNull { (it as? ImageTextSnippetDataType36)?.bottomContainer?.titleData?.text?.length ?: 0 } as? ImageTextSnippetDataType36)?.bottomContainer?.titleData?.text ?: ""

        response.itemList?.forEach {
            if (it is ImageTextSnippetDataType36) {
                it.subTitle4Visibility = subtitle4Visibility
                it.shouldShowRatingView = shouldShowRatingView
                it.setLongestTitleText(longestTitle)
                temp.add(it)
            }
        }

        // The title row is added even when the response has no title, unlike the other helpers
        // here.
        addTitleItem(response = response, finalList = list, recyclerViewScrollListener = liveData)
        list.add(HorizontalRvData(temp))
    }

    /**
     * Adds a title row with page-side top margin when titleData exists, then the response's items
     * as they are.
     */
    fun addTitledItemList(
        response: SnippetItemListResponse<*>,
        list: ArrayList<UniversalRvData>
    ) {
        // Add Title
        if (response.titleData != null) {
            val layoutConfig = LayoutConfigData().apply { marginTop = R.dimen.sushi_spacing_page_side }
            addTitleItem(response, list, layoutConfigData = layoutConfig)
        }

        // Content
        response.itemList?.takeIf { it.isNotEmpty() }?.also { list.addAll(it.filterIsInstance<UniversalRvData>()) }
    }

    // Builds the item list for one snippet: applies the snippet's border, radius and highlight to its items,
    // sets visible cards and bottom radius, and then adds the items that match the snippet's type or layout.
    fun buildItems(snippetType: String?, data: SnippetItemListResponse<*>, snippetResponseData: SnippetResponseData, itemList: ArrayList<UniversalRvData>, position: Int, shouldAddDummyViewData: Boolean) {
        // border may be null, and the block runs anyway. With a title, the response takes the top
        // radius, highlight and border, with its bottom side off. Without one, the first item
        // takes them.
        snippetResponseData.snippetConfig?.border.let { border ->
            if (data.titleData != null) {
                data.topRadius = snippetResponseData.snippetConfig?.topRadius?.let {
                    AtomicViewUtils.dpToPx(it).toFloat()
                }
                data.highlightData = snippetResponseData.snippetConfig?.highlightData
                if (border != null) {
                    data.border = Border(border.width, border.colors, border.radius, Border.Config(border.config?.left, border.config?.top, border.config?.right, false))
                }
            } else {
                val firstItem = data.itemList?.let { NullSafeUtils.getOrNull(0, it) }
                (firstItem as? CornerRadiusData2)?.let {
                    it.topRadius = snippetResponseData.snippetConfig?.topRadius?.let { radius ->
                        AtomicViewUtils.dpToPx(radius).toFloat()
                    }
                }
                (firstItem as? HighlightDataHolder)?.let {
                    it.highlightData = snippetResponseData.snippetConfig?.highlightData
                }
                (firstItem as? SpacingProvider)?.let {
                    if (border != null) {
                        it.border = Border(border.width, border.colors, border.radius, Border.Config(border.config?.left, border.config?.top, border.config?.right, false))
                    }
                }
            }
            // Middle items get only the left and right border sides. The last item, and the first
            // when there is no title, are skipped here.
            data.itemList?.forEachIndexed { index, item ->
                if (index == data.itemList?.size?.minus(1) || (data.titleData == null && index == 0)) {

                } else {
                    if (item is SpacingProvider) {
                        item.takeIf {
                            border != null
                        }?.apply {
                            this.border = Border(border?.width, border?.colors, border?.radius, Border.Config(border?.config?.left, false, border?.config?.right, false))
                        }
                    }
                }
            }
            // The last item gets the bottom radius and a border that keeps its own left, top and
            // right sides when set, with the bottom side from the config. With one item and no
            // title, that item gets both the first and the last treatment.
            val lastItem = data.itemList?.let { NullSafeUtils.getOrNull((data.itemList?.size ?: 0) - 1, it) }
            (lastItem as? CornerRadiusData2)?.let {
                it.bottomRadius = snippetResponseData.snippetConfig?.bottomradius?.let { radius ->
                    AtomicViewUtils.dpToPx(radius).toFloat()
                }
            }
            (lastItem as? SpacingProvider)?.let {
                if (border != null) {
                    it.border = Border(
                            border.width,
                            border.colors,
                            border.radius,
                            Border.Config(
                                    it.border?.config?.left ?: border.config?.left,
                                    it.border?.config?.top ?: border.config?.top,
                                    it.border?.config?.right ?: border.config?.right,
                                    border.config?.bottom
                            )
                    )
                }
            }
        }

        data.id?.let { id ->
            data.itemList?.filterIsInstance<FormFieldData>()?.forEach {
                it.id = id
            }
        }

        // This is to set the visibleCards from layout data params to Tracking item
        (snippetResponseData.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach { item ->
            snippetResponseData.layoutData?.visibleCards?.let { visibleCards ->
                (item as? TrackableItem)?.apply {
                    // Tracking items record visibleCards from the layout data.
                    this.visibleCards = visibleCards.toFloat()
                }
            }
        }
        // The live data exists only with a list action. It is passed to title rows and to the
        // carousel row.
        val liveData = if (data.listAction != null) MutableLiveData<Any?>() else null

        if (data.id != null && shouldAddDummyViewData) {
            // The placeholder carries the response id.
            itemList.add(DummyViewData(type = "response_dummy_id_placeholder_type", id = data.id))
        }

        // Type 40 items show their bottom container only if at least one item has bottom content
        if ((NullSafeUtils.getOrNull(0, data.itemList) as? V2ImageTextSnippetDataType40) != null) {
            val hasBottomContent = data.itemList?.firstOrNull { item ->
                val type40Item = item as? V2ImageTextSnippetDataType40
                type40Item?.bottomContainer?.titleData != null || type40Item?.topContainer?.bottomSeparator != null
            } != null
            data.itemList?.forEach { item ->
                (item as? V2ImageTextSnippetDataType40)?.shouldShowBottomContainer = hasBottomContent
            }
        }

        // These snippet types return after their own handling. They skip the span config, bg
        // color, header, footer, bottom button, bottom tag and collapse button below.
        when(snippetType) {
            "v2_image_text_snippet_type_26" -> {
                itemList.addAll(data.itemList?.filterIsInstance<UniversalRvData>().orEmpty())
                return
            }

            "tag_layout_type_1" -> {
                // Items are copied only when the item list is an ArrayList. The tag layout keeps
                // only the TagLayoutItemDataType1 items.
                val items = mutableListOf<UniversalRvData>()
                (data.itemList as? ArrayList<UniversalRvData>)?.let {
                    items.addAll(it)
                }
                if (data.titleData != null || data.subtitleData != null || data.rightButton != null) {
                    addTitleItem(
                        response = data,
                        finalList = itemList,
                        containerColorData = data.bgColor,
                        recyclerViewScrollListener = liveData
                    )
                }
                itemList.add(
                    TagLayoutDataType1(
                        itemList = items.filterIsInstance<TagLayoutItemDataType1>(),
                        bgColor = data.bgColor
                    )
                )
                return
            }

            "radio_button_snippet_type_1" -> {
                if (data.titleData != null) {
                    // The title gets extra top spacing and page-side bottom spacing.
                    val titleData = LayoutConfigData(0, 0, 0, 0, R.dimen.sushi_spacing_extra, R.dimen.sushi_spacing_page_side)

                    addTitleItem(
                        response = data,
                        finalList = itemList,
                        layoutConfigData = titleData
                    )
                }
                val items = mutableListOf<UniversalRvData>()
                data.itemList?.takeIf { it.isNotEmpty() }?.forEach { item ->
                    (item as? RadioButtonData)?.let {
                        // Each radio button is tied to the response id and given mini, macro and
                        // page-side spacing.
                        val radioItem = ZRadioButtonData(it, data.id)
                        radioItem.layoutConfigData = LayoutConfigData(
                            0,
                            R.dimen.sushi_spacing_mini,
                            R.dimen.sushi_spacing_macro,
                            R.dimen.sushi_spacing_page_side,
                        )
                        items.add(radioItem)
                    }

                }
                itemList.addAll(items)
                return
            }
            "media_snippet_type_1" -> {
                addSnippetItems(data, snippetResponseData, itemList, liveData)
                return
            }
            "ticker_snippet_type_1" -> {
                // Only ResBottomContainer items go into the ticker.
                val tickerItemList: List<ResBottomContainer>? = data.itemList?.filterIsInstance(ResBottomContainer::class.java)
                itemList.add(BottomImageSubtitleRendererData(itemList = tickerItemList))
                return
            }

            "info_rail_type_3" -> {
                addInfoRailRendererData(data, snippetResponseData, itemList)
                return
            }

            "info_rail_type_8" -> {
                addSnippetItems(data, snippetResponseData, itemList, liveData)
                return
            }

            "v2_image_text_snippet_type_63" -> {
                data.itemList?.let {
                    // Only a type 63 first item is added. Other items are dropped.
                    val item = NullSafeUtils.getOrNull(0, it) as UniversalRvData?
                    if(item != null && item is V2ImageTextSnippetType63Data)
                        itemList.add(item)
                }
                return
            }

            "calculation_snippet_type_1" -> {
                val calculationItems = arrayListOf<UniversalRvData>()
                data.itemList?.let {
                    (it as? ArrayList<UniversalRvData>)?.let { list ->
                        calculationItems.addAll(list)
                    }
                }
                // A title row is added when there is title text, or, when there is no text, when
                // there is a title image.
                if(TextUtils.isEmpty(data.titleData?.text)) {
                    if (!TextUtils.isEmpty(data.titleImage?.url)) {
                        addTitleItem(
                            response = data,
                            finalList = itemList,
                            containerColorData = data.bgColor
                        )
                    }
                }else addTitleItem(
                    response = data,
                    finalList = itemList,
                    containerColorData = data.bgColor
                )
                itemList.add(
                    ZCalculationsSnippetDataType1(
                        itemList = calculationItems,
                        bgColor = data.bgColor,
                    )
                )
                return
            }

            "v2_image_text_snippet_type_67" -> {
                // Type 67 uses the three-argument overload, which prepares view pager data.
                addSnippetItems(data, snippetResponseData, itemList)
                return
            }

            "info_rail_type_10" -> {
                addInfoRailSection(
                    data,
                    itemList,
                    liveData
                )
                return
            }

            "multi_line_text_snippet_type_3" -> {
                addTitledItemList(data, itemList)
                return
            }

            "image_text_snippet_type_36" -> {
                addImageTextHorizontalSection(data, itemList, liveData)
                return
            }

            "multi_line_text_snippet_type_1" -> {
                // Multi-line type 1 items take the response bg color.
                val subItemList = mutableListOf<UniversalRvData>()
                data.itemList?.forEach { subItem ->
                    (subItem as? MultilineTextSnippetDataType1)?.let { item ->
                        item.bgColor = data.bgColor
                        subItemList.add(item)
                    }
                }
                if(!TextUtils.isEmpty(data.titleData?.text) ||
                    !TextUtils.isEmpty(data.titleImage?.url)
                ) {
                    val titleMargin = LayoutConfigData()
                    titleMargin.marginTop = R.dimen.sushi_spacing_page_side
                    titleMargin.marginBottom = R.dimen.sushi_spacing_page_side
                    addTitleItem(
                        response = data,
                        finalList = itemList,
                        containerColorData = data.bgColor,
                        layoutConfigData = titleMargin
                    )
                }
                data.separator?.let {
                    if(it.snippetConfigSeparatorType != null) {
                        addSeparator(itemList, it)
                    }
                }
                itemList.addAll(subItemList)
                return
            }

            "image_text_snippet_type_16" -> {
                addSnippetItems(data, snippetResponseData, itemList, liveData)
                return
            }

            "image_text_snippet_type_19" -> {
                addSnippetItems(data, snippetResponseData, itemList, liveData)
                return
            }

            "v2_image_text_snippet_type_55" -> {
                // Only a type 55 first item is converted and added.
                val item: V2ImageTextSnippetDataType55? = data.itemList?.let {
                    (NullSafeUtils.getOrNull(0, it) as UniversalRvData?).takeIf {
                        (it is V2ImageTextSnippetDataType55)
                    }
                } as V2ImageTextSnippetDataType55?

                item?.let {
                    itemList.add(
                        ZV2ImageTextSnippetDataType55.fromNetworkData(it)
                    )
                }
                return
            }

            else -> {}
        }

        // The generic path below runs for snippet types not returned above.
        val layoutData = snippetResponseData.layoutData

        data.itemList?.forEach { item ->
            if (layoutData != null) {
                ((item as? SpanLayoutProvider)?.apply {
                    // Span providers get a span config from the section count.
                    spanLayoutConfig = SpanLayoutConfig(layoutSectionCount = layoutData.sectionCount)
                })
            }
            // Color holders and type 32 items take the response bg color.
            if (data.bgColor != null) {
                ((item as? ColorDataHolder)?.apply { bgColor = data.bgColor })

                ((item as? ImageTextSnippetDataType32)?.apply { bgColor = data.bgColor })
            }
        }

        // Type 12 in a paged carousel is handed to the gallery builder, and the method returns.
        if (snippetType.equals("image_text_snippet_type_12", ignoreCase = false) &&
            snippetResponseData.layoutData?.layoutType.equals("carousel", ignoreCase = false) &&
            snippetResponseData.layoutData?.pagingConfig!=null
        ){
            addSnippetItems(data, snippetResponseData, itemList, liveData)
            return
        }

        val snippetBgColor = data.bgColor

        val titleColor: ColorData? = data.bgColor

        // Everything below runs only when the item list is non-null.
        data.itemList?.filterIsInstance<UniversalRvData>()?.let {
            if(!TextUtils.isEmpty(data.titleData?.text) ||
                !TextUtils.isEmpty(data.titleImage?.url)) {
                addTitleItem(
                    response = data,
                    finalList = itemList,
                    containerColorData = snippetBgColor,
                    width = 0f,
                    recyclerViewScrollListener = liveData,
                    config = snippetResponseData.snippetConfig
                )
                data.separator?.let { separator ->
                    if(separator.snippetConfigSeparatorType != null) {
                        addSeparator(itemList, separator)
                    }
                }
            }

            // A header is added after the title and separator and is given the response bg color.
            data.header?.snippetData?.let {
                addWithBackground(
                    item = it as? UniversalRvData?,
                    bgColor = data.bgColor,
                    list = itemList
                )
            }

            // Other layout types add no items, only the surrounding rows.
            when (layoutData?.layoutType) {
                "carousel" -> {
                    // titleRvData is the last list entry when that is a title row, which holds
                    // only when a title was added and no header followed it. The live data cast is
                    // unchecked.
                    @Suppress("UNCHECKED_CAST")
                    buildSnippetRvData(
                        itemList = it,
                        snippetData = data,
                        showOfferToastAfterClose = liveData as MutableLiveData<Boolean>?,
                        snippetRvDataList = itemList,
                        bgLayout = snippetBgColor,
                        snippetResponseData = snippetResponseData,
                        topFooterContainerColor = data.bgGradient,
                        titleRvData = itemList.lastOrNull() as? TitleRvData,
                    )
                }
                "grid" -> {
                    // Grid items are limited by maxCount and collapsedCount and flagged by the
                    // layout's section count.
                    prepareSnippetItems(
                        it = it,
                        items = itemList,
                        maxItems = data.maxCount,
                        visibleItems = snippetResponseData.layoutData?.collapsedCount,
                        gridSectionCount = snippetResponseData.layoutData?.sectionCount,
                        snippetConfig = snippetResponseData.snippetConfig,
                        gradientColorData = data.bgGradient,
                        titleData = itemList.lastOrNull() as? TitleRvData,
                    )

                }

                "multi_scroll_carousel" -> {
                    addMultiScrollView(data, snippetResponseData, itemList)
                }
                "staggered" -> {
                    addStaggeredRv(it, itemList, data.bgColor, snippetResponseData.layoutData)
                }
                else -> {}
            }

            // The bottom button needs non-empty text as well as a button.
            if (data.bottomButton != null && !TextUtils.isEmpty(data.bottomButton?.text)) {
                addBottomButtonItem(snippetType, data, snippetBgColor, itemList)
            }

            // This is to handle the bottom tag display
            data.bottomTag?.let {
                // The bottom tag gets mini vertical and base horizontal spacing and takes the
                // response bg color.
                val layoutConfigData = LayoutConfigData(
                    0,
                    0,
                    0,
                    0,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base,
                )
                itemList.add(TagLayoutDataType5(
                    tagData = it,
                    layoutConfigData = layoutConfigData,
                    bgColor = data.bgColor
                ))
            }

            val footerDataParent = data.footer?.snippetData
            var footerData = footerDataParent as? UniversalRvData

            // The footer is added only when its snippet data is a UniversalRvData.
            if (footerData != null) {
                // A type 2 footer under type 16 cards is copied with femto spacing, except for the
                // extra and base spacing inside its sub container.
                if (footerDataParent is FooterSnippetType2Data &&
                        NullSafeUtils.getOrNull(0, data.itemList)
                            is V2ImageTextSnippetDataType16) {
                    footerData = footerDataParent.copy(
                            layoutConfigData = LayoutConfigData(
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                            ),
                            subContainerLayoutConfig = LayoutConfigData(
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_femto,
                                R.dimen.sushi_spacing_extra,
                                R.dimen.sushi_spacing_base,
                                R.dimen.sushi_spacing_femto,
                            ),
                    )
                }
                itemList.add(footerData)
            }

            // A collapse button follows when layout data has a collapsed count. Its click action
            // identifies the snippet by response id, or without one by the position as a string.
            // The see less and see more texts and their color are set only when the bottom button
            // has a color.
            if(layoutData?.collapsedCount!=null) {
                val button: ZCollapsibleButtonRendererData =
                    ZCollapsibleButtonRendererData(
                        bgColor = data.bottomButton?.bgColor,
                        borderColor = data.bottomButton?.borderColor,
                        clickAction = ActionItemData().apply { snippetIdentifier = data.id ?: position.toString()}
                    )

                data.bottomButton?.color?.let {
                    button.expandedText.let {
                        it?.color = data.bottomButton?.color
                    }
                    button.expandedText?.text = AtomicLibInit.getString(R.string.see_less)
                    button.collapsedText?.let {
                        it.color = data.bottomButton?.color
                    }
                    button.collapsedText?.text = AtomicLibInit.getString(R.string.see_more)
                }
                itemList.add(button)
            }
        }

    }

    /**
     * Prepares type 67 cards and adds the items, either one by one or wrapped in a single carousel
     * when paging is configured. A null item list adds nothing, not even the title.
     */
    fun addSnippetItems(response: SnippetItemListResponse<*>, data: SnippetResponseData, list: ArrayList<UniversalRvData>) {
        val layoutConfigData = data.layoutData
        val pagingConfig = layoutConfigData?.pagingConfig
        val itemList = response.itemList
        val layoutType = data.layoutData?.layoutType
        if (itemList != null) {
            if (!TextUtils.isEmpty(response.titleData?.text) || !TextUtils.isEmpty(response.titleImage?.url)) {
                addTitleItem(response, list)
            }
            for (itemData in itemList) {
                when (itemData) {
                    is V2ImageTextSnippetType67Data -> {
                        // Nested type 68 items have tracking disabled. They show an image overlay
                        // only when the parent card has a title.
                        val containsTitleTag = itemData.titleData != null
                        if (itemData.item?.snippetData is SnippetItemListResponse<*>) {
                            val snippetItemListResponse = itemData.item?.snippetData as? SnippetItemListResponse<*>
                            itemData.items = snippetItemListResponse?.itemList?.filterIsInstance<UniversalRvData>()
                            itemData.items?.let { items ->
                                for (iData in items) {
                                    if (iData is V2ImageTextSnippetType68Data) {
                                        iData.disableSnippetImpressionTracking = true
                                        iData.disableSnippetClickTracking = true
                                        iData.shouldShowImageOverlay = containsTitleTag
                                    }
                                }
                            }
                        }
                        // The title and subtitle become single-line white text.
                        itemData.zTitleTextData = (itemData.titleData?.let { title ->
                            ZTextData.Companion.create(type = 57, textData = title, color = R.color.sushi_white, maxLines = 1)
                        })
                        itemData.zSubtitleTextData = (itemData.subtitleData?.let { subtitle ->
                            ZTextData.Companion.create(type = 35, textData = subtitle, color = R.color.sushi_white, maxLines = 1)
                        })
                        itemData.zViewPagerData = V2ImageTextSnippetType67Data.createViewPagerData(itemData)
                    }
                }
            }

            // With paging configured, all items are wrapped into a single carousel item
            if (pagingConfig != null) {
                // Auto-scroll needs both the layout flag and more than one item. The corner radius
                // comes from the last item, and is 16 when that item is not type 67 or has none.
                // cyclic_carousel ignores image constraints. The indicator shows unless
                // shouldHideIndicator is true.
                val shouldAutoScroll = layoutConfigData?.shouldAutoScroll ?: false
                val hasMultipleItems = itemList.size > 1
                val lastCornerRadius = (itemList.lastOrNull() as? V2ImageTextSnippetType67Data)?.cornerRadius ?: 16
                list.add(
                    V2ImageTextSnippetType67Data.createCarouselData(
                        itemList = itemList,
                        layoutConfigData = layoutConfigData,
                        autoScroll = shouldAutoScroll && hasMultipleItems,
                        showInlineIndicator = pagingConfig.shouldHideIndicator != true,
                        cornerRadius = lastCornerRadius,
                        ignoreImageConstraints = "cyclic_carousel" == layoutType,
                        null))
            } else {
                // Without paging, every UniversalRvData item is added as it is.
                list.addAll(itemList.filterIsInstance<UniversalRvData>())
            }
        }
    }

    /**
     * The type 41 card's button reports a tap with the button alone, so a button without tracking
     * of its own carries the card's.
     */
    private fun prepareImageTextSnippetData(data: V2ImageTextSnippetDataType41) {
        data.zButtonItemData?.takeIf { it.trackingDataList.isNullOrEmpty() }?.extractAndSaveBaseTrackingData(data)
    }

    /**
     * Spacing from dimension resources, in px; a side not given gets none. The horizontal names
     * are the start and end sides under the names the saving snippets use.
     */
    private fun createSpacingConfiguration(
        @DimenRes start: Int = R.dimen.dimen_0,
        @DimenRes top: Int = R.dimen.dimen_0,
        @DimenRes end: Int = R.dimen.dimen_0,
        @DimenRes bottom: Int = R.dimen.dimen_0,
        @DimenRes horizontalLeftSpacing: Int = start,
        @DimenRes horizontalRightSpacing: Int = end
    ): SpacingConfiguration = object : SpacingConfiguration {
        // Each getter resolves its dimension resource on every call rather than once.
        override fun getLeftSpacing(): Int = ResourceUtils.getDimensionPixelOffset(horizontalLeftSpacing)
        override fun getTopSpacing(): Int = ResourceUtils.getDimensionPixelOffset(top)
        override fun getRightSpacing(): Int = ResourceUtils.getDimensionPixelOffset(horizontalRightSpacing)
        override fun getBottomSpacing(): Int = ResourceUtils.getDimensionPixelOffset(bottom)
    }
}
