/*
 * Wraps a Java Class as a j_2 whose equality and hash depend only on that class. moduleName is
 * accepted but not stored.
 */
package kotlin.jvm.internal

class p(@JvmField val a: Class<*>, moduleName: String) : j_2 {
    override fun b(): Class<*> = a

    override fun equals(other: Any?) =
        other is p && a == other.a

    override fun hashCode() = a.hashCode()

    override fun toString() = "$a ($KOTLIN_REFLECTION_NOT_AVAILABLE)"

    private companion object {
        private const val KOTLIN_REFLECTION_NOT_AVAILABLE =
            "Kotlin reflection is not available"
    }
}
