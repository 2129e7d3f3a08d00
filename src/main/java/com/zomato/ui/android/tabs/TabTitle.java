/*
 * Immutable holder for a tab's title text. The shorter constructors delegate to the three-argument
 * one, passing empty strings for the missing icon values, and only the title is stored.
 */
package com.zomato.ui.android.tabs;

public final class TabTitle {
    public final String title;

    public TabTitle(
            final String title,
            final String typeIcon,
            final String typeIconColor) {
        this.title = title;
    }

    public TabTitle(
            final String title,
            final String iconFont) {
        this(title, iconFont, "");
    }

    public TabTitle(
            final String title) {
        this(title, "", "");
    }
}
