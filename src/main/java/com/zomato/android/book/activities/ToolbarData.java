package com.zomato.android.book.activities;

/**
 * Which ends of a booking screen's toolbar show: the left one (back) and the right one (its
 * actions). Both show unless a screen hides them before the toolbar is set up.
 */
public class ToolbarData {
    private boolean leftVisible = true;
    private boolean rightVisible = true;

    public boolean isLeftVisible() {
        return leftVisible;
    }

    public void setLeftVisible(boolean leftVisible) {
        this.leftVisible = leftVisible;
    }

    public boolean isRightVisible() {
        return rightVisible;
    }

    public void setRightVisible(boolean rightVisible) {
        this.rightVisible = rightVisible;
    }
}
