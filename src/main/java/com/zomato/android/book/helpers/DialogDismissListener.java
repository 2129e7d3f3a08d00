package com.zomato.android.book.helpers;

import com.zomato.ui.atomiclib.snippets.dialog.SnippetDialog;
import com.zomato.zdatakit.interfaces.ActionCallback;

/**
 * resultListener is final and null, so the primary action only dismisses the dialog. The secondary
 * action does nothing.
 */
public final class DialogDismissListener implements SnippetDialog.ActionListener {
    public final ActionCallback resultListener = null;

    @Override
    public final void onSecondaryAction(SnippetDialog dialog) {
    }

    @Override
    public final void onPrimaryAction(SnippetDialog dialog) {
        ActionCallback callback = this.resultListener;
        if (callback != null) {
            callback.onAction(null);
        }
        dialog.dismiss();
    }
}
