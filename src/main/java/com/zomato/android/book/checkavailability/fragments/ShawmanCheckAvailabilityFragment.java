/*
 * Runs a session-based availability screen. setupViews binds the session header, list and empty
 * text and observes session availability, and loadAvailability observes the config feed before
 * requesting it by restaurant id. A successful config sets the slot type, the party-size bounds
 * and the advance-booking limit on bookDataManager, then builds the dates. Later date and
 * party-size picks either fetch session availability or, for the "session" slot type with no
 * selected deal, list the config's sessions. Picking a deal slot stores it and enables Next.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.adapters.SessionAdapter;
import com.zomato.android.book.models.ConfigResponse;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.network.Resource;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import java.util.Date;

public class ShawmanCheckAvailabilityFragment extends CheckAvailabilityFragment implements CheckAvailabilityFragment.SlotSelectionListener {

    public static final int NO_SESSION = 0;

    // Header
    public NitroTextView sessionHeader;
    public RecyclerView sessionList;
    public NitroTextView sessionEmptyText;
    /**
     * Slot type from config, compared case-insensitively with "timeslot" and "session" to choose
     * between fetching sessions and listing the config's sessions.
     */
    public String slotType;

    public ShawmanCheckAvailabilityFragment() {
    }


    @Override
    public final void setupViews(final View rootView, final Bundle savedInstanceState) {

        super.setupViews(rootView, savedInstanceState);
        sessionHeader = rootView.findViewById(R.id.tv_session_header);
        sessionList = rootView.findViewById(R.id.rv_session);
        sessionEmptyText = rootView.findViewById(R.id.tv_session_empty);
        slotListener = this;
        // Session results arrive through SessionObserver; nothing is fetched here.
        bookingViewModel.getSessionAvailability().observe(getViewLifecycleOwner(), new SessionObserver(this));
    }

    @Override
    public final boolean handleBackPress() {
        KeyboardHelper.hideKeyboardIfOpen(getActivity());
        return false;
    }

    @Override
    public final void loadAvailability() {
        bookingViewModel.getConfigLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                Resource configResponseResource = (Resource) o;
                if (configResponseResource != null) {
                    switch (configResponseResource.getStatus()){
                        case LOADING:
                            setLoaderVisible(View.VISIBLE);
                            break;
                        case ERROR:
                            setLoaderVisible(View.GONE);
                            showNetworkError();
                            break;
                        case SUCCESS:
                            config = (ConfigResponse) configResponseResource.getData();
                            // A success without data returns before any loader change, so the
                            // loader shown for LOADING stays up.
                            if(config == null) {
                                return;
                            }
                            saveUserFromConfig(config);
                            if(config.getRestaurantNotice() != null && !config.getRestaurantNotice().isEmpty())
                                showResNotice(config.getRestaurantNotice());

                            if(!isModify) {
                                countryCode = config.getPhoneIsoCode();
                                countryId = config.getPhoneCountryId();
                                countryFlag = config.getCountryFlagUrl();
                            }

                            // The advance limit defaults to 30 and is replaced by the config value
                            // when one is present, e.g. "60" gives 60. A non-numeric value makes
                            // parseInt throw.
                            int advanceReservationLimit = 30;
                            if (config.getMaxAdvanceReservation() != null && !config.getMaxAdvanceReservation().isEmpty()) {
                                advanceReservationLimit = Integer.parseInt(config.getMaxAdvanceReservation());
                            }

                            slotType = config.getSlotType();
                            // A missing slot type also ends the handler without hiding the loader
                            // or building dates.
                            if(slotType == null) {
                                return;
                            }

                            // The bounds and advance days are stored before setupDates is called,
                            // and the loader is hidden only after setupDates returns.
                            bookDataManager.minPartySize = config.getDefaultMinPartySize();
                            bookDataManager.maxPartySize = config.getDefaultMaxPartySize();
                            bookDataManager.setMaxAdvanceDays(advanceReservationLimit);

                            setupDates();
                            setLoaderVisible(View.GONE);
                            break;
                        default:
                            break;
                    }
                } else {
                    // A null resource shows the network error and does not change the loader.
                    showNetworkError();
                }
            }
        });
        bookingViewModel.loadConfig(Integer.toString(restaurantData.getId()));
    }

    @Override
    public final void onDateSelected(Date date) {
        if (date != null) {
            dateValue = TimeUtils.formatDate("dd/MM/yyyy", date);
            partySlots = bookDataManager.getPartySlots();

            // A negative guestCount leads to setupGuests. Otherwise a "timeslot" type or a chosen
            // deal refetches sessions for the new date, and a "session" type with no deal does
            // nothing more.
            if (guestCount < 0) {
                setupGuests();
            } else {
                if ("timeslot".equalsIgnoreCase(slotType) || selectedDeal != null) {
                    fetchAvailability(CheckAvailabilityCallType.SESSION);
                }
            }
        }
    }

    @Override
    public final void onPartySlotSelected(PartySlot partySlot) {
        // For the "session" type with no chosen deal, the time row is hidden, Next is disabled and
        // the config's slot sessions are listed. An empty or missing session list shows the empty
        // text instead.
        if ("session".equalsIgnoreCase(slotType) && selectedDeal == null) {
            timeHeaderText.setVisibility(View.GONE);
            timeSlotsRecycler.setVisibility(View.GONE);
            timeEmptyText.setVisibility(View.GONE);
            setNextEnabled(false);
            sessionHeader.setVisibility(View.VISIBLE);
            if (config != null && (config.getSlotSessions() == null || config.getSlotSessions().isEmpty())) {
                sessionList.setVisibility(View.GONE);
                sessionEmptyText.setVisibility(View.VISIBLE);
            } else {
                sessionList.setVisibility(View.VISIBLE);
                sessionEmptyText.setVisibility(View.GONE);
                if (getContext() != null) {
                    LinearLayoutManager layoutDate = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                    sessionList.setLayoutManager(layoutDate);
                    sessionList.setHasFixedSize(true);
                    SessionSelectListener callback = new SessionSelectListener(this);
                    sessionList.setAdapter(new SessionAdapter(config.getSlotSessions(), callback));
                }
            }
        } else {
            // In every other case, sessions are fetched only when guestCount is positive.
            if (guestCount > 0) {
                fetchAvailability(CheckAvailabilityFragment.CheckAvailabilityCallType.SESSION);
            }
        }
    }

    @Override
    public final void onBookingSuccess() {
        // The "modify" argument picks between modifying and reserving, so getArguments() must be
        // non-null.
        if (getArguments().getBoolean("modify")) {
            modifyBooking();
        } else {
            reserveTable();
        }
    }

    @Override
    public final void onBookingFailure() {
        // Table-finder flows and bookings that cannot proceed go to the next screen; otherwise the
        // loading sheet is shown.
        if (isTableFinderFlow || !canProceed) {
            goToNextScreen(true);
        } else {
            showLoadingSheet();
        }
    }

    @Override public final void hideResults() {
        // Also hides the session header and list on top of the base results.
        super.hideResults();
        sessionHeader.setVisibility(View.GONE);
        sessionList.setVisibility(View.GONE);
    }

    @Override
    public final void onDealSlotSelected(DealSlot dealSlot) {
        // Stores the tapped deal slot on bookDataManager and enables Next without checking the
        // guest count.
        bookDataManager.selectedDealSlot = dealSlot;
        setNextEnabled(true);
    }
}
