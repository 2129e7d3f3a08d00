/*
 * Drives the availability screen from date-slot data. setupViews registers this fragment in both
 * inherited listener fields, observes date-slot availability and requests it, and loadAvailability
 * observes the config feed before asking for the config by restaurant id. bindAvailability turns
 * one MedioDataModel into party-size slots for its date, binds the guest row, then binds the time
 * row from the first party slot, and on a modify flow restores the booked size and time once. Next
 * is enabled only when both a party size and a time are matched, and the slot callbacks turn it on
 * or off as taps arrive. State is shared through inherited fields such as partySlots, guestCount,
 * timeValue and isModify.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.adapters.DealSlotAdapter;
import com.zomato.android.book.adapters.PartySizeAdapter;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.MedioDataModel;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.commons.network.Resource;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MedioCheckAvailabilityFragment extends CheckAvailabilityFragment implements CheckAvailabilityFragment.SlotSelectionListener {

    /**
     * True while the config request is loading. It is cleared on error, on a null resource, or on
     * success.
     */
    public boolean isLoading;
    /**
     * When set, a successful config load leaves the loader showing; the ERROR path and a SUCCESS
     * without data still hide it.
     */
    public boolean isLoaderPinned;
    /** The party size shown as picked ("2" until one is). */
    public String guestText;
    /** The time picked, kept across rebinds of the time row. */
    public String selectedTime;
    /** Whether a party size is picked; Next needs it and a time. */
    public boolean partySizeSelected;

    public MedioCheckAvailabilityFragment() {
    }

    @Override
    public final void setupViews(View rootView, Bundle savedInstanceState) {

        super.setupViews(rootView, savedInstanceState);

        requestAndPersonalDetailsLayout.setVisibility(View.VISIBLE);
        slotListener = this;
        mediaListener = this;

        bookingViewModel.getDateSlotsAvailability().observe(getViewLifecycleOwner(), new DateSlotsObserver(this));

        // Requests date-slot availability as soon as the views exist; results come back through
        // the DateSlotsObserver registered above.
        fetchAvailability(CheckAvailabilityCallType.DATESLOTS);
    }

    @Override
    public final boolean handleBackPress() {
        KeyboardHelper.hideKeyboardIfOpen(getActivity());
        return false;
    }

    @Override
    public final void loadAvailability() {
        // Each emission of the config feed is handled by its status, and the observer is tied to
        // the view lifecycle rather than the fragment's.
        bookingViewModel.getConfigLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource configResponseResource = (Resource) o;
                if (configResponseResource != null) {
                    switch (configResponseResource.getStatus()){
                        case LOADING:
                            setLoaderVisible(View.VISIBLE);
                            isLoading = true;
                            break;
                        case ERROR:
                            setLoaderVisible(View.GONE);
                            isLoading = false;
                            showNetworkError();
                            break;
                        case SUCCESS:
                            // The inherited config is overwritten even when the data is null.
                            config = (ConfigResponse) configResponseResource.getData();
                            // A success without data hides the loader, clears isLoading and
                            // returns early.
                            if(config == null) {
                                setLoaderVisible(View.GONE);
                                isLoading = false;
                                return;
                            }
                            saveUserFromConfig(config);
                            if(config.getRestaurantNotice() != null && !config.getRestaurantNotice().isEmpty())
                                showResNotice(config.getRestaurantNotice());

                            // On a modify flow the inherited country fields are left as they are;
                            // otherwise they take the config's phone ISO code, country id and flag
                            // URL.
                            if(!isModify) {
                                countryCode = config.getPhoneIsoCode();
                                countryId = config.getPhoneCountryId();
                                countryFlag = config.getCountryFlagUrl();
                            }
                            isLoading = false;
                            if(!isLoaderPinned) {
                                setLoaderVisible(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null resource counts as a failure but does not change the loader's
                    // visibility.
                    isLoading = false;
                    showNetworkError();
                }
            }
        });
        // Starts the load only after the observer is attached, keyed by the restaurant id as a
        // decimal string.
        bookingViewModel.loadConfig(Integer.toString(restaurantData.getId()));
    }

    @Override
    public final void onDateSelected(Date date) {
    }

    @Override
    public final void onPartySlotSelected(PartySlot partySlot) {

        timeHeaderText.setVisibility(View.VISIBLE);
        // A party slot with no deal slots shows the time empty text instead of the time list.
        if (partySlot.getDealSlots() == null || partySlot.getDealSlots().isEmpty()) {
            updateTimeEmptyText(true);
        } else {
            updateTimeEmptyText(false);
            timeSlotsRecycler.setVisibility(View.VISIBLE);
        }

        // Next is only ever enabled here, once a time value exists; a missing time leaves Next in
        // its current state.
        if (!Strings.isNullOrEmpty(timeValue)) {
            setNextEnabled(true);
        }

    }

    @Override
    public final void onBookingSuccess() {
    }

    @Override
    public final void onBookingFailure() {
        // Table-finder flows and bookings that cannot proceed go to the next screen; otherwise the
        // "modify" argument picks between modifying and reserving, so getArguments() must be
        // non-null.
        if (isTableFinderFlow || !canProceed) {
            goToNextScreen(true);
        } else {
            if (getArguments().getBoolean("modify")) {
                modifyBooking();
            } else {
                reserveTable();
            }
        }
    }

    @Override
    public final void onDealSlotSelected(DealSlot dealSlot) {
        // Next follows the guest count: enabled for one guest or more, disabled for zero or below,
        // e.g. guestCount 0 gives disabled.
        if (guestCount < 1) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
    }

    /**
     * A null mediaData skips the rebuild and rebinds whatever partySlots already holds.
     */
    public final void bindAvailability(MedioDataModel mediaData) {

        if (mediaData != null) {
            dateValue = TimeUtils.formatDate("dd/MM/yyyy", mediaData.date);

            // Build the party slots of the selected date from its deal slots
            String dateKey = TimeUtils.formatDate("yyyy-MM-dd", mediaData.date);
            ArrayList<DealSlot> dealSlots = null;
            for (DateSlot dateSlot : bookDataManager.dateSlot) {
                if (dateSlot.getDate().equals(dateKey)) {
                    dealSlots = dateSlot.getDealSlots();
                    break;
                }
            }
            ArrayList<PartySlot> slots = null;
            // If no date slot matches, slots stays null and the guest row below shows its empty
            // text.
            if (dealSlots != null) {
                // The min/max span is only the starting capacity. The slot count comes from
                // mediaData's range: startPartySize 1 and endPartySize 4 give sizes 1, 2, 3 and 4,
                // each handed the same dealSlots list, marked status 1 and not selected.
                slots = new ArrayList<>(bookDataManager.maxPartySize - bookDataManager.minPartySize + 1);
                for (int partySize = mediaData.startPartySize; partySize <= mediaData.endPartySize; partySize++) {
                    PartySlot partySlot = new PartySlot();
                    partySlot.setPartySize(partySize);
                    partySlot.setStatus(1);
                    partySlot.setSelected(Boolean.FALSE);
                    partySlot.setMessage(null);
                    partySlot.setDealSlots(dealSlots);
                    slots.add(partySlot);
                }
            }
            partySlots = slots;
        }

        guestHeaderText.setVisibility(View.VISIBLE);
        if (partySlots == null || partySlots.isEmpty()) {
            guestRecycler.setVisibility(View.GONE);
            guestEmptyText.setVisibility(View.VISIBLE);
        } else {
            guestRecycler.setVisibility(View.VISIBLE);
            guestEmptyText.setVisibility(View.GONE);

            // Without a context the guest row is shown but not rebound, and neither Next nor
            // partySizeSelected is updated.
            if (getContext() != null) {
                LinearLayoutManager guestLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                guestRecycler.setLayoutManager(guestLayoutManager);
                guestRecycler.setHasFixedSize(true);

                partyCallback = new PartySizeScrollListener(this, guestLayoutManager);
                PartySizeAdapter partySizeAdapter = new PartySizeAdapter(partySlots, dealId, restaurantData, partyCallback, new PartySizeClickListener(this));

                // The size to preselect is the booked size on a modify flow, then the last picked
                // guestText, then "2".
                if (isModify && bookingDetails != null) {
                    guestText = String.valueOf(bookingDetails.getPartySize());
                } else if (Strings.isNullOrEmpty(guestText)) {
                    guestText = "2";
                }

                boolean flagPassedForParty = false;
                int index = 0;
                // Matching is done on text: guestText "2" selects the slot whose size is 2, sets
                // guestCount to 2 and records its index for scrolling. With no match, index stays
                // 0 and Next is disabled.
                for (int i = 0; i < partySlots.size(); i++) {
                    String partySlot = String.valueOf(partySlots.get(i).getPartySize());

                    if (!Strings.isNullOrEmpty(partySlot) && partySlot.equals(guestText)) {
                        partySizeAdapter.selectedPosition = i;
                        index = i;
                        guestCount = partySlots.get(i).getPartySize();
                        guestText = partySlot;
                        flagPassedForParty = true;
                    }
                }

                if (flagPassedForParty) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(flagPassedForParty);
                }
                partySizeSelected = flagPassedForParty;

                guestRecycler.setAdapter(partySizeAdapter);
                updateTourHighlight();
                // Scrolls the picked size into view with an offset derived from the guest scroller
                // width dimension.
                guestLayoutManager.scrollToPositionWithOffset(index, CheckAvailabilityFragment.getScrollOffset(ResourceUtils.getDimensionPixelOffset(R.dimen.guest_scroller_width)));
            }
        }

        // bind time
        boolean flagPassedForTime = false;

        // The time row reads deal slots only from the first party slot. A null or empty partySlots
        // ends the bind here, which also skips the modify restore below.
        ArrayList<PartySlot> partySlots = this.partySlots != null && !this.partySlots.isEmpty() ?  this.partySlots: null;
        PartySlot pSlot = partySlots != null ? partySlots.get(0) : null;

        if (pSlot == null) {
            return;
        }

        timeHeaderText.setVisibility(View.VISIBLE);
        if (pSlot.getDealSlots() == null || pSlot.getDealSlots().isEmpty()) {
            timeSlotsRecycler.setVisibility(View.GONE);
            updateTimeEmptyText(true);
        } else {
            timeSlotsRecycler.setVisibility(View.VISIBLE);
            updateTimeEmptyText(false);

            // Without a context the time row is shown but not rebound, and Next keeps the state
            // the guest row gave it.
            if (getContext() != null) {

                LinearLayoutManager timeLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                timeSlotsRecycler.setLayoutManager(timeLayoutManager);
                timeSlotsRecycler.setHasFixedSize(true);
                int size = pSlot.getDealSlots().size();

                timeCallback = new TimeSlotScrollListener(this, size, pSlot, timeLayoutManager);
                DealSlotAdapter dealSlotAdapter = new DealSlotAdapter(pSlot, dealId, timeCallback, adapterFactory);

                // On a modify flow the booked time replaces selectedTime. The raw "yyyy-MM-dd
                // HH:mm:ss" value is cut to its HH:mm:ss part, e.g. a raw time ending "19:30:00"
                // gives "19:30:00". A missing or unparsable value logs the ParseException and
                // keeps the earlier selectedTime.
                if (isModify && bookingDetails != null) {
                    String rawDateTime = "";
                    String date = "";
                    if (bookingDetails.getBookingTime() != null) {
                        rawDateTime = bookingDetails.getBookingTime().getRawDateTime();
                    }
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date d = null;
                    try {
                        d = format.parse(rawDateTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                    date = d != null ? sdf.format(d) : "";
                    if (!Strings.isNullOrEmpty(date)) {
                        selectedTime = date;
                    }
                }

                int index = 0;
                boolean shouldScroll = false;
                // With no earlier pick, the first available slot whose leading hour is 0–23 is
                // chosen, e.g. "19:30:00" gives hour 19. Each time must have a ':' after the hour,
                // or substring or parseInt throws.
                if (Strings.isNullOrEmpty(selectedTime)) {
                    for (int i = 0; i < size; i++) {
                        DealSlot dealSlot = pSlot.getDealSlots().get(i);
                        if (dealSlot.isSlotAvailable()) {
                            String time = dealSlot.getTime();
                            int hour = Integer.parseInt(time.substring(0, time.indexOf(":")));
                            if (hour >= 0 && hour < 24) {
                                flagPassedForTime = true;
                                dealSlotAdapter.selectedPosition = i;
                                index = i;
                                shouldScroll = true;
                                timeValue = time;
                                displayTime = pSlot.getDealSlots().get(i).getDisplayTime();
                                selectedTime = timeValue;
                                break;
                            }
                        }
                    }

                } else {
                    // Otherwise the earlier pick is matched by exact string. If no slot has that
                    // time, nothing is selected, index stays 0 and Next is disabled below.
                    for (int i = 0; i < size; i++) {
                        DealSlot dealSlot = pSlot.getDealSlots().get(i);
                        String time = dealSlot.getTime();
                        if (time.equals(selectedTime)) {
                            flagPassedForTime = true;
                            dealSlotAdapter.selectedPosition = i;
                            index = i;
                            shouldScroll = true;
                            timeValue = time;
                            displayTime = pSlot.getDealSlots().get(i).getDisplayTime();
                            selectedTime = timeValue;
                            break;
                        }
                    }

                }
                timeSlotsRecycler.setAdapter(dealSlotAdapter);
                updateTourHighlight();

                // Next needs both a matched party size and a matched time.
                if (partySizeSelected && flagPassedForTime) {
                    setNextEnabled(true);
                } else {
                    setNextEnabled(false);
                }

                // A status-1 slot at the selected index is scrolled into view: the date scroll
                // offset is used from index 2 onward, and offset 0 is used for index 0 or 1. A
                // slot with any other status is not scrolled.
                if (pSlot.getDealSlots().get(index).getStatus() == 1) {
                    if (index - 1 > 0) {
                        timeLayoutManager.scrollToPositionWithOffset(index, getDateScrollOffset());
                    } else {
                        timeLayoutManager.scrollToPositionWithOffset(index, 0);
                    }
                    shouldScroll = false;
                    index = -1;
                } else if (pSlot.getDealSlots().get(index).getStatus() != 1) {
                    index = -1;
                }

                if (shouldScroll && index != -1) {
                    timeLayoutManager.scrollToPositionWithOffset(index, 0);
                }
            }
        }

        // Restore the previous selection when modifying a booking
        if (isModify) {
            // Runs once, because isModify is cleared at the end, so later rebinds keep the user's
            // own choices.
            int position = -1;

            // Finds the booked size, forces it to status 1 and pushes the selection into the guest
            // adapter, then fires partyCallback as if that size were tapped.
            for (int i = 0; this.bookingDetails != null && i < partySlots.size(); i++) {
                if (partySlots.get(i).getPartySize() == this.bookingDetails.getPartySize()) {
                    partySlots.get(i).setStatus(1);
                    PartySizeAdapter adapter = (PartySizeAdapter) guestRecycler.getAdapter();
                    adapter.selectedPosition = i;
                    adapter.selectedSlot = null;
                    adapter.partySlots = partySlots;
                    adapter.notifyDataSetChanged();
                    position = i;
                    break;
                }
            }

            if(position != -1) {
                PartySlot partySlot = partySlots.get(position);
                partyCallback.onItemSelected(partySlot);
                ((LinearLayoutManager) guestRecycler.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                // The booked time is taken from bookingDate as HH:mm:ss and compared with each
                // deal slot's time string.
                String date = TimeUtils.formatDate("HH:mm:ss", bookingDate);

                int timeInnerPosition = -1;
                for (int j = 0; j < partySlot.getDealSlots().size(); j++) {
                    if (partySlot.getDealSlots().get(j).getTime().equals(date)) {
                        DealSlot dealSlot = partySlot.getDealSlots().get(j);
                        // The slot is set to status 1 and put back at the same index j, so list
                        // order is unchanged; the time adapter then redraws only that item.
                        dealSlot.setStatus(1);
                        partySlot.getDealSlots().remove(j);
                        partySlot.getDealSlots().add(j, dealSlot);
                        DealSlotAdapter adapter = (DealSlotAdapter) timeSlotsRecycler.getAdapter();
                        adapter.selectedPosition = j;
                        adapter.dealKey = dealId;
                        adapter.partySlot = partySlot;
                        adapter.notifyItemChanged(j);
                        timeInnerPosition = j;
                        break;
                    }
                }
                if(timeInnerPosition != -1) {
                    // Fires timeCallback as if the restored time were tapped, then scrolls that
                    // time to the start of the row.
                    timeCallback.onItemSelected(partySlot.getDealSlots().get(timeInnerPosition));
                    ((LinearLayoutManager) timeSlotsRecycler.getLayoutManager()).scrollToPositionWithOffset(timeInnerPosition, 0);
                }
            }

            isModify = false;
        }
    }
}
