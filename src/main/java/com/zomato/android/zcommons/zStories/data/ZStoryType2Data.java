package com.zomato.android.zcommons.zStories.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import java.io.Serializable;

/** A type 2 story page: its bottom container, whose tap runs its click action. */
public class ZStoryType2Data implements Serializable {
    @SerializedName("bottom_container")
    @Expose
    private ZStoriesBottomContainer bottomContainer;

    public ZStoriesBottomContainer getBottomContainer() {
        return bottomContainer;
    }

    /** The bar at a story's bottom. */
    public static class ZStoriesBottomContainer implements Serializable {
        @SerializedName("click_action")
        @Expose
        private ActionItemData clickAction;

        public ActionItemData getClickAction() {
            return clickAction;
        }
    }
}
