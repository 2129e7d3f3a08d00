/*
 * A check-availability screen variant where each selection requests fresh availability: a party
 * choice requests PARTY, a deal slot TIMESLOTS, and booking success TIME. setupViews registers
 * observers for party, time-slot and date availability and reads the launch arguments. When the
 * source argument is "trChange", the toolbar shows a close icon. When table-finder data is
 * present, a successful config load preselects the date whose calendar day matches. onDateSelected
 * then preselects the party size from that data, and scrollToTimeSlot selects the time, hides the
 * loader and clears fromTrChange. Each preselection marks the adapter position, refreshes it and
 * posts a runnable that scrolls to it and then fires the selection callback.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.adapters.DateSlotAdapter;
import com.zomato.android.book.adapters.DealSlotAdapter;
import com.zomato.android.book.adapters.PartySizeAdapter;
import com.zomato.android.book.checkavailability.fragments.communicator.CheckAvailabilityHost;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.models.TableFinderData;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The type Dimmi check availability fragment.
 */
public class DimmiCheckAvailabilityFragment extends CheckAvailabilityFragment implements CheckAvailabilityFragment.SlotSelectionListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Holds preselection data from the arguments. When it is null, no date, party or time is
     * preselected.
     */
    public TableFinderData tableFinderData;
    /**
     * Set when the source argument is "trChange". While it is set, the loader stays visible after
     * config loads, and scrollToTimeSlot resets it.
     */
    public boolean fromTrChange = false;
    /**
     * Set in onAttach only when the host context implements CheckAvailabilityHost; otherwise it
     * stays null.
     */
    public CheckAvailabilityHost communicator;
    /**
     * Stays empty unless the source argument is "trChange".
     */
    public String source = "";

    @Override
    public void setupViews(View rootView, Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);

        slotListener = this;

        // All three observers are bound to the view lifecycle, so they are added again each time
        // the view is set up.
        bookingViewModel.getPartyAvailability().observe(getViewLifecycleOwner(), new PartySlotObserver(this));
        bookingViewModel.getTimeSlotsAvailability().observe(getViewLifecycleOwner(), new DealSlotObserver(this));
        bookingViewModel.getDateAvailability().observe(getViewLifecycleOwner(), new SlotsObserver(this));

        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("source")) {
                String source = bundle.getString("source");
                if (source.equals("trChange")) {
                    fromTrChange = true;
                    // This reads the same "source" value again, which is "trChange" at this point.
                    this.source = bundle.getString("source");
                }
                // table_finder_data is read only when a "source" key exists, whatever that key's
                // value is.
                if (bundle.containsKey("table_finder_data")) {
                    tableFinderData = (TableFinderData) bundle.getSerializable("table_finder_data");
                }
            }
        }

        // For trChange arrivals with a date-time communicator, both toolbar actions are hidden. A
        // cross icon replaces the back icon, and its clicks go to TrChangeListener.
        if (fromTrChange && dateTimeCommunicator != null) {
            dateTimeCommunicator.getToolbarData().setLeftVisible(false);
            dateTimeCommunicator.getToolbarData().setRightVisible(false);
            dateTimeCommunicator.setBackIconText(ResourceUtils.getString3(R.string.iconfont_cross));
            dateTimeCommunicator.showBackContainer();
            dateTimeCommunicator.setBackClickListener(new TrChangeListener(this));
        }
    }

    @Override
    public final boolean handleBackPress() {
        // The keyboard is hidden, and returning false leaves the back press unhandled.
        KeyboardHelper.hideKeyboardIfOpen(getActivity());
        return false;
    }

    @Override
    public final void loadAvailability() {
        // The observer is registered before loadConfig is called below, so it sees the states that
        // request produces.
        bookingViewModel.getConfigLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource resource = (Resource) o;
                if (resource == null) {
                    showNetworkError();
                    return;
                }

                switch (resource.getStatus()) {
                    case LOADING:
                        setLoaderVisible(View.VISIBLE);
                        break;
                    case ERROR:
                        setLoaderVisible(View.GONE);
                        showNetworkError();
                        break;
                    case SUCCESS:
                        config = (ConfigResponse) resource.getData();
                        if (config == null) {
                            return;
                        }

                        saveUserFromConfig(config);

                        if (config.getRestaurantNotice() != null && !config.getRestaurantNotice().isEmpty()) {
                            showResNotice(config.getRestaurantNotice());
                        }

                        if (!isModify) {
                            // In this variant, each phone-country field is overwritten only by a
                            // non-null config value, so earlier values survive a partial config.
                            if (config.getPhoneIsoCode() != null) {
                                countryCode = config.getPhoneIsoCode();
                            }
                            if (config.getPhoneCountryId() != null) {
                                countryId = config.getPhoneCountryId();
                            }
                            if (config.getCountryFlagUrl() != null) {
                                countryFlag = config.getCountryFlagUrl();
                            }
                        }

                        // An absent or empty value falls back to 30 days, and "14" gives 14.
                        int maxAdvanceReservation = (config.getMaxAdvanceReservation() != null
                                && !config.getMaxAdvanceReservation().isEmpty() ) ? Integer.parseInt(config.getMaxAdvanceReservation())
                                : 30;

                        // Limits, advance days and dates are set for every successful non-null
                        // config, with no slot-type check.
                        bookDataManager.minPartySize = config.getDefaultMinPartySize();
                        bookDataManager.maxPartySize = config.getDefaultMaxPartySize();

                        bookDataManager.setMaxAdvanceDays(maxAdvanceReservation);
                        setupDates();
                        // For trChange the loader stays visible. scrollToTimeSlot, or
                        // scrollToPartySlot when the guest list has no adapter, hides it later.
                        if (!fromTrChange) {
                            setLoaderVisible(View.GONE);
                        }

                        // The date slot is preselected only when table-finder data exists.
                        if (tableFinderData != null) {
                            if (dateRecycler != null && dateRecycler.getAdapter() != null) {
                                int index = DEFAULT_INDEX;
                                boolean found = false;
                                // index counts slots up to the match, so a match in the third slot
                                // leaves index at 2.
                                ArrayList<DateSlot> slots = ((DateSlotAdapter) dateRecycler.getAdapter()).dateSlots;
                                for (DateSlot dateSlot : slots) {
                                    // Slot dates use "yyyy-MM-dd" and the table-finder date uses
                                    // "dd/MM/yyyy", so both are parsed to Date before comparing.
                                    Date date = TimeUtils.parseDate("yyyy-MM-dd", dateSlot.getDate());
                                    Date selectedDate = TimeUtils.parseDate("dd/MM/yyyy", tableFinderData.getSelectedDate());
                                    // Same calendar day: equal year and day of year
                                    boolean sameDay = false;
                                    // If either string fails to parse, the slot does not match.
                                    // Comparing year and day of year ignores any time-of-day
                                    // difference between the two parsed values.
                                    if (date != null && selectedDate != null) {
                                        Calendar slotCalendar = Calendar.getInstance();
                                        slotCalendar.setTime(date);
                                        Calendar selectedCalendar = Calendar.getInstance();
                                        selectedCalendar.setTime(selectedDate);
                                        sameDay = slotCalendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)
                                                && slotCalendar.get(Calendar.DAY_OF_YEAR) == selectedCalendar.get(Calendar.DAY_OF_YEAR);
                                    }
                                    if (sameDay) {
                                        found = true;
                                        break;
                                    }
                                    index++;
                                }

                                // With no match, nothing is selected and the loader is left as it
                                // is.
                                if (found) {
                                    ((DateSlotAdapter) dateRecycler.getAdapter()).selectedPosition = index;
                                    // After the refresh, post defers the scroll and selection to a
                                    // later turn of the UI thread's message queue.
                                    dateRecycler.getAdapter().notifyDataSetChanged();
                                    final int finalIndex = index;
                                    final ArrayList<DateSlot> finalList = slots;
                                    dateRecycler.post(new DateScrollRunnable(DimmiCheckAvailabilityFragment.this, finalIndex, finalList));
                                }
                            } else {
                                // Without a date adapter, the loader is set to INVISIBLE rather
                                // than GONE.
                                setLoaderVisible(View.INVISIBLE);
                            }
                        }
                    default:
                        break;
                }
            }
        });
        bookingViewModel.loadConfig(Integer.toString(restaurantData.getId()));
    }

    @Override
    public void onPartySlotSelected(PartySlot selectedPartySlot) {
        // A party choice requests PARTY availability, and the chosen slot itself is not used here.
        fetchAvailability(CheckAvailabilityCallType.PARTY);
    }

    @Override
    public void onDateSelected(Date date) {
        if (date == null) {
            return;
        }

        // The date is stored as "dd/MM/yyyy", then guests are rebuilt from bookDataManager's party
        // slots.
        dateValue = TimeUtils.formatDate("dd/MM/yyyy", date);
        partySlots = bookDataManager.getPartySlots();
        setupGuests();
        // When table-finder data carries a party size, the matching guest slot is preselected
        // after the list is rebuilt.
        if (tableFinderData != null && tableFinderData.getPartySize() != null) {
            scrollToPartySlot(tableFinderData.getPartySize());
        }
    }

    @Override
    public final void onBookingSuccess() {
        // In this variant, booking success requests TIME availability instead of reserving.
        fetchAvailability(CheckAvailabilityCallType.TIME);
    }

    @Override
    public void onBookingFailure() {
        showLoadingSheet();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // communicator stays null when the host does not implement CheckAvailabilityHost.
        if (context instanceof CheckAvailabilityHost) {
            communicator = (CheckAvailabilityHost) context;
        }
    }

    @Override
    public final void onDealSlotSelected(DealSlot selectedDealSlot) {
        fetchAvailability(CheckAvailabilityCallType.TIMESLOTS);
    }

    /**
     * partySize is parsed as an integer and compared with each slot's size in order, so "4"
     * selects the first slot whose size is 4. If the guest list has no adapter, the loader is
     * hidden instead.
     */
    public final void scrollToPartySlot(String partySize) {
        if (guestRecycler != null && guestRecycler.getAdapter() != null) {
            int index = DEFAULT_INDEX;
            boolean found = false;
            // The slots are read from the adapter itself, so positions match what the list shows.
            ArrayList<PartySlot> slots = ((PartySizeAdapter) guestRecycler.getAdapter()).partySlots;
            for (PartySlot partySlot : slots) {
                if (partySlot.getPartySize() == Integer.parseInt(partySize)) {
                    found = true;
                    break;
                }
                index++;
            }

            // With no matching size, nothing is selected and the loader is left as it is.
            if (found) {
                ((PartySizeAdapter) guestRecycler.getAdapter()).selectedPosition = index;
                guestRecycler.getAdapter().notifyDataSetChanged();
                final int finalIndex = index;
                final ArrayList<PartySlot> finalList = slots;
                guestRecycler.post(new ScrollToPartySlotRunnable(DimmiCheckAvailabilityFragment.this, finalIndex, finalList));

            }
        } else {
            loaderLayout.setVisibility(View.GONE);
        }
    }

    public final void scrollToTimeSlot() {
        // This requires tableFinderData to be set. The loader is hidden and fromTrChange is
        // cleared at the end whether or not a slot matched.
        if (timeSlotsRecycler != null && timeSlotsRecycler.getAdapter() != null) {
            if (timeSlotsRecycler != null && timeSlotsRecycler.getAdapter() != null) {
                int index = DEFAULT_INDEX;
                boolean found = false;
                // The time slots are the deal slots of the party slot currently held by the
                // adapter.
                ArrayList<DealSlot> slots = ((DealSlotAdapter) timeSlotsRecycler.getAdapter()).partySlot.getDealSlots();
                // An empty selected time falls back to the default time, and slots are matched by
                // exact string equality.
                String selectedTime = !TextUtils.isEmpty(tableFinderData.getSelectedTime()) ? tableFinderData.getSelectedTime() : tableFinderData.getDefaultTime();
                for (DealSlot dealSlot : slots) {
                    if (dealSlot.getTime().equals(selectedTime)) {
                        found = true;
                        break;
                    }
                    index++;
                }

                if (found) {
                    ((DealSlotAdapter) timeSlotsRecycler.getAdapter()).selectedPosition = index;
                    timeSlotsRecycler.getAdapter().notifyDataSetChanged();
                    final int finalIndex = index;
                    final ArrayList<DealSlot> finalList = slots;
                    // The scroll runnable later fires the time callback for the matched slot.
                    timeSlotsRecycler.post(new ScrollToTimeSlotRunnable(DimmiCheckAvailabilityFragment.this, finalIndex, finalList));

                }
            }
        }
        // These run even without a match or adapter, which ends the trChange preselection.
        loaderLayout.setVisibility(View.GONE);
        fromTrChange = false;
    }
}
