package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import android.view.View
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BrunchActionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.DailyMenuItem
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantPostItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantPostItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionBuffetData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeader
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionMultipleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSnippetResponseDataWrapper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TextDataExtended
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSectionItemsCurator
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.accordion.type1.AccordionSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type5.AccordionSnippetDataType5
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.V2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type16.ZV2ImageTextSnippetDataType16
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.V2ImageTextSnippetDataType69
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type77.V2ImageTextSnippetDataType77
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.V3ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.inforail.type4.InfoRailType4View
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.utils.UILibBaseSnippetInteractionProvider

/**
 * Exposes the snippet interaction callbacks. Every UILibBaseSnippetInteractionProvider method
 * shown forwards unchanged to the provider given at construction.
 */
open class SnippetRestaurantViewModel(
    snippetInteractionProvider: UILibBaseSnippetInteractionProvider
) :
    ViewModel(),
    UILibBaseSnippetInteractionProvider,
    ZV2RestaurantCardType4.Interaction,
    InfoRailType4View.InfoRailType4Interaction,
    BookmarkInteraction {

    /**
     * Kept public so holders of this view model can reach the same provider that all interaction
     * callbacks forward to.
     */
    val snippetInteractionProvider: UILibBaseSnippetInteractionProvider = snippetInteractionProvider

    /**
     * Starts false and can be written only from inside this class. Subclasses can read it but
     * cannot set it.
     */
    var isMoreInfoSectionExpanded: Boolean = false
        private set

    /**
     * Starts false and can be written only from inside this class.
     */
    var smoothScrolling: Boolean = false
        private set

    /**
     * Starts at 0 and can be written only from inside this class.
     */
    var statusBarHeight: Int = 0
        private set

    /**
     * Returns null only for a null or empty id. A missing repo, an unknown section id or an
     * unmatched sectionType all give an empty list instead. Rows keep the order of the section's
     * items.
     */
    fun getSeeAllItemsBasedOnType(id: String?): List<UniversalRvData>? {
        if (id.isNullOrEmpty()) return null
        val list = mutableListOf<UniversalRvData>()
        getRestaurantRepo()
            ?.restaurant
            ?.findSection(id)
            ?.let { sectionData ->
                when (sectionData.sectionType) {
                    "RES_TEXT_MENU" -> {
                        // An item that is not a RestaurantSectionMultipleItemData is passed to the
                        // curator as null rather than skipped.
                        sectionData.sectionItems?.forEach { data ->
                            list.addAll(
                                RestaurantSectionItemsCurator.getTextMenuItems(
                                    data as? RestaurantSectionMultipleItemData,
                                    false
                                )
                            )
                        }
                    }

                    "RES_DAILY_MENU" -> {
                        // Each item's inner data must be a DailyMenuItem or null, because the cast
                        // on it is not a safe cast. An item that is not a
                        // RestaurantSectionSingleItemData reaches the curator as null.
                        sectionData.sectionItems?.forEach { data ->
                            list.addAll(
                                RestaurantSectionItemsCurator.getDailyMenuItems(
                                    (data as? RestaurantSectionSingleItemData)?.data as DailyMenuItem?,
                                    false
                                )
                            )
                        }
                    }

                    "RES_BRUNCH" -> {
                        // Exactly one paragraph row is added per item, even when the item is not a
                        // ParagraphData. In that case its title, subtitle, description and bgColor
                        // are all null.
                        sectionData.sectionItems?.forEach { data ->
                            val paragraphData = data as? ParagraphData
                            list.add(
                                ParagraphVRData(
                                    titleData = TextDataExtended(paragraphData?.title, android.R.attr.textColorPrimary),
                                    subtitleData = TextDataExtended(paragraphData?.subtitle, android.R.attr.textColorSecondary),
                                    descriptionData = TextDataExtended(paragraphData?.description),
                                    bgColor = paragraphData?.bgColor,
                                    layoutConfigData = LayoutConfigData()
                                )
                            )
                        }
                        (sectionData.header as? RestaurantSectionHeader)?.disclosure?.clickAction?.actionData?.apply {
                            (this as? BrunchActionData)?.apply {
                                // The disclosure text is appended after every paragraph row. It is
                                // added only when the header is a RestaurantSectionHeader, its
                                // action data is BrunchActionData, and that data carries a
                                // description.
                                description?.apply {
                                    // The text and color both come from the BrunchActionData
                                    // description. The row gets page-side padding above and below
                                    // it.
                                    list.add(
                                        ZTextViewItemRendererData(
                                            ZTextViewItemData(
                                                text = TextData(
                                                    text,
                                                    color,
                                                    TextSizeData("regular", "300")
                                                ),
                                                textColorAttr = android.R.attr.textColorPrimary,
                                                layoutConfigData = LayoutConfigData(
                                                    topPadding = R.dimen.sushi_spacing_page_side,
                                                    bottomPadding = R.dimen.sushi_spacing_page_side
                                                )
                                            )
                                        )
                                    )
                                }
                            }
                        }
                    }

                    "RES_BUFFET" -> {
                        // addBuffetItems appends straight into list. A non-buffet item reaches it
                        // as null. With three items the result is items 1, spacing, 2, spacing, 3.
                        sectionData.sectionItems?.forEachIndexed { index, data ->
                            RestaurantSectionItemsCurator.addBuffetItems(data as? RestaurantSectionBuffetData, list, true)
                            // Spacing between buffet items, none after the last one
                            if (sectionData.sectionItems?.lastIndex != index) {
                                RestaurantSectionItemsCurator.addSpacing(
                                    list,
                                    false,
                                    null,
                                    R.dimen.sushi_spacing_macro
                                )
                            }
                        }
                    }

                    "RES_EVENTS" -> {
                        // Each item's inner data must be a RestaurantSnippetResponseDataWrapper or
                        // null. Only a SnippetItemListResponse contributes, and its items are
                        // added in their own order.
                        sectionData.sectionItems?.forEach { data ->
                            ((data as? RestaurantSectionSingleItemData)?.data as RestaurantSnippetResponseDataWrapper?)?.snippetData
                                ?.apply {
                                    (this as? SnippetItemListResponse)?.itemList?.forEach {
                                        list.add(
                                            when (it) {
                                                is V2ImageTextSnippetDataType27 -> ZV2ImageTextSnippetDataType27.fromData(it)
                                                is V3ImageTextSnippetDataType40 -> ZV3ImageTextSnippetDataType40.fromData(it)
                                                else -> {
                                                    // Item types other than 27 and 40 are added exactly
                                                    // as they come, with no conversion.
                                                    it
                                                }
                                            }
                                        )
                                    }
                                }
                        }
                    }

                    "RES_POSTS" -> {
                        // Items are dispatched on their type string. Items whose type is neither
                        // TITLE_TAGS_DATE nor TYPE_PARAGRAPH add nothing.
                        sectionData.sectionItems?.forEach { data ->
                            when (data?.type) {
                                BaseRestaurantSectionItemData.SectionItemTypes.TITLE_TAGS_DATE.type -> {
                                    // Each item's inner data must be a RestaurantPostItemData or
                                    // null. An item that is not a RestaurantSectionSingleItemData
                                    // yields a renderer with null postData.
                                    list.add(
                                        RestaurantPostItemRendererData(
                                            postData = (data as? RestaurantSectionSingleItemData)?.data as RestaurantPostItemData?
                                        )
                                    )
                                }

                                BaseRestaurantSectionItemData.SectionItemTypes.TYPE_PARAGRAPH.type -> {
                                    (data as ParagraphData).apply {
                                        list.add(
                                            ParagraphVRData(
                                                titleData = TextDataExtended(title, android.R.attr.textColorPrimary),
                                                subtitleData = TextDataExtended(subtitle, android.R.attr.textColorSecondary),
                                                descriptionData = TextDataExtended(description),
                                                bgColor = bgColor,
                                                layoutConfigData = LayoutConfigData()
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        // The list is fresh on each call, so callers may change it without affecting the repo.
        return list
    }

    /**
     * This and every override below pass their arguments unchanged to snippetInteractionProvider
     * and add no logic of their own.
     */
    override fun handleAccordionSnippetType3Tap(data: ZAccordionSnippetDataType3?) {
        snippetInteractionProvider.handleAccordionSnippetType3Tap(data)
    }

    override fun handleAccordionSnippetType5Tap(data: AccordionSnippetDataType5?) {
        snippetInteractionProvider.handleAccordionSnippetType5Tap(data)
    }

    override fun handleAccordionSnippetType7Tap(data: AccordionSnippetDataType7?) {
        snippetInteractionProvider.handleAccordionSnippetType7Tap(data)
    }

    override fun handleButtonClickInteraction(actionItemData: ActionItemData) {
        snippetInteractionProvider.handleButtonClickInteraction(actionItemData)
    }

    override fun handleClickAction(clickAction: ActionItemData) {
        snippetInteractionProvider.handleClickAction(clickAction)
    }

    /**
     * All five arguments, including null ones, reach the provider unchanged.
     */
    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        snippetClickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        view: View?
    ) {
        snippetInteractionProvider.handleClickActionEvent(
            actionItemData,
            snippetClickHandlerData,
            actionCallback,
            clickActionListener,
            view
        )
    }

    override fun handleFormField(formField: FormFieldData) {
        snippetInteractionProvider.handleFormField(formField)
    }

    override fun handleV2ImageTextSnippetType16Tap(data: ZV2ImageTextSnippetDataType16?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType16Tap(data)
    }

    override fun handleV2ImageTextSnippetType69Interaction(data: V2ImageTextSnippetDataType69?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType69Interaction(data)
    }

    override fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {
        snippetInteractionProvider.handleV2ImageTextSnippetType77Interaction(data)
    }

    override fun handleZV2ImageTextSnippetType27ViewClick(
        actionItemData: ActionItemData?,
        data: ZV2ImageTextSnippetDataType27?
    ) {
        snippetInteractionProvider.handleZV2ImageTextSnippetType27ViewClick(actionItemData, data)
    }

    /**
     * The answer comes straight from the provider. This class keeps no record of whether the
     * animation has played.
     */
    override fun haveShownSaveTipCheckboxAnimation(): Boolean {
        return snippetInteractionProvider.haveShownSaveTipCheckboxAnimation()
    }

    override fun incrementMediaRequestCount() {
        snippetInteractionProvider.incrementMediaRequestCount()
    }

    override fun interactiveSnippetType1AnimationEnd(actionItemData: ActionItemData?) {
        snippetInteractionProvider.interactiveSnippetType1AnimationEnd(actionItemData)
    }

    override fun interactiveSnippetType1ButtonClick(
        data: InteractiveSnippetDataType1?,
        value: String?,
        isChecked: Boolean
    ) {
        snippetInteractionProvider.interactiveSnippetType1ButtonClick(data, value, isChecked)
    }

    override fun interactiveSnippetType1HeadRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1HeadRadioButtonClick()
    }

    override fun interactiveSnippetType1TailRadioButtonClick() {
        snippetInteractionProvider.interactiveSnippetType1TailRadioButtonClick()
    }

    override fun interactiveSnippetType1UpdateAnimationPlayedFlag(played: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateAnimationPlayedFlag(played)
    }

    override fun interactiveSnippetType1UpdateButtonState(state: String) {
        snippetInteractionProvider.interactiveSnippetType1UpdateButtonState(state)
    }

    override fun interactiveSnippetType1UpdateFallback(fallback: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdateFallback(fallback)
    }

    override fun interactiveSnippetType1UpdatePauseState(paused: Boolean) {
        snippetInteractionProvider.interactiveSnippetType1UpdatePauseState(paused)
    }

    /**
     * Whether the new value is allowed is decided entirely by the provider.
     */
    override fun isRadioButtonSnippet3NewSelectedValueAllowed(selected: Boolean): Boolean {
        return snippetInteractionProvider.isRadioButtonSnippet3NewSelectedValueAllowed(selected)
    }

    override fun logAndPrintException(e: Exception) {
        snippetInteractionProvider.logAndPrintException(e)
    }

    override fun onAccordion8BottomButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8BottomButtonClicked(actionItemData)
    }

    override fun onAccordion8ExpandCollapseButtonClicked(expanded: Boolean?) {
        snippetInteractionProvider.onAccordion8ExpandCollapseButtonClicked(expanded)
    }

    override fun onAccordion8RightButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8RightButtonClicked(actionItemData)
    }

    override fun onAccordion8TitleButtonClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onAccordion8TitleButtonClicked(actionItemData)
    }

    override fun onAccordionSnippetType12ItemClicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onAccordionSnippetType12ItemClicked(actionItemData)
    }

    override fun onAccordionSnippetType1ExpandClicked(accordionDataType1: AccordionSnippetDataType1) {
        snippetInteractionProvider.onAccordionSnippetType1ExpandClicked(accordionDataType1)
    }

    override fun onActionItem1Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionItem1Clicked(actionItemData)
    }

    override fun onActionItem2Clicked(actionItemData: ActionItemData?) {
        snippetInteractionProvider.onActionItem2Clicked(actionItemData)
    }

}
