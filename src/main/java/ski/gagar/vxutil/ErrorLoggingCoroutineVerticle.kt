package ski.gagar.vxutil

import io.vertx.core.Context
import io.vertx.core.Vertx
import io.vertx.kotlin.coroutines.CoroutineVerticle
import io.vertx.kotlin.coroutines.dispatcher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob

/**
 * Verticle base class for Vert.x with structured concurrency support.
 * Exceptions thrown in launch() blocks are logged via the verticle's Logger.
 * This is accomplished by combining a SupervisorJob with its own exception
 * handler.
 */
abstract class ErrorLoggingCoroutineVerticle : CoroutineVerticle() {
    private lateinit var context: Context

    /**
     * Lazy because context is only assigned in init; reading this earlier throws
     * UninitializedPropertyAccessException. SupervisorJob keeps one failed child from cancelling
     * its siblings.
     */
    override val coroutineContext by lazy {
        // create default coroutine context
        context.dispatcher()
            .plus(SupervisorJob())
            .plus(object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                CoroutineExceptionHandler {
                /**
                 * Exceptions are logged via the verticle's logger
                 */
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    // Logger is named after the concrete subclass, not this base class.
                    this@ErrorLoggingCoroutineVerticle.logger.error("Unhandled exception", exception)
                }
            })
    }

    override fun init(vertx: Vertx, context: Context) {
        super.init(vertx, context)
        // Must be set before coroutineContext is first read.
        this.context = context
    }
}
