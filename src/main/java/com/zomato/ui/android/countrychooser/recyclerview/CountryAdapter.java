/*
 * Fills a RecyclerView from a replaceable list of row data and builds every row, whatever its view
 * type, as a padded TextView made in code. On bind, a country row gets a tap listener that hands
 * the result back to the hosting activity and finishes it; any other row has its listener cleared.
 * setData does not notify the RecyclerView, so whether the rows redraw depends on the caller.
 */
package com.zomato.ui.android.countrychooser.recyclerview;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * The chooser's list: its header (type 0) and the countries (type 1). Tapping a country ends the
 * chooser with the country's id and dialling code as its result ("country_id",
 * "country_isd_code").
 */
public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The activity that receives the result and is finished when a country row is tapped.
     */
    public final Activity activity;
    /**
     * Owned by the adapter: setData copies the elements in, so later changes to the caller's list
     * do not show here.
     */
    public final ArrayList<CustomRecyclerViewData> items = new ArrayList<>();

    public CountryAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces every row; a null list leaves it empty, so setData(null) makes getItemCount return
     * 0.
     */
    public void setData(List<CustomRecyclerViewData> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores this type, so it only keeps header and country rows in
        // separate recycle pools.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row is this one TextView built in code; no layout is inflated for either type.
        TextView row = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelOffset(R.dimen.nitro_side_padding);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        CustomRecyclerViewData item = items.get(position);
        // Rows are told apart by their class here, not by getItemViewType.
        if (item instanceof CountryItemData) {
            CountryItemData country = (CountryItemData) item;
            // For example, name "India" with code 91 shows "India (+91)".
            row.setText(country.countryName + " (+" + country.countryIsdCode + ")");
            // The listener captures this position's country, and each bind replaces it, so a
            // recycled row never returns an earlier country.
            row.setOnClickListener(view -> {
                Intent result = new Intent();
                result.putExtra("country_id", country.countryId);
                result.putExtra("country_isd_code", country.countryIsdCode);
                activity.setResult(Activity.RESULT_OK, result);
                // setResult comes before finish so that the caller receives the id and dialling
                // code.
                activity.finish();
            });
        } else {
            // An item that is neither a country nor a HeaderRvData shows empty text.
            row.setText(item instanceof HeaderRvData ? ((HeaderRvData) item).title : "");
            // The view may have been recycled from a country row; without this, tapping a header
            // would still finish the activity with that country.
            row.setOnClickListener(null);
        }
    }
}
