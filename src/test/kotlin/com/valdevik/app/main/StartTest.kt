/*
 * Starts MainActivity against the server stub, waits for two names on the home tab, then prints
 * every visible text and renders the decor view into a PNG.
 */
package com.valdevik.app.main

import android.graphics.Bitmap
import android.graphics.Canvas
import com.valdevik.app.AppTest
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: MainActivity against the server replacement, its home tab filled from the server.
 * Prints the screen's visible texts and saves a picture of it to target/start.png (the README's
 * start command runs this test alone).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
class StartTest : AppTest() {
    @Test
    fun homeTabShowsServerData() {
        val activity = start(MainActivity::class.java)
        waitText(activity, "王建国")
        waitText(activity, "马克思主义基本原理")
        val screen = activity.window.decorView
        println(texts(screen))
        // NATIVE graphics mode makes draw produce real pixels, and the tall qualifier leaves room
        // for the whole home tab in one picture.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
