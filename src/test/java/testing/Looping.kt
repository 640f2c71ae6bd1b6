/*
 * Polls a condition between main-looper steps, giving up with an AssertionError after 500 rounds
 * of 20 ms looper time and 10 ms real sleep.
 */
package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the main looper until condition holds, giving the server and database threads time.
 */
fun waitFor(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("Timed out waiting")
}
