/*
 * Fetches the country list asynchronously and drives the activity through its loading, error and
 * result states. loadCountries first shows progress, then enqueues a Retrofit call whose success
 * path stores the list in countries, builds the adapter rows with filterCountries, and installs
 * the scroll listener and the search text watcher. Later searches call filterCountries again from
 * SearchTextWatcher, which reads the same countries field. Every UI update casts the view to
 * CountryChooserActivity.
 */
package com.zomato.ui.android.countrychooser;

import android.view.View;

import com.application.zomato.partner.dining.R;
import com.library.zomato.commonskit.MxDiningHelper;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.ui.android.countrychooser.network.CountriesApi;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.countrychooser.recyclerview.CountryAdapter;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.android.helpers.Country;
import com.zomato.ui.android.helpers.LinearLayoutManager;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class CountryPresenter {
    public final CountryChooserView view;
    /**
     * Assigned from any response whose status is "success", even when that list then turns out
     * empty; filterCountries iterates it, so it must be non-null before that method runs.
     */
    public ArrayList<Country> countries;

    /**
     * A null view makes loadCountries skip every UI update while the fetch still runs.
     */
    public CountryPresenter(CountryChooserView view) {
        this.view = view;
    }

    /**
     * Shows the loading state: results hidden, no-content container shown with its message off and
     * progress on.
     */
    public final void loadCountries() {
        if(view != null) {
            CountryChooserActivity activity = (CountryChooserActivity)this.view;
            activity.views.resultContainer.setVisibility(View.GONE);
            activity.views.ncvContainer.setVisibility(View.VISIBLE);
            NoContentView.setNoContentVisible(activity.views.noContentView, false);
            activity.views.progressView.setVisibility(View.VISIBLE);
        }

        // The call is enqueued, so this method returns before any result arrives; the outcome
        // comes through handleSuccess or handleError.
        MxDiningHelper.createService(CountriesApi.class).fetchCountry(CountriesApi.countriesUrl).enqueue(new APICallback<CountriesResponse>() {
            @Override
            public void handleSuccess(Call<CountriesResponse> call, Response<CountriesResponse> failureResponse) {

                // A successful response with a body is required. An unsuccessful one, a status
                // other than "success" or an empty country list all take the same error path.
                if(failureResponse.isSuccessful() && failureResponse.body() != null) {
                    CountriesResponse countriesResponse = failureResponse.body();

                    if(!"success".equals(countriesResponse.getStatus())) {
                        onFailure(call, new Throwable("Invalid API response"));
                        return;
                    }

                    // Stored before the emptiness check, so an empty result still replaces any
                    // earlier list.
                    countries = countriesResponse.getCountries();

                    if(ListUtils.isNullOrEmpty(countries)) {
                        onFailure(call, new Throwable("Invalid API response"));
                        return;
                    }

                    CountryChooserView view = CountryPresenter.this.view;
                    if (view != null) {
                        CountryChooserActivity activity = (CountryChooserActivity) view;
                        activity.views.resultContainer.setVisibility(View.VISIBLE);
                        activity.views.ncvContainer.setVisibility(View.GONE);
                        // The adapter, layout manager, scroll listener and text watcher are all
                        // created only here, after countries holds a non-empty list.
                        activity.adapter = new CountryAdapter(
                                activity);
                        activity.views.recyclerView
                                .setLayoutManager(
                                        new LinearLayoutManager(
                                                activity));
                        // A null query yields the header plus every country.
                        activity.adapter.setData(
                                activity.presenter.filterCountries(
                                        null));
                        activity.views.recyclerView
                                .setAdapter(activity.adapter);
                        activity.views.recyclerView
                                .addOnScrollListener(
                                        new CountryScrollListener(
                                                activity));
                        ZEditTextFinal editText = activity.views.searchEditText;
                        // The watcher is installed only on this path, so typing can never filter a
                        // null countries list.
                        editText.textWatcher = new SearchTextWatcher(
                                activity);
                        editText.textWatcherEnabled = true;
                    }
                } else {
                    onFailure(call, new Throwable("Invalid API response"));
                }
            }

            @Override
            public void handleError(Call<CountriesResponse> call, Throwable t) {
                // The error state shows the no-content message and hides progress, which leaves
                // the refresh action available.
                CountryChooserView view = CountryPresenter.this.view;
                if(view != null) {
                    CountryChooserActivity activity = (CountryChooserActivity)view;
                    activity.views.resultContainer.setVisibility(View.GONE);
                    activity.views.ncvContainer.setVisibility(View.VISIBLE);
                    NoContentView.setNoContentVisible(activity.views.noContentView, true);
                    activity.views.progressView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Always starts with a header row (type 0, expanded, titled from select_your_country), then
     * adds a type-1 row for each matching country. A null query keeps all countries. Otherwise the
     * match is a case-insensitive substring test; for example "IN" matches both India and
     * Argentina. An empty query matches every name, because every string contains "". Because the
     * header is always there, the list is never empty.
     */
    public final ArrayList<CustomRecyclerViewData> filterCountries(String query) {
        ArrayList<CustomRecyclerViewData> filteredCountries = new ArrayList<>();
        HeaderRvData headerData = new HeaderRvData(ResourceUtils.getString(R.string.select_your_country), null);
        headerData.setType(0);
        headerData.expanded = true;
        filteredCountries.add(headerData);
        if(query != null) {
            for(Country country : countries) {
                if(country.getCountryName().toLowerCase().contains(query.toLowerCase())) {
                    CountryItemData itemData = new CountryItemData(country.getCountryId(), country.getCountryName(), country.getCountryFlagUrl(), country.getCountryIsdCode());
                    itemData.setType(1);
                    filteredCountries.add(itemData);
                }
            }
        } else {
            for(Country country : countries) {
                CountryItemData itemData = new CountryItemData(country.getCountryId(), country.getCountryName(), country.getCountryFlagUrl(), country.getCountryIsdCode());
                itemData.setType(1);
                filteredCountries.add(itemData);
            }
        }
        return filteredCountries;
    }
}
