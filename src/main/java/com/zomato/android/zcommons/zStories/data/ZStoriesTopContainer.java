package com.zomato.android.zcommons.zStories.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import java.io.Serializable;

/** The container at the top of a story: a tap runs its click action; its right icon (close). */
public class ZStoriesTopContainer implements Serializable {
    @SerializedName("click_action")
    @Expose
    private ActionItemData clickAction;

    @SerializedName("right_icon")
    @Expose
    private IconData rightIconButton;

    public ActionItemData getClickAction() {
        return clickAction;
    }

    public IconData getRightIconButton() {
        return rightIconButton;
    }
}
