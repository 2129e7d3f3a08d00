package com.bumptech.glide.integration.ktx

/**
 * Indicates the current status of the request.
 */
public sealed class GlideState<out ResourceT> {
  /**
   * Placeholder forbids SUCCEEDED and Resource forbids CLEARED, each in its init block.
   */
  public abstract val status: Status
}
