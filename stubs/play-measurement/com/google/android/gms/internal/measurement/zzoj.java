// Stand-in for Play services measurement's flag group (zzoj), which no registry serves: no
// Phenotype service is reachable, so every flag of the group keeps its default, 0.
package com.google.android.gms.internal.measurement;

public final class zzoj {
    public static final zzoj b = new zzoj();

    private final Flags flags = new Flags();

    public Flags zza() {
        return flags;
    }

    public static final class Flags {
        private long value = 0L;

        public long c() { return value; }
        public long d() { return value; }
        public long k() { return value; }
        public long m() { return value; }
        public long r() { return value; }
        public long t() { return value; }
        public long zzd() { return value; }
        public long zzo() { return value; }
        public long I() { return value; }
        public long M() { return value; }
        public long R() { return value; }
    }
}
