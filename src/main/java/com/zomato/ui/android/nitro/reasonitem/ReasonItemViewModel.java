/*
 * Holds a title and its list of selectable reasons for data binding, notifying bound views of each
 * field right after the constructor assigns it.
 */
package com.zomato.ui.android.nitro.reasonitem;

import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionVM;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import java.util.ArrayList;

public final class ReasonItemViewModel extends ViewModel {
    public String title;
    public ArrayList<ReasonSelectionVM> items;

    public ReasonItemViewModel(final String title, final ArrayList<ReasonSelectionVM> items) {
        this.title = title;
        notifyPropertyChanged(436);
        this.items = items;
        notifyPropertyChanged(193);
    }
}
