/*
 * Turns the date list held by BookDataManager into one-text cells built by SlotCells and tracks
 * which cell is highlighted. Selection has two phases: while selectedPosition is -1, each bind
 * asks isPreselected, and after the first tap only the tapped position counts. A tap records the
 * position and rebinds every cell so the old highlight clears. Only then does it report the date
 * to the callback. The list reference is read from the manager once, in the constructor, so a list
 * later put in the manager is not shown unless dateSlots is set again.
 */
package com.zomato.android.book.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment;
import com.zomato.android.book.data.BookDataManager;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.zdatakit.interfaces.ItemSelectionListener;

import java.util.ArrayList;

/**
 * The row of bookable dates. Each cell shows the date's title and subtitle (else its date); a tap
 * selects it and tells the callback the date, as a MedioDataModel. Before any tap the date the
 * server marked as selected is highlighted, or with a deal the first date that has it.
 */
public final class DateSlotAdapter extends RecyclerView.Adapter<DateSlotAdapter.DateViewHolder> {
    public String dealId;
    public final ItemSelectionListener<Object> callback;
    public ArrayList<DateSlot> dateSlots;
    /**
     * -1 means no tap yet, so the server flag or the deal decides the highlight.
     */
    public int selectedPosition = -1;

    public DateSlotAdapter(String dealId, ItemSelectionListener<Object> callback) {
        this.dealId = dealId;
        this.callback = callback;
        this.dateSlots = BookDataManager.getInstance().dateSlot;
    }

    public static final class DateViewHolder extends RecyclerView.ViewHolder {
        public final NitroTextView dateText;

        public DateViewHolder(NitroTextView view) {
            super(view);
            this.dateText = view;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty row instead of throwing.
        return dateSlots == null ? 0 : dateSlots.size();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DateViewHolder(SlotCells.create(parent, R.dimen.date_scroller_width));
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        DateSlot slot = dateSlots.get(position);
        String title = slot.getMedioTitle() != null ? slot.getMedioTitle() : slot.getDate();
        holder.dateText.setText(slot.getMedioSubtitle() != null ? title + "\n" + slot.getMedioSubtitle() : title);
        // Example: before any tap, with no deal, a slot whose selected flag is 1 is highlighted.
        // After a tap on position 2, only position 2 is highlighted, whatever the flags say.
        boolean selected = selectedPosition == -1 ? isPreselected(slot) : position == selectedPosition;
        SlotCells.showSelected(holder.dateText, selected, R.color.sushi_color_black);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, not taken from bind time, because the
            // holder may have moved since. NO_POSITION means the item is gone or still pending
            // layout, so the tap is dropped.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clicked;
            // Rebinds all cells so the previously highlighted one turns plain; the callback runs
            // only after this.
            notifyDataSetChanged();
            callback.onItemSelected(CheckAvailabilityFragment.createMedioDataModel(dateSlots.get(clicked)));
        });
    }

    /**
     * With a deal, only the first date whose deal list contains dealId counts, even if later dates
     * have it too. Dates are compared by identity, so a deal on dates 1 and 3 highlights date 1
     * only. The scan runs on every bind, so binding n cells walks the list n times.
     */
    private boolean isPreselected(DateSlot slot) {
        if (dealId == null) {
            return slot.getSelectedFlag() == 1;
        }
        int first = -1;
        for (int i = 0; i < dateSlots.size(); i++) {
            if (dateSlots.get(i).getDealList() != null && dateSlots.get(i).getDealList().contains(dealId)) {
                first = i;
                break;
            }
        }
        return first != -1 && dateSlots.get(first) == slot;
    }
}
