package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.reflect.TypeToken
import com.zomato.library.mediakit.reviews.display.model.TagPill
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData
import com.zomato.ui.lib.snippets.SnippetResponseData

/*
 * The subclasses keep the types the reviews page's sections and items parse into readable to Gson
 * despite type erasure: each as ReviewDisplayViewModel reads it.
 */

class RhScoreItemType : TypeToken<ReviewSectionSingleItemData<RHScoreItemData>>()

class TagPillItemType : TypeToken<ReviewSectionSingleItemData<TagPill>>()

class RestaurantRatingItemType : TypeToken<ReviewSectionSingleItemData<RestaurantMultiRatingData>>()

class AboutType : TypeToken<ReviewAboutData>()

class HistogramType : TypeToken<SnippetResponseData>()

class TagsPillsType : TypeToken<List<TagPill>>()

class PageHeaderType : TypeToken<ResTabsHeaderData>()

class SeparatorType : TypeToken<SnippetResponseData>()

class RhScoresType : TypeToken<List<BaseReviewSectionItemData>>()

class TabDataType : TypeToken<SnippetResponseData>()

class MultiRatingType : TypeToken<List<RestaurantMultiRatingData>>()

/** The payload of a restaurant tab, and of a reviews tab. */
class RestaurantTypeToken : TypeToken<NewRestaurant>()

class ReviewsTypeToken : TypeToken<ReviewApiResponseModel>()
