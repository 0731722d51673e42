/*
 * Shows video on a SurfaceView and turns touches on it into player controls. It shares the player,
 * its overlay views and its layout params through static members of HDPlayer_Extra_activiry.
 * onTouchEvent passes every event to a pinch detector and a tap detector, then treats a one-finger
 * vertical drag as a volume or brightness change and a plain tap as a toggle of the controls. A
 * pinch resizes the surface and sets isGesture, which blocks drag steps and the tap toggle until
 * the next finger down. setVideoLayout sizes the view from the window or parent size and the
 * video's ratio, and it needs the shared player to be set.
 */
package lorvavan.hvidplayer.latetheme;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class HDPlayer_ResizeSurfaceView extends SurfaceView {

	private ScaleGestureDetector mScaleGestureDetector;

	/**
	 * Pinch widths under this many pixels are replaced by the current surface view size.
	 */
	static final int MIN_WIDTH = 100;
	int heightMeasureSpec;
	int widthMeasureSpec;

	private int mVideoLayout = VIDEO_LAYOUT_SCALE;

	public static final int VIDEO_LAYOUT_ORIGIN = 0;
	public static final int VIDEO_LAYOUT_SCALE = 1;
	public static final int VIDEO_LAYOUT_STRETCH = 2;
	public static final int VIDEO_LAYOUT_ZOOM = 3;
	public static final int VIDEO_LAYOUT_FIT_PARENT = 4;

	Context context;

	/**
	 * Display size in pixels, read once at construction and not read again after a rotation;
	 * height scales each volume step.
	 */
	float width;
	float height;
	private AudioManager mAudioManager;
	/**
	 * Minimum vertical move in pixels, 18dp, that a drag must exceed before one volume or
	 * brightness step is applied.
	 */
	private int threshold;
	private int startY;
	private int startX;
	final int BRIGHTNESS_STEP = 10;
	private int originalLight;
	GestureDetector gestureDetector;
	private int surfaceWidth;

	private int surfaceHeight;
	private double finalTime = 0;
	private double timeElapsed = 0;
	boolean videoForward;

	private float videoAspectRatio = 0;

	@SuppressLint("WrongConstant")
	public HDPlayer_ResizeSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		getHolder().setFormat(PixelFormat.TRANSPARENT);

		mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		width = context.getResources().getDisplayMetrics().widthPixels;
		height = context.getResources().getDisplayMetrics().heightPixels;
		threshold = HDPlayer_ResizeSurfaceView.dip2px(context, 18);

		mScaleGestureDetector = new ScaleGestureDetector(context,
				new MyScaleGestureListener());
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 18dp at density 2.75 is 49.5,
	 * plus 0.5 gives 50.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	private float mAspectRatio = 0;

	public void forward() {
		// Does nothing while the shared player is null, and clamps at the end: at 9000 of 10000 ms
		// it seeks to 10000, not 11000.
		if (HDPlayer_Extra_activiry.mediaPlayer != null) {
			// get current playback position
			int currentPosition = HDPlayer_Extra_activiry.mediaPlayer
					.getCurrentPosition();
			// check if seekForward time is lesser than the duration
			if (currentPosition + seekForwardTime <= HDPlayer_Extra_activiry.mediaPlayer
					.getDuration()) {
				// forward
				HDPlayer_Extra_activiry.mediaPlayer
						.seekTo(currentPosition + seekForwardTime);
			} else {
				// forward to end position
				HDPlayer_Extra_activiry.mediaPlayer
						.seekTo(HDPlayer_Extra_activiry.mediaPlayer
								.getDuration());
			}
		}
	}

	private int seekBackwardTime = 2000; // 2000 milliseconds
	private int seekForwardTime = 2000; // 2000 milliseconds

	public void backward() {
		// At 1500 ms a 2000 ms rewind would go negative, so it seeks to 0 instead.
		if (HDPlayer_Extra_activiry.mediaPlayer != null) {
			// get current playback position
			int currentPosition = HDPlayer_Extra_activiry.mediaPlayer
					.getCurrentPosition();
			// check if seekBackward time is greater than 0 sec
			if (currentPosition - seekBackwardTime >= 0) {
				// rewind
				HDPlayer_Extra_activiry.mediaPlayer
						.seekTo(currentPosition - seekBackwardTime);
			} else {
				// backward to starting position
				HDPlayer_Extra_activiry.mediaPlayer.seekTo(0);
			}
		}
	}

	/**
	 * Reuses the ratio stored by the last setVideoLayout call. While it is 0, setVideoLayout falls
	 * back to the video's own ratio.
	 */
	public void setAspectRatio(int mode) {
		setVideoLayout(mode, mAspectRatio);
	}

	private void volumeDown(float distance) {

		int currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// The step is the drag's share of the display height times three full volume ranges,
		// truncated. With height 1920, maxVolume 15 and a 64 px step, 64/1920*15*3 = 1.5 gives 1,
		// which is negated here and clamped at 0 below.
		int delta = -(int) ((distance / height) * maxVolume * 3);
		int volume = Math.max(currentVolume + delta, 0);
		// Flags 0 apply the volume without the system volume panel; the on-screen bar mirrors the
		// new value instead.
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		HDPlayer_Extra_activiry.seekbar_vol.setProgress(volume);
	}

	private void volumeUp(float distance) {

		int maxVolume = mAudioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int currentVolume = mAudioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Same scaling as volumeDown, capped at maxVolume instead of 0.
		int delta = (int) ((distance / height) * maxVolume * 3);
		int volume = Math.min(currentVolume + delta, maxVolume);

		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
		HDPlayer_Extra_activiry.seekbar_vol.setProgress(volume);
	}

	private void lightDown(float distance) {

		// The drag distance is not used: each accepted step moves brightness by a fixed 10 on the
		// 0..255 system scale. A result of exactly 0 is rejected, so from 10 the value stays 10.
		int brightness = getCurrentBrightness() - BRIGHTNESS_STEP;
		if (brightness > Screen.Brightness.LOW) {
			setScreenBrightness(
					HDPlayer_Extra_activiry.activity.getWindow(), brightness);
			try {
				HDPlayer_Extra_activiry.seekBar
						.setProgress(Settings.System.getInt(context
								.getContentResolver(),
								Settings.System.SCREEN_BRIGHTNESS));
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	private void lightUp(float distance) {

		int brightness = getCurrentBrightness() + BRIGHTNESS_STEP;
		// Steps that would pass 255 are dropped, so from 250 the value stays 250, while from 245
		// it reaches 255.
		if (brightness <= Screen.Brightness.HIGH) {
			Log.e("activityheight1234", String.valueOf(brightness));
			setScreenBrightness(
					HDPlayer_Extra_activiry.activity.getWindow(), brightness);
			try {
				HDPlayer_Extra_activiry.seekBar
						.setProgress(Settings.System.getInt(context
								.getContentResolver(),
								Settings.System.SCREEN_BRIGHTNESS));
			} catch (Settings.SettingNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Keeps three places in step: the brightness bar, the system setting and this window's own
	 * brightness. Manual mode is set first so the written level is used instead of an automatic
	 * one. Writing Settings.System needs the app to hold the write-settings permission.
	 */
	void setScreenBrightness(Window window, int brightness) {
		HDPlayer_Extra_activiry.seekBar.setProgress(brightness);
		ContentResolver cResolver = context.getContentResolver();
		Settings.System.putInt(cResolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS,
				brightness);
		WindowManager.LayoutParams localLayoutParams = window.getAttributes();
		// window brightness is a fraction in 0..1, the system setting is 0..255
		localLayoutParams.screenBrightness = brightness / (float) Screen.Brightness.HIGH;
		window.setAttributes(localLayoutParams);
	}

	/**
	 * Bounds of the system brightness scale, used by the light steps and by the window fraction.
	 */
	private static class Screen {

		static class Brightness {

			static final int LOW = 0;
			static final int HIGH = 255;
		}
	}

	/**
	 * Resizes the surface during a pinch. It starts from the size read in onScaleBegin and
	 * multiplies it by each scale step, with mW and mH carrying that size between callbacks.
	 */
	private class MyScaleGestureListener implements
			ScaleGestureDetector.OnScaleGestureListener {

		private int mW;
		private int mH;

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			brightnessGesture = false;
			volumeGesture = false;
			videoForward = false;
			// Marking a gesture makes onTouchEvent ignore drags and skip the tap toggle until the
			// next ACTION_DOWN. The overlays are hidden so none stays up during the pinch.
			isGesture = true;
			HDPlayer_Extra_activiry.bright_image
					.setVisibility(View.GONE);
			HDPlayer_Extra_activiry.seekBar.setVisibility(View.GONE);
			HDPlayer_Extra_activiry.vol_image.setVisibility(View.GONE);
			HDPlayer_Extra_activiry.seekbar_vol.setVisibility(View.GONE);
			HDPlayer_Extra_activiry.rl_parent.setVisibility(View.GONE);

			// Compound assignment to int truncates every step: 1003 * 0.999 = 1001.997 becomes
			// 1001.
			mW *= detector.getScaleFactor();
			mH *= detector.getScaleFactor();

			// set default
			if (mW < MIN_WIDTH) {
				mW = HDPlayer_Extra_activiry.getSurfaceViewWidth();
				mH = HDPlayer_Extra_activiry.getSurfaceViewHeight();
			}

			Log.d("onScale", "scale=" + detector.getScaleFactor() + ", w=" + mW
					+ ", h=" + mH);
			// The new size goes both to the surface holder and to the shared layout params in
			// HDPlayer_Extra_activiry.
			setFixedVideoSize(mW, mH);
			HDPlayer_Extra_activiry.mRootParam.height = mH;
			HDPlayer_Extra_activiry.mRootParam.width = mW;
			invalidate();

			return true;
		}

		/**
		 * Each pinch starts from the surface view size that HDPlayer_Extra_activiry reports at
		 * that moment.
		 */
		@SuppressLint("WrongConstant")
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			
			brightnessGesture = false;
			volumeGesture = false;
			videoForward = false;
			isGesture = true;
			HDPlayer_Extra_activiry.bright_image.setVisibility(View.GONE);
			HDPlayer_Extra_activiry.seekBar.setVisibility(View.GONE);
			HDPlayer_Extra_activiry.vol_image.setVisibility(View.GONE);
			HDPlayer_Extra_activiry.seekbar_vol.setVisibility(View.GONE);
			HDPlayer_Extra_activiry.rl_parent.setVisibility(View.GONE);
			// get current ui size
			mW = HDPlayer_Extra_activiry.getSurfaceViewWidth();
			mH = HDPlayer_Extra_activiry.getSurfaceViewHeight();

			Log.d("onScaleBegin", "scale=" + detector.getScaleFactor() + ", w="
					+ mW + ", h=" + mH);

			return true;
		}

		/**
		 * Only logs; the last size set in onScale stays in place.
		 */
		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			Log.d("onScaleEnd", "scale=" + detector.getScaleFactor() + ", w="
					+ mW + ", h=" + mH);
		}
	}

	/**
	 * An aspectRatio of 0.01 or less means "unset" and uses videoAspectRatio, the ratio of the
	 * player's video size once it is known. Worked example for a 1920x1080 window (1.78) and a
	 * 1.33 video: ZOOM gives 1920x1443, filling the width and cropping vertically. SCALE gives
	 * 1440x1080, filling the height with side bars. STRETCH gives 1920x1080.
	 */
	public void setVideoLayout(int layout, float aspectRatio) {

		// The shared mediaPlayer is read below without a null check, so it must be set before this
		// is called.
		Pair<Integer, Integer> res = HDPlayer_ScreenResolution
				.getResolution(context);
		int windowWidth = res.first, windowHeight = res.second;
		float windowRatio = windowWidth / (float) windowHeight;
		surfaceHeight = HDPlayer_Extra_activiry.mediaPlayer.getVideoHeight();
		surfaceWidth = HDPlayer_Extra_activiry.mediaPlayer.getVideoWidth();
		// Until the player reports a height, videoAspectRatio keeps its previous value, which is 0
		// at first.
		if (surfaceHeight > 0) {
			videoAspectRatio = surfaceWidth / (float) surfaceHeight;
		}
		float sarRatio = videoAspectRatio;
		float myRatio = aspectRatio <= 0.01f ? sarRatio : aspectRatio;

		// ORIGIN applies only when the video fits inside the window on both axes; otherwise it
		// falls to the last branch and is laid out like SCALE.
		if (layout == VIDEO_LAYOUT_ORIGIN && surfaceWidth < windowWidth
				&& surfaceHeight < windowHeight) {
			HDPlayer_Extra_activiry.mRootParam.width = (int) (surfaceHeight * myRatio);
			HDPlayer_Extra_activiry.mRootParam.height = surfaceHeight;
		} else if (layout == VIDEO_LAYOUT_ZOOM) {
			HDPlayer_Extra_activiry.mRootParam.width = windowRatio > myRatio ? windowWidth
					: (int) (windowHeight * myRatio);
			HDPlayer_Extra_activiry.mRootParam.height = windowRatio < myRatio ? windowHeight
					: (int) (windowWidth / myRatio);
		} else if (layout == VIDEO_LAYOUT_FIT_PARENT) {
			// FIT_PARENT measures the parent view instead of the window: a 1000x1000 parent and a
			// 1.78 ratio give width 1000 and height round(1000/1.78) = 562.
			ViewGroup parent = (ViewGroup) this.getParent();
			float fitRatio = ((float) parent.getWidth() / (float) parent.getHeight());
			HDPlayer_Extra_activiry.mRootParam.width = fitRatio < myRatio ? parent
					.getWidth() : Math.round((float) parent.getHeight() * myRatio);
			HDPlayer_Extra_activiry.mRootParam.height = fitRatio > myRatio ? parent
					.getHeight() : Math.round((float) parent.getWidth() / myRatio);
		} else {
			// STRETCH takes both window dimensions as they are; SCALE fits inside the window by
			// the ratio.
			boolean was16_9 = layout == VIDEO_LAYOUT_STRETCH;
			HDPlayer_Extra_activiry.mRootParam.width = (was16_9 || windowRatio < myRatio) ? windowWidth
					: (int) (windowHeight * myRatio);
			HDPlayer_Extra_activiry.mRootParam.height = (was16_9 || windowRatio > myRatio) ? windowHeight
					: (int) (windowWidth / myRatio);
		}
		setFixedVideoSize(HDPlayer_Extra_activiry.mRootParam.width,
				HDPlayer_Extra_activiry.mRootParam.height);
		invalidate();
		// The surface buffer takes the video's pixel size, replacing the size set just above; the
		// computed display size stays in mRootParam.
		getHolder().setFixedSize(surfaceWidth, surfaceHeight);

		mVideoLayout = layout;
		mAspectRatio = aspectRatio;
	}

	/**
	 * Which side the current drag controls, recomputed on every accepted step.
	 */
	boolean volumeGesture,brightnessGesture;
	/**
	 * Starts true, so moves before the first ACTION_DOWN are ignored; the pinch callbacks set it
	 * again.
	 */
	boolean isGesture = true;
	/**
	 * Cleared by the first accepted drag step; ACTION_UP toggles the controls only while it is
	 * still set.
	 */
	private boolean isClick = true;
	private float mLastMotionX;
	private float mLastMotionY;

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			Log.d("Double Tap", "Tapped at: (" + e.getX() + "," + e.getY()
					+ ")");
			return true;
		}

		@Override
		public boolean onDown(MotionEvent event) {
			return true;
		}
	}

	/**
	 * Hands every touch to the pinch and tap detectors. A one-finger vertical drag of more than
	 * threshold changes the volume on the right half of the view and the brightness on the left,
	 * by the distance moved since the last step. A touch that never dragged shows or hides the
	 * controls.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detectors see each event before the switch, so a pinch that begins on this event has
		// already set isGesture when ACTION_MOVE is checked.
		mScaleGestureDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startX = (int) event.getX();
			startY = (int) y;
			mLastMotionX = event.getX();
			mLastMotionY = y;
			isClick = true;
			isGesture = false;
			break;
		case MotionEvent.ACTION_MOVE:
			// mLastMotionY moves only when a step is applied, so small moves add up: with a 36 px
			// threshold, moves of 20 px each trigger a step on the second one, at 40 px.
			if (isGesture || event.getPointerCount() > 1
					|| Math.abs(y - mLastMotionY) <= threshold) {
				break;
			}
			isClick = false;
			// The side comes from where the finger went down: on a 1080 px wide view, a drag
			// starting at x 700 controls volume even if it crosses to the left.
			volumeGesture = startX > getWidth() / 2;
			brightnessGesture = !volumeGesture;
			float distance = Math.abs(y - mLastMotionY);
			if (volumeGesture) {
				HDPlayer_Extra_activiry.vol_image.setVisibility(View.VISIBLE);
				HDPlayer_Extra_activiry.seekbar_vol.setVisibility(View.VISIBLE);
				// Screen y grows downwards, so a smaller y means the finger moved up.
				if (y < mLastMotionY) {
					volumeUp(distance);
				} else {
					volumeDown(distance);
				}
			} else {
				HDPlayer_Extra_activiry.bright_image.setVisibility(View.VISIBLE);
				HDPlayer_Extra_activiry.seekBar.setVisibility(View.VISIBLE);
				if (y < mLastMotionY) {
					lightUp(distance);
				} else {
					lightDown(distance);
				}
			}
			mLastMotionX = event.getX();
			mLastMotionY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (isClick && !isGesture) {
				View controls = HDPlayer_Extra_activiry.rl_parent;
				controls.setVisibility(controls.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
			break;
		}
		// Every event is consumed so this view keeps receiving the rest of the touch sequence.
		return true;
	}

	/**
	 * Reads the system setting, not this window's brightness; a missing setting gives 0, so a step
	 * down from it is rejected.
	 */
	int getCurrentBrightness() {
		try {
			return Settings.System
					.getInt(context.getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			return 0;
		}
	}

	public void setFixedVideoSize(int width, int height) {
		getHolder().setFixedSize(width, height);
	}
}
