package com.zomato.chatsdk.chatuikit.data

/**
 * A separator line among the chat window's messages; the window's spacing gives it the top
 * spacing of a message (the base spacing when it is the first row).
 */
class SeparatorMessageType1Data : ChatWindowData
