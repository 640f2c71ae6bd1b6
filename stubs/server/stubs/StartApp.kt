/*
 * Drives the app from SplashActivity under Robolectric: the main looper is stepped until each next
 * activity is requested, the league picker is confirmed and answered to the splash with RESULT_OK,
 * and every screen's visible view tree is printed and saved as a PNG.
 */
package stubs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fennelor.news.presenter.ui.league.LeagueActivity
import com.fennelor.news.presenter.ui.league.personalize.PersonalizeActivity
import com.fennelor.news.presenter.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Stand-in for the device: starts the API stand-in server and runs the app under Robolectric, its
 * host here. The application starts, then SplashActivity; the main looper runs each screen until
 * it opens the next, and where a screen waits for the user (the league picker) this stands in for
 * the tap that confirms it; on the league screen it opens the TV tab too. Each screen shown is printed and drawn to target/start/N-Name.png.
 * Run from the project: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    private var shown = 0

    @Test
    fun start() {
        val server = ApiServer().start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val host = shadowOf(splash)
        show(splash)
        run { host.peekNextStartedActivityForResult() != null || host.peekNextStartedActivity() != null }
        host.nextStartedActivityForResult?.let { request ->
            val picker = Robolectric.buildActivity(PersonalizeActivity::class.java, request.intent).setup().get()
            run { picker.binding.rvCountries.childCount > 0 }
            show(picker)
            picker.binding.btnConfirm.performClick()
            run { picker.isFinishing }
            // The splash gets RESULT_OK with null data; nothing the picker set as its result is
            // passed on.
            host.receiveResult(request.intent, Activity.RESULT_OK, null)
            run { host.peekNextStartedActivity() != null }
        }
        val next = host.nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        show(screen)
        (screen as? LeagueActivity)?.run {
            binding.tabs.getTabAt(1)!!.select()
            show(this)
        }
        server.stop()
    }

    /**
     * Runs the main looper, giving the server and database threads time, until done holds or
     * rounds run out.
     */
    private fun run(rounds: Int = 500, done: () -> Boolean) {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun show(activity: Activity) {
        run(25) { false }
        val root = activity.window.decorView
        val file = File("target/start/${++shown}-${activity.javaClass.simpleName}.png")
        println("== Screen $shown: ${activity.javaClass.simpleName} (${file.path})")
        print(root.findViewById<View>(android.R.id.content)!!, "  ")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}$id$text")
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), "$indent  ") }
    }
}
