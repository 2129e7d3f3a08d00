/*
 * Simple view-model for a checkable label row that exposes its public fields through the
 * ZCheckLabel.CheckableItem interface.
 */
package com.zomato.android.book.viewmodels;

import android.text.TextUtils;

import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public class CheckItemVM implements ZCheckLabel.CheckableItem {

    public CharSequence title;
    public Integer count;
    public boolean checked;
    public boolean flagged;
    /**
     * Starts disabled, so callers must set enabled for the item to report itself enabled.
     */
    public boolean enabled = false;

    @Override
    public final String getSubtitle() {
        // TextUtils.isEmpty(null) is true, so this always returns an empty string.
        return !TextUtils.isEmpty(null) ? null : "";
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final void getImageUrl() {
    }

    @Override
    public final CharSequence getTitle() {
        // Substitutes an empty string for a null or empty title, so the label never receives null.
        return !TextUtils.isEmpty(title) ? title : "";
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void setChecked(boolean bChecked) {
        this.checked = bChecked;
    }
}
