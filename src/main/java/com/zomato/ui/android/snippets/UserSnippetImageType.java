/*
 * Lists the image styles a user snippet can take; no behaviour is attached to them here.
 */
package com.zomato.ui.android.snippets;

public enum UserSnippetImageType {USER, USER_CIRCULAR, USER_SMALL}
