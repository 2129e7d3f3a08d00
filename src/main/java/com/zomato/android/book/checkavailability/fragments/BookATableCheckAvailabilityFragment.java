/*
 * A check-availability screen variant that loads the restaurant config, sets up dates and guests,
 * and on a party choice shows a row of slot sessions instead of time slots. setupViews binds the
 * session views, sets this fragment as slotListener and observes session availability.
 * loadAvailability registers its config observer and then calls loadConfig with the restaurant id.
 * A successful config stores party-size limits and the advance-booking window in bookDataManager
 * before setupDates runs. Picking a deal slot stores it and enables Next, while the booking
 * callbacks branch on the "modify" argument and on the table-finder and canProceed flags.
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

/**
 * The type Book a table check availability fragment.
 */
public class BookATableCheckAvailabilityFragment extends CheckAvailabilityFragment implements CheckAvailabilityFragment.SlotSelectionListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Session header, list and empty message are bound in setupViews and shown or hidden by
     * onPartySlotSelected and hideResults.
     */
    public NitroTextView sessionHeader;

    public RecyclerView sessionList;

    public NitroTextView sessionEmptyView;

    @Override
    public final void setupViews(View rootView, Bundle savedInstanceState) {
        // The base setup runs before this variant binds its own session views.
        super.setupViews(rootView, savedInstanceState);

        sessionHeader = (NitroTextView) rootView.findViewById(R.id.tv_session_header);
        sessionList = (RecyclerView) rootView.findViewById(R.id.rv_session);
        sessionEmptyView = (NitroTextView) rootView.findViewById(R.id.tv_session_empty);

        // slotListener now holds this fragment as the SlotSelectionListener, so callbacks given to
        // it reach the overrides below.
        slotListener = this;

        // The observer is tied to the view lifecycle, so it stops with the view and is added again
        // on each setupViews.
        bookingViewModel.getSessionAvailability().observe(getViewLifecycleOwner(), new SessionObserver(this));
    }

    @Override
    public final boolean handleBackPress() {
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
                // A null resource is handled like a network failure.
                if (resource == null) {
                    showNetworkError();
                    return;
                }

                switch (resource.getStatus()) {
                    case LOADING:
                        setLoaderVisible(View.VISIBLE);
                        break;
                    case ERROR:
                        // ERROR hides the loader and shows the network error with its retry.
                        setLoaderVisible(View.GONE);
                        showNetworkError();
                        break;
                    case SUCCESS:
                        config = (ConfigResponse) resource.getData();
                        // A success with no data stops here, and the loader stays as LOADING left
                        // it.
                        if (config == null) {
                            return;
                        }

                        saveUserFromConfig(config);

                        if (config.getRestaurantNotice() != null && !config.getRestaurantNotice().isEmpty()) {
                            showResNotice(config.getRestaurantNotice());
                        }

                        // In modify mode the phone country fields already set are kept. Otherwise
                        // they are copied from the config, even when the config value is null.
                        if (!isModify) {
                            countryCode = config.getPhoneIsoCode();
                            countryId = config.getPhoneCountryId();
                            countryFlag = config.getCountryFlagUrl();
                        }

                        // An absent or empty value falls back to 30 days, and "14" gives 14.
                        int maxAdvanceReservation = (config.getMaxAdvanceReservation() != null
                                && !config.getMaxAdvanceReservation().isEmpty() ) ? Integer.parseInt(config.getMaxAdvanceReservation())
                                : 30;

                        // Without a slot type, party limits and dates are not set up and the
                        // loader stays visible.
                        if (config.getSlotType() == null) {
                            return;
                        }

                        bookDataManager.minPartySize = config.getDefaultMinPartySize();
                        bookDataManager.maxPartySize = config.getDefaultMaxPartySize();

                        bookDataManager.setMaxAdvanceDays(maxAdvanceReservation);
                        // Dates are set up only after the party limits and advance window are
                        // stored, and the loader is hidden last.
                        setupDates();
                        setLoaderVisible(View.GONE);
                    default:
                        break;
                }
            }
        });
        // The numeric restaurant id is sent as a decimal string, so 1234 becomes "1234".
        bookingViewModel.loadConfig(Integer.toString(restaurantData.getId()));
    }

    @Override
    public final void onPartySlotSelected(PartySlot selectedPartySlot) {
        // Choosing a party size hides the whole time-slot section. Next stays disabled until
        // onDealSlotSelected enables it.
        timeHeaderText.setVisibility(View.GONE);
        timeSlotsRecycler.setVisibility(View.GONE);
        timeEmptyText.setVisibility(View.GONE);

        setNextEnabled(false);
        sessionHeader.setVisibility(View.VISIBLE);
        // If a loaded config has no sessions, the empty message takes the place of the list.
        if (config != null && (config.getSlotSessions() == null || config.getSlotSessions().isEmpty())) {
            sessionList.setVisibility(View.GONE);
            sessionEmptyView.setVisibility(View.VISIBLE);
            return;
        }

        sessionList.setVisibility(View.VISIBLE);
        sessionEmptyView.setVisibility(View.GONE);

        // The adapter is built only while a context is available. It shows the config's sessions
        // in one horizontal row and passes clicks to a SessionSelectListener that wraps this
        // fragment.
        if (getContext() != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            sessionList.setLayoutManager(layoutManager);
            sessionList.setHasFixedSize(true);
            SessionSelectListener listener = new SessionSelectListener(this);
            sessionList.setAdapter(new SessionAdapter(config.getSlotSessions(), listener));
        }
    }

    @Override
    public final void hideResults() {
        // The session header and list are also hidden, but the session empty message is left as it
        // is.
        super.hideResults();
        sessionHeader.setVisibility(View.GONE);
        sessionList.setVisibility(View.GONE);
    }

    @Override
    public final void onDateSelected(Date date) {
        if (date == null) {
            return;
        }

        // The date is stored as "dd/MM/yyyy" with zero padding, so day 5 of month 3 gives "05/03/"
        // followed by the four-digit year. Party slots are then reloaded from bookDataManager
        // before the guest list is rebuilt.
        dateValue = TimeUtils.formatDate("dd/MM/yyyy", date);
        partySlots = bookDataManager.getPartySlots();
        setupGuests();
    }

    @Override
    public final void onBookingSuccess() {
        // This expects fragment arguments to be set. The "modify" flag chooses between modifying
        // the existing booking and reserving a new table.
        if (getArguments().getBoolean("modify")) {
            modifyBooking();
        } else {
            reserveTable();
        }
    }

    @Override
    public final void onBookingFailure() {
        // In the table-finder flow, or when canProceed is false, the fragment moves to the next
        // screen with true; otherwise it shows the loading sheet.
        if (isTableFinderFlow || !canProceed) {
            goToNextScreen(true);
        } else {
            showLoadingSheet();
        }
    }

    @Override
    public final void onDealSlotSelected(DealSlot selectedDealSlot) {
        // The chosen deal slot is kept on bookDataManager, and Next becomes enabled.
        bookDataManager.selectedDealSlot = selectedDealSlot;
        setNextEnabled(true);
    }
}
