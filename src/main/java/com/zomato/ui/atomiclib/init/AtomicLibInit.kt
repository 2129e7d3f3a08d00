/*
 * All of these getters read AtomicLibHost on every call, so nothing is cached and the host may
 * register at any point before first use. Reading the application, or anything that needs a
 * context, before registration throws IllegalStateException. Every provider alias hands back the
 * one shared AtomicProvider instance. Every dimension alias ends in one of three resource calls,
 * and the error aliases all end in the provider's logException.
 */
package com.zomato.ui.atomiclib.init

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.init.providers.AtomicProvider
import com.zomato.ui.atomiclib.init.providers.TrackingProvider

/**
 * Entry point of the atomic library: the application context and provider that the host registered
 * in AtomicLibHost, and resource lookups against that context.
 */
object AtomicLibInit {

    /**
     * Throws IllegalStateException while AtomicLibHost.application is still null, and every
     * resource helper below goes through this getter, so they throw too.
     */
    @JvmStatic
    val application: Application
        get() = AtomicLibHost.application ?: throw IllegalStateException("AtomicLibInit: no application registered")

    @JvmStatic
    val context: Context
        get() = application

    /** The host's provider as registered, or null before registration. */
    @JvmStatic
    val trackingProvider: TrackingProvider?
        get() = AtomicLibHost.trackingProvider

    /**
     * Renamed on the JVM to trackingProviderOf because the property above already compiles to a
     * static getTrackingProvider() method, and the two would clash.
     */
    @JvmStatic
    @JvmName("trackingProviderOf")
    fun getTrackingProvider(): TrackingProvider? = AtomicLibHost.trackingProvider

    /**
     * The same object for every caller, created once in AtomicProvider's companion; it looks up
     * the host's provider afresh on each call instead of holding it.
     */
    @JvmStatic
    val provider: AtomicProvider
        get() = AtomicProvider.instance

    /**
     * Each of these names returns that same provider and adds no behaviour of its own.
     */
    @JvmStatic val atomicProvider: AtomicProvider get() = provider
    @JvmStatic val gsonProvider: AtomicProvider get() = provider
    @JvmStatic val atomicParser: AtomicProvider get() = provider
    @JvmStatic val providerHelper: AtomicProvider get() = provider
    @JvmStatic val sushiAtomicLibInitProvider: AtomicProvider get() = provider
    @JvmStatic val dependencies: AtomicProvider get() = provider
    @JvmStatic val communicator: AtomicProvider get() = provider
    @JvmStatic val trackingDispatcher: AtomicProvider get() = provider

    /**
     * Renamed on the JVM for the same reason as trackingProviderOf: the communicator property
     * already takes the name getCommunicator.
     */
    @JvmStatic @JvmName("communicatorOf") fun getCommunicator(): AtomicProvider = provider
    @JvmStatic fun getMediaConfigProvider(): AtomicProvider = provider

    @JvmStatic
    fun getColor(id: Int): Int = ContextCompat.getColor(context, id)

    @JvmStatic
    fun getString(id: Int): String = context.getString(id)

    /**
     * This overload and getFormattedString do the same thing: both format the string resource with
     * args through the application context.
     */
    @JvmStatic
    fun getString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    @JvmStatic
    fun getFormattedString(id: Int, vararg args: Any?): String = context.getString(id, *args)

    @JvmStatic
    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /**
     * Raw pixel value as a float; the two calls below turn it into an int in different ways.
     */
    @JvmStatic
    fun getDimension(id: Int): Float = context.resources.getDimension(id)

    /**
     * Rounds, and gives at least one pixel for any non-zero size, so 10.6px becomes 11 and 0.3px
     * becomes 1.
     */
    @JvmStatic
    fun getDimensionPixelSize(id: Int): Int = context.resources.getDimensionPixelSize(id)

    /**
     * Truncates, so 10.6px becomes 10 and 0.3px becomes 0.
     */
    @JvmStatic
    fun getDimensionPixelOffset(id: Int): Int = context.resources.getDimensionPixelOffset(id)

    @JvmStatic fun getDimenFloat(id: Int): Float = getDimension(id)
    @JvmStatic fun getDimensionValue(id: Int): Float = getDimension(id)
    @JvmStatic fun resolveDimension(id: Int): Float = getDimension(id)
    @JvmStatic fun getDimen(id: Int): Float = getDimension(id)
    /**
     * These four and dimen truncate through getDimensionPixelOffset, while getDimenPxAlt and
     * getDimenSize round through getDimensionPixelSize; the two groups can differ by a pixel.
     */
    @JvmStatic fun getDimenPixel(id: Int): Int = getDimensionPixelOffset(id)
    @JvmStatic fun getDimenPixels(id: Int): Int = getDimensionPixelOffset(id)
    @JvmStatic fun getDimenPixelOffset(id: Int): Int = getDimensionPixelOffset(id)
    @JvmStatic fun getDimenPx(id: Int): Int = getDimensionPixelOffset(id)
    @JvmStatic fun getDimenPxAlt(id: Int): Int = getDimensionPixelSize(id)
    @JvmStatic fun getDimenSize(id: Int): Int = getDimensionPixelSize(id)
    @JvmStatic fun dimen(id: Int): Int = getDimensionPixelOffset(id)

    /** The icon font, whatever text size it is asked for. */
    @JvmStatic
    fun iconTypeface(sizeRes: Int): Typeface? = ResourcesCompat.getFont(context, R.font.wasabi)

    /**
     * Goes to the shared provider, which passes it to the host's logException, or to Android's log
     * when no host is registered.
     */
    @JvmStatic
    fun logException(e: Throwable?) = provider.logException(e)

    /**
     * Pure aliases: each of them only logs, and none of them rethrows.
     */
    @JvmStatic fun logError(e: Throwable?) = logException(e)
    @JvmStatic fun reportException(e: Throwable?) = logException(e)
    @JvmStatic fun setError(e: Throwable?) = logException(e)
}
