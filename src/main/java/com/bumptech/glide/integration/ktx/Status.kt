package com.bumptech.glide.integration.ktx

/**
 * Where a Glide request stands.
 */
public enum class Status {
    RUNNING,
    SUCCEEDED,
    FAILED,
    CLEARED,
}
