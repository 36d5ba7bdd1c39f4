/*
 * Binds the views of the activity_main layout to typed fields, so callers reach them without
 * repeated lookups. Both inflate methods inflate the layout and end in bind, and a caller holding
 * an already inflated root can call bind directly. bind resolves each field by its id below the
 * root, in a fixed order. It builds an instance only once every view has been found, and the first
 * absent view stops the search and raises an exception naming its id. All references are final, so
 * the binding reflects the view tree as it was at bind time.
 */
package com.seldavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldavan.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts the view it receives to this type, so a root of any other
     * type fails with ClassCastException.
     */
    private final NestedScrollView rootView;

    /**
     * Binding for the included ads layout, built from the view found under the adsLayout id rather
     * than holding that view directly.
     */
    public final AdsLayoutBinding adsLayout;

    public final ImageView barcodeImage;

    public final CheckBox checkCrossingPair;

    public final EditText inputAmount;

    public final EditText inputCrossing;

    public final EditText inputFrom;

    public final EditText inputNumber;

    public final EditText inputSideA;

    public final EditText inputSideB;

    public final EditText inputTo;

    public final FrameLayout qrFrame;

    public final LinearLayout screenShortLL;

    public final TextView sheetClear;

    public final TextView sheetCopy;

    public final TextView sheetDate;

    public final RecyclerView sheetDetailRV;

    public final TextView sheetGame;

    public final TextView sheetGo;

    public final TextView sheetMaster;

    public final TextView sheetQr;

    public final TextView sheetSave;

    public final TextView sheetScan;

    public final TextView sheetShare;

    public final TextView sheetTotalAmount;

    public final TextView websiteUrl;

    /**
     * Private, so instances only come from bind, which has already checked that every argument was
     * found.
     */
    private ActivityMainBinding(@NonNull NestedScrollView rootView, @NonNull AdsLayoutBinding adsLayout, @NonNull ImageView barcodeImage, @NonNull CheckBox checkCrossingPair, @NonNull EditText inputAmount, @NonNull EditText inputCrossing, @NonNull EditText inputFrom, @NonNull EditText inputNumber, @NonNull EditText inputSideA, @NonNull EditText inputSideB, @NonNull EditText inputTo, @NonNull FrameLayout qrFrame, @NonNull LinearLayout screenShortLL, @NonNull TextView sheetClear, @NonNull TextView sheetCopy, @NonNull TextView sheetDate, @NonNull RecyclerView sheetDetailRV, @NonNull TextView sheetGame, @NonNull TextView sheetGo, @NonNull TextView sheetMaster, @NonNull TextView sheetQr, @NonNull TextView sheetSave, @NonNull TextView sheetScan, @NonNull TextView sheetShare, @NonNull TextView sheetTotalAmount, @NonNull TextView websiteUrl) {
        this.rootView = rootView;
        this.adsLayout = adsLayout;
        this.barcodeImage = barcodeImage;
        this.checkCrossingPair = checkCrossingPair;
        this.inputAmount = inputAmount;
        this.inputCrossing = inputCrossing;
        this.inputFrom = inputFrom;
        this.inputNumber = inputNumber;
        this.inputSideA = inputSideA;
        this.inputSideB = inputSideB;
        this.inputTo = inputTo;
        this.qrFrame = qrFrame;
        this.screenShortLL = screenShortLL;
        this.sheetClear = sheetClear;
        this.sheetCopy = sheetCopy;
        this.sheetDate = sheetDate;
        this.sheetDetailRV = sheetDetailRV;
        this.sheetGame = sheetGame;
        this.sheetGo = sheetGo;
        this.sheetMaster = sheetMaster;
        this.sheetQr = sheetQr;
        this.sheetSave = sheetSave;
        this.sheetScan = sheetScan;
        this.sheetShare = sheetShare;
        this.sheetTotalAmount = sheetTotalAmount;
        this.websiteUrl = websiteUrl;
    }

    /**
     * Returns the view that bind received, stored unchanged at construction.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout attributes get no layout params from a container.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given, so the parent only
        // supplies layout params and the call returns the layout root rather than the parent.
        // Attaching, if requested, is done explicitly below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. After a break it still names the view that was not found,
        // and the error message uses it.
        int id;
        // A miss at any lookup below breaks out of this labeled block, skipping the return and
        // falling through to the throw.
        missingId: {
            id = R.id.adsLayout;
            View adsLayout = ViewBindings.findChildViewById(rootView, id);
            if (adsLayout == null) {
                break missingId;
            }
            // The include's own children are resolved by AdsLayoutBinding.bind, only after the
            // include itself was found.
            AdsLayoutBinding binding_adsLayout = AdsLayoutBinding.bind(adsLayout);
            id = R.id.barcodeImage;
            ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
            if (barcodeImage == null) {
                break missingId;
            }
            id = R.id.checkCrossingPair;
            CheckBox checkCrossingPair = ViewBindings.findChildViewById(rootView, id);
            if (checkCrossingPair == null) {
                break missingId;
            }
            id = R.id.inputAmount;
            EditText inputAmount = ViewBindings.findChildViewById(rootView, id);
            if (inputAmount == null) {
                break missingId;
            }
            id = R.id.inputCrossing;
            EditText inputCrossing = ViewBindings.findChildViewById(rootView, id);
            if (inputCrossing == null) {
                break missingId;
            }
            id = R.id.inputFrom;
            EditText inputFrom = ViewBindings.findChildViewById(rootView, id);
            if (inputFrom == null) {
                break missingId;
            }
            id = R.id.inputNumber;
            EditText inputNumber = ViewBindings.findChildViewById(rootView, id);
            if (inputNumber == null) {
                break missingId;
            }
            id = R.id.inputSideA;
            EditText inputSideA = ViewBindings.findChildViewById(rootView, id);
            if (inputSideA == null) {
                break missingId;
            }
            id = R.id.inputSideB;
            EditText inputSideB = ViewBindings.findChildViewById(rootView, id);
            if (inputSideB == null) {
                break missingId;
            }
            id = R.id.inputTo;
            EditText inputTo = ViewBindings.findChildViewById(rootView, id);
            if (inputTo == null) {
                break missingId;
            }
            id = R.id.qrFrame;
            FrameLayout qrFrame = ViewBindings.findChildViewById(rootView, id);
            if (qrFrame == null) {
                break missingId;
            }
            id = R.id.screenShortLL;
            LinearLayout screenShortLL = ViewBindings.findChildViewById(rootView, id);
            if (screenShortLL == null) {
                break missingId;
            }
            id = R.id.sheetClear;
            TextView sheetClear = ViewBindings.findChildViewById(rootView, id);
            if (sheetClear == null) {
                break missingId;
            }
            id = R.id.sheetCopy;
            TextView sheetCopy = ViewBindings.findChildViewById(rootView, id);
            if (sheetCopy == null) {
                break missingId;
            }
            id = R.id.sheetDate;
            TextView sheetDate = ViewBindings.findChildViewById(rootView, id);
            if (sheetDate == null) {
                break missingId;
            }
            id = R.id.sheetDetailRV;
            RecyclerView sheetDetailRV = ViewBindings.findChildViewById(rootView, id);
            if (sheetDetailRV == null) {
                break missingId;
            }
            id = R.id.sheetGame;
            TextView sheetGame = ViewBindings.findChildViewById(rootView, id);
            if (sheetGame == null) {
                break missingId;
            }
            id = R.id.sheetGo;
            TextView sheetGo = ViewBindings.findChildViewById(rootView, id);
            if (sheetGo == null) {
                break missingId;
            }
            id = R.id.sheetMaster;
            TextView sheetMaster = ViewBindings.findChildViewById(rootView, id);
            if (sheetMaster == null) {
                break missingId;
            }
            // If this view were absent, the nineteen earlier lookups would already have succeeded.
            // id would equal R.id.sheetQr at the break, the exception would carry that id's
            // resource name, and the later ids would never be checked.
            id = R.id.sheetQr;
            TextView sheetQr = ViewBindings.findChildViewById(rootView, id);
            if (sheetQr == null) {
                break missingId;
            }
            id = R.id.sheetSave;
            TextView sheetSave = ViewBindings.findChildViewById(rootView, id);
            if (sheetSave == null) {
                break missingId;
            }
            id = R.id.sheetScan;
            TextView sheetScan = ViewBindings.findChildViewById(rootView, id);
            if (sheetScan == null) {
                break missingId;
            }
            id = R.id.sheetShare;
            TextView sheetShare = ViewBindings.findChildViewById(rootView, id);
            if (sheetShare == null) {
                break missingId;
            }
            id = R.id.sheetTotalAmount;
            TextView sheetTotalAmount = ViewBindings.findChildViewById(rootView, id);
            if (sheetTotalAmount == null) {
                break missingId;
            }
            id = R.id.websiteUrl;
            TextView websiteUrl = ViewBindings.findChildViewById(rootView, id);
            if (websiteUrl == null) {
                break missingId;
            }
            // Reached only when every lookup succeeded. The cast assumes the layout root is a
            // NestedScrollView.
            return new ActivityMainBinding((NestedScrollView) rootView, binding_adsLayout, barcodeImage, checkCrossingPair, inputAmount, inputCrossing, inputFrom, inputNumber, inputSideA, inputSideB, inputTo, qrFrame, screenShortLL, sheetClear, sheetCopy, sheetDate, sheetDetailRV, sheetGame, sheetGo, sheetMaster, sheetQr, sheetSave, sheetScan, sheetShare, sheetTotalAmount, websiteUrl);
        }
        // getResourceName turns the failing id into its full resource name for the message. It
        // throws Resources.NotFoundException if the resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing required view surfaces here at bind time, not later when a null field would
        // be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
