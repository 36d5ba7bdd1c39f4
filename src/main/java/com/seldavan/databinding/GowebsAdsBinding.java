/*
 * Binds the gowebs_ads layout, whose root is a lone ImageView with no child lookups, and exposes
 * that view only through getRoot().
 */
package com.seldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldavan.R;

public final class GowebsAdsBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private GowebsAdsBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static GowebsAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GowebsAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gowebs_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GowebsAdsBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, and without this test a null view would pass the cast
    // and be stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting throws ClassCastException if the given view is not an ImageView.
    return new GowebsAdsBinding((ImageView) rootView);
  }
}
