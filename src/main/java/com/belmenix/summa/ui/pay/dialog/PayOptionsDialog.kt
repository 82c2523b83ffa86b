/*
 * A bottom dialog that lists payment modes and reports the chosen one. The caller sets the four
 * properties before the view is created. onCreateView copies them into a PayOptionsAdapter, and
 * the pay button passes the adapter's current selection to onPay.
 */
package com.belmenix.summa.ui.pay.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belmenix.base.dlg.FcCommonBtmDlg
import com.belmenix.summa.R
import com.belmenix.summa.data.PayModePrice
import com.belmenix.summa.ui.pay.adapter.PayOptionsAdapter

/**
 * The payment-method chooser: the ways to pay for one package, the first selected; paying goes on
 * with the selected one. Passes null to FcCommonBtmDlg.
 */
class PayOptionsDialog constructor() : FcCommonBtmDlg(null) {
    /**
     * Read only in onCreateView. Changes made after the view exists do not reach the list.
     */
    var payModes: List<PayModePrice> = emptyList()
    var googleProdId = ""
    var onPay: (PayModePrice) -> Unit = {}
    var onClose: () -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.summa_layout_dialog_pay_options, container, false)
        val adapter = PayOptionsAdapter(requireContext())
        adapter.setRefreshData(payModes, googleProdId)
        view.findViewById<RecyclerView>(R.id.pay_options_list).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(PayOptionsItemDecoration(this@PayOptionsDialog))
            this.adapter = adapter
        }
        // With an empty list onIndexPayModel is null, so the click does nothing.
        view.findViewById<View>(R.id.pay_options_pay).setOnClickListener { adapter.onIndexPayModel?.let(onPay) }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, after the base class has handled it.
        onClose()
    }
}
