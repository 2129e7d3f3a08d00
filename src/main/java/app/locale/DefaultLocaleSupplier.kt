/*
 * Supplies the JVM default locale, read afresh on each invocation.
 */
package app.locale

import java.util.Locale

internal object DefaultLocaleSupplier : () -> Locale by ({ Locale.getDefault() })
