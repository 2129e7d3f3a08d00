package com.zomato.ui.android.viewInterface;

import androidx.databinding.Observable;

import com.zomato.ui.android.customViewGroups.CustomViewGroupInterface;

/**
 * Combines Observable with CustomViewGroupInterface. The show and hide methods come in pairs for
 * error, loader, divider, badge and retry.
 */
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
}
