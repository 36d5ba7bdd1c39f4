/*
 * Binds the ads_layout layout, whose root is itself the single ImageView, so bind does no id
 * lookup and only casts the given view.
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

public final class AdsLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView adsImage;

  private AdsLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView adsImage) {
    this.rootView = rootView;
    this.adsImage = adsImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsLayoutBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, and a null would pass the cast below and be
    // stored, so the check fails early with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView adsImage = (ImageView) rootView;

    // rootView and adsImage are the same ImageView, so getRoot() and adsImage always return one
    // object.
    return new AdsLayoutBinding((ImageView) rootView, adsImage);
  }
}
