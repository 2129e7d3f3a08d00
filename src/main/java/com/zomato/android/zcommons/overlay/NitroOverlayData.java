/*
 * Holds the state that BaseNitroOverlay renders. overlayType chooses the progress, no-content or
 * shimmer state, or hides the overlay when it is UNSET_VALUE. sizeType and progressBarType decide
 * the layout, and the shimmer fields and NoContentViewData set up the child views. The isShow
 * methods compare overlayType with one constant each, so at most one of them is true. Because the
 * class extends CustomRecyclerViewData and implements BetterAdapter.Item, it can also sit in a
 * recycler list, where every instance reports the same id and content strings.
 */
package com.zomato.android.zcommons.overlay;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.application.zomato.partner.dining.R;
import com.zomato.android.zcommons.nocontentview.NoContentViewData;
import com.zomato.android.zcommons.recyclerview.BetterAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.interfaces.ClickCallback;
import com.zomato.ui.atomiclib.init.AtomicLibInit;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Model class for Nitro overlay view
 */
@SuppressWarnings("unused")
public class NitroOverlayData extends CustomRecyclerViewData implements BetterAdapter.Item {
    /// UI size types
    // Don't change values of following types
    public static final int TYPE_WRAP_PARENT = 2;
    /**
     * Each size type is matched in BaseNitroOverlay.updateLayout to choose the overlay's height.
     */
    public static final int TYPE_MATCH_PARENT = 1;
    public static final int TYPE_WRAP_PARENT_AND_MATCH_REMAINING_SPACE = 3;
    public static final int TYPE_WRAP_PARENT_AND_ADD_MARGIN_ON_BOTTOM = 4;
    public static final int TYPE_MAX_SIZE = 5;
    public static final int TYPE_MATCH_PARENT_AND_ADD_MARGIN_ON_BOTTOM = 6;

    /// Progress bar types
    public static final int PROGRESS_BAR_TYPE_MINI = 0;
    /**
     * Picks the default progress-bar size instead of the mini one.
     */
    public static final int PROGRESS_BAR_TYPE_NORMAL = 1;

    /// Overlay types
    ///// Use this value when don't want to show overlay anymore
    public static final int UNSET_VALUE = 0;

    // Don't change values of following types
    public static final int TYPE_SHOW_PROGRESS_VIEW = 2;
    public static final int TYPE_SHOW_NCV = 1;
    public static final int TYPE_SHOW_SHIMMER_VIEW = 3;

    /**
     * Returned by getContent for every instance.
     */
    protected static final String NITRO_OVERLAY_DATA = "NITRO_OVERLAY_DATA";
    /**
     * Returned by getId for every instance, so all instances share one adapter id.
     */
    protected static final String NITRO_OVERLAYDATA_BETTER_ADAPTER_ID = "NITRO_OVERLAYDATA_BETTER_ADAPTER_ID";

    /**
     * Defaults give a hidden, wrap-content overlay with the mini progress bar.
     */
    protected int sizeType = TYPE_WRAP_PARENT;
    protected int progressBarType = PROGRESS_BAR_TYPE_MINI;
    protected int overlayType = UNSET_VALUE;
    /**
     * Resolved through AtomicLibInit when each instance is created.
     */
    protected int backgroundColor = AtomicLibInit.getColor(R.color.sushi_white);

    @Deprecated
    protected ClickCallback ncvRefreshClickListener;

    /**
     * 0 keeps the shimmer view's own color; isShimmerDark wins over this value.
     */
    protected int shimmerColor = 0;

    /**
     * A non-zero value recolors every ShimmerChildView inside the shimmer view.
     */
    protected int shimmerChildViewColor = 0;

    /**
     * Passed to ShimmerView.setShimmerLayout each time the shimmer state is applied.
     */
    protected int shimmerLayoutID = 0;

    /**
     * A non-zero id wins over shimmerPhrasesArray as the title's phrases.
     */
    protected int shimmerPhrasesResourceId = 0;

    /**
     * Used only when shimmerPhrasesResourceId is 0; null leaves the title unchanged.
     */
    private List<String> shimmerPhrasesArray = null;

    private boolean isShimmerDark = false;

    /**
     * A default no-content model, so getNoContentViewData has a value before any setter is called.
     */
    protected NoContentViewData noContentViewData = new NoContentViewData(1);

    /**
     * viewType is handed to CustomRecyclerViewData as this item's view type.
     */
    public NitroOverlayData(int viewType) {
        super(viewType);
    }

    @Override
    public String getContent() {
        return NITRO_OVERLAY_DATA;
    }

