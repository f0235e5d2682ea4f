/*
 * Checks that both cast helpers still verify the runtime type, throwing ClassCastException on a
 * mismatch rather than returning a wrongly typed value.
 */
package ski.gagar.vxutil

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull

class CommonTest {
    @Test
    fun uncheckedCastChecksTheType() {
        val value: Any = "text"
        assertEquals("text", value.uncheckedCast<String>())
        assertFailsWith<ClassCastException> { value.uncheckedCast<Int>() }
    }

    @Test
    fun uncheckedCastOrNullPassesNullAndChecksTheRest() {
        // A null receiver gives null without any type check.
        assertNull(null.uncheckedCastOrNull<String>())
        assertFailsWith<ClassCastException> { "text".uncheckedCastOrNull<Int>() }
    }
}
