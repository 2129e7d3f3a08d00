/*
 * Lists the sessions it is given as cells with no fixed width and keeps one selected position.
 * Unlike the date and party rows, it has no preselection, so no cell is highlighted until a tap.
 * Tapping the session that is already selected is ignored. So the listener hears only real
 * changes, not repeated taps.
 */
package com.zomato.android.book.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.book.models.SlotSession;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.zdatakit.interfaces.ItemSelectionListener;

import java.util.ArrayList;

/**
 * The row of the restaurant's sessions; a tap selects one and tells the listener.
 */
public final class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
    public final ArrayList<SlotSession> sessions;
    public final ItemSelectionListener<SlotSession> listener;
    /**
     * -1 leaves every cell plain.
     */
    public int selectedPosition = -1;

    public SessionAdapter(ArrayList<SlotSession> sessions, ItemSelectionListener<SlotSession> listener) {
        this.sessions = sessions;
        this.listener = listener;
    }

    public static final class SessionViewHolder extends RecyclerView.ViewHolder {
        public final NitroTextView nameText;

        public SessionViewHolder(NitroTextView view) {
            super(view);
            this.nameText = view;
        }
    }

    @Override
    public int getItemCount() {
        return sessions == null ? 0 : sessions.size();
    }

    @Override
    public SessionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A width dimension of 0 makes SlotCells skip layout params, so the row sizes the cell to
        // its text.
        return new SessionViewHolder(SlotCells.create(parent, 0));
    }

    @Override
    public void onBindViewHolder(SessionViewHolder holder, int position) {
        holder.nameText.setText(sessions.get(position).getName());
        boolean selected = position == selectedPosition;
        SlotCells.showSelected(holder.nameText, selected, R.color.sushi_color_black);
        holder.itemView.setOnClickListener(v -> {
            int clicked = holder.getAdapterPosition();
            // A re-tap on the selected session returns early, so there is no refresh and the
            // listener is not called again. That listener may start a new availability request.
            if (clicked == RecyclerView.NO_POSITION || clicked == selectedPosition) {
                return;
            }
            selectedPosition = clicked;
            notifyDataSetChanged();
            listener.onItemSelected(sessions.get(clicked));
        });
    }
}
