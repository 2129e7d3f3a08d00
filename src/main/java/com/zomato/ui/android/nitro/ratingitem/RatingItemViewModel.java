/*
 * Holds the label, hint and enabled flag for a rating row, plus a text watcher for its input, as
 * fields a layout can bind to. The constructor sets these four and follows each with a
 * property-change notification carrying a fixed id. The rating, maximum rating, rating listener,
 * response item and selected flag keep their defaults of 0, false or null until they are assigned
 * from outside.
 */
package com.zomato.ui.android.nitro.ratingitem;

import android.text.Editable;
import android.text.TextWatcher;

import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

public final class RatingItemViewModel extends ViewModel {
    public String text;
    public int maxRating;
    public String hint;
    public TextWatcher textWatcher;
    public ZStarRatingBar.OnRatingChangeListener ratingListener;
    public boolean enabled;
    public ResponseItemVM responseItem;
    public int rating;
    public boolean selected;

    public RatingItemViewModel(String label, String hint, boolean enabled) {
        text = label;
        notifyPropertyChanged(439);
        this.hint = hint;
        notifyPropertyChanged(99);
        this.enabled = enabled;
        notifyPropertyChanged(372);
        textWatcher = new TextWatcher(){
            @Override
            public final void afterTextChanged(Editable editable){
                editable.toString();
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after){
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count){
            }
            };
        notifyPropertyChanged(320);
    }

}
