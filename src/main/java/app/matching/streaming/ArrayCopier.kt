/*
 * Copies length bytes from src, starting at srcOffset, into dest at destOffset.
 */
package app.matching.streaming

interface ArrayCopier {
    fun copy(src: ByteArray, srcOffset: Int, dest: ByteArray, destOffset: Int, length: Int)
}
