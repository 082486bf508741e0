/*
 * An untitled dialog that the user cannot cancel, built from the CompleteProgressBarDialogBinding
 * layout. Its transparent window means only the layout's content shows.
 */
package com.selreto.driver.HelperClasses;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.selreto.driver.databinding.CompleteProgressBarDialogBinding;

/**
 * Blocking progress animation shown while a request runs. It cannot be cancelled by the user;
 * the caller closes it from its callbacks.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(CompleteProgressBarDialogBinding.inflate(getLayoutInflater()).getRoot());
        setCancelable(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Closes the dialog if it is still showing. */
    public void dismissDialog() {
        // The check lets both the success and failure callbacks call this without tracking whether
        // the dialog is still up.
        if (isShowing()) dismiss();
    }
}
