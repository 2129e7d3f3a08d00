/*
 * Immutable holder for the name, location, text and timestamp of a review header, exposed to data
 * binding through BaseObservable.
 */
package com.zomato.library.mediakit.reviews.views.viewmodels;

import androidx.databinding.BaseObservable;

public final class ReviewHeaderViewModel extends BaseObservable {

    public final String name;
    public final String location;
    public final String text;
    public final String timestamp;

    public ReviewHeaderViewModel(String name, String location, String text, String timestamp) {
        this.name = name;
        this.location = location;
        this.text = text;
        this.timestamp = timestamp;
        notifyChange();
    }
}
