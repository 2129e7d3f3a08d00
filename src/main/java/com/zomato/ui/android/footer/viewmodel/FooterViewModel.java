/*
 * Holds the data of a list footer row.
 */
package com.zomato.ui.android.footer.viewmodel;

import com.zomato.ui.android.footer.data.HomeListFooterData;
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel;

/** The view model of a list's footer row. */
public class FooterViewModel extends ItemViewModel<HomeListFooterData> {
    public HomeListFooterData footerData;

    @Override
    public void setItem(HomeListFooterData item) {
        footerData = item;
        // notifyChange reports every property as changed, so anything bound to this model rereads
        // it.
        notifyChange();
    }
}
