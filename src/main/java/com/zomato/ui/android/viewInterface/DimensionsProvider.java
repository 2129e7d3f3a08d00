/*
 * Declares observable getters for separator visibility, separator type, and whether both sides are
 * indented.
 */
package com.zomato.ui.android.viewInterface;

import androidx.databinding.Observable;

public interface DimensionsProvider extends Observable {
    int getSeparatorVisibility();

    int getSeparatorType();

    boolean isBothSideIndented();
}
