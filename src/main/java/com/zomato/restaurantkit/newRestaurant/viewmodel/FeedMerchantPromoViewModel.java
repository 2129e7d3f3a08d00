/*
 * Adapts a FeedMerchantPromoData for a feed header row. setItem stores the data and calls
 * notifyChange, and the getters read it back with empty, 8, 0 or null fallbacks when data or its
 * ZPromo is missing. The title is always empty, while the subtitle carries the promo's date range.
 * The row always reports itself not visible, and its title and subtitle colors override the base
 * defaults.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.DimensionsProvider;
import com.zomato.zdatakit.restaurantModals.ZPromo;

public final class FeedMerchantPromoViewModel extends FeedItemBaseViewModel implements FeedHeaderViewModel, DimensionsProvider {

    public FeedMerchantPromoData promoData;

    public interface FeedMerchantPromoCallbacks extends FeedItemCallbacks, FeedHeaderSnippet.SnippetClickListener {

    }

    public FeedMerchantPromoViewModel(FeedMerchantPromoCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final int getTitleColor() {
        // Applies to a title that getTitle always returns empty.
        return ResourceUtils.getColor(R.color.color_white);
    }

    @Override
    public final void setItem(Object feedMerchantPromoData) {
        // Any other non-null type throws ClassCastException; null makes every getter fall back.
        promoData = (FeedMerchantPromoData) feedMerchantPromoData;
        notifyChange();
    }

    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final String getSubtitle() {
        if (promoData == null) {
            return "";
        }
        ZPromo promo = promoData.zPromo;
        if (promo != null) {
            // Both dates come from the same ZPromo checked above, formatted into the
            // start_date_to_end_date resource string with the start date first.
            return ResourceUtils.getFormattedString(R.string.start_date_to_end_date, promo.getFriendlyStartDate(), promoData.zPromo.getFriendlyEndDate());
        }
        return "";
    }

    @Override
    public final int getSubtitleColor() {
        // Replaces the base class's red subtitle color.
        return ResourceUtils.getColor(R.color.z_color_blue);
    }

    @Override
    public final int getCount() {
        // Gives 0 only when data exists and showShareButton is true, else 8. Through
        // FeedItemBaseViewModel.getIndex, a row showing the button gets no side padding.
        return promoData == null ? 8 : promoData.showShareButton() ? 0 : 8;
    }

    @Override
    public final int getSeparatorVisibility() {
        return promoData == null ? 8 : promoData.isShowBottomSeparator() ? 0 : 8;
    }

    @Override
    public final int getSeparatorType() {
        // No data gives 0, which makes isBothSideIndented true.
        return promoData == null ? 0 : promoData.getBottomSeperatorType();
    }

    @Override
    public final boolean isVisible() {
        // Fixed false, whatever data is set.
        return false;
    }

    @Override
    public final boolean isBothSideIndented() {
        // Derived from getSeparatorType, so with no data (type 0) this is true. Only separator type 5
        // makes it false.
        return getSeparatorType() != 5;
    }

    @Override
    public final FeedHeaderSnippet.Data getHeaderData() {
        return promoData == null ? null : promoData.feedHeaderSnippetData;
    }

    @Override
    public final String getButtonText() {
        if (promoData == null) {
            return "";
        }
        ZPromo promo = promoData.zPromo;
        if (promo != null) {
            // The button label is the promo's type; it is empty when there is no data or no
            // ZPromo.
            return promo.getType();
        }
        return "";
    }

    @Override
    public final void refresh() {
    }
}
