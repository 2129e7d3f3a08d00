// Stand-in for the SigX signature engine's types, whose native library no registry serves.
package com.sytavio.sig

enum class SigOptions { NORMAL }
