package com.zomato.ui.lib.organisms.snippets.rescards;

import com.zomato.ui.lib.data.button.ToggleButtonData;

/** An item holding toggle buttons (bookmarks); gives the one with the id, or its only one. */
public interface ToggleButtonHolder {
    ToggleButtonData getToggleButton(String dataId);
}
