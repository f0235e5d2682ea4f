/*
 * Deploys a coroutine verticle whose start launches one failing child and one delayed sibling. It
 * then checks that the failure is logged exactly once at ERROR while the sibling still finishes. A
 * list appender on the verticle's logback logger captures the events.
 */
package ski.gagar.vxutil

import ch.qos.logback.classic.Level
import ch.qos.logback.classic.Logger
import ch.qos.logback.classic.spi.ILoggingEvent
import ch.qos.logback.core.read.ListAppender
import io.vertx.core.Vertx
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit.SECONDS
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ErrorLoggingCoroutineVerticleTest {
    class Failing : ErrorLoggingCoroutineVerticle() {
        val sibling = CompletableFuture<Unit>()

        override suspend fun start() {
            launch { throw IllegalStateException("boom") }
            launch {
                // The delay lets the sibling outlive the failing launch, so its completion shows
                // the failure did not cancel it.
                delay(100)
                sibling.complete(Unit)
            }
        }
    }

    @Test
    fun failedLaunchIsLoggedWhileSiblingsGoOn() {
        val verticle = Failing()
        val appender = ListAppender<ILoggingEvent>().apply { start() }
        (verticle.logger as Logger).addAppender(appender)
        val vertx = Vertx.vertx()
        vertx.deployVerticle(verticle).toCompletionStage().toCompletableFuture().get(5, SECONDS)
        verticle.sibling.get(5, SECONDS)
        vertx.close()
        // single() throws on zero or several events, so exactly one log entry is required.
        val event = appender.list.single()
        assertEquals(Level.ERROR, event.level)
        assertEquals("Unhandled exception", event.message)
        assertEquals("boom", event.throwableProxy.message)
    }
}
