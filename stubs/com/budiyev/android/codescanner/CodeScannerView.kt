/*
 * Stand-in for the code-scanner library (com.budiyev.android.codescanner), which no registry here
 * serves. Only the members that the app calls; see the README.
 */
package com.budiyev.android.codescanner

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView

/**
 * The surface that shows the camera preview.
 */
class CodeScannerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SurfaceView(context, attrs)
