package com.zomato.android.zcommons.zStories.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.lib.data.button.ToggleButtonData;
import com.zomato.ui.lib.data.media.Media;
import java.util.List;

/**
 * A type 3 story page: its media (an image, or a video with its thumbnail) over its background
 * colour, shown for its duration (seconds); its stickers, its top container (a tap runs its click
 * action), its bottom container (a swipe up or a tap runs its click action), its share icon, its
 * bookmark toggle and the volume icons of a video; the API call that records that it was seen.
 */
public class ZStoryType3Data extends BaseTrackingData {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("bg_color")
    @Expose
    private ColorData bgColorData;

    @SerializedName("media")
    @Expose
    private Media media;

    @SerializedName("duration")
    @Expose
    private Long duration;

    @SerializedName("sticker_data")
    @Expose
    private List<StoryStickerData> stickerData;

    @SerializedName("top_container")
    @Expose
    private ZStoriesTopContainer topContainer;

    @SerializedName("bottom_container")
    @Expose
    private StoryBottomContainerData bottomContainer;

    @SerializedName("share_icon")
    @Expose
    private IconData shareIcon;

    @SerializedName("right_toggle_button")
    @Expose
    private ToggleButtonData rightToggleButton;

    @SerializedName("center_on_icon")
    @Expose
    private IconData centerOnIcon;

    @SerializedName("center_off_icon")
    @Expose
    private IconData centerOffIcon;

    @SerializedName("index_tracking_data")
    @Expose
    private ActionItemData indexTrackingData;

    public String getId() {
        return id;
    }

    public ColorData getBgColorData() {
        return bgColorData;
    }

    public Media getMedia() {
        return media;
    }

    public Long getDuration() {
        return duration;
    }

    public List<StoryStickerData> getStickerData() {
        return stickerData;
    }

    public ZStoriesTopContainer getTopContainer() {
        return topContainer;
    }

    public StoryBottomContainerData getBottomContainer() {
        return bottomContainer;
    }

    public IconData getShareIcon() {
        return shareIcon;
    }

    public ToggleButtonData getRightToggleButton() {
        return rightToggleButton;
    }

    public IconData getCenterOnIcon() {
        return centerOnIcon;
    }

    public IconData getCenterOffIcon() {
        return centerOffIcon;
    }

    public ActionItemData getIndexTrackingData() {
        return indexTrackingData;
    }
}
