package com.zomato.ui.android.nitro.itemcurrentlocation;

/** The "current location" row: the text it shows. */
public class CurrentLocationRvData {
    public String text;

    public CurrentLocationRvData(String text) {
        this.text = text;
    }
}
