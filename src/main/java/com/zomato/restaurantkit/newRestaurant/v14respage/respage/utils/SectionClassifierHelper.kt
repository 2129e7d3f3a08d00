/*
 * Maps one section item of the restaurant page to list rows by its section type string.
 * createRenderer switches on sectionType, checks that the item (or, for single-item sections, its
 * data) is the model that type expects, and wraps it in the matching renderer data. Multi-row
 * types append to the caller's allRenderListItems, the one list shared across calls, and return
 * null, so only single rows come back as results. The three merchant post types share a header
 * that merchantHeader builds from the page's metadata.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.restaurantkit.newRestaurant.v14respage.models.ActiveStateOrderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData.SectionItemTypes
import com.zomato.restaurantkit.newRestaurant.v14respage.models.DailyMenuItem
import com.zomato.restaurantkit.newRestaurant.v14respage.models.InActiveStateOrderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.OrderActiveStateItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.OrderInactiveSateItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ParagraphVRData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailsData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResStatusDetailsData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResStatusDetailsRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantBasicInfoRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantIconLabelListModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantInfoData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaDataHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantPostItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantPostItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingResetData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionBuffetData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionModel
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionMultipleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSnippetResponseDataWrapper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TextDataExtended
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResContactData
import com.zomato.ui.android.mvvm.models.ReviewRvData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZPromo
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu
import com.zomato.zdatakit.restaurantModals.ZEvent
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.V2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27.ZV2ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.V3ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type40.ZV3ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

/**
 * Turns one item of a restaurant page section into its list row, by the item's type. Items that
 * make several rows (menus, buffets, icon lists, snippet lists) add them to [allRenderListItems]
 * themselves and answer null; an unknown type, or an item without its data, answers null.
 */
object SectionClassifierHelper {

