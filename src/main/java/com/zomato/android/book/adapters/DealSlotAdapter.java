/*
 * Shows a party's deal time slots as a grid of selectable cells and tracks one selected position.
 * onBindViewHolder resets each recycled cell, then applies availability, deal-filter and selection
 * styling in that order. It then attaches a DealSlotClickListener that carries the flags computed
 * during binding. That listener writes selectedPosition, calls notifyDataSetChanged and reports
 * the chosen DealSlot through dealSlotCallback, so the selection state lives here but is changed
 * from there.
 */
package com.zomato.android.book.adapters;

import android.view.View;
import android.view.ViewGroup;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.zdatakit.interfaces.ItemSelectionListener;
import com.zomato.zdatakit.restaurantModals.DealSlot;

public final class DealSlotAdapter extends RecyclerView.Adapter {
    /**
     * The deal the user has chosen. Null or empty means no filter: cells keep their normal styling
     * and none is marked as not applicable.
     */
    public String dealKey;
    public final ItemSelectionListener<Object> dealSlotCallback;
    public final DealSlotListener listener;
    /**
     * Source of the slot list. It must be non-null with a non-null deal slot list, because
     * getItemCount and onBindViewHolder dereference both.
     */
    public PartySlot partySlot;
    /**
     * Adapter position of the chosen slot, or -1 when none is chosen. DealSlotClickListener writes
     * it and onBindViewHolder reads it to draw the selected background.
     */
    public int selectedPosition = -1;

    /**
     * Marker type with no methods. DealSlotClickListener casts a non-null instance to
     * CheckAvailabilityDealSlotListener, so any other implementation throws ClassCastException
     * when an unavailable slot is tapped.
     */
    public interface DealSlotListener {
    }

    /**
     * Holds the four views of one grid cell, looked up once when the cell is inflated.
     */
    public final class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        public final IconFont dealDotIcon;
        public final NitroTextView fullText;
        public final NitroTextView statusText;
        public final NitroTextView timeText;

        public TimeSlotViewHolder(View inflate) {
            super(inflate);
            this.timeText = (NitroTextView) inflate.findViewById(R.id.tv_timeslot);
            this.fullText = (NitroTextView) inflate.findViewById(R.id.tv_res_full);
            this.dealDotIcon = (IconFont) inflate.findViewById(R.id.icon_deal_dot);
            this.statusText = (NitroTextView) inflate.findViewById(R.id.tv_res_status_1);
        }
    }

    public DealSlotAdapter(PartySlot partySlot, String dealKey, ItemSelectionListener<Object> dealSlotSelectedListener, DealSlotListener dealSlotListener) {
        this.partySlot = partySlot;
        this.dealKey = dealKey;
        this.dealSlotCallback = dealSlotSelectedListener;
        this.listener = dealSlotListener;
    }

    /**
     * Greys out a cell: plain background, grey time text and a hidden deal dot. It does not touch
     * statusText, whose colour stays black from the reset at the start of onBindViewHolder.
     */
    public static void styleUnselected(TimeSlotViewHolder timeSlotViewHolder) {
        timeSlotViewHolder.itemView.setBackgroundResource(R.drawable.unselected_bg);
        timeSlotViewHolder.timeText.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
        timeSlotViewHolder.dealDotIcon.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        return this.partySlot.getDealSlots().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) viewHolder;
        boolean slotUnavailable;
        boolean dealNotApplicable;
        // Cells are recycled, so background and colours are reset on every bind before any
        // conditional styling. Without this, a greyed or selected look from an earlier slot would
        // carry over.
        timeSlotViewHolder.itemView.setBackgroundResource(R.drawable.unselected_bg);
        timeSlotViewHolder.timeText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
        timeSlotViewHolder.statusText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
        DealSlot dealSlot = this.partySlot.getDealSlots().get(position);
        timeSlotViewHolder.timeText.setText(dealSlot.getDisplayTime());
        // The deal dot shows when the slot offers any deal. The deal filter or styleUnselected
        // below may hide it again.
        if (dealSlot.getDealKeys() == null || dealSlot.getDealKeys().isEmpty()) {
            timeSlotViewHolder.dealDotIcon.setVisibility(View.GONE);
        } else {
            timeSlotViewHolder.dealDotIcon.setVisibility(View.VISIBLE);
        }
        // Availability decides slotUnavailable. Closing or opening time puts the sub text in
        // statusText, while full or unavailable puts it in fullText, and both paths grey the cell.
        // The checks run in order, so a slot flagged available wins over every other flag.
        if (dealSlot.isSlotAvailable()) {
            timeSlotViewHolder.fullText.setVisibility(View.GONE);
            timeSlotViewHolder.statusText.setVisibility(View.GONE);
            slotUnavailable = false;
        } else if (dealSlot.isSlotClosingTime() || dealSlot.isSlotOpeningTime()) {
            timeSlotViewHolder.fullText.setVisibility(View.GONE);
            timeSlotViewHolder.statusText.setVisibility(View.VISIBLE);
            timeSlotViewHolder.statusText.setText(dealSlot.getDisplaySubText());
            styleUnselected(timeSlotViewHolder);
            slotUnavailable = true;
        } else if (dealSlot.isSlotFull() || dealSlot.isSlotUnavailable()) {
            timeSlotViewHolder.fullText.setVisibility(View.VISIBLE);
            timeSlotViewHolder.statusText.setVisibility(View.GONE);
            timeSlotViewHolder.fullText.setText(dealSlot.getDisplaySubText());
            styleUnselected(timeSlotViewHolder);
            slotUnavailable = true;
        } else {
            // With no flag set, the slot is treated as bookable and shows no sub text.
            timeSlotViewHolder.fullText.setVisibility(View.GONE);
            timeSlotViewHolder.statusText.setVisibility(View.GONE);
            slotUnavailable = false;
        }
        // Example: dealKey "D1" with slot keys ["D1","D2"] hides the dot and leaves the cell
        // bookable. Slot keys ["D2"] or null grey the cell and set dealNotApplicable.
        if (this.dealKey == null || this.dealKey.isEmpty()) {
            dealNotApplicable = false;
        } else {
            // With a deal chosen, slots that don't offer it are greyed out
            if (dealSlot.getDealKeys() == null || !dealSlot.getDealKeys().contains(this.dealKey)) {
                styleUnselected(timeSlotViewHolder);
                dealNotApplicable = true;
            } else {
                // A matching slot hides the dot instead of being greyed.
                timeSlotViewHolder.dealDotIcon.setVisibility(View.GONE);
                dealNotApplicable = false;
            }
        }
        // A fresh listener is attached on every bind, capturing this position and the flags just
        // computed. notifyDataSetChanged after each selection forces a rebind, so these values are
        // renewed.
        timeSlotViewHolder.itemView.setOnClickListener(new DealSlotClickListener(this, timeSlotViewHolder, slotUnavailable, dealSlot, dealNotApplicable, position));
        int selected = this.selectedPosition;
        // Selection styling runs last, so it overrides greying. It does not re-check availability:
        // whatever position selectedPosition holds gets the selected look and loses fullText.
        if (selected != -1 && position == selected) {
            timeSlotViewHolder.itemView.setBackgroundResource(R.drawable.selected_deal_bg);
            timeSlotViewHolder.timeText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
            timeSlotViewHolder.statusText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
            timeSlotViewHolder.fullText.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so the RecyclerView attaches the view itself.
        return new TimeSlotViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.timeslot_grid_item_deals, parent, false));
    }
}
