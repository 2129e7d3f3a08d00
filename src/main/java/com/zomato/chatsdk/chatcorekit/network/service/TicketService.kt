package com.zomato.chatsdk.chatcorekit.network.service

/**
 * The chat server's ticket service (the "CHAT" network tag, or the plain client for a file's
 * parts): a form's "request" actions and its files' uploads, through [BaseChatService].
 */
interface TicketService : BaseChatService
