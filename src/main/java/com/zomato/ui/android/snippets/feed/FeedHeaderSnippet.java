/*
 * Inflates a data-bound header layout that holds a restaurant snippet and a user snippet, and
 * keeps one observable view model as the binding's feed header variable. initView creates the
 * binding and the view model, then wires the two snippet views' click listeners to listeners owned
 * by that model. setSnippetData later swaps the model's data and calls notifyChange so bound
 * expressions re-evaluate. The overflow click listener is passed straight to the restaurant
 * snippet view. Data bundles the header type, an enabled flag, the feed type item and nullable
 * restaurant and user data.
 */
package com.zomato.ui.android.snippets.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.buttons.EnabledStateListener;
import com.zomato.ui.android.databinding.FeedHeaderBinding;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;

public class FeedHeaderSnippet extends LinearLayout {

    public FeedHeaderBinding binding;

    public FeedHeaderSnippet(final Context context) {
        super(context);
        initView(context);
    }

    public FeedHeaderSnippet(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FeedHeaderSnippet(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(final Context context) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout rather
        // than a separate tree.
        FeedHeaderBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.feed_header_snippet, this, true, null);
        this.binding = binding;
        ViewModel viewModel = new ViewModel();
        // These listeners are fields of this ViewModel instance, so they read whatever data
        // setSnippetData assigns later; a click before any data is set sees null data and skips
        // its body.
        binding.getRoot().findViewById(R.id.restaurant_snippet).setOnClickListener(viewModel.restaurantClickListener);
        binding.getRoot().findViewById(R.id.user_snippet).setOnClickListener(viewModel.userClickListener);
        binding.setFeedHeader(viewModel);
    }

    /**
     * The cast requires the view with id restaurant_snippet to be a NitroRestaurantSnippet, or it
     * throws ClassCastException; a null listener is allowed per the annotation.
     */
    public void setOverflowButtonClickListener(@Nullable View.OnClickListener clickListener){
        ((NitroRestaurantSnippet)(binding.getRoot().findViewById(R.id.restaurant_snippet))).setOverflowButtonClickListener(clickListener);
    }

    public void setSnippetData(Data data){
        ViewModel viewModel = binding.getFeedHeader();
        // Data is applied only when a view model is bound; initView binds one in every
        // constructor.
        if(viewModel != null){
            viewModel.data = data;
            // data is a plain field with no @Bindable getter, so notifyChange is what tells data
            // binding that every property may have changed.
            viewModel.notifyChange();
        }
    }

    public void setSnippetOnClick(SnippetClickListener onClick){
        if(binding != null){
            ViewModel viewModel = binding.getFeedHeader();
        }
    }

    public static class ViewModel extends BaseObservable {

        /**
         * Assigning this directly does not refresh the view; setSnippetData pairs the assignment
         * with notifyChange.
         */
        public Data data;

        public final View.OnClickListener restaurantClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (data != null) {
                    RestaurantSnippetData restaurantData = data.restaurantData;
                }
            }
        };

        public final View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (data != null) {
                    UserSnippetData userData = data.userData;
                }
            }
        };

        public final EnabledStateListener buttonListener = new EnabledStateListener() {
            @Override
            public void onEnabledChanged(final boolean enabled) {
                Data data = ViewModel.this.data;
            }
        };

        public final RestaurantSnippetViewModel.WishlistClickListener restaurantListener = new RestaurantSnippetViewModel.WishlistClickListener() {
            @Override
            public void WishlistClick(final boolean selected) {
            }
        };
    }

    public static class Data {
        public Type type;

        public boolean enabled;

        /**
         * Refers to the item type that FeedTypeView binds, wrapping a FeedType.
         */
        public com.zomato.ui.android.snippets.feed.FeedTypeView.FeedTypeItem feedType;

        @Nullable
        public RestaurantSnippetData restaurantData;

        @Nullable
        public UserSnippetData userData;
    }

    public enum Type {
        RESTAURANT_ONLY,
        RESTAURANT_USER,
        NONE
    }

    public interface SnippetClickListener {

    }
}
