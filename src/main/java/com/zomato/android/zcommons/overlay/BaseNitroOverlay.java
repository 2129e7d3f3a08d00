/*
 * Covers content with a loading, empty or shimmer state, or hides itself, as set by a
 * NitroOverlayData item. setItem stores the item and calls refreshContent, which sets visibility
 * and background and either inflates the needed ViewStub on first use or calls applyOverlayData
 * directly. After inflation the stub's listener stores the new view here and calls
 * applyOverlayData. applyOverlayData copies the size and progress-bar types, shows or hides each
 * child and then schedules updateLayout, which sizes the overlay from its position on screen.
 * Every constructor runs readAttributes before initViews, so the XML background color is known
 * when the layout is inflated.
 */
package com.zomato.android.zcommons.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.MaterialAttrIds;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.android.zcommons.nocontentview.NoContentViewData;
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;
import com.zomato.ui.atomiclib.init.AtomicLibInit;
import com.zomato.ui.atomiclib.molecules.ShimmerChildTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerChildView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.atomiclib.utils.AtomicViewUtils;
import com.zomato.ui.atomiclib.utils.rv.ItemSetter;

/**
 * Base Nitro overlay view
 */
@SuppressWarnings("SameParameterValue")
public class BaseNitroOverlay<T extends NitroOverlayData> extends FrameLayout implements ItemSetter<T> {

    /**
     * Shared by every overlay instance. Integer.MIN_VALUE means not yet computed; each
     * wrap-with-bottom-margin layout refreshes it. For example, a 40px dummy bottom space gives
     * 80px.
     */
    public static int cachedDummyHeight = Integer.MIN_VALUE;

    /**
     * Comes from the XML attribute or the theme's window background, is applied in initViews, and
     * is replaced by the data's color on each refreshContent.
     */
    public int backgroundColor;
    /**
     * Stays null until the no-content stub is inflated; NoContentInflateListener fills it in.
     */
    public NoContentView noContentView;
    public NoContentViewData noContentViewData = new NoContentViewData(1);
    public ProgressBar progressBar;
    /**
     * UNSET_VALUE is 0, the same number as PROGRESS_BAR_TYPE_MINI, so an unset type lays out as
     * the mini bar.
     */
    public int progressBarType = NitroOverlayData.UNSET_VALUE;
    /**
     * Stays null until the shimmer stub is inflated; ShimmerInflateListener fills it in.
     */
    public ShimmerView shimmerView;
    /**
     * Starts from the XML attribute, then each applyOverlayData overwrites it with the data's size
     * type.
     */
    public int sizeType;

    public OverlayClickListener clickListener;
    public T data;
    /**
     * One buffer, refilled on every updateLayout call.
     */
    public final Rect visibleRect = new Rect();
    /**
     * Read once, when the overlay is constructed.
     */
    public final int screenHeight = AtomicViewUtils.getScreenHeight();
    /**
     * Used as both the top and the bottom margin of the progress bar.
     */
    public final int progressMargin = AtomicLibInit.getDimensionPixelSize(R.dimen.size_48);

    /**
     * A ViewStub can be inflated only once, so refreshContent inflates only while the matching
     * view field is still null.
     */
    public ViewStub ncvStub;
    public ViewStub shimmerStub;

    @SuppressWarnings("deprecation")
    public ClickCallback refreshClickListener;

    public BaseNitroOverlay(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * setSizeType runs after full construction, so it overrides the size type read from XML.
     */
    public BaseNitroOverlay(@NonNull Context context, int sizeType) {
        this(context);
        setSizeType(sizeType);
    }

    public BaseNitroOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initViews(context);
    }

