/*
 * Declares the abstract binding for the user snippet layout, exposing its follow and overflow
 * buttons and leaving setViewModel to the concrete binding.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

/**
 * The user snippet's own layout (nitro_user_snippet): its follow and overflow buttons, and the view
 * model it binds.
 */
public abstract class NitroUserSnippetBinding extends ViewDataBinding {
    public final ZUKToggleButton followButton;
    public final ZIconFontTextView overflowButton;
    public UserSnippetViewModel viewModel;

    public NitroUserSnippetBinding(Object bindingComponent, View root, ZUKToggleButton followButton,
            ZIconFontTextView overflowButton) {
        // The 1 is the number of observable local field slots this binding can register.
        super(bindingComponent, root, 1);
        this.followButton = followButton;
        this.overflowButton = overflowButton;
    }

    /**
     * Implemented by the concrete binding, which stores the model and schedules a rebind.
     */
    public abstract void setViewModel(UserSnippetViewModel viewModel);
}
