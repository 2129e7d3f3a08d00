/*
 * Copies a PageHeaderItem into public fields that a layout can bind to, and fills in a theme
 * default for any subtitle color or side padding the item left at 0. The item arrives through the
 * item constructor or through setItem. Both run bindItem, and setItem then calls notifyChange so
 * bound views refresh. The three-string constructor sets only the text and image fields and keeps
 * the initial defaults.
 */
package com.zomato.ui.android.nitro.pageheader;

import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

public class PageHeaderViewModel extends ItemViewModel {
    public String pageTitle;
    public String pageSubtitle;
    public String imageUrl;
    public View.OnClickListener onClickListener;
    /**
     * These theme and resource defaults apply until bindItem runs. bindItem overwrites both,
     * falling back to these defaults if the item never set them.
     */
    public int subtitleColor = ResourceUtils.getThemeColor(android.R.attr.textColorSecondary);
    private int mSidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);

    public PageHeaderViewModel() {
    }

    public PageHeaderViewModel(String pageTitle, String pageSubtitle, String imageUrl) {
        this();
        this.pageTitle = pageTitle;
        this.pageSubtitle = pageSubtitle;
        this.imageUrl = imageUrl;
    }

    public PageHeaderViewModel(PageHeaderItem itemData) {
        this();
        bindItem(itemData);
    }

    public final void bindItem(PageHeaderItem itemData) {
        this.pageTitle = itemData.getPageTitle();
        this.pageSubtitle = itemData.getPageSubtitle();
        this.imageUrl = itemData.getImageUrl();
        // Because 0 means unset, an item cannot pass 0 (fully transparent) through as a real
        // color; it gets textColorSecondary instead.
        this.subtitleColor = itemData.getSubtitleColor() != 0 ? itemData.getSubtitleColor()
                : ResourceUtils.getThemeColor(android.R.attr.textColorSecondary);
        mSidePadding = itemData.getSidePadding() != 0 ? itemData.getSidePadding()
                : ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    }

    @Override
    public final void setItem(Object item) {
        // The item must be a non-null PageHeaderItem: any other type throws ClassCastException at
        // this cast, and null throws NullPointerException inside bindItem.
        bindItem((PageHeaderItem) item);
        notifyChange();
    }
}
