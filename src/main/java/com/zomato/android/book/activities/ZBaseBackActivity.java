package com.zomato.android.book.activities;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zomato.android.book.models.AddBookingRequest;
import com.zomato.android.book.models.BookingDetails;

/**
 * The booking screens' base, with a back toolbar. bookingRequest is the booking being made, shared
 * by the screens of one booking so that what was entered on one survives going back and forth;
 * activeBookingData is the booking being changed, if any.
 */
public class ZBaseBackActivity extends AppCompatActivity {
    public static AddBookingRequest bookingRequest;
    public static BookingDetails activeBookingData;

    private final ToolbarData toolbarData = new ToolbarData();

    public ToolbarData getToolbarData() {
        return toolbarData;
    }

    /**
     * Makes toolbar the screen's action bar with the title; its back arrow shows when showBack
     * and the left end are on, its actions when the right end is.
     */
    public void setupToolbar(Toolbar toolbar, String title, boolean showBack) {
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack && toolbarData.isLeftVisible());
        }
        for (int i = 0; i < toolbar.getMenu().size(); i++) {
            toolbar.getMenu().getItem(i).setVisible(toolbarData.isRightVisible());
        }
    }

    /**
     * Titles the screen; a back tap, when shown, runs backListener (else goes back). The icon is
     * the back arrow's drawable, when not 0.
     */
    public void setupToolbar(String title, boolean showBack, int iconRes, View.OnClickListener backListener) {
        setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showBack);
            if (iconRes != 0) {
                actionBar.setHomeAsUpIndicator(iconRes);
            }
        }
        this.backListener = backListener;
    }

    private View.OnClickListener backListener;

    @Override
    public boolean onSupportNavigateUp() {
        if (backListener != null) {
            backListener.onClick(null);
        } else {
            onBackPressed();
        }
        return true;
    }
}
