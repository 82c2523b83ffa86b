// Stand-in for the emoji library's EmojiconsFragment (com.auv.fun.emojilibs, not served): the
// emoji panel, an EmojiconGridFragment above a send button. The send button goes to the
// OnEmojiconSendClickedListener found among the parent fragments or the activity; input and
// backspace edit an EditText for the grid's listener.
package com.auv.fun.emojilibs;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.auv.fun.emojilibs.emoji.Emojicon;

public class EmojiconsFragment extends Fragment {
    private static final String USE_SYSTEM_DEFAULT = "useSystemDefaults";

    public interface OnEmojiconSendClickedListener {
        void onEmojiconSendClicked(View v);
    }

    public static EmojiconsFragment newInstance(boolean useSystemDefault) {
        EmojiconsFragment fragment = new EmojiconsFragment();
        Bundle args = new Bundle();
        args.putBoolean(USE_SYSTEM_DEFAULT, useSystemDefault);
        fragment.setArguments(args);
        return fragment;
    }

    /** Puts the emoji in place of the selection (or at the cursor). */
    public static void input(EditText editText, Emojicon emojicon) {
        if (editText == null || emojicon == null) {
            return;
        }
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        Editable text = editText.getText();
        text.replace(Math.min(start, end), Math.max(start, end), emojicon.getEmoji());
    }

    /** Deletes as the keyboard's delete key does: the selection or the character before the cursor. */
    public static void backspace(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(requireContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        FrameLayout gridContainer = new FrameLayout(requireContext());
        gridContainer.setId(android.R.id.list);
        panel.addView(gridContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button send = new Button(requireContext());
        send.setText(com.belmenix.summa.R.string.emojilibs_send);
        send.setOnClickListener(v -> {
            OnEmojiconSendClickedListener listener =
                    EmojiconGridFragment.findListener(this, OnEmojiconSendClickedListener.class);
            if (listener != null) {
                listener.onEmojiconSendClicked(v);
            }
        });
        LinearLayout.LayoutParams sendLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendLp.gravity = Gravity.END;
        panel.addView(send, sendLp);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(gridContainer.getId(), new EmojiconGridFragment())
                    .commit();
        }
        return panel;
    }
}
