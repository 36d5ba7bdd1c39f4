/*
 * Binds the item_sheet_total_row layout, whose root is the TextView itself, so total and getRoot()
 * return the same object and bind does no id lookup.
 */
package com.seldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldavan.R;

public final class ItemSheetTotalRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView total;

  private ItemSheetTotalRowBinding(@NonNull TextView rootView, @NonNull TextView total) {
    this.rootView = rootView;
    this.total = total;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetTotalRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetTotalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and the row is attached by the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sheet_total_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetTotalRowBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, and a null would pass the cast and be stored, so it is
    // rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView total = (TextView) rootView;

    return new ItemSheetTotalRowBinding((TextView) rootView, total);
  }
}
