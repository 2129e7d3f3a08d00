/*
 * Screen for picking a restaurant, with a search field, a results list, a progress view and an
 * empty-state text. onCreate looks up each child view by id and builds the binding by hand,
 * failing fast if any view is absent. It then builds the view model from the intent extras. The
 * view model's LiveData drives three things: the search field's inline loader, the empty-state
 * text and the full progress view. The view model also owns the search text watcher and the
 * recycler setup. The lifecycle callbacks forward to the view model once it exists. A back press
 * first clears a non-empty search before leaving.
 */
package com.zomato.reviewsFeed.chooserestaurant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import androidx.viewbinding.ViewBindings;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.commons.helpers.KeyboardHelper;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.reviewsFeed.databinding.ActivityChooseRestaurantBinding;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class ChooseRestaurantActivity extends ZToolBarActivity {
    public ActivityChooseRestaurantBinding binding;
    public ChooseRestaurantViewModel viewModel;

    public interface ResultCallback {
    }

    public enum Target {
        TARGET_PHOTOS,
        TARGET_REVIEW,
        TARGET_PHOTOS_RESULT
    }

    public static final int NO_TARGET = 0;

    @Override
    public final void onBackPressed() {
        // When the field has text, back only clears it through the inner edit text. The screen is
        // left only when the field is already empty, and the keyboard is hidden before finishing.
        if (!TextUtils.isEmpty(binding.etSearch.getText())) {
            binding.etSearch.viewHolder.editText.setText("");
        } else {
            KeyboardHelper.hideKeyboardIfOpen(this);
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent so the root can be cast to LinearLayout for the binding and
        // then passed to setContentView.
        View inflate = getLayoutInflater().inflate(R.layout.activity_choose_restaurant, null, false);
        // missingId holds the id being looked up, for the error message if a view is missing
        int missingId = R.id.acr_nitro_tv;
        // missingId is advanced before each lookup, so a failure names the first absent view in
        // this order: text view, header, progress view, search field, recycler.
        NitroTextView nitroTextView = (NitroTextView) ViewBindings.findChildViewById(inflate, R.id.acr_nitro_tv);
        if (nitroTextView != null) {
            missingId = R.id.acr_page_header_layout;
            View headerView = ViewBindings.findChildViewById(inflate, R.id.acr_page_header_layout);
            if (headerView != null) {
                // The header is attached through data binding, while the other children are used
                // as plain views.
                PageHeaderBinding headerBinding = (PageHeaderBinding) DataBindingUtil.bind(headerView);
                missingId = R.id.acr_progress_view;
                ZProgressView zProgressView = (ZProgressView) ViewBindings.findChildViewById(inflate, R.id.acr_progress_view);
                if (zProgressView != null) {
                    missingId = R.id.et_search;
                    SecondarySearchEditText secondarySearchEditText = (SecondarySearchEditText) ViewBindings.findChildViewById(inflate, R.id.et_search);
                    if (secondarySearchEditText != null) {
                        missingId = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                        if (recyclerView != null) {
                            // All five children were found, so the binding is built and its root
                            // becomes the content view.
                            binding = new ActivityChooseRestaurantBinding((LinearLayout) inflate, nitroTextView, headerBinding, zProgressView, secondarySearchEditText, recyclerView);
                            setContentView(inflate);
                            SecondarySearchEditText searchEditText = binding.etSearch;
                            // The search field gets a rounded background using the corner_radius
                            // dimension and the color_background_new color.
                            int backgroundColor = ResourceUtils.getColor(R.color.color_background_new);
                            ViewUtils.setRoundedBackground(ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius), backgroundColor, searchEditText);
                            binding.etSearch.setSearchMode(true);
                            Intent intent = getIntent();
                            // A missing intent passes null extras, so the view model receives a
                            // null bundle in that case.
                            viewModel = new ChooseRestaurantViewModel(new ChooseRestaurantActivityContext(this), intent != null ? intent.getExtras() : null);
                            binding.acrPageHeaderLayout.setPageHeader(viewModel.getHeaderViewModel());
                            // Header, observers and recycler setup all read viewModel, so they
                            // must stay after it is created.
                            // Each value must be a non-null Boolean.
                            viewModel.getLoading().observe(this, loading -> binding.etSearch.setLoaderVisible(loading));
                            ZEditTextFinal editText = binding.etSearch;
                            // Typing in the search field is handed to the view model's watcher,
                            // and the enabled flag is set on the field.
                            editText.textWatcher = viewModel.getSearchWatcher();
                            editText.textWatcherEnabled = true;
                            // The empty-state text shows only while the value is true. GONE also
                            // removes it from layout.
                            viewModel.getEmptyState().observe(this, show -> binding.acrNitroTv.setVisibility(show ? View.VISIBLE : View.GONE));
                            // Recycler configuration is delegated to the view model.
                            viewModel.setupRecyclerView(binding.recyclerView);
                            // The full progress view follows getSearchLoading, separately from the
                            // inline loader inside the search field, which follows getLoading.
                            viewModel.getSearchLoading().observe(this, show -> binding.acrProgressView.setVisibility(show ? View.VISIBLE : View.GONE));
                            // The toolbar title is empty; the page header set above carries the
                            // heading.
                            setupToolbar("");
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any lookup above came back null; missingId names the resource id that was
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        // viewModel stays null until onCreate reaches its creation, so this hook and the others
        // check it before forwarding.
        ChooseRestaurantViewModel chooseRestaurantViewModel = viewModel;
        if (chooseRestaurantViewModel != null) {
            chooseRestaurantViewModel.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // Here the view model is resumed before the activity's own onResume runs.
        ViewModel viewModel2 = viewModel;
        if (viewModel2 != null) {
            viewModel2.onResume();
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        // Unlike onResume and onStop, the view model is started after the activity's own onStart.
        super.onStart();
        ViewModel viewModel2 = viewModel;
        if (viewModel2 != null) {
            viewModel2.onStart();
        }
    }

    @Override
    public final void onStop() {
        ViewModel viewModel2 = viewModel;
        if (viewModel2 != null) {
            viewModel2.onStop();
        }
        super.onStop();
    }
}
