/*
 * Wraps a shared worker executor named "blocking" and checks three things: blocking code runs on
 * that pool's threads in both the future and the callback form, a failing handler yields a failed
 * future, and closing the wrapper stops further work but leaves Vert.x usable. Each test gets a
 * fresh Vert.x, closed afterwards.
 */
package ski.gagar.vxutil

import io.vertx.core.Future
import io.vertx.core.Handler
import io.vertx.core.Promise
import io.vertx.core.Vertx
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFails
import kotlin.test.assertTrue

class WorkerExecutorWithVertxTest {
    private val vertx = Vertx.vertx()
    private val executor = WorkerExecutorWithVertx(vertx.createSharedWorkerExecutor("blocking"), vertx)

    /**
     * Blocks the test thread for at most five seconds and rethrows a failure as an
     * ExecutionException whose cause is the original error.
     */
    private fun <T> Future<T>.await(): T = toCompletionStage().toCompletableFuture().get(5, SECONDS)

    @AfterTest
    fun closeVertx() {
        vertx.close()
    }

    @Test
    fun runsBlockingCodeOnItsOwnThreads() {
        val threadName = Handler<Promise<String>> { it.complete(Thread.currentThread().name) }
        assertTrue(executor.executeBlocking(threadName, false)!!.await().startsWith("blocking-"))
        val callback = CompletableFuture<String>()
        executor.executeBlocking(threadName, true) { callback.complete(it.result()) }
        assertTrue(callback.get(5, SECONDS).startsWith("blocking-"))
    }

    @Test
    fun failingCodeGivesAFailedResult() {
        val result = executor.executeBlocking<Unit>({ it.fail("boom") }, false)!!
        assertEquals("boom", assertFails { result.await() }.cause?.message)
    }

    @Test
    fun closeLeavesVertxRunning() {
        executor.close()!!.await()
        assertFails { executor.executeBlocking<Unit>({ it.complete() }, false)!!.await() }
        assertEquals(1, vertx.executeBlocking<Int> { it.complete(1) }.await())
    }
}
