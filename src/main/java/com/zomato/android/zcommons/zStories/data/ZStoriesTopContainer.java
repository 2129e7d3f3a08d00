package com.zomato.android.zcommons.zStories.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.GradientColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;

/**
 * The container at the top of a story: its image, title, subtitles, labels and rating, the
 * gradient under it; a tap runs its click action; its right icon (close); its tap is tracked.
 */
public class ZStoriesTopContainer extends BaseTrackingData {
    @SerializedName("click_action")
    @Expose
    private ActionItemData clickAction;

    @SerializedName("right_icon")
    @Expose
    private IconData rightIconButton;

    @SerializedName("image")
    @Expose
    private ImageData imageData;

    @SerializedName("title")
    @Expose
    private TextData titleData;

    @SerializedName("subtitle")
    @Expose
    private TextData subtitleData;

    @SerializedName("subtitle2")
    @Expose
    private TextData subtitle2Data;

    @SerializedName("bottom_left_label")
    @Expose
    private TextData bottomLeftLabel;

    @SerializedName("bottom_right_label")
    @Expose
    private TextData bottomRightLabel;

    @SerializedName("rating_snippet")
    @Expose
    private RatingSnippetItemData ratingSnippet;

    @SerializedName("bottom_gradient")
    @Expose
    private GradientColorData bottomGradient;

    public ImageData getImageData() {
        return imageData;
    }

    public TextData getTitleData() {
        return titleData;
    }

    public TextData getSubtitleData() {
        return subtitleData;
    }

    public TextData getSubtitle2Data() {
        return subtitle2Data;
    }

    public TextData getBottomLeftLabel() {
        return bottomLeftLabel;
    }

    public TextData getBottomRightLabel() {
        return bottomRightLabel;
    }

    public RatingSnippetItemData getRatingSnippet() {
        return ratingSnippet;
    }

    public GradientColorData getBottomGradient() {
        return bottomGradient;
    }

    public ActionItemData getClickAction() {
        return clickAction;
    }

    public IconData getRightIconButton() {
        return rightIconButton;
    }
}
