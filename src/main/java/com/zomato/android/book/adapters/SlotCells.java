package com.zomato.android.book.adapters;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;

/**
 * The one-text cell the date, party-size and session rows share, and its selected look.
 */
final class SlotCells {
    private SlotCells() {
    }

    /** A centred, padded cell; widthDimen 0 leaves the width to the row. */
    static NitroTextView create(ViewGroup parent, int widthDimen) {
        NitroTextView view = new NitroTextView(parent.getContext());
        if (widthDimen != 0) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ResourceUtils.getDimensionPixelOffset(widthDimen), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.setGravity(Gravity.CENTER);
        int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.padding_medium);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Selected: the deal background with white text; else the plain one with unselectedColor. */
    static void showSelected(NitroTextView cell, boolean selected, int unselectedColor) {
        cell.setBackgroundResource(selected ? R.drawable.selected_deal_bg : R.drawable.unselected_bg);
        cell.setTextColor(ResourceUtils.getColor(selected ? R.color.sushi_color_white : unselectedColor));
    }
}
