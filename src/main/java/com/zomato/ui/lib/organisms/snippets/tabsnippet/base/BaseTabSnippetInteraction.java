package com.zomato.ui.lib.organisms.snippets.tabsnippet.base;

import android.view.View;

import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData;

/**
 * What a tab strip reports: a tab tapped or left, the strip scrolled, a tab's tooltip to show.
 * A Java interface, so implementers may take each argument as nullable or not.
 */
public interface BaseTabSnippetInteraction {
    default void onTabLayoutScrolled(int position) {
    }

    default void onTabSnippetItemClicked(BaseTabSnippet baseTabSnippetData, BaseTabSnippetItem item, Integer position) {
    }

    default void onTabSnippetItemUnSelected(BaseTabSnippet baseTabSnippetData, BaseTabSnippetItem item) {
    }

    default void showTooltip(TooltipActionData tooltipData, int position, View view) {
    }
}
