/*
 * Binds the activity_share layout: a LinearLayout root, a nested view wrapped in its own
 * AdsLayoutBinding, a back TextView and a RecyclerView. The inflate overloads load the layout and
 * pass its root to bind. bind resolves the children by id in a fixed order and stops at the first
 * one missing. It then throws a NullPointerException that carries that id's resource name, so a
 * returned binding never holds a null field.
 */
package com.seldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavan.R;

public final class ActivityShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdsLayoutBinding adsLayout;

  @NonNull
  public final TextView backBtnShare;

  @NonNull
  public final RecyclerView rvMultiTextFormat;

  private ActivityShareBinding(@NonNull LinearLayout rootView, @NonNull AdsLayoutBinding adsLayout,
      @NonNull TextView backBtnShare, @NonNull RecyclerView rvMultiTextFormat) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.backBtnShare = backBtnShare;
    this.rvMultiTextFormat = rvMultiTextFormat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root rather than the parent, and the parent
    // only shapes its layout params. The addView below does the attaching and fails on a null
    // parent.
    View root = inflater.inflate(R.layout.activity_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adsLayout;
      View adsLayout = ViewBindings.findChildViewById(rootView, id);
      if (adsLayout == null) {
        break missingId;
      }
      // The nested binding is made before the remaining lookups, so its cast runs even when
      // backBtnShare or the RecyclerView later turns out to be missing.
      AdsLayoutBinding binding_adsLayout = AdsLayoutBinding.bind(adsLayout);

      id = R.id.backBtnShare;
      TextView backBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (backBtnShare == null) {
        break missingId;
      }

      id = R.id.rv_multi_text_format;
      RecyclerView rvMultiTextFormat = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiTextFormat == null) {
        break missingId;
      }

      return new ActivityShareBinding((LinearLayout) rootView, binding_adsLayout, backBtnShare,
          rvMultiTextFormat);
    }
    // id holds the last value set before the break, for example R.id.backBtnShare when the nested
    // view exists but the back TextView does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
