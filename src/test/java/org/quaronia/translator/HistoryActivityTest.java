/*
 * Opens the history screen as the app does. MainActivity is set up, two entries are added to its
 * store, the history button is clicked, and HistoryActivity is built from the intent that click
 * recorded. The tests then check row order and content, restoring a tapped entry on the main
 * screen through a delivered result, deletion on long press, clearing, and the interstitial's
 * two-second delay. openHistory runs before every test, so each test sees the two entries it adds.
 */
package org.quaronia.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.quaronia.translator.model.TranslationEntry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The history screen, opened from the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryActivityTest {
	private MainActivity main;
	private ShadowActivity.IntentForResult started;
	private HistoryActivity history;
	private ListView list;
	/**
	 * The uptime right after the posted ad load ran; the two-second wait is measured from here.
	 */
	private long adLoaded;

	@Before
	public void openHistory() {
		main = Robolectric.setupActivity(MainActivity.class);
		// English→Japanese is added first and French→German second, so with the newest first,
		// French is at position 0.
		main.translator.addEntry("English", "Hello", "en", "flag_england", "Japanese", "ja: Hello", "ja", "flag_japanese");
		main.translator.addEntry("French", "Bonjour", "fr", "flag_french", "German", "de: Bonjour", "de", "flag_german");

		// Under Robolectric the click only records a startActivityForResult. The history activity
		// is then built by hand from that recorded intent.
		main.findViewById(R.id.btn_histroy).performClick();
		started = shadowOf(main).getNextStartedActivityForResult();
		// Only create() is called first. The stub interstitial posts its load to the main looper,
		// and idling right after creation runs that load, so adLoaded records when it happened.
		ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class, started.intent).create();
		shadowOf(Looper.getMainLooper()).idle();
		adLoaded = SystemClock.uptimeMillis();
		// start, resume and visible lay out the list's child views, which the long-press test
		// reaches through getChildAt.
		history = controller.start().resume().visible().get();
		list = (ListView) history.findViewById(R.id.list_history);
	}

	/**
	 * Builds a fresh row view from the adapter and reads the TextView with the given id. It does
	 * not read the child view shown on screen.
	 */
	private String row(int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void listsNewestFirst() throws Exception {
		// 100 is the literal checked both as this request code and as the result code the history
		// screen returns.
		assertEquals(100, started.requestCode);
		assertEquals(HistoryActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(2, list.getCount());
		// The title has the form "From:<name>,To:<name>", with no spaces.
		assertEquals("From:French,To:German", row(0, R.id.txt_his_title));
		assertEquals("Bonjour", row(0, R.id.txt_his_from));
		assertEquals("de: Bonjour", row(0, R.id.txt_his_to));
		View first = list.getAdapter().getView(0, null, list);
		MainActivityTest.assertFlag("flag_french", (ImageView) first.findViewById(R.id.img_his_from));
		MainActivityTest.assertFlag("flag_german", (ImageView) first.findViewById(R.id.img_his_to));
		assertEquals("From:English,To:Japanese", row(1, R.id.txt_his_title));
	}

	@Test
	public void tappedEntryIsRestoredOnTheMainScreen() throws Exception {
		// Fires the item-click listener for row 0, the French→German entry.
		shadowOf(list).performItemClick(0);
		assertEquals(100, shadowOf(history).getResultCode());
		assertTrue(history.isFinishing());

		// Robolectric doesn't deliver results by itself. receiveResult passes the history screen's
		// result intent back to main, as onActivityResult would.
		shadowOf(main).receiveResult(started.intent, 100, shadowOf(history).getResultIntent());
		assertEquals("French", main.txtFrom.getText().toString());
		assertEquals("German", main.txtTo.getText().toString());
		assertEquals("From : French", main.txtFromLabel.getText().toString());
		assertEquals("To : German", main.txtToLabel.getText().toString());
		assertEquals("Bonjour", main.editFrom.getText().toString());
		assertEquals("de: Bonjour", main.txtResult.getText().toString());
		assertEquals("fr", main.fromLang.getLocale());
		assertEquals("de", main.toLang.getLocale());
		MainActivityTest.assertFlag("flag_french", main.imgFlagFrom);
		MainActivityTest.assertFlag("flag_german", main.imgFlagTo);
		assertEquals(View.VISIBLE, main.btnPlayFrom.getVisibility());
		assertEquals(View.VISIBLE, main.btnPlayTo.getVisibility());
		// The language list itself is left as it was.
		assertEquals("English", ((TranslationEntry) main.languages.get(0)).getName());
		assertEquals("Japanese", ((TranslationEntry) main.languages.get(3)).getName());
		assertEquals("French", ((TranslationEntry) main.languages.get(15)).getName());
	}

	@Test
	public void longPressDeletesTheRowOnlyOnDelete() {
		// A finger held on the first row, then lifted: the menu opens and the screen stays.
		View row = list.getChildAt(0);
		// The centre of the first laid-out row, where the down and up events land.
		float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Running the looper for twice the long-press timeout lets the view's delayed long-press
		// check fire before the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// An up event that ends a long press is not a tap, so the screen must not finish as it
		// does after a tap.
		assertFalse(history.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button closes the menu, and both the list and the store still hold two
		// rows.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());
		assertEquals(2, history.historyStore.getAll().size());

		// This time the listener is called directly, without touch events. Item 0 of the dialog it
		// opens is the delete choice.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Deleting row 0 removes French→German from both the list and the store, which moves the
		// older entry up to position 0.
		assertEquals(1, list.getCount());
		assertEquals("From:English,To:Japanese", row(0, R.id.txt_his_title));
		assertEquals(1, history.historyStore.getAll().size());
	}

	@Test
	public void clearEmptiesListAndDatabaseOnlyOnOk() {
		history.findViewById(R.id.btn_clear_history).performClick();
		// Cancelling the clear dialog changes nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getCount());
		assertEquals(2, history.historyStore.getAll().size());

		history.findViewById(R.id.btn_clear_history).performClick();
		// Confirming the clear dialog empties both the list and the store.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getCount());
		assertEquals(0, history.historyStore.getAll().size());
	}

	@Test
	public void interstitialShowsTwoSecondsAfterItsLoad() {
		// interstitialShownAt moves the looper clock forward to each uptime in turn. Checking 1999
		// ms before 2000 ms pins the delay to exactly 2000 ms after the load. The order matters
		// because the clock only moves forward.
		assertFalse(MainActivityTest.interstitialShownAt(adLoaded + 1999, "HistoryActivity"));
		assertTrue(MainActivityTest.interstitialShownAt(adLoaded + 2000, "HistoryActivity"));
	}
}
