package com.seldavan

import android.os.Looper
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.InputStreamReader
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** Runs what is due on the main looper, frames included. */
fun idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
}

/** Idles the main looper until the condition holds; background threads go on meanwhile. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        idle()
        Thread.sleep(20)
    }
}

/**
 * Starts the sheet service stand-in (stubs/sheet_service.py) on a free port, serving the given
 * data file, and points the app's base URL at it until closed.
 */
class SheetServiceStandIn(data: File) : Closeable {
    private val process = ProcessBuilder("python3", "stubs/sheet_service.py", "--port", "0", "--data", data.path)
        .redirectError(ProcessBuilder.Redirect.INHERIT)
        .start()
    private val previousUrl = System.getProperty("sheet.service.url")

    init {
        val port = BufferedReader(InputStreamReader(process.inputStream)).readLine().substringAfterLast(' ')
        System.setProperty("sheet.service.url", "http://localhost:$port/api/")
    }

    override fun close() {
        process.destroy()
        System.setProperty("sheet.service.url", previousUrl)
    }

    companion object {
        /** The stand-in's own data file with the served app version replaced. */
        fun dataServing(appVersion: String): File {
            val data = File("stubs/sheet_service.json").readText()
                .replace(Regex("\"appVersion\": \"[^\"]*\""), "\"appVersion\": \"$appVersion\"")
            return File.createTempFile("sheet_service", ".json").apply { writeText(data); deleteOnExit() }
        }
    }
}
