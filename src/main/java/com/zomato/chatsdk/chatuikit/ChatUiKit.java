/*
 * Declares ChatUiKit, an empty final class with no members at all.
 */
package com.zomato.chatsdk.chatuikit;

public final class ChatUiKit {
}
