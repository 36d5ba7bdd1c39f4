/*
 * Binds the dialog_app_update layout, whose root is a CardView holding a MaterialButton, a
 * ProgressBar and two TextViews. Both inflate overloads end in bind. bind looks up the four
 * children by id in the order btn_install, progressbar, tv_update, tv_update_text. It throws a
 * NullPointerException naming the first id it cannot find. The root is cast to CardView only after
 * every lookup succeeds.
 */
package com.seldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.seldavan.R;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnInstall;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateText;

  private DialogAppUpdateBinding(@NonNull CardView rootView, @NonNull MaterialButton btnInstall,
      @NonNull ProgressBar progressbar, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpdateText) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.progressbar = progressbar;
    this.tvUpdate = tvUpdate;
    this.tvUpdateText = tvUpdateText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card itself, with layout params taken from
    // parent when one is given. The manual addView then attaches it, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_install;
      MaterialButton btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_text;
      TextView tvUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateText == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all four children were
      // already found, because bind never checks the root's type earlier.
      return new DialogAppUpdateBinding((CardView) rootView, btnInstall, progressbar, tvUpdate,
          tvUpdateText);
    }
    // id still holds the last value assigned before the break, for example R.id.progressbar when
    // the button exists but the progress bar does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
