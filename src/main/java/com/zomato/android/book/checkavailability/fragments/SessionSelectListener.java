package com.zomato.android.book.checkavailability.fragments;

import com.zomato.android.book.models.SlotSession;
import com.zomato.zdatakit.interfaces.ItemSelectionListener;

/**
 * A session picked: it becomes the booking's session and its times are asked for.
 */
public final class SessionSelectListener implements ItemSelectionListener<SlotSession> {
    public final CheckAvailabilityFragment fragment;

    public SessionSelectListener(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(SlotSession session) {
        fragment.setSessionId(session.getId());
        fragment.fetchAvailability(CheckAvailabilityFragment.CheckAvailabilityCallType.SESSION);
    }
}
