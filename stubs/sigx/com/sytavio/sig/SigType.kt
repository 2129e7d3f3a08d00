// Stand-in for the SigX signature engine's types, whose native library no registry serves.
package com.sytavio.sig

/** PROGRESSIVE: the signature grows with every flow() call. */
enum class SigType { PROGRESSIVE }