    @Override
    public String getId() {
        return NITRO_OVERLAYDATA_BETTER_ADAPTER_ID;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    @Deprecated
    @Nullable
    public ClickCallback getNcvRefreshClickListener() {
        return ncvRefreshClickListener;
    }

    public int getNcvType() {
        // Reads the type of whatever NoContentViewData object is current.
        return noContentViewData.type;
    }

    @NonNull
    public NoContentViewData getNoContentViewData() {
        return noContentViewData;
    }

    @OverlayType
    public int getOverlayType() {
        return overlayType;
    }

    @ProgressBarType
    public int getProgressBarType() {
        return progressBarType;
    }

    public int getShimmerChildViewColor() {
        return shimmerChildViewColor;
    }

    public int getShimmerColor() {
        return shimmerColor;
    }

    public int getShimmerLayoutID() {
        return shimmerLayoutID;
    }

    public List<String> getShimmerPhrasesArray() {
        return shimmerPhrasesArray;
    }

    public int getShimmerPhrasesResourceId() {
        return shimmerPhrasesResourceId;
    }

    @SizeType
    public int getSizeType() {
        return sizeType;
    }

    public boolean isShimmerDark() {
        return isShimmerDark;
    }

    public boolean isShowNcv() {
        // True only for TYPE_SHOW_NCV.
        return overlayType == TYPE_SHOW_NCV;
    }

    public boolean isShowProgressView() {
        return overlayType == TYPE_SHOW_PROGRESS_VIEW;
    }

    public boolean isShowShimmerView() {
        return overlayType == TYPE_SHOW_SHIMMER_VIEW;
    }

    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * Custom listener for the no content view's refresh button.
     */
    @Deprecated
    public void setNcvRefreshClickListener(@Nullable ClickCallback customRefreshClickListener) {
        this.ncvRefreshClickListener = customRefreshClickListener;
    }

    public void setNcvType(int type) {
        // Changes the current NoContentViewData object in place, so a later setNoContentViewData
        // call replaces this type.
        noContentViewData.type = type;
    }

    public void setNoContentViewData(@NonNull NoContentViewData noContentViewData) {
        // Replaces the whole model, including the type that setNcvType set.
        this.noContentViewData = noContentViewData;
    }

    public void setOverlayType(@OverlayType int type) {
        // Only stores the value; BaseNitroOverlay.setOverlayType also refreshes the view.
        overlayType = type;
    }

    public void setProgressBarType(@ProgressBarType int progressBarType) {
        this.progressBarType = progressBarType;
    }

    public void setShimmerChildViewColor(@ColorInt int shimmerChildViewColor) {
        this.shimmerChildViewColor = shimmerChildViewColor;
    }

    public void setShimmerColor(@ColorInt int shimmerColor) {
        this.shimmerColor = shimmerColor;
    }

    public void setShimmerDark(boolean shimmerDark) {
        isShimmerDark = shimmerDark;
    }

    public void setShimmerLayoutID(int shimmerLayoutID) {
        this.shimmerLayoutID = shimmerLayoutID;
    }

    public void setShimmerPhrasesArray(List<String> shimmerPhrasesArray) {
        this.shimmerPhrasesArray = shimmerPhrasesArray;
    }

    public void setShimmerPhrasesResourceId(int shimmerPhrasesResourceId) {
        this.shimmerPhrasesResourceId = shimmerPhrasesResourceId;
    }

    public void setSizeType(@SizeType int sizeType) {
        this.sizeType = sizeType;
    }

    @Override
    public void setType(int type) {
        super.setType(type);
    }

    public NitroOverlayData() {
        // Uses a fixed view type for the no-argument form.
        this(1015);
    }

    /**
     * Size types
     */
    @IntDef(value = {TYPE_MATCH_PARENT,
            TYPE_SHOW_NCV,
            TYPE_SHOW_PROGRESS_VIEW,
            TYPE_WRAP_PARENT_AND_MATCH_REMAINING_SPACE,
            TYPE_WRAP_PARENT_AND_ADD_MARGIN_ON_BOTTOM,
            TYPE_MAX_SIZE,
            TYPE_MATCH_PARENT_AND_ADD_MARGIN_ON_BOTTOM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SizeType {}

    /**
     * Limits progress-bar types to the mini and normal sizes.
     */
    @IntDef(value = {PROGRESS_BAR_TYPE_MINI, PROGRESS_BAR_TYPE_NORMAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ProgressBarType {}

    /**
     * Limits overlay types to unset and the three visible states.
     */
    @IntDef(value = {UNSET_VALUE, TYPE_SHOW_NCV, TYPE_SHOW_PROGRESS_VIEW, TYPE_SHOW_SHIMMER_VIEW})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OverlayType {}
}
