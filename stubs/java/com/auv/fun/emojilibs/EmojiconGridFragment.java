// Stand-in for the emoji library's EmojiconGridFragment (com.auv.fun.emojilibs, not served): a
// grid of emoji (the Unicode emoticons block) ending in a backspace key, which is reported as
// the Emojicon of code point 129742. A tap goes to the OnEmojiconClickedListener found among
// the parent fragments or the activity.
package com.auv.fun.emojilibs;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.auv.fun.emojilibs.emoji.Emojicon;

public class EmojiconGridFragment extends Fragment {
    static final int BACKSPACE = 129742;
    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;

    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    static <T> T findListener(Fragment fragment, Class<T> type) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (type.isInstance(parent)) {
                return type.cast(parent);
            }
        }
        return type.isInstance(fragment.getActivity()) ? type.cast(fragment.getActivity()) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        float density = getResources().getDisplayMetrics().density;
        GridView grid = new GridView(requireContext());
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth((int) (48 * density));
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return LAST - FIRST + 2;
            }

            @Override
            public Emojicon getItem(int position) {
                return Emojicon.fromCodePoint(position == getCount() - 1 ? BACKSPACE : FIRST + position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
                cell.setMinHeight((int) (48 * density));
                cell.setText(position == getCount() - 1 ? "\u232B" : getItem(position).getEmoji());
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            OnEmojiconClickedListener listener = findListener(this, OnEmojiconClickedListener.class);
            if (listener != null) {
                listener.onEmojiconClicked((Emojicon) parent.getItemAtPosition(position));
            }
        });
        return grid;
    }
}
