package com.zomato.android.book.checkavailability.fragments;

/**
 * The screen whose seating preference row the dining preference state belongs to.
 */
public final class UnderlineStyle {
    public final CheckAvailabilityFragment fragment;

    public UnderlineStyle(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }
}
