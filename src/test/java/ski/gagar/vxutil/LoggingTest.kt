/*
 * Checks logger naming: a top-level globalLogger takes the file's facade class name, and
 * Any.logger follows the receiver's runtime class, not its static type.
 */
package ski.gagar.vxutil

import kotlin.test.Test
import kotlin.test.assertEquals

private val fileLogger = globalLogger

class LoggingTest {
    @Test
    fun globalLoggerIsNamedAfterTheCallingFile() {
        assertEquals("ski.gagar.vxutil.LoggingTestKt", fileLogger.name)
    }

    @Test
    fun loggerIsNamedAfterTheRuntimeClass() {
        val value: Any = ArrayList<Int>()
        assertEquals("java.util.ArrayList", value.logger.name)
    }
}
