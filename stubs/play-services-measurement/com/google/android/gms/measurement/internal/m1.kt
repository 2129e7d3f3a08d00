// Stand-in for a type of Google Analytics for Firebase's measurement library
// (play-services-measurement, which no registry serves), under the short name the code gives it:
// the registry of the library's flags. Reading it loads the registry; it holds the flags that
// register themselves.
package com.google.android.gms.measurement.internal

object m1 {
    @JvmField
    val a: MutableList<k1> = ArrayList()
}
