/*
 * Adapts View clicks to a ClickHandler and passes the fixed sourceId given at construction, so one
 * handler can tell several clickable views apart.
 */
package payments.zomato.paymentkit.generated.callback;

import android.view.View;

public final class ClickCallbackListener implements View.OnClickListener {
    public final ClickHandler listener;
    public final int sourceId;
    public ClickCallbackListener(ClickHandler listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }
    @Override
    public final void onClick(View view) {
        listener.onViewClicked(view, sourceId);
    }
    public interface ClickHandler {
        void onViewClicked(View view, int sourceId);
    }
}
