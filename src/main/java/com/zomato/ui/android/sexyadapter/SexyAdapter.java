package com.zomato.ui.android.sexyadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

/**
 * An adapter over a list of items whose own type picks the row each is shown in; a subclass makes
 * the rows for the list they belong to and binds them.
 */
public abstract class SexyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<CustomRecyclerViewData> items = new ArrayList<>();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
