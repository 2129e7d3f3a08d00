/*
 * Holds the status text shown by the tag list's loading row, which reports type 1.
 */
package com.zomato.library.mediakit.reviews.writereview.tag;

import androidx.databinding.BaseObservable;

public class LoadingData extends BaseObservable implements TagListItem {

    public String message;

    @Override
    public final int getType() {
        return 1;
    }
}
