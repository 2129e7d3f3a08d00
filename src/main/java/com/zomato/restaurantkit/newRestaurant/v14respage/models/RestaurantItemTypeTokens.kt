/*
 * Declares one Gson TypeToken subclass per restaurant section item type. Each subclass fixes its
 * generic argument in its superclass signature, so the token's type keeps the full parameterized
 * type, such as RestaurantSectionSingleItemData<ZPromo>, which erasure would otherwise drop. With
 * a wrapper token, the item's data field parses into the named model. The other tokens parse the
 * item as the named class itself.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.reflect.TypeToken
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ZEvent
import com.zomato.zdatakit.restaurantModals.ZPromo
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResContactData

/**
 * The data a section item of each type parses into ([RestaurantTypeTokenProvider]), as the
 * section renderer (SectionClassifierHelper) and the page's view model read it.
 */
class ResHeaderTypeToken : TypeToken<RestaurantHeaderData>()
/**
 * Parsed as ParagraphData directly rather than inside a data wrapper, so its fields are read from
 * the item's top level.
 */
class ParagraphTypeToken : TypeToken<ParagraphData>()
/**
 * The wrapper's data key holds one JSON object, parsed as a single ResTabsHeaderData; a missing
 * key leaves data null.
 */
class PageHeaderTypeToken : TypeToken<RestaurantSectionSingleItemData<ResTabsHeaderData>>()
class DiningDetailsTypeToken : TypeToken<RestaurantSectionSingleItemData<ResDiningDetailsData>>()
class TitleTagsDateTypeToken : TypeToken<RestaurantSectionSingleItemData<RestaurantPostItemData>>()
class MerchantPromoTypeToken : TypeToken<RestaurantSectionSingleItemData<ZPromo>>()
class SpecialMenuTypeToken : TypeToken<RestaurantSectionSingleItemData<ZSpecialMenu>>()
class MerchantEventTypeToken : TypeToken<RestaurantSectionSingleItemData<ZEvent>>()
/**
 * Here data is a JSON array. An item whose data lists two reviews parses to a List of two Review
 * objects.
 */
class ReviewDetailsTypeToken : TypeToken<RestaurantSectionMultipleItemData<Review>>()
class RatingResetTypeToken : TypeToken<RestaurantSectionSingleItemData<RestaurantRatingResetData>>()
class TitleSubtitleBgImageTypeToken : TypeToken<ResStatusDetailsData>()
/**
 * The active and inactive order states parse into different classes, so the caller must pick the
 * token that matches the item's type.
 */
class OrderItemActionActiveTypeToken : TypeToken<ActiveStateOrderData>()
class OrderItemActionInactiveTypeToken : TypeToken<InActiveStateOrderData>()
class MultiRatingTypeToken : TypeToken<RestaurantSectionMultipleItemData<RestaurantMultiRatingData>>()
class IconLabelListTypeToken : TypeToken<RestaurantIconLabelListModel>()
/**
 * The same DailyMenuItem model backs two types: this token takes a single object under data, while
 * TextMenuItemsListTypeToken takes a list.
 */
class DailyMenuItemsListTypeToken : TypeToken<RestaurantSectionSingleItemData<DailyMenuItem>>()
class TextMenuItemsListTypeToken : TypeToken<RestaurantSectionMultipleItemData<DailyMenuItem>>()
class BuffetSectionsTypeToken : TypeToken<RestaurantSectionBuffetData>()
/**
 * Each data object goes through the wrapper's own Deserializer, which fills in the snippet data
 * for the type the snippet names.
 */
class SnippetListTypeToken : TypeToken<RestaurantSectionSingleItemData<RestaurantSnippetResponseDataWrapper>>()
class TagsPillsTypeToken : TypeToken<ResturantSectionTagPillsData>()
/** The contact card's title, subtitle and numbers to call. */
class TitleSubtitlePhoneTypeToken : TypeToken<RestaurantSectionSingleItemData<ResContactData>>()

// No caller says what these types hold: they parse as the base item (their type), as before.
class CarouselTypeToken : TypeToken<BaseRestaurantSectionItemData>()
/**
 * These tokens all carry the same type, so an item parsed with any of them is a plain
 * BaseRestaurantSectionItemData.
 */
class HorizontalIconListTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class DeeplinkGridTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class ImageMenuTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class ContactMapTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class ButtonDeeplinkTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class AddPhotoTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class VideoHorizontalListTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class HorizontalButtonDeeplinkListTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class TitleSubtitleListTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class TitleDescriptionListTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class TitleDescriptionButtonTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class CftDetailsTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class TitleTagsDateImageTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class TitleSubtitleActionButtonTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class ActionCardTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class TitleTagsListTypeToken : TypeToken<BaseRestaurantSectionItemData>()
/**
 * Unlike the active and inactive order tokens above, this one yields only the base item.
 */
class OrderItemActionTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class TitleSubtitleDateSlotsTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class TitleSubtitleImageAlertListTypeToken : TypeToken<BaseRestaurantSectionItemData>()
class UpcomingBookingItemTypeToken : TypeToken<BaseRestaurantSectionItemData>()
