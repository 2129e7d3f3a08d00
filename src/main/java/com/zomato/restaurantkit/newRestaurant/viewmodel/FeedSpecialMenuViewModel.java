/*
 * Adapts a FeedSpecialMenuData for a feed header row whose items are the special menu's pages.
 * setItem stores the data and calls notifyChange. Header getters give the menu text, a date range
 * and the type, with empty, 8, 0 or null fallbacks. The item getters all work from the page list:
 * getMenuPageCount counts it, isSelectedAt and getTextAt index into it, isSelectable tests its
 * size and getBottomText reports the count.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.SelectableItemViewModel;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.viewInterface.DimensionsProvider;
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu;

import java.util.List;

public final class FeedSpecialMenuViewModel extends FeedItemBaseViewModel implements SelectableItemViewModel, FeedHeaderViewModel, DimensionsProvider {

    public FeedSpecialMenuData specialMenuData;

    /**
     * Returns 0 at each missing level (no data, no ZSpecialMenu, null page list), so callers such
     * as isSelectable and getBottomText never see null.
     */
    public final int getMenuPageCount() {
        if (specialMenuData == null) {
            return 0;
        }
        ZSpecialMenu zSpecialMenu = specialMenuData.zSpecialMenu;
        if (zSpecialMenu == null) {
            return 0;
        }
        // Reads getMenuPages a second time through specialMenuData.zSpecialMenu, the same object
        // checked above.
        return zSpecialMenu.getMenuPages() == null ? 0 : specialMenuData.zSpecialMenu.getMenuPages().size();
    }

    public interface FeedSpecialMenuCallbacks extends FeedItemCallbacks, FeedHeaderSnippet.SnippetClickListener {

    }

    public FeedSpecialMenuViewModel(FeedSpecialMenuCallbacks callbacks) {
        super(callbacks);
    }

    @Override
    public final void setItem(Object feedSpecialMenuData) {
        // Any other non-null type throws ClassCastException; null makes every getter take its
        // fallback.
        specialMenuData = (FeedSpecialMenuData) feedSpecialMenuData;
        notifyChange();
    }

    @Override
    public final int getCount() {
        // Gives 0 only when data exists and showShareButton is true, else 8.
        // FeedItemBaseViewModel.getIndex then gives side padding to every row without the button.
        return specialMenuData == null ? 8 : specialMenuData.showShareButton() ? 0 : 8;
    }

    @Override
    public final boolean isVisible() {
        return true;
    }

    @Override
    public final boolean isBothSideIndented() {
        // With no data, getSeparatorType gives 0, so this is true. Only separator type 5 makes it false.
        return getSeparatorType() != 5;
    }

    @Override
    public final String getTitle() {
        if (specialMenuData == null) {
            return "";
        }
        ZSpecialMenu zSpecialMenu = specialMenuData.zSpecialMenu;
        if (zSpecialMenu != null) {
            // The title is the menu's own text, not a page.
            return zSpecialMenu.getText();
        }
        return "";
    }
    @Override
    public final String getSubtitle() {
        if (specialMenuData == null) {
            return "";
        }
        ZSpecialMenu zSpecialMenu = specialMenuData.zSpecialMenu;
        if (zSpecialMenu != null) {
            // The start and end dates of the same menu go into the start_date_to_end_date resource
            // string, start first.
            return ResourceUtils.getFormattedString(R.string.start_date_to_end_date, zSpecialMenu.getFriendlyStartDate(), specialMenuData.zSpecialMenu.getFriendlyEndDate());
        }
        return "";
    }

    @Override
    public final int getSeparatorVisibility() {
        return specialMenuData == null ? 8 : specialMenuData.isShowBottomSeparator() ? 0 : 8;
    }

    @Override
    public final int getSeparatorType() {
        // No data gives 0, which makes isBothSideIndented true.
        return specialMenuData == null ? 0 : specialMenuData.getBottomSeperatorType();
    }

    @Override
    public final boolean isSelectedAt(int index) {
        // True only when a non-empty page list exists and index is below its size. For example,
        // with 3 pages, index 2 gives true and index 3 gives false. A null or empty list gives
        // false for every index.
        boolean selected = false;
        if (specialMenuData == null) {
            return false;
        }
        ZSpecialMenu zSpecialMenu = specialMenuData.zSpecialMenu;
        if (zSpecialMenu == null) {
            return false;
        }
        List menuPages = zSpecialMenu.getMenuPages();
        if (!ListUtils.isNullOrEmpty(menuPages)) {
            if (menuPages.size() > index) {
                selected = true;
            }
        }
        return selected;
    }

    @Override
    public final boolean isSelectable() {
        // Needs more than five pages: 6 pages give true and 5 give false. No data counts as 0
        // pages.
        return getMenuPageCount() > 5;
    }

    @Override
    public final String getTextAt(int pos) {
        if (specialMenuData == null) {
            return "";
        }
        ZSpecialMenu zSpecialMenu = specialMenuData.zSpecialMenu;
        // Each check guards the get below: missing menu, null list, pos at or past the size, or a
        // null page entry all give an empty string, so an out-of-range pos never throws.
        if (zSpecialMenu == null || zSpecialMenu.getMenuPages() == null || specialMenuData.zSpecialMenu.getMenuPages().size() <= pos || specialMenuData.zSpecialMenu.getMenuPages().get(pos) == null) {
            return "";
        }
        // The item text is that page's URL.
        return specialMenuData.zSpecialMenu.getMenuPages().get(pos).getUrl();
    }

    @Override
    public final String getBottomText() {
        // Formats the see_all_n string with the page count. For example, 7 pages give the string
        // with 7, and no data gives it with 0.
        return ResourceUtils.getStringWithInt(R.string.see_all_n, getMenuPageCount());
    }

    @Override
    public final void onItemClick(int pos) {

    }

    @Override
    public final FeedHeaderSnippet.Data getHeaderData() {
        // Null when no data has been set, so readers of the header must handle null.
        return specialMenuData == null ? null : specialMenuData.feedHeaderSnippetData;
    }

    @Override
    public final String getButtonText() {
        if (specialMenuData == null) {
            return "";
        }
        ZSpecialMenu zSpecialMenu = specialMenuData.zSpecialMenu;
        if (zSpecialMenu != null) {
            // The button label is the menu's type; it is empty without data or a ZSpecialMenu.
            return zSpecialMenu.getType();
        }
        return "";
    }

    @Override
    public final void refresh() {
    }
}