    public BaseNitroOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BaseNitroOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        initViews(context);
    }

    @Override
    public void setItem(T item) {
        // Setting a null item makes refreshContent hide the overlay.
        data = item;
        refreshContent();
    }

    /**
     * The wrap-content layout is applied to the no-content view before its data is set, and only
     * for TYPE_WRAP_PARENT; nothing happens until that view is inflated.
     */
    private void setNoContentViewData(NoContentViewData updatedData) {
        this.noContentViewData = updatedData;
        if (noContentView != null) {
            if (sizeType == NitroOverlayData.TYPE_WRAP_PARENT) {
                noContentView.applyWrapContentLayout();
            }
            noContentView.setItem(noContentViewData);
        }
    }

    /**
     * Walks the tree depth first and colors each ShimmerChildView it finds; a matching child is
     * colored and not searched further, and any other ViewGroup is searched recursively.
     */
    public static void setShimmerChildrenBackground(@Nullable ViewGroup viewGroup,
                                                    @ColorInt int color) {
        if (viewGroup == null) {
            return;
        }

        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child == null) {
                continue;
            }

            if (child instanceof ShimmerChildView) {
                child.setBackgroundColor(color);
            } else if (child instanceof ViewGroup) {
                setShimmerChildrenBackground(((ViewGroup) child), color);
            }
        }
    }

    public final void updateLayout() {
        getGlobalVisibleRect(visibleRect);    // bounds in screen coordinates
        // Height from the overlay's top edge down to the bottom of the screen, for example 2000 -
        // 500 = 1500 for a 2000px screen with the overlay's top at 500px.
        int overlayWindowVisibleHeight = screenHeight - visibleRect.top;
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no layout params, or with a size type not listed below, the height is left as it
        // is.
        if (params != null) {
            switch (sizeType) {
                case NitroOverlayData.TYPE_MATCH_PARENT: {
                    params.height = overlayWindowVisibleHeight;
                    break;
                }

                case NitroOverlayData.TYPE_WRAP_PARENT:
                case NitroOverlayData.TYPE_WRAP_PARENT_AND_MATCH_REMAINING_SPACE: {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    break;
                }

                case NitroOverlayData.TYPE_WRAP_PARENT_AND_ADD_MARGIN_ON_BOTTOM: {
                    // Recomputed from this overlay's current resources and stored for all
                    // instances.
                    int dummyBottomSpace =
                            getContext().getResources().getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space);
                    if (cachedDummyHeight != 2 * dummyBottomSpace) {
                        cachedDummyHeight = 2 * dummyBottomSpace;
                    }

                    params.height = cachedDummyHeight;
                    break;
                }

                case NitroOverlayData.TYPE_MAX_SIZE: {
                    params.height = screenHeight;
                    break;
                }

                // The visible height plus one dummy bottom space, for example 1500 + 40 = 1540.
                case NitroOverlayData.TYPE_MATCH_PARENT_AND_ADD_MARGIN_ON_BOTTOM: {
                    params.height = overlayWindowVisibleHeight + getContext().getResources
                            ().getDimensionPixelOffset(R.dimen.nitro_dummy_bottom_space);
                    break;
                }
            }
        }

        setLayoutParams(params);

        // Starts as the mini size, so any progress-bar type other than the two below keeps the
        // mini bar.
        int progressSize = AtomicLibInit.getDimensionPixelSize(R.dimen.z_progressview_size_mini);
        switch (progressBarType) {
            case NitroOverlayData.PROGRESS_BAR_TYPE_MINI: {
                progressSize = AtomicLibInit.getDimensionPixelSize(R.dimen.z_progressview_size_mini);
                break;
            }

            case NitroOverlayData.PROGRESS_BAR_TYPE_NORMAL: {
                progressSize = AtomicLibInit.getDimensionPixelSize(R.dimen.z_progressview_size_default);
                break;
            }
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.width = progressSize;
        layoutParams.height = progressSize;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.topMargin = progressMargin;
        layoutParams.bottomMargin = progressMargin;
        progressBar.setLayoutParams(layoutParams);
    }

    /**
     * Reads from the nitroOverlayAttrs set, so each index refers to a position in that set. The
     * size type defaults to TYPE_WRAP_PARENT and the color to the theme's window background. The
     * TypedArray must be recycled after reading.
     */
    public final void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, MaterialAttrIds.nitroOverlayAttrs);
        // index 1: size type, index 0: background color
        sizeType = attributes.getInt(1, NitroOverlayData.TYPE_WRAP_PARENT);
        backgroundColor = attributes.getInt(0,
                AtomicViewUtils.getThemeColor(android.R.attr.windowBackground, getContext()));
        attributes.recycle();
    }

    public final void initViews(@NonNull Context context) {
        // With attachToRoot set to true, the layout's views become direct children of this
        // overlay, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_overlay, this, true);
        // Intercepts clicks on the overlay itself
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        progressBar = findViewById(R.id.progress_bar);

        ncvStub = findViewById(R.id.view_stub_ncv_import);
        shimmerStub = findViewById(R.id.view_stub_shimmer_import);
        setBackgroundColor(backgroundColor);

        // During construction the view is usually not laid out yet, so this normally registers a
        // one-shot layout listener.
        updateLayoutWhenLaidOut();

        //noinspection deprecation
        if (refreshClickListener != null && noContentView != null) {
            noContentView.setOnRefreshClickListener(refreshClickListener);
        }
    }

    /**
     * Container method to handle content type and set the data.
     */
    public final void refreshContent() {
        // Check if the overlay type has been provided or not.
        // If not then hide overlay window so the content behind can be visible.
        if (data == null || data.getOverlayType() == NitroOverlayData.UNSET_VALUE) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The data's background replaces the color read from XML.
        setBackgroundColor(data.getBackgroundColor());

        if (data.isShowNcv()) {
            if (noContentView == null) {
                // inflate() calls the listener right away, and the listener runs applyOverlayData,
                // so this branch doesn't call it again itself.
                ncvStub.setOnInflateListener(new NoContentInflateListener(this));
                ncvStub.inflate();
            } else {
                applyOverlayData();
            }
        } else if (data.isShowShimmerView()) {
            if (shimmerView == null) {
                shimmerStub.setOnInflateListener(new ShimmerInflateListener(this));
                shimmerStub.inflate();
            } else {
                applyOverlayData();
            }
        } else {
            // Handles the progress state and any other overlay type; there is no stub to inflate.
            applyOverlayData();
        }
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    public final void applyOverlayData() {
        // Needs data to be non-null; the callers reach this only after refreshContent has checked
        // it.
        sizeType = data.getSizeType();
        progressBarType = data.getProgressBarType();

        boolean showProgressView = data.isShowProgressView();
        if (progressBar != null) {
            progressBar.setVisibility(showProgressView ? VISIBLE : GONE);
        }

        boolean showShimmerView = data.isShowShimmerView();
        if (shimmerView != null) {
            shimmerView.setVisibility(showShimmerView ? VISIBLE : GONE);
            if (showShimmerView) {
                // The dark flag wins over a custom color. A shimmer color of 0 keeps the shimmer's
                // current color.
                if (data.isShimmerDark()) {
                    shimmerView.setShimmerColor(getContext().getResources().getColor(R.color
                            .default_shimmer_color_force_dark));
                } else if (data.getShimmerColor() != 0) {
                    shimmerView.setShimmerColor(data.getShimmerColor());
                }
                shimmerView.setBackgroundColor(data.getBackgroundColor());
                // Sets the shimmer layout before the title lookup below, because the title is
                // searched inside shimmerLayoutView.
                shimmerView.setShimmerLayout(data.getShimmerLayoutID());

                // A phrases resource id wins over a phrases list; when neither is given, the
                // title's text is left alone.
                if (data.getShimmerPhrasesResourceId() != 0) {
                    ShimmerChildTextView title = null;
                    if (shimmerView.shimmerLayoutView != null) {
                        title = shimmerView.shimmerLayoutView.findViewById(R.id.title);
                    }
                    if (title != null) {
                        title.setStringArray(data.getShimmerPhrasesResourceId());
                    }
                } else if (data.getShimmerPhrasesArray() != null) {
                    ShimmerChildTextView title = null;
                    if (shimmerView.shimmerLayoutView != null) {
                        title = shimmerView.shimmerLayoutView.findViewById(R.id.title);
                    }
                    if (title != null) {
                        title.setStringArray(data.getShimmerPhrasesArray());
                    }
                }

                // 0 means no recolor, so fully transparent can't be asked for through this field.
                if (data.getShimmerChildViewColor() != 0) {
                    setShimmerChildrenBackground(shimmerView, data.getShimmerChildViewColor());
                }

                shimmerView.startShimmer();
            } else {
                shimmerView.stopShimmer();
            }
        }

        boolean showNcv = data.isShowNcv();
        // Data, background and refresh listener are pushed to the no-content view only when it is
        // being shown; hiding it keeps its old contents.
        if (noContentView != null) {
            if (showNcv) {
                noContentView.setBackgroundColor(data.getBackgroundColor());
                setNoContentViewData(data.getNoContentViewData());
                // A null listener from the data is replaced by defaultRefreshListener.
                setCustomRefreshViewClickListener(data.getNcvRefreshClickListener());
                onNoContentViewUpdated();
            }
            noContentView.setVisibility(showNcv ? VISIBLE : GONE);
        }

        // Runs after sizeType and progressBarType are updated above, so the new types size the
        // overlay.
        updateLayoutWhenLaidOut();
    }

    /**
     * Hook for subclasses. It runs after the no-content view has received new data and only when
     * that view is shown.
     */
    public void onNoContentViewUpdated() {
    }

    public T getData() {
        return data;
    }

    @Deprecated
    public NoContentView getNoContentView() {
        return noContentView;
    }

    /**
     * Needs setItem to have been called with a non-null item.
     */
    public int getOverlayType() {
        return data.getOverlayType();
    }

    public int getProgressBarType() {
        return progressBarType;
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    public ClickCallback getRefreshViewClickListener() {
        return refreshClickListener;
    }

    public int getSizeType() {
        return sizeType;
    }

    /**
     * updateLayout depends on the view's global position, so it is deferred until the view has
     * been laid out.
     */
    public final void updateLayoutWhenLaidOut() {
        // If view is already laid out then update it's layout
        // otherwise add a on layout change listener to layout it when it's laid out
        if (androidx.core.view.ViewCompat.isLaidOut(this)) {
            updateLayout();
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed before any other work, so the listener runs for a single layout
                    // pass.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // If that pass gave the view zero width or height, the layout is not updated.
                    if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
                        updateLayout();
                    }
                }
            });
        }
    }

    @Deprecated
    public void setCustomRefreshViewClickListener(ClickCallback customRefreshClickListener) {
        // A null listener falls back to defaultRefreshListener, which forwards clicks to the
        // OverlayClickListener.
        if (customRefreshClickListener == null) {
            customRefreshClickListener = defaultRefreshListener;
        }

        refreshClickListener = customRefreshClickListener;
        if (customRefreshClickListener != null && noContentView != null) {
            noContentView.setOnRefreshClickListener(customRefreshClickListener);
        }
    }

    public void setMessageColor(@ColorInt int color) {
        // Needs the no-content view to be inflated, which happens only after an NCV overlay has
        // been shown.
        noContentView.setMessageTextColor(color);
    }

    public void setOverlayClickInterface(OverlayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOverlayType(int type) {
        // With no data set, the call does nothing.
        if (data != null) {
            data.setOverlayType(type);
            refreshContent();
        }
    }

    public void setProgressBarType(int progressBarType) {
        // The next applyOverlayData replaces this value with the data's progress-bar type.
        this.progressBarType = progressBarType;
        updateLayoutWhenLaidOut();
    }

    public void setRefreshButtonColor(@ColorInt int color) {
        // Needs the no-content view to be inflated.
        noContentView.setRefreshButtonTextColor(color);
    }

    public void setSizeType(int type) {
        // The next applyOverlayData replaces this value with the data's size type.
        this.sizeType = type;
        updateLayoutWhenLaidOut();
    }

    /**
     * Forwards refresh clicks to clickListener and ignores them while no listener is set.
     */
    public final ClickCallback defaultRefreshListener = new ClickCallback() {
        @Override
        public void onClick(View v) {
            if (clickListener == null) {
                return;
            }
            clickListener.onOverlayClick();
        }
    };

    public interface OverlayClickListener<P extends NitroOverlayData> {
        void onOverlayClick();
    }
}
