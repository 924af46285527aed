package com.talrivex.framework.activity;

import android.media.MediaPlayer;

/**
 * 扫描成功音频回放监听器
 * 
 */
class LoopPlaybackListener implements MediaPlayer.OnCompletionListener {
	final CaptureActivity activity;

	LoopPlaybackListener(CaptureActivity captureActivity) {
		activity = captureActivity;
	}

	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		// This does not start playback; the next start() call plays from the beginning.
		player.seekTo(0);
	}
}
