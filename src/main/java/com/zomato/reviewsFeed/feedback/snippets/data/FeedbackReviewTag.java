/*
 * Holds one tag of a tag grid as parsed from JSON. selected is the only field with a setter, so
 * picking or unpicking a tag changes this object in place.
 */
package com.zomato.reviewsFeed.feedback.snippets.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZColorData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.atomiclib.uitracking.UiTrackingData;

/** A tag of a tag grid: its title, whether it is picked, its picked colours and its post item. */
public class FeedbackReviewTag extends BaseTrackingData {
    @Expose @SerializedName("title") private TextData title;
    /**
     * This is a primitive boolean, so a tag sent without is_selected starts unpicked.
     */
    @Expose @SerializedName("is_selected") private boolean selected;
    @Expose @SerializedName("active_bg_color") private ColorData activeBgColor;
    @Expose @SerializedName("active_text_color") private ColorData activeTextColor;
    @Expose @SerializedName("active_border_color") private ColorData activeBorderColor;
    @Expose @SerializedName("extra_data") private FeedbackPostItem extraData;

    public TextData getTitle() { return title; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    /**
     * Each colour getter builds a new ZColorData from the raw ColorData on every call. A tag sent
     * without that colour passes null to create.
     */
    public ZColorData getActiveBgColor() { return ZColorData.create(activeBgColor); }
    public ZColorData getActiveTextColor() { return ZColorData.create(activeTextColor); }
    public ZColorData getActiveBorderColor() { return ZColorData.create(activeBorderColor); }
    public FeedbackPostItem getExtraData() { return extraData; }
    /**
     * The tag serves as its own tracking data.
     */
    public UiTrackingData getTrackingDataProvider() { return this; }
}
