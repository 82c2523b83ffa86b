package com.belmenix.video;

import android.content.Context;
import android.media.AudioManager;

import com.belmenix.base.BaseApplication;

/**
 * Audio focus for the video player: taken while a video plays with sound, given back when it
 * stops. isPlaying tells whether the player holds it.
 */
public class AudioFocusHelper {
    private static AudioManager.OnAudioFocusChangeListener focusListener;

    /** True while the focus taken by requestAudioFocus is held. */
    public static synchronized boolean isPlaying() {
        return focusListener != null;
    }

    @SuppressWarnings("deprecation")
    public static synchronized void requestAudioFocus(AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager audioManager = audioManager();
        if (audioManager == null) return;
        AudioManager.OnAudioFocusChangeListener wrapped = change -> {
            if (change == AudioManager.AUDIOFOCUS_LOSS) {
                synchronized (AudioFocusHelper.class) {
                    abandonAudioFocus();
                }
            }
            if (listener != null) listener.onAudioFocusChange(change);
        };
        int result = audioManager.requestAudioFocus(wrapped, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            // A listener from an earlier request is given back, so only the newest stays held.
            if (focusListener != null) audioManager.abandonAudioFocus(focusListener);
            focusListener = wrapped;
        }
    }

    @SuppressWarnings("deprecation")
    public static synchronized void abandonAudioFocus() {
        AudioManager audioManager = audioManager();
        if (audioManager != null && focusListener != null) {
            audioManager.abandonAudioFocus(focusListener);
        }
        focusListener = null;
    }

    private static AudioManager audioManager() {
        return (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
