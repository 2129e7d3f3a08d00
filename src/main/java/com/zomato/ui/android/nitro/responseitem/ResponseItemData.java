package com.zomato.ui.android.nitro.responseitem;

import java.util.ArrayList;

/** A response row's data: its title and the labels offered under it. */
public class ResponseItemData<T> {
    public String title;
    public ArrayList<T> items;

    public ResponseItemData(String title, ArrayList<T> items) {
        this.title = title;
        this.items = items;
    }
}
