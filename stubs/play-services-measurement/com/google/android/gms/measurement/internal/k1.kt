// Stand-in for a type of Google Analytics for Firebase's measurement library
// (play-services-measurement, which no registry serves), under the short name the code gives it:
// a flag's value supplier, which the library asks for the flag's current value.
package com.google.android.gms.measurement.internal

interface k1 {
    fun zza(): Any?
}
