/*
 * A country-picker screen: it inflates its layout, sets up a toolbar whose back action first hides
 * the keyboard, binds the screen's views through CountryViews and gives the search field a rounded
 * background. It then creates a CountryPresenter and starts loading countries. The presenter casts
 * its view back to this activity and writes directly into views, adapter and presenter. The
 * no-content view's refresh runs the whole load again.
 */
package com.zomato.ui.android.countrychooser;

import android.os.Bundle;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.ui.android.countrychooser.recyclerview.CountryAdapter;
import com.zomato.ui.android.utils.ViewUtils;

public class CountryChooserActivity extends ZToolBarActivity implements CountryChooserView {
    /**
     * Read and toggled directly by CountryPresenter and SearchTextWatcher, so it must be bound
     * before any load starts.
     */
    public CountryViews views;
    /**
     * Null until a successful load, when the presenter creates it; the search watcher uses it.
     */
    public CountryAdapter adapter;
    public static final int DEFAULT_FLAGS = 0;

    public CountryPresenter presenter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_chooser);
        // The locations dispatcher's case 12, run here: hides the keyboard before leaving the screen.
        setupToolbar("", true, 0, v -> {
            KeyboardHelper.hideKeyboardIfOpen(this);
            onBackPressed();
        });

        // Bound before the presenter exists, because loadCountries immediately toggles containers
        // held here.
        views = new CountryViews(findViewById(R.id.root));

        ViewUtils.setRoundedBackground(
                ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius),
                ResourceUtils.getColor(R.color.color_background_new), views.searchEditText);

        views.noContentView.setOnRefreshListener(new NoContentView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A retry repeats the full sequence of showing progress, fetching and filling or
                // failing.
                presenter.loadCountries();
            }
        });

        presenter = new CountryPresenter(this);
        getIntent().getExtras();
        presenter.loadCountries();
    }
}
