package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.beltetec.dlfo.R
import com.beltetec.dlfo.follow
import com.beltetec.dlfo.presentation.MainActivity
import com.beltetec.dlfo.presentation.ui.MarsbahisActivity
import com.beltetec.dlfo.waitUntil
import java.io.File
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.SettingsServer

/**
 * Starts the app under Robolectric as a user would: the manifest's application, the launcher
 * activity, then what it opens, with the settings stand-in serving the file named by
 * -Dsettings. Prints what each screen shows and saves a PNG of it. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val settings = File(System.getProperty("settings") ?: error("name the settings file: -Dsettings=FILE"))
        val app = RuntimeEnvironment.getApplication()
        val server = SettingsServer.start(settings.toPath(), app.getString(R.string.settings_url))
        try {
            val gate = Robolectric.buildActivity(MarsbahisActivity::class.java).setup().get()
            show(gate, "gate")
            waitUntil { gate.isFinishing || gate.supportFragmentManager.fragments.isNotEmpty() }
            if (gate.isFinishing) {
                val main = follow(gate, MainActivity::class.java)
                waitUntil { shadowOf((main.findViewById<View>(R.id.background_img) as ImageView).drawable) != null }
                show(main, "main")
            } else {
                waitUntil { gate.supportFragmentManager.fragments.single().view != null }
                show(gate, "web")
            }
        } finally {
            server.stop(0)
        }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== ${activity.javaClass.simpleName}")
        describe(root, "  ")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = Paths.get("target", "screens", "$name.png").toAbsolutePath().toFile()
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved as $file")
    }

    private fun describe(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val resources = view.resources
        val id = if (view.id > 0) resources.getResourceEntryName(view.id) else ""
        val what = when (view) {
            is WebView -> "web page ${shadowOf(view).lastLoadedUrl}"
            is TextView -> "text \"${view.text}\""
            is ImageView -> view.drawable?.let { shadowOf(it).createdFromResId }
                ?.takeIf { it != 0 }?.let { "image ${resources.getResourceEntryName(it)}" }
            else -> null
        }
        if (what != null) println(indent + listOf(id, what).filter { it.isNotEmpty() }.joinToString(" "))
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), indent)
    }
}
