/*
 * Read-only getters for an item's text, image, icon, colors, sizes and visibility.
 */
package com.zomato.ui.android.viewInterface;

public interface ItemDisplayData {
    int getColorRes();

    /**
     * Boxed, so the count may be null and must be checked before unboxing.
     */
    Integer getCount();

    String getHint();

    int getIconRes();

    String getLabel();

    int getMaxLines();

    int getPaddingValue();

    String getSubtitle();

    String getTitle();

    String getImageUrl();

    int getTitleColor();

    int getSubtitleColor();

    int getBackgroundColor();

    int getHeight();

    /**
     * Boxed: a null visibility binds as VISIBLE.
     */
    Integer getVisibility();
}
