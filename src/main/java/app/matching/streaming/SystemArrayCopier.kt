/*
 * Does the ArrayCopier copy with System.arraycopy, which throws when an offset or length falls
 * outside either array.
 */
package app.matching.streaming

object SystemArrayCopier : ArrayCopier {
    override fun copy(src: ByteArray, srcOffset: Int, dest: ByteArray, destOffset: Int, length: Int) {
        System.arraycopy(src, srcOffset, dest, destOffset, length)
    }
}
