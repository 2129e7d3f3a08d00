package androidx.work.impl

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * Creates open helpers for the given context that use the framework SQLite implementation.
 */
class y(@JvmField val a: Context) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val builder = SupportSQLiteOpenHelper.Configuration.builder(a)
        builder.name(configuration.name)
        builder.callback(configuration.callback)
        // The name and callback come from the given configuration; the no-backup directory and
        // data loss on recovery are always on, whatever it holds.
        builder.noBackupDirectory(true)
        builder.allowDataLossOnRecovery(true)
        return FrameworkSQLiteOpenHelperFactory().create(builder.build())
    }
}
