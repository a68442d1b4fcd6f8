/*
 * Launches the app the way its launcher does, prints the texts of the screen it lands on and draws
 * that screen into a PNG. RunApp runs this class as a plain program and turns its result into an
 * exit status.
 */
package com.selrito.daily

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * Starts the app as its launcher would, prints the screen it lands on and saves a screenshot
 * to target/screenshots/. Run it with `mvn -q test-compile exec:exec`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class LaunchApp {
    @Test
    fun launch() {
        val activity = AppDriver.launch()
        println("Landed on: " + activity.javaClass.name)
        AppDriver.texts(activity.window.decorView).forEach { println("  text: $it") }
        val root = activity.window.decorView
        // Native graphics mode makes the draw produce real pixels; at mdpi one dp is one pixel, so
        // the bitmap matches the decor view in the 360 by 640 dp configuration.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the file is named after the activity
        // it shows.
        val file = File("target/screenshots/" + activity.javaClass.simpleName + ".png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }
}

/** The command-line entry of `exec:exec`: runs LaunchApp and exits (Robolectric keeps threads). */
object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(LaunchApp::class.java)
        result.failures.forEach { println(it.trace) }
        // Exits with 0 when every test passed and 1 otherwise, after each failure's stack trace
        // has been printed.
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
