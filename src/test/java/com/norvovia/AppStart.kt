package com.norvovia

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.norvovia.ui.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Starts the app's launcher activity under Robolectric and writes what its screen shows to
 * target/screen/: the visible texts (home.txt) and a picture (home.png); then the same for the
 * login guidance the launcher opens over it while nobody is logged in (guidance.*).
 * Not a test: run it with the command in README.md.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Suppress("UNCHECKED_CAST")
class AppStart {
    @Test
    fun start() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        write(home, "home")
        val over = shadowOf(home).nextStartedActivity ?: return
        write(Robolectric.buildActivity(Class.forName(over.component!!.className) as Class<Activity>, over).setup().get(), "guidance")
    }

    private fun write(activity: Activity, name: String) {
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        val out = File("target/screen").apply { mkdirs() }
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        File(out, "$name.txt").writeText(texts.joinToString("\n") + "\n")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${activity.javaClass.simpleName}:\n" + texts.joinToString("\n"))
        println("Written to ${out.absolutePath}/$name.txt and $name.png")
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), into) }
    }
}
