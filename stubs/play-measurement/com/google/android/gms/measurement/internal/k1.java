// Stand-in for Play services measurement's flag value source (k1), which no registry serves:
// the measurement library asks each registered source for its flag's current value.
package com.google.android.gms.measurement.internal;

public interface k1 {
    Object zza();
}
