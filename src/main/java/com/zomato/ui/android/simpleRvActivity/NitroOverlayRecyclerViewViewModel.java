/*
 * Supplies a recycler screen with a linear layout, a lazily built adapter and two overlay
 * configurations, only the primary of which is exposed through getOverlayData. Subclasses only
 * provide createAdapter; getAdapter caches its result, and getRecyclerAdapter hands that same
 * instance to the base class. onDestroy drops the adapter and both overlays before delegating to
 * the base class, so getOverlayData returns null afterwards while getAdapter would build a fresh
 * adapter.
 */
package com.zomato.ui.android.simpleRvActivity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel;

public abstract class NitroOverlayRecyclerViewViewModel<ADAPTER_TYPE extends RecyclerViewAdapter> extends RecyclerViewViewModel implements RecyclerViewModelContract {

    public ADAPTER_TYPE adapter;

    public NitroOverlayData overlayData;
    public NitroOverlayData secondaryOverlayData;

    /**
     * Both overlays are built here, so they are non-null from construction until onDestroy.
     */
    public NitroOverlayRecyclerViewViewModel() {
        overlayData = new NitroOverlayData();
        overlayData.setOverlayType(0);
        overlayData.setSizeType(1);
        overlayData.setProgressBarType(1);
        overlayData.setBackgroundColor(ResourceUtils.getColor2(R.color.color_white));
        overlayData.setNcvRefreshClickListener(new ClickCallback() {
            @Override
            public final void onClick(View v) {
                // Retry has no default action
            }
        });
        notifyPropertyChanged(242);

        secondaryOverlayData = new NitroOverlayData();
        secondaryOverlayData.setSizeType(2);
        secondaryOverlayData.setProgressBarType(0);
    }

    public abstract ADAPTER_TYPE createAdapter();

    public final ADAPTER_TYPE getAdapter() {
        // Built once on first request and reused until onDestroy clears it.
        if(adapter == null) {
            adapter = createAdapter();
        }

        return adapter;
    }

    @Override
    public final RecyclerView.Adapter<?> getRecyclerAdapter() {
        return getAdapter();
    }

    @Override
    public final RecyclerView.OnScrollListener createScrollListener() {
        // Returning null gives the list no scroll listener from this class, and being final,
        // subclasses cannot supply one here.
        return null;
    }

    @Override
    public void setupRecyclerView(RecyclerView recyclerView) {
        super.setupRecyclerView(recyclerView);
        recyclerView.getItemDecorationCount();
    }

    @Override
    public final NitroOverlayData getOverlayData() {
        return overlayData;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        // The default is a vertical linear layout; subclasses may override this, unlike most other
        // members here, which are final.
        return new LinearLayoutManager(context);
    }

    @Override
    public final void onDestroy() {
        adapter = null;
        overlayData = null;
        secondaryOverlayData = null;
        super.onDestroy();
    }

    @Override
    public final void onRefresh() {
    }
}
