/*
 * Computes a 16-byte Poly1305 tag for a message under a 32-byte one-time key. computeMac splits
 * the first 16 key bytes into five 26-bit limbs r. It folds each 16-byte message block into an
 * accumulator h as h = (h + block) * r modulo 2^130 - 5. It then reduces h fully and adds key
 * bytes 16 to 31 as s modulo 2^128. readLimb, readLe32 and writeLe32 do the little-endian packing
 * this relies on.
 */
package payments.zomato.wallet

import com.google.android.gms.internal.measurement.p9
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.zomato.commons.events.EventType

import java.util.Arrays

class Poly1305Authenticator : EventType, k1 {
    override fun getKey(): String = Poly1305Authenticator::class.java.canonicalName as String

    override fun zza(): Any {
        m1.a
        return (zzrj.b.a.zza() as p9).zza()
    }

    companion object {
        @JvmField
        var current: Poly1305Authenticator? = null

        @JvmField
        val EVENT_TYPE = Poly1305Authenticator()

        @JvmField
        val FLAG = Poly1305Authenticator()

        @JvmStatic
        fun computeMac(bArr: ByteArray, bArr2: ByteArray): ByteArray {
            if (bArr.size != 32) {
                throw IllegalArgumentException("The key length in bytes must be 32.")
            }
            // Limbs start at byte offsets 0, 3, 6, 9 and 12, shifted right by 0, 2, 4, 6 and 8
            // bits, which places them at bits 0, 26, 52, 78 and 104. The other masks are narrower
            // than 2^26 - 1, so some bits of r are dropped.
            val u: Long = readLimb(0, 0, bArr) and 67108863// 2^26 - 1
            val u2: Long = readLimb(3, 2, bArr) and 67108611
            val u3: Long = readLimb(6, 4, bArr) and 67092735
            val u4: Long = readLimb(9, 6, bArr) and 66076671
            val u5: Long = readLimb(12, 8, bArr) and 1048575
            // Since 2^130 is 5 modulo 2^130 - 5, products landing at limb 5 or above wrap to the
            // low limbs times 5, and premultiplying once saves doing this per block. Every sum of
            // products stays below 2^59, which fits in a signed Long.
            val u2_5: Long = u2 * 5
            val u3_5: Long = u3 * 5
            val u4_5: Long = u4 * 5
            val u5_5: Long = u5 * 5
            val bArr3 = ByteArray(17)
            // u10_, u6, u7, u8 and u9 hold limbs 0 to 4 of h between blocks. Because they start at
            // zero, an empty message yields the tag s alone.
            var u6: Long = 0
            var u7: Long = 0
            var u8: Long = 0
            var u9: Long = 0
            var u10_: Long = 0
            var i2 = 0
            while (i2 < bArr2.size) {
                val min = Math.min(16, bArr2.size - i2)
                System.arraycopy(bArr2, i2, bArr3, 0, min)
                // A 1 byte is appended after the block's data. A full block puts it at index 16
                // (bit 128). A 4-byte tail puts it at index 4 and zeroes indices 5 to 16,
                // including the 1 left by the previous block.
                bArr3[min] = 1.toByte()
                if (min != 16) {
                    Arrays.fill(bArr3, min + 1, 17, 0.toByte())
                }
                val limb0: Long = readLimb(0, 0, bArr3) + u10_
                val limb1: Long = readLimb(3, 2, bArr3) + u6
                val limb2: Long = readLimb(6, 4, bArr3) + u7
                val limb3: Long = readLimb(9, 6, bArr3) + u8
                // Byte 16 is added separately, at bit 24 of limb 4, because readLimb only covers
                // bytes 12 to 15.
                val limb4: Long = u9 + (readLimb(12, 8, bArr3) or (bArr3[16].toInt() shl 24).toLong())
                val j10 = (limb4 * u2_5) + ((limb3 * u3_5) + ((limb2 * u4_5) + ((limb1 * u5_5) + (limb0 * u))))
                val j11 = (limb4 * u3_5) + ((limb3 * u4_5) + ((limb2 * u5_5) + ((limb1 * u) + (limb0 * u2)))) +
                        (j10 shr 26)
                val j12 = (limb4 * u4_5) + ((limb3 * u5_5) + ((limb2 * u) + ((limb1 * u2) + (limb0 * u3)))) +
                        (j11 shr 26)
                val j13 = (limb4 * u5_5) + ((limb3 * u) + ((limb2 * u2) + ((limb1 * u3) + (limb0 * u4)))) +
                        (j12 shr 26)
                val j14 = (limb4 * u) + ((limb3 * u2) + ((limb2 * u3) + ((limb1 * u4) + (limb0 * u5)))) +
                        (j13 shr 26)
                u9 = j14 and 67108863
                // The carry out of limb 4 sits at bit 130, so it re-enters limb 0 times 5, and
                // limb 1 takes the resulting carry.
                val j15 = ((j14 shr 26) * 5) + (j10 and 67108863)
                i2 += 16
                u7 = j12 and 67108863
                u8 = j13 and 67108863
                u10_ = j15 and 67108863
                u6 = (j11 and 67108863) + (j15 shr 26)
            }
            val j16 = u7 + (u6 shr 26)
            val j17 = j16 and 67108863
            val j18 = u8 + (j16 shr 26)
            val j19 = j18 and 67108863
            val j20 = u9 + (j18 shr 26)
            val j21 = j20 and 67108863
            val j22 = ((j20 shr 26) * 5) + u10_
            val j23 = j22 and 67108863
            val j24 = (u6 and 67108863) + (j22 shr 26)
            // h + 5 - 2^130, used to pick the reduced value
            val j25 = j23 + 5
            val j26 = (j25 shr 26) + j24
            val j27 = j17 + (j26 shr 26)
            val j28 = j19 + (j27 shr 26)
            val j29 = j21 + (j28 shr 26) - 67108864
            // all ones when h < 2^130 - 5, so h is kept as it is
            val j30 = j29 shr 63
            val j31 = j30.inv()
            // Picks each limb from h where j30 is all ones and from h + 5 - 2^130 otherwise, using
            // masks instead of a branch.
            val j32 = (j24 and j30) or (j26 and 67108863 and j31)
            val j33 = (j17 and j30) or (j27 and 67108863 and j31)
            val j34 = (j19 and j30) or (j28 and 67108863 and j31)
            // Repacks the limbs into four 32-bit words and adds s with carry. Masking out3 drops
            // any carry beyond 128 bits.
            val out0: Long = readLe32(16, bArr) +
                    (((j23 and j30) or (j25 and 67108863 and j31) or (j32 shl 26)) and 4294967295L)
            val out1: Long = readLe32(20, bArr) + (((j32 shr 6) or (j33 shl 20)) and 4294967295L) + (out0 shr 32)
            val out2: Long = readLe32(24, bArr) + (((j33 shr 12) or (j34 shl 14)) and 4294967295L) + (out1 shr 32)
            val out3: Long = (readLe32(28, bArr) +
                    (((j34 shr 18) or (((j21 and j30) or (j29 and j31)) shl 8)) and 4294967295L) +
                    (out2 shr 32)) and 4294967295L
            val bArr4 = ByteArray(16)
            writeLe32(bArr4, 0, 4294967295L and out0)
            writeLe32(bArr4, 4, 4294967295L and out1)
            writeLe32(bArr4, 8, 4294967295L and out2)
            writeLe32(bArr4, 12, out3)
            return bArr4
        }

        @JvmStatic
        fun readLimb(i2: Int, i3: Int, bArr: ByteArray): Long {
            // Reads four bytes from offset i2, so i2 + 3 must lie inside bArr.
            return (readLe32(i2, bArr) shr i3) and 67108863
        }

        @JvmStatic
        fun readLe32(i2: Int, bArr: ByteArray): Long {
            val low: Int = (bArr[i2].toInt() and 255) or ((bArr[i2 + 1].toInt() and 255) shl 8) or
                    ((bArr[i2 + 2].toInt() and 255) shl 16)
            // Masking to the low 32 bits keeps a high top byte from making the result negative.
            return (((bArr[i2 + 3].toInt() and 255) shl 24) or low).toLong() and 4294967295L
        }

        @JvmStatic
        fun writeLe32(bArr: ByteArray, i2: Int, j2: Long) {
            var i = 0
            var j = j2
            while (i < 4) {
                bArr[i2 + i] = (j and 255).toByte()
                i++
                j = j shr 8
            }
        }

        @JvmStatic
        fun toOneBased(i: Int): Int {
            // Maps 0..6 to 1..7 and any other value to 0.
            return when (i) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }
    }
}
