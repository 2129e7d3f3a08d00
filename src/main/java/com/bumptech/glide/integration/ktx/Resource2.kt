package com.bumptech.glide.integration.ktx

/**
 * Holds a loaded resource for any status but CLEARED.
 */
internal data class Resource<out ResourceT>(
    override val status: Status,
    val resource: ResourceT
) : GlideState<ResourceT>() {

    init {
        // CLEARED belongs to Placeholder; construction throws IllegalArgumentException here.
        require(status != Status.CLEARED)
    }
}
