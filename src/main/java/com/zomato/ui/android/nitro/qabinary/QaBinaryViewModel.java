/*
 * Holds a question text and separate click listeners for a yes answer and a no answer, for a
 * layout to bind to. Each field the constructor sets is followed by a property-change notification
 * with a fixed id. primaryText and secondaryText stay null.
 */
package com.zomato.ui.android.nitro.qabinary;

import android.view.View;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public final class QaBinaryViewModel extends ViewModel {
    public String primaryText;
    public String secondaryText;
    public String text;
    public View.OnClickListener yesClickListener;
    public View.OnClickListener noClickListener;

    public QaBinaryViewModel(String text, View.OnClickListener yesClickListener, View.OnClickListener noClickListener) {
        this.text = text;
        notifyPropertyChanged(275);
        this.yesClickListener = yesClickListener;
        notifyPropertyChanged(226);
        this.noClickListener = noClickListener;
        notifyPropertyChanged(267);
    }
}
