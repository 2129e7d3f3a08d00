/*
 * Refilters the country list after every edit to the search field. The text is passed through the
 * presenter's filterCountries; if no country row comes back, an error message containing the query
 * replaces the list, otherwise the list is shown and the error hidden. The adapter then gets a
 * fresh filtered list and is fully refreshed. Only afterTextChanged does work, and it relies on
 * the adapter and country list that a successful load creates before this watcher is installed.
 */
package com.zomato.ui.android.countrychooser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;
import java.util.Iterator;

public final class SearchTextWatcher implements TextWatcher {
    public final CountryChooserActivity activity;

    public SearchTextWatcher(CountryChooserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        CountryChooserActivity activity = this.activity;
        // The result always holds the header row, so an emptiness check would never detect a miss;
        // the loop looks for any CountryItemData instead. For example, "zz" returns only the
        // header, and countryFound stays false.
        ArrayList<CustomRecyclerViewData> filteredCountries = activity.presenter.filterCountries(s.toString());
        Iterator<CustomRecyclerViewData> iterator = filteredCountries.iterator();
        boolean countryFound = false;
        while (iterator.hasNext()) {
            CustomRecyclerViewData data = iterator.next();
            if (data instanceof CountryItemData) {
                countryFound = true;
                break;
            }
        }
        if (!countryFound) {
            String errorText = s.toString();
            activity.views.errorText.setVisibility(View.VISIBLE);
            // The raw query text is substituted into the order_no_matching_results string.
            activity.views.errorText.setText(String.format(ResourceUtils.getString(R.string.order_no_matching_results), errorText));
            activity.views.recyclerView.setVisibility(View.GONE);
        } else {
            activity.views.recyclerView.setVisibility(View.VISIBLE);
            activity.views.errorText.setVisibility(View.GONE);
        }
        // Filters a second time with the same text; even on a miss the adapter receives the
        // header-only list while the recycler is hidden, and notifyDataSetChanged rebinds every
        // row.
        activity.adapter.setData(activity.presenter.filterCountries(s.toString()));
        activity.adapter.notifyDataSetChanged();
    }
}
