/*
 * Binds the activity_master layout's root and four of its children to typed fields. Both inflate
 * methods end in bind, which resolves the views in a fixed order and throws on the first one that
 * is absent.
 */
package com.seldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavan.R;

public final class ActivityMasterBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final AdsLayoutBinding adsLayout;

    public final TextView backBtnMaster;

    public final WebView demoVideoWebView;

    public final TextView visitGoSheet;

    private ActivityMasterBinding(@NonNull LinearLayout rootView, @NonNull AdsLayoutBinding adsLayout, @NonNull TextView backBtnMaster, @NonNull WebView demoVideoWebView, @NonNull TextView visitGoSheet) {
        this.rootView = rootView;
        this.adsLayout = adsLayout;
        this.backBtnMaster = backBtnMaster;
        this.demoVideoWebView = demoVideoWebView;
        this.visitGoSheet = visitGoSheet;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMasterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMasterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root. parent only provides
        // layout params, and attaching happens below when attachToParent is true, which then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_master, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMasterBinding bind(@NonNull View rootView) {
        // Names the lookup in progress. After a break it identifies the missing view for the
        // exception message.
        int id;
        missingId: {
            id = R.id.adsLayout;
            View adsLayout = ViewBindings.findChildViewById(rootView, id);
            if (adsLayout == null) {
                break missingId;
            }
            // The include's children are bound only after the include itself is found.
            AdsLayoutBinding binding_adsLayout = AdsLayoutBinding.bind(adsLayout);
            id = R.id.backBtnMaster;
            TextView backBtnMaster = ViewBindings.findChildViewById(rootView, id);
            if (backBtnMaster == null) {
                break missingId;
            }
            id = R.id.demoVideoWebView;
            WebView demoVideoWebView = ViewBindings.findChildViewById(rootView, id);
            if (demoVideoWebView == null) {
                break missingId;
            }
            id = R.id.visitGoSheet;
            TextView visitGoSheet = ViewBindings.findChildViewById(rootView, id);
            if (visitGoSheet == null) {
                break missingId;
            }
            // Reached only when all four lookups succeeded. The cast assumes the layout root is a
            // LinearLayout, and any other type throws ClassCastException.
            return new ActivityMasterBinding((LinearLayout) rootView, binding_adsLayout,
                    backBtnMaster, demoVideoWebView, visitGoSheet);
        }
        // Reached only through a break. The message carries the resource name of the first id not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
