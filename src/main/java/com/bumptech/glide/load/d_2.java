/*
 * Pairs a non-empty string key with a value and an updater callback that can feed key bytes and
 * the value into a MessageDigest. Equality and hash code use the key alone, so two instances with
 * equal keys but different values compare equal.
 */
package com.bumptech.glide.load;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class d_2<T> {
    // Updater that leaves the digest untouched.
    public static final b_2<Object> e = new b_2<Object>() {
        @Override
        public final void a(byte[] bytes, Object value, MessageDigest digest) {
        }
    };
    public final b_2<T> b;
    public volatile byte[] d;
    public final String c;
    public final T a;

    public interface b_2<T> {
        void a(byte[] bytes, T value, MessageDigest digest);
    }

    public d_2(String key, T value, b_2<T> updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.c = key;
        this.a = value;
        this.b = updater;
    }

    /**
     * Uses e as the updater, which leaves the digest unchanged; the arguments come in the reverse
     * order of the constructor's, value before key.
     */
    public static d_2 a(Object value, String key) {
        return new d_2<>(key, value, e);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof d_2) {
            return this.c.equals(((d_2) obj).c);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.c.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + this.c + '\'' + '}';
    }
}
