/*
 * The constructor finds the three views once and wires both buttons. Each click handler reads its
 * listener field only when tapped, so listeners can be set or replaced any time before a tap.
 * setMessage, setPositiveText and setButtonText are other names for setContent and setConfirmText,
 * and the three confirm-listener setters all write one field. show() sizes the window each time
 * before showing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belmenix.summa.R;

/**
 * A confirm dialog: a message with a cancel and a confirm button (or the confirm button alone).
 * A button calls its listener, if any, and then closes the dialog.
 */
public class AuthErrorDialog extends Dialog {
    private final TextView contentView;
    private final TextView cancelView;
    private final TextView confirmView;
    /**
     * Null until set; a tap on its button then only dismisses.
     */
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public AuthErrorDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_auth_error);
        contentView = findViewById(R.id.auth_dialog_content);
        cancelView = findViewById(R.id.auth_dialog_cancel);
        confirmView = findViewById(R.id.auth_dialog_confirm);
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(v);
            dismiss();
        });
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(v);
            dismiss();
        });
    }

    @Override
    public void show() {
        // Runs on every show, so the width follows the current display metrics.
        prepare();
        super.show();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setMessage(String message) {
        setContent(message);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setPositiveText(String text) {
        setConfirmText(text);
    }

    public void setButtonText(String text) {
        setConfirmText(text);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }

    public void setOnPositiveClick(View.OnClickListener listener) {
        setOnConfirmClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    /** Only the confirm button. */
    public void setSingleButton() {
        // GONE rather than INVISIBLE, so the confirm button has the row to itself.
        cancelView.setVisibility(View.GONE);
    }

    /** Sizes the window; show() calls it too. */
    public void prepare() {
        if (getWindow() != null) {
            // Four fifths of the display width: on a 1080-pixel-wide screen, 864 px; the height
            // wraps the content.
            getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void initView() {
        prepare();
    }

    public void closeDialog() {
        dismiss();
    }
}
