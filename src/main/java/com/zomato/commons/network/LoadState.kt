package com.zomato.commons.network

/**
 * Where a screen's load stands.
 */
enum class LoadState {
    LOADING,
    LOADED,
    NO_CONTENT,
    FAILED,
    ERROR,
}
