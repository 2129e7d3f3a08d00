package com.zomato.ui.android.nitro.confirmationitem;

import android.view.View;

import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

/**
 * A confirmation card: up to three lines of text (an empty one is hidden) and a button with its
 * title, enabled state and click. Each field is bound once its change is notified.
 */
public class ConfirmationItemVM extends ViewModel {
    public String firstText;
    public String secondText;
    public String thirdText;
    public String buttonTitle;
    public boolean buttonEnabled;
    public View.OnClickListener clickListener;
}
