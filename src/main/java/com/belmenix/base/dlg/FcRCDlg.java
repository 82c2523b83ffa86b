package com.belmenix.base.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belmenix.base.R;

/**
 * A dialog with a title, an optional input box and one button. The button only calls its
 * listener: the caller decides when to dismiss.
 */
public class FcRCDlg extends Dialog {
    private final TextView titleView;
    private final EditText inputView;
    private final TextView confirmView;

    public FcRCDlg(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.base_dlg_rc);
        titleView = findViewById(R.id.base_rc_title);
        inputView = findViewById(R.id.base_rc_input);
        confirmView = findViewById(R.id.base_rc_confirm);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setInputEnabled(boolean enabled) {
        inputView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setPositiveButton(String text, Runnable listener) {
        confirmView.setText(text);
        confirmView.setOnClickListener(v -> listener.run());
    }

    public String getInputText() {
        return inputView.getText().toString();
    }
}
