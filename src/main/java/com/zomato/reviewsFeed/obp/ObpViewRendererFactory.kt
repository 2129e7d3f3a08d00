/*
 * Builds the list of view renderers that a restaurant-style recycler adapter can draw with, one
 * renderer per row type. Every renderer that takes a RestaurantAdapterInteractionImpl gets the
 * single instance the caller passes in. Two entries are containers, a horizontal video container
 * and a horizontal list, and each holds child renderers of its own. Each call constructs new
 * renderer instances, so lists from separate calls share no renderer objects.
 */
package com.zomato.reviewsFeed.obp

import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.FooterItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.FunctionBookingRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ItemResTextRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.OrderActiveStateRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ParagraphItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RatingHistogramRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RatingStreakItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ReviewHighlightsRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResBannerItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResPostItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResStatusDetailsItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResTabHeaderRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantCoreFeatureItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantDailyMenuItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantEventItemVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResHeaderVR as RestaurantHeaderRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantHighlightInfoVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResInfoVR as RestaurantInfoRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantRatingRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantRatingRenderer2
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ResReviewsVR as RestaurantReviewsRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.RestaurantSectionDescriptionVR
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.ReviewTagsPillRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.SectionHeaderRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers.TitleSubtitleButtonAlertRenderer
import com.zomato.reviewsFeed.review.viewrenderer.RHScoreVR
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.DummyViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.VideoSelectiveControlsType1VR
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.horizontalContainerVR.HorizontalContainerViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ButtonSnippetRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.HistogramSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageSnippetRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType8
import com.zomato.ui.lib.utils.rv.viewrenderer.ItemsSnippetRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

/**
 * The suppression covers the two casts of child renderer lists below; because generics are erased,
 * those casts check only that the value is a List, not the types of its elements.
 */
@Suppress("UNCHECKED_CAST")
fun getViewRenderers(impl : RestaurantAdapterInteractionImpl): ArrayList<BaseViewRenderer2<*, *>> {
    // Entries are added in the order written; several renderers, such as ResBannerItemVR, are
    // built without impl.
    return ArrayList<BaseViewRenderer2<*, *>>().apply {
        add(ResBannerItemVR())
        add(MenuThumbRenderer(impl))
        add(OrderActiveStateRenderer(impl))
        add(RestaurantSectionDescriptionVR())
        add(RestaurantHeaderRenderer(impl))
        add(TitleSubtitleButtonAlertRenderer(impl))
        add(RestaurantRatingRenderer2(impl))
        add(ResTabHeaderRenderer(impl))
        add(ItemResTextRenderer(impl))
        add(ReviewHighlightsRenderer(impl))
        add(RatingHistogramRenderer(impl))
        add(RestaurantHighlightInfoVR())
        add(RestaurantInfoRenderer(impl))
        add(RestaurantRatingRenderer(impl))
        add(SectionHeaderRenderer(impl))
        add(RestaurantDailyMenuItemVR())
        add(SeperatorItemVR())
        // ImageSnippetRenderer, ImageTextViewRendererType8 and ItemsSnippetRenderer are built
        // again further down as children of the horizontal list, with different constructor
        // arguments.
        add(ImageSnippetRenderer(impl))
        add(TextSnippetRenderer(impl))
        add(ItemsSnippetRenderer(impl))
        add(FooterItemVR())
        add(GenericSeparatorVR())
        add(ResStatusDetailsItemVR())
        add(ZTextViewItemVR(impl))
        add(ZButtonItemVR(impl))
        add(ParagraphItemVR())
        add(ResPostItemVR())
        add(RestaurantEventItemVR(impl))
        add(FunctionBookingRenderer(impl))
        // The video container gets a one-element child list, and the list's inferred element type
        // carries the renderer's own data and holder types. The cast to
        // List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>> makes it match the
        // constructor, and it is unchecked at runtime.
        add(HorizontalContainerViewRenderer(arrayListOf(VideoSelectiveControlsType1VR(impl, 2, false)) as List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>))
        add(RestaurantReviewsRenderer(impl))
        // This is a third separator renderer; SeperatorItemVR and GenericSeparatorVR above are
        // separate classes from other packages.
        add(SeparatorVR())
        add(RatingStreakItemVR())
        add(ImageTextViewRendererType8(impl))
        add(DummyViewRenderer())
        // These are the child renderers for rows inside the horizontal list. ImageSnippetRenderer,
        // ImageTextViewRendererType8 and ButtonSnippetRenderer take an extra argument 2,
        // ItemsSnippetRenderer is built with null where the top-level copy takes impl, and
        // RHScoreVR comes from the review package. The same unchecked cast as for the video
        // container applies.
        add(
            HorizontalListVR(arrayListOf(
                RestaurantCoreFeatureItemVR(impl),
                ImageSnippetRenderer(impl, 2),
                ImageTextViewRendererType8(impl, 2),
                ButtonSnippetRenderer(impl, 2),
                ItemsSnippetRenderer(null),
                RHScoreVR()
            ) as List<BaseViewRenderer2<UniversalRvData, RecyclerView.ViewHolder>>)
        )
        // Of the last three entries, only ReviewTagsPillRenderer is given impl.
        add(ReviewTagsPillRenderer(impl))
        add(HistogramSnippetType1VR())
        add(EmptySnippetVR())
    }
}
