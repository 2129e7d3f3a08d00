package com.zomato.android.zcommons.zStories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.android.zcommons.zStories.data.ZStoriesNetworkData;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import java.io.Serializable;
import java.util.List;

/**
 * One story (a set of pages) as a story fragment gets it: its pages, its id, its tracking and the
 * colours of its progress bars (filled part and track).
 */
public class ZStoryTypePiggybackData implements Serializable {
    @SerializedName("stories")
    @Expose
    private List<ZStoriesNetworkData> stories;

    @SerializedName("parent_story_id")
    @Expose
    private String parentStoryId;

    @SerializedName("disable_auto_dismiss")
    @Expose
    private Boolean disableAutoDismiss;

    /** The page to open on. */
    @SerializedName("active_index")
    @Expose
    private Integer activeIndex;

    @SerializedName("tracking_data_provider")
    @Expose
    private BaseTrackingData trackingDataProvider;

    @SerializedName("progress_color")
    @Expose
    private ColorData progressColor;

    @SerializedName("progress_bg_color")
    @Expose
    private ColorData progressBgColor;

    public List<ZStoriesNetworkData> getStories() {
        return stories;
    }

    public String getParentStoryId() {
        return parentStoryId;
    }

    public Boolean getDisableAutoDismiss() {
        return disableAutoDismiss;
    }

    public Integer getActiveIndex() {
        return activeIndex;
    }

    public BaseTrackingData getTrackingDataProvider() {
        return trackingDataProvider;
    }

    public ColorData getProgressColor() {
        return progressColor;
    }

    public ColorData getProgressBgColor() {
        return progressBgColor;
    }
}
