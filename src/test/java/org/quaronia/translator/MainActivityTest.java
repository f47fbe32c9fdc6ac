/*
 * Startup checks for the main screen, plus three static helpers that the other test classes share.
 * assertFlag compares a view's flag with its asset at one pixel, idleUntil polls the main looper
 * while background work finishes, and interstitialShownAt advances the clock and then scans the
 * "ads" log that the InterstitialAd stub writes. The tests cover the default English→Japanese
 * pair, the banner and interstitial timing, and which translate-button image each locale gets.
 */
package org.quaronia.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	/** The flag's colour must be the one of the named asset. */
	static void assertFlag(String asset, ImageView view) throws Exception {
		// Decodes the named PNG from assets and reads its pixel at (1,1). The view's bitmap must
		// match at that same point, which needs the native graphics mode set on the test classes
		// so that the pixels are real.
		int expected = BitmapFactory.decodeStream(view.getContext().getAssets().open(asset + ".png")).getPixel(1, 1);
		assertEquals(asset, expected, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1));
	}

	/** Runs the main looper until the condition holds, while the app's own threads work. */
	static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of a 10 ms sleep and a looper idle, about five seconds, before the
		// final assert fails the test.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Runs the main looper up to the given uptime, then tells whether the screen's interstitial was shown. */
	static boolean interstitialShownAt(long uptime, String screen) {
		// Advances the looper clock by the gap between now and the target uptime, running every
		// task due by then, such as a delayed show.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(uptime - SystemClock.uptimeMillis()));
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ads")) {
			// The stub logs "interstitial <unit> shown on <activity simple name>", so matching the
			// suffix tells which screen showed the ad.
			if (item.msg.endsWith(" shown on " + screen)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void opensWithEnglishToJapanese() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertEquals("English", activity.txtFrom.getText().toString());
		assertEquals("Japanese", activity.txtTo.getText().toString());
		assertEquals("From : English", activity.txtFromLabel.getText().toString());
		assertEquals("To : Japanese", activity.txtToLabel.getText().toString());
		assertFlag("flag_england", activity.imgFlagFrom);
		assertFlag("flag_japanese", activity.imgFlagTo);
		assertEquals(View.VISIBLE, activity.btnPlayFrom.getVisibility());
		assertEquals(View.VISIBLE, activity.btnPlayTo.getVisibility());
		// getCreatedFromResId gives the drawable the background was inflated from; the default
		// locale gets btn_trans_en.
		assertEquals(R.drawable.btn_trans_en, shadowOf(activity.findViewById(R.id.btn_go).getBackground()).getCreatedFromResId());
		// A throwaway PopupMenu supplies a real Menu. onCreateOptionsMenu must return true for the
		// menu to be shown.
		assertTrue(activity.onCreateOptionsMenu(new PopupMenu(activity, activity.txtFrom).getMenu()));
	}

	@Test
	public void bannerLoadsAndInterstitialShowsTwoSecondsAfterItsLoad() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		// create() alone has already loaded the banner, so the first "ads" log entry is the AdView
		// stub's load message.
		assertEquals("banner load", ShadowLog.getLogsForTag("ads").get(0).msg);
		// Running the posted interstitial load before reading the uptime fixes the start of the
		// 2000 ms delay.
		shadowOf(Looper.getMainLooper()).idle();
		long loaded = SystemClock.uptimeMillis();
		controller.start().resume().visible();

		assertFalse(interstitialShownAt(loaded + 1999, "MainActivity"));
		assertTrue(interstitialShownAt(loaded + 2000, "MainActivity"));
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void chineseLocaleGetsChineseTranslateButton() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		// Under the zh-rCN qualifier, the background comes from btn_trans_cn instead.
		assertEquals(R.drawable.btn_trans_cn, shadowOf(activity.findViewById(R.id.btn_go).getBackground()).getCreatedFromResId());
	}
}
