/*
 * Adapts a FeedMerchantEventData for a feed header row. setItem stores the data and calls
 * notifyChange, and each getter reads the stored data back. When the data or its ZEvent is
 * missing, the getters return an empty string, 8, 0 or null instead. The button label is fixed,
 * and the row always reports itself visible.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.view.View;

import com.zomato.library.locations.address.v2.views.ViewClickDispatcher;
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.DimensionsProvider;
import com.zomato.zdatakit.restaurantModals.ZEvent;

public final class FeedMerchantEventViewModel extends FeedItemBaseViewModel implements FeedHeaderViewModel, DimensionsProvider {

    public FeedMerchantEventData eventData;
    public final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            FeedMerchantEventViewModel.this.getClass();
        }
    };
    public final ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(this, 12);

    public interface FeedMerchantEventCallbacks extends FeedItemCallbacks, FeedHeaderSnippet.SnippetClickListener {

    }

    public FeedMerchantEventViewModel(FeedMerchantEventCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final void setItem(Object feedMerchantEventData) {
        // Any other non-null type throws ClassCastException; null is accepted and makes every
        // getter take its fallback.
        eventData = (FeedMerchantEventData) feedMerchantEventData;
        notifyChange();
    }

    @Override
    public final String getTitle() {
        if (eventData == null) {
            return "";
        }
        // Title and subtitle both come from the same ZEvent: its title and its friendly timing
        // text.
        ZEvent event = eventData.zEvent;
        if (event != null) {
            return event.getTitle();
        }
        return "";
    }

    @Override
    public final String getSubtitle() {
        if (eventData == null) {
            return "";
        }
        ZEvent event = eventData.zEvent;
        if (event != null) {
            return event.getFriendlyTiming();
        }
        return "";
    }

    @Override
    public final int getCount() {
        // Gives 0 only when data exists and showShareButton is true, and 8 in every other case.
        // FeedItemBaseViewModel.getIndex reads this to choose the side padding, so a row showing
        // the button gets no padding.
        return eventData == null ? 8 : eventData.showShareButton() ? 0 : 8;
    }

    @Override
    public final int getSeparatorVisibility() {
        // Uses the same 0 or 8 pair as getCount, driven by isShowBottomSeparator; no data gives 8.
        return eventData == null ? 8 : eventData.isShowBottomSeparator() ? 0 : 8;
    }

    @Override
    public final int getSeparatorType() {
        // No data gives 0; otherwise the data's own separator type passes through unchanged.
        return eventData == null ? 0 : eventData.getBottomSeperatorType();
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isBothSideIndented() {
        // Fixed, unlike the promo and special menu models, where it depends on the separator type.
        return false;
    }

    @Override
    public final FeedHeaderSnippet.Data getHeaderData() {
        // Null when setItem has not received data, so whatever reads the header must handle null.
        return eventData == null ? null : eventData.feedHeaderSnippetData;
    }

    @Override
    public final String getButtonText() {
        return "EVENT";
    }

    @Override
    public final void refresh() {
    }
}
