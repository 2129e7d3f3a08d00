/*
 * getDataBinder tests the layout id against each layout in turn and builds that layout's binding
 * around the single root view. getLayoutId turns a root tag into a layout resource id. The tag is
 * the layout name prefixed with "layout/" and suffixed with "_0". The views-array getDataBinder
 * and convertBrIdToString return null for every input, so this mapper resolves no multi-root
 * layout and no binding variable name.
 */
package com.zomato.restaurantkit;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.partner.dining.R;
import com.zomato.restaurantkit.databinding.EventActionBinding;
import com.zomato.restaurantkit.databinding.FeedDetailBinding;
import com.zomato.restaurantkit.databinding.FeedHeaderBinding;
import com.zomato.restaurantkit.databinding.FeedMerchantPromoBinding;
import com.zomato.restaurantkit.databinding.MerchantEventBinding;
import com.zomato.restaurantkit.databinding.InterstitialRatingBlockBinding;
import com.zomato.restaurantkit.databinding.MenuThumbImageBindingImpl;
import com.zomato.restaurantkit.databinding.ResRatingHistogramBinding;
import com.zomato.restaurantkit.databinding.ResRatingStreakItemBinding;
import com.zomato.restaurantkit.databinding.ResTagBinding;
import com.zomato.restaurantkit.databinding.RestaurantTitleTagBinding;
import com.zomato.restaurantkit.databinding.ResTimingsBinding;
import com.zomato.restaurantkit.databinding.ReviewTagsPillBinding;
import com.zomato.restaurantkit.databinding.TimingBinding;
import com.zomato.restaurantkit.databinding.UserReviewBinding;
import com.zomato.ui.android.databinding.SeparatorBinding;

/**
 * The restaurant kit's data-binding mapper, which the app's mapper collects: the timings popup and
 * its rows, the review tag pills, the rating streak's blocks, the rating streak, the rating
 * histogram, a tag of a tag row, the page's merchant promo, special menu and review rows with the parts they
 * include; any other layout gives null or 0 and falls through to the other mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each layout id is unique in R, so the order of the tests changes no result. An id that
     * matches none of them, 0 included, falls through to null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.item_res_timing_popup) {
            return new ResTimingsBinding(bindingComponent, view);
        } else if (layoutId == R.layout.opening_hours_timing_layout) {
            return new TimingBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_restaurant_review_tags_pills) {
            return new ReviewTagsPillBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_res_interstial_rating_block) {
            return new InterstitialRatingBlockBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_res_rating_streak) {
            return new ResRatingStreakItemBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_res_rating_histogram) {
            return new ResRatingHistogramBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_tag_event_listing) {
            return new ResTagBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_feed_merchant_promo) {
            return new FeedMerchantPromoBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_feed_merchant_event) {
            return new MerchantEventBinding(bindingComponent, view);
        } else if (layoutId == R.layout.item_feed_special_menu) {
            return new FeedDetailBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_menu_thumb_image) {
            return new MenuThumbImageBindingImpl(bindingComponent, view);
        } else if (layoutId == R.layout.item_user_review) {
            return new UserReviewBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_feed_header) {
            return new FeedHeaderBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_merchant_post_header) {
            return new RestaurantTitleTagBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_feed_event_action_snippet) {
            return new EventActionBinding(bindingComponent, view);
        } else if (layoutId == R.layout.layout_feed_bottom) {
            // SeparatorBinding comes from the ui library and takes a View array, so the root is
            // wrapped in a one-element array.
            return new SeparatorBinding(bindingComponent, new View[]{view});
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null whatever the layout, so a layout with several root views gets no binding
        // from this mapper.
        return null;
    }

    /**
     * Only eleven tags are known. The menu thumb, feed header, merchant post header, event action
     * and feed bottom layouts, which getDataBinder builds, give 0 here. For example,
     * "layout/item_user_review_0" gives R.layout.item_user_review, while
     * "layout/item_user_review_1" gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The literal is the receiver of equals, so a null tag gives false at every test and ends
        // at 0. The match is case-sensitive.
        if ("layout/item_res_timing_popup_0".equals(tag)) {
            return R.layout.item_res_timing_popup;
        } else if ("layout/opening_hours_timing_layout_0".equals(tag)) {
            return R.layout.opening_hours_timing_layout;
        } else if ("layout/item_restaurant_review_tags_pills_0".equals(tag)) {
            return R.layout.item_restaurant_review_tags_pills;
        } else if ("layout/item_res_interstial_rating_block_0".equals(tag)) {
            return R.layout.item_res_interstial_rating_block;
        } else if ("layout/item_res_rating_streak_0".equals(tag)) {
            return R.layout.item_res_rating_streak;
        } else if ("layout/item_res_rating_histogram_0".equals(tag)) {
            return R.layout.item_res_rating_histogram;
        } else if ("layout/layout_tag_event_listing_0".equals(tag)) {
            return R.layout.layout_tag_event_listing;
        } else if ("layout/item_feed_merchant_promo_0".equals(tag)) {
            return R.layout.item_feed_merchant_promo;
        } else if ("layout/item_feed_merchant_event_0".equals(tag)) {
            return R.layout.item_feed_merchant_event;
        } else if ("layout/item_feed_special_menu_0".equals(tag)) {
            return R.layout.item_feed_special_menu;
        } else if ("layout/item_user_review_0".equals(tag)) {
            return R.layout.item_user_review;
        }
        // 0 means that no layout matches the tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // Returns null for every id, so no binding variable name is resolved here.
        return null;
    }
}
