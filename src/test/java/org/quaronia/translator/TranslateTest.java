/*
 * Runs translations against a local TranslationHost by setting the JVM's HTTP proxy properties to
 * it before the activity starts, and clears them after each test. translate types the text, clicks
 * go, asserts that the progress dialog is showing, then waits until it closes. The tests check
 * that each line is translated, that a repeated pair is saved to history only once, and the toasts
 * for blank input, no network and no answer.
 */
package org.quaronia.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quaronia.translator.host.TranslationHost;
import org.quaronia.translator.model.HistoryEntry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Translating through the host's stand-in, and saving the translation to history. */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
	private TranslationHost host;
	private MainActivity activity;

	@Before
	public void startHost() throws Exception {
		host = new TranslationHost();
		// Set before the activity is created, so any connection it opens already sees the proxy.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(host.port()));
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@After
	public void stopHost() throws Exception {
		host.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private void translate(String text) throws Exception {
		activity.editFrom.setText(text);
		activity.findViewById(R.id.btn_go).performClick();
		assertTrue(activity.progressDialog.isShowing());
		MainActivityTest.idleUntil(() -> !activity.progressDialog.isShowing());
	}

	@Test
	public void translatesEachLineAndSavesThePairOnce() throws Exception {
		translate("Hello world\nWorld");

		// Each line is translated separately, and every result line ends with a newline, the last
		// one included.
		assertEquals("ja: Hello world\nja: World\n", activity.txtResult.getText().toString());
		assertEquals(1, activity.translator.getAll().size());
		HistoryEntry entry = (HistoryEntry) activity.translator.getAll().get(0);
		// The fields are joined in constructor order, with each side as name, text, flag (language
		// code) and icon name.
		assertEquals("English|Hello world\nWorld|en|flag_england|Japanese|ja: Hello world\nja: World\n|ja|flag_japanese",
				entry.getFromLangName() + "|" + entry.getFromText() + "|" + entry.getFromFlag() + "|" + entry.getFromIconRes()
				+ "|" + entry.getToLangName() + "|" + entry.getToText() + "|" + entry.getToFlag() + "|" + entry.getToIconRes());

		// Translating the same input again still leaves a single history entry.
		translate("Hello world\nWorld");
		assertEquals(1, activity.translator.getAll().size());
	}

	@Test
	public void blankInputNoNetworkAndNoAnswerAreToasted() throws Exception {
		// Text of only spaces and newlines counts as blank: it shows a toast, and the progress
		// dialog is never created, so it stays null.
		activity.editFrom.setText("  \n ");
		activity.findViewById(R.id.btn_go).performClick();
		assertEquals(activity.getString(R.string.input_null), ShadowToast.getTextOfLatestToast());
		assertNull(activity.progressDialog);

		// With the host stopped and no active network, the progress dialog still shows. The
		// no-network toast comes first and the service-error toast last, and nothing is shown or
		// saved.
		host.stop();
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		translate("Hello");
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.net_unavailble)));
		assertEquals(activity.getString(R.string.service_err), ShadowToast.getTextOfLatestToast());
		assertEquals("", activity.txtResult.getText().toString());
		assertEquals(0, activity.translator.getAll().size());
	}
}
