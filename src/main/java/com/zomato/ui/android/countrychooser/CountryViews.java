/*
 * Looks up the country screen's views once from the given root and keeps them in final fields. The
 * presenter and the search watcher show and hide these views directly. Each lookup is cast to a
 * concrete type, so the layout's view types must match these fields. An id missing from the layout
 * leaves its field null.
 */
package com.zomato.ui.android.countrychooser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class CountryViews {
    /**
     * Shown by SearchTextWatcher, holding the query text, when no country matches.
     */
    public final NitroTextView errorText;
    public final SecondarySearchEditText searchEditText;
    public final RecyclerView recyclerView;
    /**
     * Shown on a successful load; the presenter makes it and ncvContainer visible alternately.
     */
    public final LinearLayout resultContainer;
    public final FrameLayout ncvContainer;
    /**
     * Its refresh callback, set in the activity, reruns the load.
     */
    public final NoContentView noContentView;
    public final ZProgressView progressView;

    public CountryViews(View root) {
        errorText = (NitroTextView) root.findViewById(R.id.error);
        searchEditText = (SecondarySearchEditText) root.findViewById(R.id.sset_country);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv_country);
        resultContainer = (LinearLayout) root.findViewById(R.id.country_result_container);
        ncvContainer = (FrameLayout) root.findViewById(R.id.country_ncv_container);
        noContentView = (NoContentView) root.findViewById(R.id.country_ncv);
        progressView = (ZProgressView) root.findViewById(R.id.country_progress_view);
    }
}
