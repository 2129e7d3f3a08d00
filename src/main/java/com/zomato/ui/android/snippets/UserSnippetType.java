/*
 * Lists the three types a user snippet can use; nothing here gives them behaviour.
 */
package com.zomato.ui.android.snippets;

public enum UserSnippetType {REGULAR, BIG, SMALL}
