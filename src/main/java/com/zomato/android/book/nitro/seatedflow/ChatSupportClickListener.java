/*
 * Click handler for the toolbar action that SeatedFlowActivity installs in onCreate; it opens a
 * fixed deeplink, using the held activity as the context.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

import com.zomato.zdatakit.utils.Utils;

public final class ChatSupportClickListener implements View.OnClickListener {

        public final SeatedFlowActivity activity;


        public ChatSupportClickListener(final SeatedFlowActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(final View view) {
            Utils.openDeeplink(activity, "example://chat.example?service_type=tr");
        }
    }
