/*
 * Hands out a new random (version 4) UUID each time it is invoked.
 */
package app.match

import java.util.UUID

internal object TagIdGenerator : () -> UUID {
    override fun invoke(): UUID = UUID.randomUUID()
}
