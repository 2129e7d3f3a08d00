/*
 * Shows the party slots it is given as number cells, greys those whose status is not 1, and keeps
 * the tapped position and slot. Highlighting follows two phases: until the first bookable tap, the
 * server flag or the deal decides it, and after that only the tapped position does. A tap on an
 * unbookable size does not change the selection or call the callback. It only hands the restaurant
 * to the action listener.
 */
package com.zomato.android.book.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.zdatakit.interfaces.ItemSelectionListener;

import java.util.ArrayList;

/**
 * The row of party sizes. A tap selects a size and tells the callback its slot; a size that cannot
 * be booked (status other than 1) offers to call the restaurant instead, through the action
 * listener.
 * Before any tap the size the server marked as selected is highlighted, or with a deal the first
 * size that has it.
 */
public final class PartySizeAdapter extends RecyclerView.Adapter<PartySizeAdapter.PartyViewHolder> {
    public ArrayList<PartySlot> partySlots;
    public final String dealId;
    public final BookingItemModelData restaurant;
    public final ItemSelectionListener<Object> callback;
    public final ActionListener actionListener;
    /**
     * Stays -1 until a bookable size is tapped; taps on unbookable sizes leave it as it is.
     */
    public int selectedPosition = -1;
    /**
     * Set together with selectedPosition, so both describe the same slot; null before the first
     * bookable tap.
     */
    public PartySlot selectedSlot;

    /** Told when the diner asks to call the restaurant. */
    public interface ActionListener {
        void onCallClick(BookingItemModelData restaurant);
    }

    public PartySizeAdapter(ArrayList<PartySlot> partySlots, String dealId, BookingItemModelData restaurant, ItemSelectionListener<Object> callback, ActionListener actionListener) {
        this.partySlots = partySlots;
        this.dealId = dealId;
        this.restaurant = restaurant;
        this.callback = callback;
        this.actionListener = actionListener;
    }

    public static final class PartyViewHolder extends RecyclerView.ViewHolder {
        public final NitroTextView sizeText;

        public PartyViewHolder(NitroTextView view) {
            super(view);
            this.sizeText = view;
        }
    }

    @Override
    public int getItemCount() {
        return partySlots == null ? 0 : partySlots.size();
    }

    @Override
    public PartyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PartyViewHolder(SlotCells.create(parent, R.dimen.guest_scroller_width));
    }

    @Override
    public void onBindViewHolder(PartyViewHolder holder, int position) {
        PartySlot slot = partySlots.get(position);
        holder.sizeText.setText(String.valueOf(slot.getPartySize()));
        boolean selected = selectedPosition == -1 ? isPreselected(position) : position == selectedPosition;
        // The grey only applies when the cell is not selected, because a selected cell always gets
        // white text. So an unbookable size that is preselected still shows the selected look.
        SlotCells.showSelected(holder.sizeText, selected, isBookable(slot) ? R.color.sushi_color_black : R.color.color_text_grey);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            // Bookability is checked on the slot at the position read at tap time, not on the slot
            // bound earlier.
            PartySlot clickedSlot = partySlots.get(clicked);
            if (!isBookable(clickedSlot)) {
                // Returns before any selection change, so the old highlight stays and the
                // selection callback is never told.
                actionListener.onCallClick(restaurant);
                return;
            }
            selectedPosition = clicked;
            selectedSlot = clickedSlot;
            notifyDataSetChanged();
            callback.onItemSelected(clickedSlot);
        });
    }

    private static boolean isBookable(PartySlot slot) {
        return slot.getStatus() == 1;
    }

    /**
     * Returns true only for the first matching slot. With no deal, that is the first slot whose
     * selected flag is 1; with a deal, the first slot whose deal list holds dealId. Example: flags
     * 0, 1, 1 highlight position 1 only. No match highlights nothing.
     */
    private boolean isPreselected(int position) {
        for (int i = 0; i < partySlots.size(); i++) {
            PartySlot slot = partySlots.get(i);
            boolean match = dealId == null ? slot.getSelectedFlag() == 1
                    : slot.getDealList() != null && slot.getDealList().contains(dealId);
            if (match) {
                return i == position;
            }
        }
        return false;
    }
}
