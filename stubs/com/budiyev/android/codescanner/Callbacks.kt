/*
 * Stand-in for the code-scanner library (com.budiyev.android.codescanner), which no registry here
 * serves. Only the members that the app calls; see the README.
 */
package com.budiyev.android.codescanner

import com.google.zxing.Result

fun interface DecodeCallback {
    fun onDecoded(result: Result)
}

fun interface ErrorCallback {
    fun onError(error: Throwable)
}

enum class AutoFocusMode {
    SAFE
}

enum class ScanMode {
    SINGLE
}
