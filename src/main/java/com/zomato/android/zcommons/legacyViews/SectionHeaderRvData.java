/*
 * Holds one section header row as a plain mutable bean. The row type is fixed at construction, and
 * every other field is set through setters after the object exists. Until a setter runs, the
 * strings stay null, the ints 0 and the flag false.
 */
package com.zomato.android.zcommons.legacyViews;

import com.zomato.android.zcommons.recyclerview.RecyclerItem;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;

/**
 * A list's section header: title, subtitle, an action text, an image (or a country's flag) and
 * whether a separator is drawn above it. The type picks the row that shows it.
 */
public class SectionHeaderRvData implements RecyclerItem, UniversalRvData {
    /**
     * Final and set only by a constructor, so a header cannot change to another row type after it
     * is created.
     */
    private final int type;
    private String title;
    private String subTitle;
    private String actionText;
    private String imageUrl;
    /**
     * 0 until set, which is the same value an unset id would have.
     */
    private int countryId;
    private int marginBottom;
    private boolean showSeparator;

    /**
     * Gives type 0.
     */
    public SectionHeaderRvData() {
        this(0);
    }

    public SectionHeaderRvData(int type) {
        this.type = type;
    }

    /**
     * This is the value the list uses to pick which row shows this header.
     */
    @Override
    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * Returns the same flag as getShowSeparator.
     */
    public boolean isShowSeparator() {
        return showSeparator;
    }

    /**
     * Returns the same flag as isShowSeparator.
     */
    public boolean getShowSeparator() {
        return showSeparator;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }
}
