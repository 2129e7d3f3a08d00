package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.data.action.DeeplinkActionData;

import java.io.Serializable;

/** What tapping a review tag does: its type ("deeplink", "show_all_tags"…) and the link it opens. */
public class ClickActionData implements Serializable {
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("deeplink")
    private DeeplinkActionData deeplink;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DeeplinkActionData getDeeplink() {
        return deeplink;
    }
}
