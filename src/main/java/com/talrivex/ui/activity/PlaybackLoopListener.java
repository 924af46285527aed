/*
 * Completion listener that rewinds the finished media player to position 0, so the next start
 * plays the sound from the beginning.
 */
package com.talrivex.ui.activity;

import android.media.MediaPlayer;

class PlaybackLoopListener implements MediaPlayer.OnCompletionListener {

    /**
     * 宿主Activity
     */
    private final BarCodeCaptureActivity activity;

    PlaybackLoopListener(BarCodeCaptureActivity activity) {
        this.activity = activity;
    }

    // 声音播放完成
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
