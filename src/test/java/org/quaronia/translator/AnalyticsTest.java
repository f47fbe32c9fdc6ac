/*
 * Sets up MainActivity and waits until the analytics library has written a session start time to
 * its preferences. It then checks that no end time exists yet, pauses the activity, and waits for
 * an end time to appear. The waits use polling because the library writes from its own threads, so
 * a single looper idle would not be enough.
 */
package org.quaronia.translator;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Pause and resume reach the analytics library, which keeps its session times in its preferences. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void pauseAndResumeReachAnalytics() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The file and key names are the library's. If none of them gets written, idleUntil fails
		// after about five seconds.
		SharedPreferences session = controller.get().getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
		MainActivityTest.idleUntil(() -> session.getLong("session_start_time", 0) > 0);
		assertEquals(0, session.getLong("session_end_time", 0));
		controller.pause();
		MainActivityTest.idleUntil(() -> session.getLong("session_end_time", 0) > 0);
	}
}
