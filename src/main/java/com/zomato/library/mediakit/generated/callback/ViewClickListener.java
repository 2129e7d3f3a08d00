/*
 * Turns a View click into a ClickHandler call that also passes the position fixed at construction,
 * so one handler can serve many views and tell them apart.
 */
package com.zomato.library.mediakit.generated.callback;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    public final ViewClickListener.ClickHandler handler;
    public final int position;

    public ViewClickListener(ViewClickListener.ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.handler.handleClick(v, this.position);
    }

    public interface ClickHandler {
        void handleClick(View view, int position);
    }
}
