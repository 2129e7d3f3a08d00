package com.zomato.chatsdk.utils.helpers

/** Which of the host app's dependencies a chat step needed while the SDK was not set up. */
enum class ChatSDKErrorCode {
    ERROR_DEPENDENCY_NOT_AVAILABLE_ACCESS_TOKEN_GENERATION,
    ERROR_DEPENDENCY_NOT_AVAILABLE_CHAT_SDK_THEME_PROVIDER,
    ERROR_DEPENDENCY_NOT_AVAILABLE_MQTT,
}
