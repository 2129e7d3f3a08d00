/*
 * Handles a tap on one deal slot cell, using the flags DealSlotAdapter computed when it bound the
 * cell. An unavailable slot opens a dialog through the adapter's listener. A slot lacking the
 * chosen deal shows a short notice. Any other slot becomes the adapter's selection and is reported
 * through its callback. Haptic feedback is given on every tap, before any branch.
 */
package com.zomato.android.book.adapters;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityDealSlotListener;
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment;
import com.zomato.android.book.checkavailability.fragments.SlotUnavailableCallListener;
import com.zomato.android.book.checkavailability.fragments.SlotUnavailableDialogListener;
import com.zomato.android.zcommons.dialogs.Showcase;
import com.zomato.android.zcommons.dialogs.ShowcaseViewObject;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.init.AtomicLibInit;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.restaurantModals.DealSlot;

public final class DealSlotClickListener implements View.OnClickListener {
    public final DealSlotAdapter adapter;
    public final DealSlotAdapter.TimeSlotViewHolder holder;
    /**
     * True when the bound slot was at opening or closing time, full or unavailable. It is checked
     * before isDealNotApplicable, so an unavailable slot never shows the deal notice.
     */
    public final boolean isSlotUnavailable;
    public final DealSlot dealSlot;
    public final boolean isDealNotApplicable;
    /**
     * Adapter position at bind time, compared with and written to the adapter's selectedPosition.
     */
    public final int position;

    public DealSlotClickListener(DealSlotAdapter dealSlotAdapter, DealSlotAdapter.TimeSlotViewHolder timeSlotViewHolder, boolean slotUnavailable, DealSlot dealSlot, boolean dealNotApplicable, int position) {
        this.adapter = dealSlotAdapter;
        this.holder = timeSlotViewHolder;
        this.isSlotUnavailable = slotUnavailable;
        this.dealSlot = dealSlot;
        this.isDealNotApplicable = dealNotApplicable;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        viewHolder.itemView.setHapticFeedbackEnabled(true);
        viewHolder.itemView.performHapticFeedback(6);
        boolean slotUnavailable = this.isSlotUnavailable;
        DealSlotAdapter dealSlotAdapter = this.adapter;
        if (slotUnavailable) {
            DealSlotAdapter.DealSlotListener dealSlotListener = dealSlotAdapter.listener;
            // With no listener, the tap does nothing beyond the haptic feedback.
            if (dealSlotListener != null) {
                // The cast reaches into the fragment's restaurantData, which must be non-null for
                // the phone checks below.
                CheckAvailabilityDealSlotListener slotListener = (CheckAvailabilityDealSlotListener) dealSlotListener;
                CheckAvailabilityFragment fragment = slotListener.fragment;
                // A missing phone list or an empty first phone number means there is nobody to call, so only an OK button is offered
                if ((fragment.restaurantData.getPhoneList() == null || fragment.restaurantData.getPhoneList().size() == 0
                        || TextUtils.isEmpty((CharSequence) fragment.restaurantData.getPhoneList().get(0))) && fragment.getActivity() != null) {
                    ZCustomDialog.Builder builder = new ZCustomDialog.Builder(fragment.getActivity());
                    builder.title = AtomicLibInit.getString(R.string.book_kit_time_slot_unavailable);
                    builder.setMessage(R.string.book_kit_time_slot_unavailable_desc);
                    builder.setPositiveButtonText(R.string.ok);
                    builder.dialogClickListener = new SlotUnavailableDialogListener();
                    builder.show();
                } else if (fragment.getActivity() != null) {
                    ZCustomDialog.Builder builder = new ZCustomDialog.Builder(fragment.getActivity());
                    builder.title = AtomicLibInit.getString(R.string.book_kit_time_slot_unavailable);
                    builder.setMessage(R.string.book_kit_time_slot_unavailable_desc);
                    builder.setPositiveButtonText(R.string.dialog_call);
                    builder.setNegativeButtonText(R.string.cancel);
                    builder.dialogClickListener = new SlotUnavailableCallListener(slotListener);
                    builder.show();
                }
            }
        } else if (this.isDealNotApplicable) {
            // The notice is built on the cell's own context, so unlike the dialogs above it does
            // not depend on the fragment's activity.
            ShowcaseViewObject showcaseViewObject = new ShowcaseViewObject();
            showcaseViewObject.title = "";
            showcaseViewObject.message = ResourceUtils.getString(R.string.deal_not_applicable);
            showcaseViewObject.buttonText = ResourceUtils.getString(R.string.ok);
            showcaseViewObject.buttonColor = ResourceUtils.getColor(R.color.color_red);
            Showcase.create(viewHolder.itemView.getContext(), showcaseViewObject).show();
        } else {
            int selectedPosition = dealSlotAdapter.selectedPosition;
            int clickedPosition = this.position;
            // Tapping the already selected slot does nothing, so a selection can be moved here but
            // not cleared. notifyDataSetChanged rebinds every cell, so the old cell drops its
            // selected look and the new one gains it; only then is the callback told.
            if (selectedPosition != clickedPosition) {
                dealSlotAdapter.selectedPosition = clickedPosition;
                dealSlotAdapter.notifyDataSetChanged();
                dealSlotAdapter.dealSlotCallback.onItemSelected(this.dealSlot);
            }
        }
    }
}
