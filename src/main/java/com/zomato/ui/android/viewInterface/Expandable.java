package com.zomato.ui.android.viewInterface;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface Expandable {
    /**
     * Check if the view is expanded.
     *
     * @return true if expanded
     */
    boolean isExpanded();
}
