/*
 * Data for a header row in a recycler list: a title, a subtitle and button text, plus a mutable
 * expanded flag and a default colour.
 */
package com.zomato.ui.android.nitro.header.mvvm.data;

import com.application.zomato.partner.dining.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class HeaderRvData extends CustomRecyclerViewData {
    public final String title;
    public final String subtitle;
    public final String buttonText;
    public boolean expanded;
    /**
     * Resolved separately for each instance at construction rather than passed in, so every header
     * starts with the same colour.
     */
    public final int defaultColor = ResourceUtils.getColor2(R.color.z_color_green);

    /**
     * The shorter constructors fill the missing strings with empty strings, not null, and all of
     * them delegate to the three-argument constructor.
     */
    public HeaderRvData() {
        this("", "", "");
    }

    public HeaderRvData(String title) {
        this(title, "", "");
    }

    public HeaderRvData(String title, String subtitle) {
        this(title, subtitle, "");
    }

    public HeaderRvData(String title, String subtitle, String buttonText) {
        this.title = title;
        this.subtitle = subtitle;
        this.buttonText = buttonText;
    }

}
