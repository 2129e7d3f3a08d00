/*
 * Turns a GlideSize into a flow that emits its resolved PixelSize exactly once. For the async
 * case, it suspends first.
 */
package com.bumptech.glide.integration.ktx

import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the pixel size that [size] resolves to.
 */
public fun RequestBuilder<*>.sizeFlow(size: GlideSize): Flow<PixelSize> {
  return callbackFlow {
    // The when needs no else because GlideSize is sealed.
    val pixelSize = when (size) {
      is ImmediateGlideSize -> size.size
      is AsyncGlideSize -> size.asyncSize()
    }
    send(pixelSize)
    // Keeps the flow open after the single emission until the collector cancels.
    awaitClose()
  }
}
