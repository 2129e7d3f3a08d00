/*
 * Opens the deep link behind the booking snippet shown on the summary screen. The snippet is
 * captured when the listener is made, and a tap does nothing unless its click action carries
 * DeeplinkActionData with a non-null URL.
 */
package com.zomato.android.book.nitro.summary.view;

import android.view.View;

import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.lib.data.action.DeeplinkActionData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13;
import com.zomato.zdatakit.utils.Utils;

public final class DeeplinkClickListener implements android.view.View.OnClickListener {
    public final NitroBookingSummaryActivity activity;
    public final ImageTextSnippetDataType13 snippet;

    public DeeplinkClickListener(final NitroBookingSummaryActivity activity,
                                 final ImageTextSnippetDataType13 snippet) {
        this.activity = activity;
        this.snippet = snippet;
    }

    @Override
    public final void onClick(final View view) {
        // A null click action, or one without action data, ends the tap with nothing opened.
        ActionItemData clickAction = snippet.getClickAction();
        boolean hasClickAction = false;
        if (clickAction != null && clickAction.getActionData() != null)
            hasClickAction = true;

        if (hasClickAction) {
            // Any other kind of action data is ignored, so only deep link actions respond to taps.
            if (clickAction.getActionData() instanceof DeeplinkActionData &&
                    ((DeeplinkActionData) clickAction.getActionData()).getUrl() != null) {
                Utils.openDeeplink(activity,
                        ((DeeplinkActionData) clickAction.getActionData()).getUrl());
            }
        }
    }
}
