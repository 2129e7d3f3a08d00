/*
 * Holds the data for one page-header row in a recycler list: a title, an optional subtitle, an
 * image URL, a side padding and a subtitle color. Every constructor chains back to the no-argument
 * one, so each instance starts with row type 0. Fields that are never set keep their Java defaults
 * of null or 0. PageHeaderViewModel reads all of them through the getters and treats a padding or
 * color of 0 as unset, replacing it with a theme default. PageHeaderViewHolder2 reads only the
 * title and subtitle.
 */
package com.zomato.ui.android.nitro.pageheader;

import com.zomato.android.zcommons.recyclerview.RecyclerItem;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

public class PageHeaderItem extends CustomRecyclerViewData implements RecyclerItem, UniversalRvData {
    protected String imageUrl;
    private int sidePadding;
    protected String pageTitle;
    protected String pageSubtitle;
    protected int subtitleColor;

    public PageHeaderItem() {
        type = 0;
    }

    public PageHeaderItem(String pageTitle) {
        this();
        this.pageTitle = pageTitle;
    }

    public PageHeaderItem(String pageTitle, String pageSubtitle) {
        this(pageTitle);
        this.pageSubtitle = pageSubtitle;
    }

    public PageHeaderItem(String pageTitle, String pageSubtitle, int subtitleColor) {
        this(pageTitle, pageSubtitle);
        this.subtitleColor = subtitleColor;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPageSubtitle() {
        return pageSubtitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public int getSidePadding() {
        return sidePadding;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPageSubtitle(String pageSubtitle) {
        this.pageSubtitle = pageSubtitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setSidePadding(int sidePadding) {
        this.sidePadding = sidePadding;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    @Override
    public void setType(int type) {
        super.setType(type);
    }
}
