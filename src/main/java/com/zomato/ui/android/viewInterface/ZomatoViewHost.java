/*
 * A contract for a host view that data binding can observe. It supplies title and other texts,
 * padding and visibility flags, lets callers switch loading, error, retry, divider, badge and
 * empty states, and takes tap callbacks. Extending Observable lets bindings register for change
 * notifications, and extending CustomViewGroupInterface adds that interface's members.
 */
package com.zomato.ui.android.viewInterface;

import androidx.databinding.Observable;

import com.zomato.ui.android.customViewGroups.CustomViewGroupInterface;

public interface ZomatoViewHost extends Observable, CustomViewGroupInterface {

    void clearSelection();

    int getTopPadding();

    String getTitleText();

    String getSubtitleText();

    boolean isLoading();

    void hideError();

    void hideLoader();

    void refreshView();

    void showError();

    void showLoader();

    void scrollToTop();

    void notifyChanged();

    void showDivider();

    void hideDivider();

    void showBadge();

    void hideBadge();

    boolean isExpandedState();

    void showEmptyState();

    void showRetry();

    void hideRetry();

    void resetState();

    // What a location snippet's item binding reads and where it sends its taps.
    String getPrimaryText();

    String getPrimaryImageUrl();

    String getSubTitleContainerText();

    String getSubTitleIconImage();

    String getFooterText();

    String getFirstButtonText();

    String getSecondButtonText();

    boolean isPrimaryViewVisible();

    boolean isPrimaryDividerVisible();

    boolean isBarrierRightVisible();

    boolean isIconContainerVisible();

    boolean isTertiaryDividerVisible();

    boolean isTertiaryContainerVisible();

    /**
     * The tap handlers take no View or position, so an implementer must already know which item
     * and target each call refers to.
     */
    void onItemClicked();

    void onSecondaryTextClicked();

    void onFirstLinkClicked();

    void onSecondLinkClicked();

    void onIconContainerClicked();

    void onTertiaryContainerClicked();
}
