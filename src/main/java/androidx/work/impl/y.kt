package androidx.work.impl

import android.content.Context
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Creates open helpers for the given context that use the framework SQLite implementation.
 */
class y(@JvmField val a: Context) : androidx.sqlite.db.d_2.c_2 {

    override fun a(configuration: androidx.sqlite.db.d_2.b_2): androidx.sqlite.db.d_2 {
        val builder = androidx.sqlite.db.d_2.b_2.a_2(a)
        builder.b = configuration.b
        builder.c = configuration.c
        // b and c come from the given configuration; d and e are always true, whatever it holds.
        builder.d = true
        builder.e = true
        return FrameworkSQLiteOpenHelperFactory().a(builder.a())
    }
}
