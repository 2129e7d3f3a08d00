package com.zomato.android.book.helpers;

import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.interfaces.ActionCallback;

/**
 * resultListener is final and null, so the positive button only dismisses the dialog. The negative
 * button does nothing.
 */
public final class DialogDismissListener implements ZCustomDialog.DialogCallback {
    public final ActionCallback resultListener = null;

    @Override
    public final void onNegativeClick(ZCustomDialog dialog) {
    }

    @Override
    public final void onPositiveClick(ZCustomDialog dialog) {
        ActionCallback callback = this.resultListener;
        if (callback != null) {
            callback.onAction();
        }
        dialog.dismiss();
    }
}
