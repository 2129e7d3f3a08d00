package com.zomato.android.zcommons.zStories.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.GradientColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.lib.data.media.Media;
import com.zomato.ui.lib.snippets.SnippetResponseData;
import java.io.Serializable;

/**
 * A type 2 story page: a background (image, animation or video), images, texts and a tag over a
 * gradient, a snippet, its top and bottom containers (a tap on the bottom one runs its click
 * action), how long it shows and its tracking.
 */
public class ZStoryType2Data extends BaseTrackingData {
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("top_container")
    @Expose
    private ZStoriesTopContainer topContainer;

    @SerializedName("bottom_container")
    @Expose
    private ZStoriesBottomContainer bottomContainer;

    @SerializedName("gradient")
    @Expose
    private GradientColorData gradient;

    @SerializedName("snippet")
    @Expose
    private SnippetResponseData snippetResponseData;

    @SerializedName("media")
    @Expose
    private Media media;

    @SerializedName("image")
    @Expose
    private ImageData image;

    @SerializedName("top_image")
    @Expose
    private ImageData topImage;

    @SerializedName("title")
    @Expose
    private TextData title;

    @SerializedName("subtitle1")
    @Expose
    private TextData subtitle1;

    @SerializedName("subtitle2")
    @Expose
    private TextData subtitle2;

    @SerializedName("tag")
    @Expose
    private TagData tagData;

    /** An action (an API call) that records that the page was seen. */
    @SerializedName("index_tracking_data")
    @Expose
    private ActionItemData indexTrackingData;

    /** Seconds. */
    @SerializedName("duration")
    @Expose
    private Long duration;

    public String getId() {
        return id;
    }

    public ZStoriesTopContainer getTopContainer() {
        return topContainer;
    }

    public ZStoriesBottomContainer getBottomContainer() {
        return bottomContainer;
    }

    public GradientColorData getGradient() {
        return gradient;
    }

    public SnippetResponseData getSnippetResponseData() {
        return snippetResponseData;
    }

    public Media getMedia() {
        return media;
    }

    public ImageData getImage() {
        return image;
    }

    public ImageData getTopImage() {
        return topImage;
    }

    public TextData getTitle() {
        return title;
    }

    public TextData getSubtitle1() {
        return subtitle1;
    }

    public TextData getSubtitle2() {
        return subtitle2;
    }

    public TagData getTagData() {
        return tagData;
    }

    public ActionItemData getIndexTrackingData() {
        return indexTrackingData;
    }

    public Long getDuration() {
        return duration;
    }

    /** The bar at a story's bottom: its title and icon (share when it has none). */
    public static class ZStoriesBottomContainer extends BaseTrackingData {
        @SerializedName("click_action")
        @Expose
        private ActionItemData clickAction;

        @SerializedName("title")
        @Expose
        private TextData title;

        @SerializedName("icon")
        @Expose
        private IconData icon;

        public ActionItemData getClickAction() {
            return clickAction;
        }

        public TextData getTitle() {
            return title;
        }

        public IconData getIcon() {
            return icon;
        }
    }
}
