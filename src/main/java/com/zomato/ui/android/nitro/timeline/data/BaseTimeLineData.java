package com.zomato.ui.android.nitro.timeline.data;

/**
 * One step of a timeline: its title, subtitle and status, its state (0 pending, 1 to 3 done, 4
 * failed, which colours the status), whether the line above or below it is hidden, and its
 * optional button.
 */
public class BaseTimeLineData {
    public final String title;
    public final String subtitle;
    public final String status;
    public final int state;
    public final boolean hideTopLine;
    public final boolean hideBottomLine;
    public final int type;
    public final String buttonText;
    public final boolean showButton;
    public final Object payload;

    public BaseTimeLineData(String title, String subtitle, String status, int state, boolean hideTopLine,
                            boolean hideBottomLine, int type, String buttonText, boolean showButton, Object payload) {
        this.title = title;
        this.subtitle = subtitle;
        this.status = status;
        this.state = state;
        this.hideTopLine = hideTopLine;
        this.hideBottomLine = hideBottomLine;
        this.type = type;
        this.buttonText = buttonText;
        this.showButton = showButton;
        this.payload = payload;
    }
}
