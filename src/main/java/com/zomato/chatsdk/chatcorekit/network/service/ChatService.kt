package com.zomato.chatsdk.chatcorekit.network.service

/**
 * The chat server's Retrofit service (the "CHAT" network tag); its calls come with the screens
 * that make them.
 */
interface ChatService
