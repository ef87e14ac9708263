package com.ralrevel.aabus.view.custom;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * Bottom sheet used for the share, coupon and pay panels.
 */
public class MyBottomSheetDialog extends BottomSheetDialog {

    public MyBottomSheetDialog(Context context) {
        super(context);
    }
}
