/*
 * Pairs a WorkerExecutor with a Vertx instance and acts as a WorkerExecutor itself, forwarding
 * each overridden call unchanged to the wrapped executor.
 */
package ski.gagar.vxutil

import io.vertx.core.AsyncResult
import io.vertx.core.Future
import io.vertx.core.Handler
import io.vertx.core.Promise
import io.vertx.core.Vertx
import io.vertx.core.WorkerExecutor

/**
 * As a data class, equality and hashCode compare both the executor and the vertx property.
 */
data class WorkerExecutorWithVertx(
    val executor: WorkerExecutor,
    val vertx: Vertx
) : WorkerExecutor {
    override fun <T : Any?> executeBlocking(
        blockingCodeHandler: Handler<Promise<T>>?,
        ordered: Boolean
    ): Future<T>? {
        return executor.executeBlocking(blockingCodeHandler, ordered)
    }

    override fun <T : Any?> executeBlocking(
        blockingCodeHandler: Handler<Promise<T>>?,
        ordered: Boolean,
        resultHandler: Handler<AsyncResult<T>>?
    ) {
        executor.executeBlocking(blockingCodeHandler, ordered, resultHandler)
    }

    /**
     * Closing affects only the wrapped executor; the held Vertx instance is left untouched.
     */
    override fun close(): Future<Void>? {
        return executor.close()
    }

    override fun close(handler: Handler<AsyncResult<Void>>?) {
        executor.close(handler)
    }
}
