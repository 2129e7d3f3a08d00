/*
 * Acts as both an event type and a pass-through data transport transformer. Its five shared
 * companion instances all return the class's canonical name as key, so they cannot be told apart
 * by key.
 */
package com.zomato.library.locations.address.actions

import com.google.android.datatransport.Transformer
import com.zomato.commons.events.EventType

public class BarcodeComponentRegistrar : EventType, Transformer<Any?, Any?> {

    /**
     * Returns the input unchanged. Non-null input that is not a ByteArray throws
     * ClassCastException.
     */
    public override fun apply(input: Any?): Any? = input as ByteArray?

    public override fun getKey(): String = BarcodeComponentRegistrar::class.java.canonicalName

    public companion object {

        @JvmField
        public val FIRST = BarcodeComponentRegistrar()

        @JvmField
        public val SECOND = BarcodeComponentRegistrar()

        @JvmField
        public val THIRD = BarcodeComponentRegistrar()

        @JvmField
        public val FOURTH = BarcodeComponentRegistrar()

        @JvmField
        public val FIFTH = BarcodeComponentRegistrar()
    }
}
