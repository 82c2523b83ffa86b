/*
 * Builds the whole sheet in its constructor from views in the layout. Empty title or subtitle text
 * hides that view, and each item becomes a tappable row of fixed height added to the items
 * container. The cancel row only dismisses, and the window is pinned to the bottom edge at full
 * width.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmenix.summa.R;

/**
 * An iOS-style sheet at the bottom of the screen: an optional title and subtitle, one row per
 * item, and a cancel row. Tapping an item closes the sheet and reports its index.
 */
public class ActionSheet extends Dialog {
    public enum DialogStyle {
        ActionSheet
    }

    public interface OnItemClickListener {
        void onItemClick(ActionSheet sheet, int index);
    }

    /**
     * @param itemColors the text colour of each item (null: the default colour)
     */
    public ActionSheet(String title, String subtitle, String cancelText, String[] items, int[] itemColors,
                       Context context, DialogStyle style, OnItemClickListener listener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_action_sheet);
        setText(findViewById(R.id.action_sheet_title), title);
        setText(findViewById(R.id.action_sheet_subtitle), subtitle);
        TextView cancel = findViewById(R.id.action_sheet_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(v -> dismiss());

        LinearLayout itemsView = findViewById(R.id.action_sheet_items);
        // 52dp converted with the display density and rounded, so density 3 gives 156 px per row.
        int rowHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                context.getResources().getDisplayMetrics()));
        // items must not be null; an empty array leaves only the title area and the cancel row.
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView row = new TextView(context);
            row.setText(items[i]);
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // A colour array shorter than items colours only the first rows; later rows, and every
            // row when it is null, use opaque dark grey.
            row.setTextColor(itemColors != null && i < itemColors.length ? itemColors[i] : 0xFF222222);
            row.setOnClickListener(v -> {
                // The sheet is dismissed before the listener runs; each row's lambda keeps its own
                // copy of the loop index.
                dismiss();
                if (listener != null) listener.onItemClick(this, index);
            });
            itemsView.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }

        // Applied after the content is set: full width, height of the content, gravity bottom.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Null or empty text sets the view to GONE, so it takes no space in the sheet.
     */
    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
