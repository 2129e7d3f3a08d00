package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.atomiclib.atom.ZUKButton;

/**
 * Base for the qa_binary layout: a question with a yes and a no button, bound to a
 * QaBinaryViewModel (one observable slot, the model).
 */
public abstract class QaBinaryBaseBinding extends ViewDataBinding {
    public final ZUKButton noButton;
    public final ZUKButton yesButton;
    public QaBinaryViewModel viewModel;

    public abstract void setViewModel(QaBinaryViewModel viewModel);

    public QaBinaryBaseBinding(Object bindingComponent, View root, ZUKButton noButton, ZUKButton yesButton) {
        super(bindingComponent, root, 1);
        this.noButton = noButton;
        this.yesButton = yesButton;
    }
}
