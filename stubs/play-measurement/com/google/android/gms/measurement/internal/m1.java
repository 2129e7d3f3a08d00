// Stand-in for Play services measurement's flag registry (m1), which no registry serves: the
// flag sources known to the library; nothing registers one here, as the library is not there.
package com.google.android.gms.measurement.internal;

import java.util.ArrayList;
import java.util.List;

public final class m1 {
    public static final List<k1> a = new ArrayList<>();

    private m1() {
    }
}
