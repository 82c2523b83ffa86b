package com.belmenix.summa.ui.pay.dialog

import com.belmenix.base.dlg.FcCommonBtmDlg

/**
 * Buildable only from within this class; passes null to FcCommonBtmDlg.
 */
class PayOptionsDialog protected constructor() : FcCommonBtmDlg(null) {

}
