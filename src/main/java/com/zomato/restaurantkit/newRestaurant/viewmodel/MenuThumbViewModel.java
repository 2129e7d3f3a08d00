/*
 * Presents a MenuThumbData as a selectable strip of image thumbnails. Every item getter goes
 * through getThumbImageUrls, which returns null when no data is set. Clicks are forwarded to the
 * ResPageInteractionListener given at construction.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData;
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.SelectableItemViewModel;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

import java.util.List;

public final class MenuThumbViewModel extends ItemViewModel implements SelectableItemViewModel {

    public final ResPageInteractionListener thumbAdapter;
    public MenuThumbData thumbData;

    public MenuThumbViewModel(ResPageInteractionListener thumbAdapter) {
        this.thumbAdapter = thumbAdapter;
    }

    @Override
    public final void setItem(Object menuThumbData) {
        this.thumbData = (MenuThumbData) menuThumbData;
        notifyChange();
    }

    public final List<String> getThumbImageUrls() {
        // Null rather than an empty list when no data is set; each caller here guards with
        // ListUtils.isNullOrEmpty.
        return this.thumbData != null ? this.thumbData.getImageUrls() : null;
    }

    @Override
    public final boolean isSelectedAt(int index) {
        // True only for an index below the size of a non-empty URL list; for example, with 4 URLs,
        // index 3 gives true and index 4 gives false.
        return (ListUtils.isNullOrEmpty(getThumbImageUrls()) || getThumbImageUrls().size() <= index) ? false : true;
    }

    @Override
    public final boolean isSelectable() {
        // More than five URLs are needed: 6 give true and 5 give false.
        return !ListUtils.isNullOrEmpty(getThumbImageUrls()) && getThumbImageUrls().size() > 5;
    }

    @Override
    public final String getBottomText() {
        // An empty string when there are no URLs; otherwise see_all_n formatted with the URL
        // count.
        return ListUtils.isNullOrEmpty(getThumbImageUrls()) ? "" : ResourceUtils.getStringWithInt(R.string.see_all_n, getThumbImageUrls().size());
    }

    @Override
    public final String getTextAt(int pos) {
        // The item text is the image URL at pos, or empty when pos is out of range.
        return (ListUtils.isNullOrEmpty(getThumbImageUrls()) || getThumbImageUrls().size() <= pos) ? "" : getThumbImageUrls().get(pos);
    }

    @Override
    public final void onItemClick(int pos) {
        // Both the listener and the data must be present; otherwise the click is dropped. The
        // data's menus and titles are passed with the clicked position.
        if (thumbAdapter != null && thumbData != null) {
            thumbAdapter.onThumbClick(thumbData.getMenus(), thumbData.getTitles(), pos);
        }
    }
}
