package com.zomato.ui.android.customViewGroups;

/**
 * What a list-item view group shows and where its taps go: a primary image and text, a subtitle
 * with its icon, a footer, two link buttons, an icon container and a tertiary container, with the
 * dividers between them.
 */
public interface CustomViewGroupInterface {

    String getPrimaryImageUrl();

    String getPrimaryText();

    String getSubTitleText();

    String getSubTitleContainerText();

    String getSubTitleIconImage();

    String getFooterText();

    String getFirstButtonText();

    String getSecondButtonText();

    boolean isPrimaryViewVisible();

    boolean isPrimaryDividerVisible();

    boolean isIconContainerVisible();

    boolean isTertiaryContainerVisible();

    boolean isTertiaryDividerVisible();

    boolean isBarrierRightVisible();

    void onItemClicked();

    void onSecondaryTextClicked();

    void onFirstLinkClicked();

    void onSecondLinkClicked();

    void onIconContainerClicked();

    void onTertiaryContainerClicked();
}
