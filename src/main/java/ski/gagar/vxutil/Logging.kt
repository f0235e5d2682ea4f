package ski.gagar.vxutil

import java.lang.invoke.MethodHandles
import org.slf4j.Logger
import org.slf4j.LoggerFactory

// Inlined so that the lookup class is the caller's class
inline val globalLogger: Logger
    get() = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass())

/**
 * Named after the runtime class; looked up on every access.
 */
val Any.logger: Logger
    get() = LoggerFactory.getLogger(this.javaClass)
