package com.belmenix.base.dlg;

import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The common bottom sheet. It is a fragment, so it needs no context to be built: the optional
 * arguments are kept for the subclass (null means none).
 */
public class FcCommonBtmDlg extends BottomSheetDialogFragment {
    public FcCommonBtmDlg(Bundle args) {
        if (args != null) setArguments(args);
    }
}
