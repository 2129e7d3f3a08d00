package com.zomato.android.zcommons.zStories.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.IconData;
import java.io.Serializable;

/** A type 3 story page: its top container (a tap runs its click action) and share icon. */
public class ZStoryType3Data implements Serializable {
    @SerializedName("top_container")
    @Expose
    private ZStoriesTopContainer topContainer;

    @SerializedName("share_icon")
    @Expose
    private IconData shareIcon;

    public ZStoriesTopContainer getTopContainer() {
        return topContainer;
    }

    public IconData getShareIcon() {
        return shareIcon;
    }
}
