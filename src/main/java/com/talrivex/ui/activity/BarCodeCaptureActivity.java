/*
 * Runs a camera barcode scan and returns the decoded text to the caller. Camera setup waits for
 * the preview surface: onResume opens the camera at once if the surface already exists, otherwise
 * surfaceCreated does it, and hasSurface keeps the setup from running twice. After the camera
 * opens, a CaptureActivityHandler is created, and decoded results arrive in handleDecode, which
 * beeps, vibrates, sets the result and finishes. onPause quits the handler and closes the camera
 * so that the next onResume starts fresh, and onDestroy shuts down the timer and releases the beep
 * player.
 */
package com.talrivex.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.Toast;

import com.talrivex.ui.R;
import com.talrivex.ui.barcode.camera.CameraManager;
import com.talrivex.ui.barcode.decoding.CaptureActivityHandler;
import com.talrivex.ui.barcode.decoding.InactivityTimer;
import com.talrivex.ui.barcode.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

/**
 * Opens the camera, scans a barcode and returns its text to the caller as the
 * "result" extra.
 */
public class BarCodeCaptureActivity extends Activity implements SurfaceHolder.Callback {

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeepEnabled;

	private boolean vibrateEnabled;

	private Button lightButton;

	int resultCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bar_code);
		// CameraManager.init must run before the CameraManager.get() calls in initCamera and
		// onPause.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		lightButton = (Button) findViewById(R.id.open_light);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.quit();
			// Clearing handler lets initCamera build a new one after the next resume.
			handler = null;
		}
		CameraManager.get().close();

	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeepEnabled = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// The beep is turned off in silent or vibrate ringer modes, while vibration stays on.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeepEnabled = false;
		}
		initBeepSound();
		vibrateEnabled = true;

		lightButton.setOnClickListener(new BarCodeToggleListener(this));
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * A barcode has been decoded: beep and vibrate, then return its text to the
	 * caller and finish.
	 * 
	 * @param result
	 *            The decoded barcode.
	 * @param barcode
	 *            The captured image.
	 */
	public void handleDecode(Result result, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		String resultString = result.getText();
		// Empty text shows a toast and finishes without setting a result, so the caller gets
		// Android's default cancelled result.
		if (resultString.equals("")) {
			Toast.makeText(BarCodeCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			Intent resultIntent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", resultString);
			resultIntent.putExtras(bundle);
			this.setResult(RESULT_OK, resultIntent);
		}
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// An IOException or RuntimeException from opening the camera shows a toast and leaves
		// handler null, so no decoding starts.
		try {
			CameraManager.get().open(surfaceHolder);
		} catch (IOException ioe) {
			Toast.makeText(BarCodeCaptureActivity.this, "Camera unavailable!", Toast.LENGTH_SHORT).show();
			return;
		} catch (RuntimeException e) {
			Toast.makeText(BarCodeCaptureActivity.this, "Camera unavailable!", Toast.LENGTH_SHORT).show();
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		return handler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private void initBeepSound() {
		// The player is built once, and only when beeping is enabled; on an IOException it is
		// dropped, and playBeepAndVibrate then skips the sound.
		if (playBeepEnabled && mediaPlayer == null) {
			// Play the beep on the music stream.
			this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeepEnabled && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrateEnabled) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 ms on each decode.
			vibrator.vibrate(200L);
		}
	}

	private final MediaPlayer.OnCompletionListener beepCompletionListener = new PlaybackLoopListener(this);
}