    /**
     * The branch is picked by sectionType alone, not by the item's class. When the item isn't the
     * class that branch expects, the cast fails and the branch yields null, or, for rating reset,
     * a row with no reset data. For example, a TYPE_PAGE_HEADER section whose item is a
     * ParagraphData yields null and adds nothing. Rows added to allRenderListItems land in the
     * order of the calls.
     */
    @JvmStatic
    fun createRenderer(
        sectionType: String,
        sectionItem: BaseRestaurantSectionItemData,
        metaData: RestaurantMetaDataHolder?,
        restaurant: NewRestaurant?,
        sectionModel: RestaurantSectionModel?,
        allRenderListItems: MutableList<UniversalRvData>,
        allSectionModels: List<RestaurantSectionModel>?,
        bookmarkSource: String,
        curationKey: String?
    ): UniversalRvData? {
        // This is null whenever the item isn't a single-item section. Every branch below that
        // reads singleData then yields null, except rating reset, which still builds a row, and
        // the daily menu, which passes the null on to the curator.
        val singleData = (sectionItem as? RestaurantSectionSingleItemData<*>)?.data
        val row: UniversalRvData? = when (sectionType) {
            SectionItemTypes.TYPE_RES_HEADER.type ->
                (sectionItem as? RestaurantHeaderData)?.let {
                    RestaurantBasicInfoRendererData(RestaurantInfoData(it, metaData))
                }

            SectionItemTypes.TYPE_PAGE_HEADER.type ->
                (singleData as? ResTabsHeaderData)?.let { ResTabsHeaderRendererData(it) }

            SectionItemTypes.TYPE_PARAGRAPH.type ->
                (sectionItem as? ParagraphData)?.let {
                    // Title and subtitle get the primary and secondary text colour attributes, the
                    // description keeps TextDataExtended's default, and each row gets a fresh
                    // default LayoutConfigData.
                    ParagraphVRData(
                        titleData = TextDataExtended(it.title, android.R.attr.textColorPrimary),
                        subTitleData = TextDataExtended(it.subtitle, android.R.attr.textColorSecondary),
                        descriptionData = TextDataExtended(it.description),
                        bgColor = it.bgColor,
                        layoutConfigData = LayoutConfigData()
                    )
                }

            // The contact item's data is already a row (ResContactData), so it is returned with no
            // wrapper.
            SectionItemTypes.TYPE_TITLE_SUBTITLE_PHONE.type -> singleData as? ResContactData

            SectionItemTypes.TYPE_DINING_DETAILS.type ->
                (singleData as? ResDiningDetailsData)?.let { ResDiningDetailRendererData(it) }

            SectionItemTypes.TITLE_TAGS_DATE.type ->
                (singleData as? RestaurantPostItemData)?.let { RestaurantPostItemRendererData(it) }

            // A promo the restaurant posted, under the restaurant's header (FeedMerchantPromoBinding).
            SectionItemTypes.TYPE_MERCHANT_PROMO.type ->
                (singleData as? ZPromo)?.let { FeedMerchantPromoData(it, merchantHeader(metaData)) }

            // A special menu the restaurant posted, with its menu's pages (FeedDetailBinding).
            SectionItemTypes.TYPE_SPECIAL_MENU.type ->
                (singleData as? ZSpecialMenu)?.let { FeedSpecialMenuData(it, merchantHeader(metaData)) }

            // An event the restaurant posted (MerchantEventBinding).
            SectionItemTypes.TYPE_MERCHANT_EVENT.type ->
                (singleData as? ZEvent)?.let { FeedMerchantEventData(it, merchantHeader(metaData)) }

            // Both review section types share this branch. Entries that aren't Review are skipped,
            // and an item whose data list is null adds nothing.
            SectionItemTypes.TYPE_REVIEW_DETAILS.type,
            SectionItemTypes.TYPE_HIGHLIGHTED_REVIEWS.type -> {
                // Each review is a row of its own (ResReviewsVR).
                (sectionItem as? RestaurantSectionMultipleItemData<*>)?.data?.filterIsInstance<Review>()?.forEach {
                    // Each review row carries the restaurant's id, or 0 when no restaurant is
                    // given.
                    allRenderListItems.add(ReviewRvData(it, restaurant?.id ?: 0))
                }
                // Null, since the review rows are already in the list.
                null
            }

            // Unlike the other branches, this one always returns a row; its reset data is null
            // when the item's data is missing or of another type.
            SectionItemTypes.TYPE_RATING_RESET.type ->
                RestaurantRatingRendererData(restaurantRatingResetData = singleData as? RestaurantRatingResetData)

            SectionItemTypes.TYPE_TITLE_SUBTITLE_BG_IMAGE.type ->
                (sectionItem as? ResStatusDetailsData)?.let { ResStatusDetailsRendererData(it) }

            SectionItemTypes.TYPE_ORDER_ITEM_ACTION_ACTIVE.type ->
                (sectionItem as? ActiveStateOrderData)?.let { OrderActiveStateItemRendererData(it) }

            SectionItemTypes.TYPE_ORDER_ITEM_ACTION_INACTIVE.type ->
                (sectionItem as? InActiveStateOrderData)?.let { OrderInactiveSateItemRendererData(it) }

            // Only RestaurantMultiRatingData entries are kept. When none are left, or the data
            // list is null, no row is made, so an empty rating view is never returned.
            SectionItemTypes.TYPE_MULTI_RATING.type ->
                (sectionItem as? RestaurantSectionMultipleItemData<*>)?.data
                    ?.filterIsInstance<RestaurantMultiRatingData>()
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { RestaurantRatingViewRendererData(it) }

            SectionItemTypes.TYPE_ICON_LABEL_LIST.type -> {
                // Only the collapsed part shows at first; the footer button expands the rest.
                (sectionItem as? RestaurantIconLabelListModel)?.let { model ->
                    model.data?.let {
                        // Adds the icon label rows to the shared list, passing 0 and the model's
                        // collapsedCount; a model with null data adds nothing.
                        RestaurantSectionItemsCurator.SectionItemsCurator.addIconLabelItems(
                            it,
                            allRenderListItems,
                            0,
                            model.collapsedCount
                        )
                    }
                }
                null
            }

            SectionItemTypes.TYPE_DAILY_MENU_ITEMS_LIST.type -> {
                // Whatever list the curator gives back is appended in full. The item's data is
                // passed even when it is null or not a DailyMenuItem.
                allRenderListItems.addAll(
                    RestaurantSectionItemsCurator.getDailyMenuItems(singleData as? DailyMenuItem, true)
                )
                null
            }

            SectionItemTypes.TYPE_TEXT_MENU_ITEMS_LIST.type -> {
                // The whole section item, not its data, goes to the curator, cast to multiple-item
                // data or null.
                allRenderListItems.addAll(
                    RestaurantSectionItemsCurator.getTextMenuItems(
                        sectionItem as? RestaurantSectionMultipleItemData<*>,
                        true
                    )
                )
                null
            }

            SectionItemTypes.TYPE_BUFFET_SECTIONS.type -> {
                // This curator takes the shared list itself, and its result isn't used, unlike the
                // two menu branches above.
                RestaurantSectionItemsCurator.addBuffetItems(
                    sectionItem as? RestaurantSectionBuffetData,
                    allRenderListItems,
                    true
                )
                null
            }

            // Five snippet section types share this branch. What happens depends only on the class
            // of the wrapped snippetData, which is null when the item's data isn't a
            // RestaurantSnippetResponseDataWrapper.
            SectionItemTypes.DETAILS_BELOW_CARDS_LIST.type,
            SectionItemTypes.DETAILS_ON_CARDS_LIST.type,
            SectionItemTypes.TYPE_GENERIC_SNIPPET_ITEM_TYPE.type,
            SectionItemTypes.TYPE_SIMILAR_RES_LIST.type,
            SectionItemTypes.TYPE_TOP_SNIPPETS.type -> {
                // A list snippet adds its items (in the list's own form where it has one); any
                // other snippet is its own row.
                when (val snippetData = (singleData as? RestaurantSnippetResponseDataWrapper)?.snippetData) {
                    is SnippetItemListResponse<*> -> {
                        // A null itemList adds nothing. Entries are converted or added in list
                        // order, and an entry of none of the three kinds is dropped.
                        snippetData.itemList?.forEach {
                            // The two image-text types are matched before UniversalRvData, so they
                            // are added in their Z form even if they also implement
                            // UniversalRvData.
                            when (it) {
                                is V2ImageTextSnippetDataType27 -> allRenderListItems.add(ZV2ImageTextSnippetDataType27.from(it))
                                is V3ImageTextSnippetDataType40 -> allRenderListItems.add(ZV3ImageTextSnippetDataType40.from(it))
                                is UniversalRvData -> allRenderListItems.add(it)
                            }
                        }
                        // Null here as well, since the list's entries are already added.
                        null
                    }
                    is UniversalRvData -> snippetData
                    else -> null
                }
            }

            else -> null
        }
        // A non-null result is not added to allRenderListItems here; only the multi-row branches
        // above write to that list.
        return row
    }

    /** The header of the restaurant's own posts: the restaurant's name and locality. */
    private fun merchantHeader(metaData: RestaurantMetaDataHolder?) = FeedHeaderSnippet.Data().apply {
        type = FeedHeaderSnippet.Type.RESTAURANT_ONLY
        // A new header is built for each post, so posts never share one mutable header object.
        restaurantData = RestaurantSnippetData().apply {
            // The name from the nested metaData wins, resName is the fallback, and the name is
            // null when both are missing.
            restaurantName = metaData?.metaData?.name ?: metaData?.resName
            // Only the locality is used as the address; it is null when metaData, its metaData or
            // its location is null.
            restaurantAddress = metaData?.metaData?.location?.locality
        }
    }
}
