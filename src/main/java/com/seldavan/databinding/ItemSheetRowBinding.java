/*
 * Binds the item_sheet_row layout, a LinearLayout root with a TextView named count and an
 * EditText. Inflation delegates to bind, which looks up count first and editText second. It throws
 * a NullPointerException naming whichever is absent first, so neither field is ever null on a
 * returned binding.
 */
package com.seldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavan.R;

public final class ItemSheetRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final EditText editText;

  private ItemSheetRowBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull EditText editText) {
    this.rootView = rootView;
    this.count = count;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSheetRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSheetRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row's own root and only takes layout params
    // from parent. Attaching is left to the addView above this return, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_sheet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSheetRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // Reached only when count was found, so a row lacking both views is reported as missing
      // count.
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both lookups pass. A root of another
      // type throws ClassCastException.
      return new ItemSheetRowBinding((LinearLayout) rootView, count, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
