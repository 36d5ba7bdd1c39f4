/*
 * Gives typed access to the views of the activity_scanner layout so callers do not repeat id
 * lookups. Either inflate overload loads the layout and hands its root to bind. bind treats that
 * root as a FrameLayout and looks up the CodeScannerView by id. If that view is absent, it throws
 * a NullPointerException naming the id.
 */
package com.seldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.budiyev.android.codescanner.CodeScannerView;
import com.seldavan.R;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameScanner;

  @NonNull
  public final CodeScannerView scannerView;

  private ActivityScannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameScanner, @NonNull CodeScannerView scannerView) {
    this.rootView = rootView;
    // frameScanner and rootView end up as the same object, because bind passes the root view for
    // both.
    this.frameScanner = frameScanner;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root instead of the parent, and the
    // parent only supplies layout params. Attaching is done by hand below, so an attachToParent of
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    FrameLayout frameScanner = (FrameLayout) rootView;

    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      return new ActivityScannerBinding((FrameLayout) rootView, frameScanner, scannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
