/*
 * Picks the Gson type that a section item's data is parsed into, based on the item's type string.
 * RestaurantSectionModelParser calls it once per item and falls back to
 * BaseRestaurantSectionItemData when it returns null. The class keeps no state, so every new
 * instance gives the same answer. Each branch creates a fresh token object and keeps only its
 * type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData.SectionItemTypes
import java.lang.reflect.Type

/**
 * Maps a section item type to the Gson type used to parse its data, or null for unknown types.
 */

class RestaurantTypeTokenProvider {

    /**
     * Branches are tested from top to bottom against each SectionItemTypes entry's type string, so
     * if two entries shared a string the earlier branch would win. A string that no branch lists
     * gives null.
     */
    fun resolveTypeToken(sectionType: String?): Type? = when (sectionType) {
        // For example, an item whose type string equals the TYPE_CAROUSEL entry's string is parsed
        // with the carousel token's type, and the token object is discarded once its type has been
        // read.
        SectionItemTypes.TYPE_CAROUSEL.type -> CarouselTypeToken().type
        SectionItemTypes.TYPE_RES_HEADER.type -> ResHeaderTypeToken().type
        SectionItemTypes.TYPE_HORIZONTAL_ICON_LIST.type -> HorizontalIconListTypeToken().type
        SectionItemTypes.TYPE_DEEPLINK_GRID.type -> DeeplinkGridTypeToken().type
        SectionItemTypes.TYPE_IMAGE_MENU.type -> ImageMenuTypeToken().type
        SectionItemTypes.TYPE_CONTACT_MAP.type -> ContactMapTypeToken().type
        SectionItemTypes.TYPE_BUTTON_DEEPLINK.type -> ButtonDeeplinkTypeToken().type
        // These five item types share one snippet list data shape, so another snippet-style type
        // only needs its entry added to this group.
        SectionItemTypes.DETAILS_BELOW_CARDS_LIST.type,
        SectionItemTypes.DETAILS_ON_CARDS_LIST.type,
        SectionItemTypes.TYPE_GENERIC_SNIPPET_ITEM_TYPE.type,
        SectionItemTypes.TYPE_SIMILAR_RES_LIST.type,
        SectionItemTypes.TYPE_TOP_SNIPPETS.type -> SnippetListTypeToken().type
        SectionItemTypes.TYPE_ADD_PHOTO.type -> AddPhotoTypeToken().type
        SectionItemTypes.TYPE_VIDEO_HORIZONTAL_LIST.type -> VideoHorizontalListTypeToken().type
        SectionItemTypes.TYPE_PARAGRAPH.type -> ParagraphTypeToken().type
        SectionItemTypes.TYPE_RATING_RESET.type -> RatingResetTypeToken().type
        SectionItemTypes.TYPE_HORIZONTAL_BUTTON_DEEPLINK_LIST.type -> HorizontalButtonDeeplinkListTypeToken().type
        SectionItemTypes.TYPE_TITLE_SUBTITLE_LIST.type -> TitleSubtitleListTypeToken().type
        SectionItemTypes.TYPE_DAILY_MENU_ITEMS_LIST.type -> DailyMenuItemsListTypeToken().type
        SectionItemTypes.TYPE_ICON_LABEL_LIST.type -> IconLabelListTypeToken().type
        SectionItemTypes.TYPE_TITLE_DESCRIPTION_LIST.type -> TitleDescriptionListTypeToken().type
        SectionItemTypes.TYPE_TITLE_DESCRIPTION_BUTTON.type -> TitleDescriptionButtonTypeToken().type
        SectionItemTypes.TYPE_TITLE_SUBTITLE_PHONE.type -> TitleSubtitlePhoneTypeToken().type
        SectionItemTypes.TYPE_CFT_DETAILS.type -> CftDetailsTypeToken().type
        SectionItemTypes.TITLE_TAGS_DATE.type -> TitleTagsDateTypeToken().type
        SectionItemTypes.TYPE_MERCHANT_PROMO.type -> MerchantPromoTypeToken().type
        SectionItemTypes.TYPE_SPECIAL_MENU.type -> SpecialMenuTypeToken().type
        SectionItemTypes.TYPE_MERCHANT_EVENT.type -> MerchantEventTypeToken().type
        SectionItemTypes.TYPE_TITLE_TAGS_DATE_IMAGE.type -> TitleTagsDateImageTypeToken().type
        // Inactive and active order item actions map to separate types, unlike the grouped snippet
        // and review branches.
        SectionItemTypes.TYPE_ORDER_ITEM_ACTION_INACTIVE.type -> OrderItemActionInactiveTypeToken().type
        SectionItemTypes.TYPE_ORDER_ITEM_ACTION_ACTIVE.type -> OrderItemActionActiveTypeToken().type
        SectionItemTypes.TYPE_TITLE_SUBTITLE_ACTION_BUTTON.type -> TitleSubtitleActionButtonTypeToken().type
        SectionItemTypes.TYPE_ACTION_CARD.type -> ActionCardTypeToken().type
        SectionItemTypes.TITLE_TAGS_LIST.type -> TitleTagsListTypeToken().type
        SectionItemTypes.TYPE_ORDER_ITEM_ACTION.type -> OrderItemActionTypeToken().type
        SectionItemTypes.TYPE_TEXT_MENU_ITEMS_LIST.type -> TextMenuItemsListTypeToken().type
        SectionItemTypes.TYPE_DINING_DETAILS.type -> DiningDetailsTypeToken().type
        SectionItemTypes.TYPE_TITLE_SUBTITLE_DATE_SLOTS.type -> TitleSubtitleDateSlotsTypeToken().type
        SectionItemTypes.TYPE_TITLE_SUBTITLE_BG_IMAGE.type -> TitleSubtitleBgImageTypeToken().type
        SectionItemTypes.TYPE_TITLE_SUBTITLE_IMAGE_ALERT_LIST.type -> TitleSubtitleImageAlertListTypeToken().type
        // Review details, rating meta details and highlighted reviews all parse into the same
        // review details data.
        SectionItemTypes.TYPE_REVIEW_DETAILS.type,
        SectionItemTypes.TYPE_RATING_META_DETAILS.type,
        SectionItemTypes.TYPE_HIGHLIGHTED_REVIEWS.type -> ReviewDetailsTypeToken().type
        SectionItemTypes.TYPE_UPCOMING_BOOKING_ITEM.type -> UpcomingBookingItemTypeToken().type
        SectionItemTypes.TYPE_TAGS_PILLS.type -> TagsPillsTypeToken().type
        SectionItemTypes.TYPE_MULTI_RATING.type -> MultiRatingTypeToken().type
        SectionItemTypes.TYPE_PAGE_HEADER.type -> PageHeaderTypeToken().type
        SectionItemTypes.TYPE_BUFFET_SECTIONS.type -> BuffetSectionsTypeToken().type
        else -> null
    }
}
