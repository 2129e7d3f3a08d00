package com.zomato.android.zcommons.zStories.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/** One page of a story: its type and its page data (a ZStoryTypeNData). */
public class ZStoriesNetworkData implements Serializable {
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("data")
    @Expose
    private Serializable storyPageData;

    public String getType() {
        return type;
    }

    public Serializable getStoryPageData() {
        return storyPageData;
    }
}
