package com.zomato.ui.lib.organisms.snippets.tabsnippet.base;

/** The listener the tab snippet views and their renderers take. */
public interface TabSnippetListener extends BaseTabSnippetInteraction {
}
