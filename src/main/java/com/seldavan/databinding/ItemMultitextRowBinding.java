/*
 * Binds the item_multitext_row layout: a ConstraintLayout root with three ImageViews and two
 * TextViews. Callers inflate it, optionally into a parent, and bind resolves the five children by
 * id. The order is the three iv_ ids first, then tv_format and tv_format_count. bind stops at the
 * first missing child and throws a NullPointerException with that id's resource name.
 */
package com.seldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavan.R;

public final class ItemMultitextRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCopyFormat;

  @NonNull
  public final ImageView ivTelegramFormat;

  @NonNull
  public final ImageView ivWhatsappFormat;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvFormatCount;

  private ItemMultitextRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCopyFormat, @NonNull ImageView ivTelegramFormat,
      @NonNull ImageView ivWhatsappFormat, @NonNull TextView tvFormat,
      @NonNull TextView tvFormatCount) {
    this.rootView = rootView;
    this.ivCopyFormat = ivCopyFormat;
    this.ivTelegramFormat = ivTelegramFormat;
    this.ivWhatsappFormat = ivWhatsappFormat;
    this.tvFormat = tvFormat;
    this.tvFormatCount = tvFormatCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultitextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultitextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params suited to that
    // parent, while the returned view stays the row itself. An attachToParent of true also needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_multitext_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultitextRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_copy_format;
      ImageView ivCopyFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyFormat == null) {
        break missingId;
      }

      id = R.id.iv_telegram_format;
      ImageView ivTelegramFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivTelegramFormat == null) {
        break missingId;
      }

      id = R.id.iv_whatsapp_format;
      ImageView ivWhatsappFormat = ViewBindings.findChildViewById(rootView, id);
      if (ivWhatsappFormat == null) {
        break missingId;
      }

      // The image lookups all come first, so a row missing both iv_whatsapp_format and tv_format
      // reports the image id.
      id = R.id.tv_format;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      // Checked last, so a layout missing both tv_format and tv_format_count reports tv_format.
      id = R.id.tv_format_count;
      TextView tvFormatCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five children were found. A root of
      // another type throws ClassCastException instead of the missing-view exception.
      return new ItemMultitextRowBinding((ConstraintLayout) rootView, ivCopyFormat, ivTelegramFormat,
          ivWhatsappFormat, tvFormat, tvFormatCount);
    }
    // Converts id, the last value set before the break, into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
