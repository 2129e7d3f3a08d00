package com.zomato.android.book.nitro.summary.adapter;

/**
 * One row of the booking's options list: its title and what a tap does (0 modify, 1 cancel).
 */
public final class SummaryOption {
    public final String title;
    public final int actionType;

    public SummaryOption(String title, int actionType) {
        this.title = title;
        this.actionType = actionType;
    }
}
