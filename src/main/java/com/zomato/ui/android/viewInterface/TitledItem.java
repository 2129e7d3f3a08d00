/*
 * Exposes one item's description, image URL and CharSequence title.
 */
package com.zomato.ui.android.viewInterface;

public interface TitledItem {

    String getDescription();

    String getImageUrl();

    CharSequence getTitle();
}
