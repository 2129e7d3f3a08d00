/*
 * Forwards a toggle-button click to an EnabledStateListener, passing the button's selected state
 * as it reads at click time.
 */
package com.zomato.ui.android.nitro.snippets.user;

import com.zomato.android.zcommons.legacyViews.ZUKToggleButton;
import com.zomato.ui.android.buttons.EnabledStateListener;

public final class FollowButtonListener implements ZUKToggleButton.ToggleButtonClickListener {
    public final EnabledStateListener clickInterface;

    public FollowButtonListener(EnabledStateListener clickInterface) {
        this.clickInterface = clickInterface;
    }

    @Override
    public final void onToggleClick(ZUKToggleButton button) {
        // A null listener given to the constructor fails here, on the first click.
        clickInterface.onEnabledChanged(button.getSelectedState());
    }
}
