/*
 * Custom FrameLayout that inflates a data-bound restaurant snippet layout and keeps a
 * RestaurantSnippetViewModel as its binding variable. Each public setter writes one field of that
 * view model and then calls refresh. refresh re-sets the variable and executes pending bindings at
 * once, so the view updates synchronously. initView must run before any setter, since every setter
 * goes through binding, and both constructors call it first.
 */
package com.zomato.ui.android.nitro.snippets.restaurant;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.UiStyleables;
import com.zomato.ui.android.databinding.RestaurantSnippetBaseBinding;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.zdatakit.userModals.UserRating;

public class NitroRestaurantSnippet extends FrameLayout {

    public static final int DEFAULT = 0;

    public RestaurantSnippetViewModel viewModel = new RestaurantSnippetViewModel();
    public RestaurantSnippetBaseBinding binding;

    public interface NitroRestaurantSnippetListener {}

    public NitroRestaurantSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The field initializer already made a model; this one replaces it before initView hands
        // it to the binding.
        viewModel = new RestaurantSnippetViewModel();
        initView(context);

        // Read the initial values from the AttributeSet
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                UiStyleables.restaurantSnippetAttrs,
                0, 0);

        // The finally block recycles the TypedArray even if a read or the refresh throws.
        try {
            // Values are read by position in UiStyleables.restaurantSnippetAttrs; an attribute
            // that is not given yields null.
            viewModel.restaurantName = a.getString(1);
            viewModel.restaurantAddress = a.getString(0);
            viewModel.restaurantReviews = a.getString(4);
            viewModel.restaurantPhotos = a.getString(2);
            // The snippet type falls back to 1 when the attribute is absent, unlike the view
            // model's own default of 4.
            viewModel.restaurantSnippetType = a.getInt(5, 1);
            refresh();

        } finally {
            a.recycle();
        }
    }

    /**
     * Built from code, this reads no attributes and runs no refresh, so the view shows the view
     * model's defaults until a setter is called.
     */
    public NitroRestaurantSnippet(Context context) {

        super(context);

        viewModel = new RestaurantSnippetViewModel();
        initView(context);
    }

    public final void initView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with this as parent and attachToParent true, so the snippet layout becomes this
        // FrameLayout's child.
        binding = DataBindingUtil.inflate(inflater, R.layout.nitro_restaurant_snippet, this, true);
        binding.setViewModel(viewModel);

        // The locations dispatcher's case 15, run here: a tap on the restaurant's image does nothing more.
        binding.restaurantImage.setOnClickListener(v -> { });
    }

    /**
     * Setting the variable again and executing pending bindings applies fields that were changed
     * by direct assignment, which do not notify on their own.
     */
    public final void refresh() {
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }


    /**
     * Swaps the whole model, so later setters and getters act on this instance, not the one
     * created in the constructor.
     */
    public void setSnippetData(RestaurantSnippetViewModel viewModel) {
        this.viewModel = viewModel;
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
    }


    public void setNitroRestaurantSnippetListener(NitroRestaurantSnippetListener listener) {
    }

    public String getRestaurantAddress() {
        return viewModel.restaurantAddress;
    }

    public void setRestaurantAddress(String mrestaurantAddress) {
        this.viewModel.restaurantAddress = mrestaurantAddress;
        refresh();
    }

    public String getRestaurantName() {
        return viewModel.restaurantName;
    }

    public void setRestaurantName(String mrestaurantName) {
        this.viewModel.restaurantName = mrestaurantName;
        refresh();
    }

    public String getRestaurantReviews() {
        return viewModel.restaurantReviews;
    }

    public void setRestaurantReviews(String mrestaurantReviews) {
        this.viewModel.restaurantReviews = mrestaurantReviews;
        refresh();
    }

    public String getRestaurantPhotos() {
        return viewModel.restaurantPhotos;
    }

    public void setRestaurantPhotos(String mrestaurantPhotos) {
        viewModel.restaurantPhotos = mrestaurantPhotos;
        refresh();
    }

    public UserRating getRestaurantRating() {
        return viewModel.restaurantRating;
    }

    public void setRestaurantRating(UserRating restaurantRating) {
        this.viewModel.restaurantRating = restaurantRating;
        refresh();
    }

    public void setRestaurantLogoUrl(String logoUrl) {
        RestaurantSnippetViewModel model = viewModel;
        model.restaurantLogoUrl = logoUrl;
        // The logo field also gets its own property notification before the full refresh.
        model.notifyPropertyChanged(309);
        refresh();
    }

    /**
     * A null listener hides the overflow button; any other listener shows it.
     */
    public void setOverflowButtonClickListener(View.OnClickListener onClickListener) {
        binding.overflowButton.setOnClickListener(onClickListener);
        binding.overflowButton.setVisibility(onClickListener != null ? VISIBLE : GONE);
    }

    private void setRestaurantSnippetType(int type) {
        viewModel.restaurantSnippetType = type;
        refresh();
    }

    /**
     * bindData ignores null data, so the refresh then redraws the current values unchanged.
     */
    public void setRestaurantSnippetData(RestaurantSnippetData restaurantSnippetData) {
        viewModel.bindData(restaurantSnippetData);
        refresh();
    }

    public void setWishlistClickListener(RestaurantSnippetViewModel.WishlistClickListener wishlistClickListener) {
        // Unlike the other setters, this does not call refresh; it only notifies the one bound
        // property.
        if (viewModel == null) {
            return;
        }
        viewModel.wishlistClickListener = wishlistClickListener;
        viewModel.notifyPropertyChanged(476);
    }

    public void setRestaurantLoyaltyImg(String loyaltyImgUrl) {
        viewModel.loyaltyImgUrl = loyaltyImgUrl;
        refresh();
    }

    public void setAddBackground(boolean addBackground) {

        viewModel.addBackground = addBackground;
        refresh();
    }

    /**
     * Has the same effect as refresh, done inline after the listener is stored.
     */
    public void setPhotosClickListener(OnClickListener photosClickListener) {
        RestaurantSnippetViewModel model = viewModel;
        model.photosClickListener = photosClickListener;
        binding.setViewModel(model);
        binding.executePendingBindings();
    }
}
