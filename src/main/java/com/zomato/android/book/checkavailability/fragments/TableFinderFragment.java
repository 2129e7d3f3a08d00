package com.zomato.android.book.checkavailability.fragments;

import android.os.Bundle;
import android.view.View;

import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.Date;

/**
 * The table finder: a date and a party size to look for a table with, at no restaurant yet (the
 * booking item's id is 0). Dates run a month ahead and party sizes from 1 to 20; Next goes on
 * with them.
 */
public class TableFinderFragment extends CheckAvailabilityFragment implements CheckAvailabilityFragment.SlotSelectionListener {

    @Override
    public void setupViews(View rootView, Bundle savedInstanceState) {
        isTableFinderFlow = true;
        super.setupViews(rootView, savedInstanceState);
        slotListener = this;
    }

    @Override
    public final boolean handleBackPress() {
        KeyboardHelper.hideKeyboardIfOpen(getActivity());
        return false;
    }

    @Override
    public final void loadAvailability() {
        bookDataManager.minPartySize = 1;
        bookDataManager.maxPartySize = 20;
        bookDataManager.setMaxAdvanceDays(30);
        setupDates();
    }

    @Override
    public final void onDateSelected(Date date) {
        dateValue = TimeUtils.formatDate("dd/MM/yyyy", date);
        partySlots = bookDataManager.getPartySlots();
        setupGuests();
    }

    @Override
    public final void onPartySlotSelected(PartySlot partySlot) {
        setNextEnabled(true);
    }

    @Override
    public final void onDealSlotSelected(DealSlot dealSlot) {
    }

    @Override
    public final void onBookingSuccess() {
        goToNextScreen(false);
    }

    @Override
    public final void onBookingFailure() {
        goToNextScreen(false);
    }
}
