/*
 * Works the main screen's controls in Robolectric: the language dialogs, swap, clear, copy on
 * touch, speech playback, info, share, back and the Enter key. pick opens a language dialog from a
 * view, clicks one row and idles so the choice takes effect. Playback is observed through shadows:
 * a create listener collects every MediaPlayer and a media info provider records each data source.
 * A custom InputMethodManager shadow makes the input method report itself active, so the hiding of
 * the keyboard can be observed.
 */
package org.quaronia.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The main screen's controls, worked as a user works them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
	private MainActivity activity;

	@Before
	public void open() {
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks the opener, clicks the row at position in the newest dialog's list, then runs the
	 * looper so the dialog's handling completes.
	 */
	private void pick(View opener, int position) {
		opener.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(position);
		idle();
	}

	@Test
	public void languageDialogsSetFlagNameLabelAndPlayButton() throws Exception {
		activity.txtFrom.performClick();
		ListView rows = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// The dialog lists 39 languages. Position 15 is French, and position 6 is a language whose
		// entry hides the play button.
		assertEquals(39, rows.getCount());
		// getView builds a row off screen, so its name and flag can be checked without any layout.
		View french = rows.getAdapter().getView(15, null, rows);
		assertEquals("French", ((TextView) french.findViewById(R.id.txt_flag_name)).getText().toString());
		MainActivityTest.assertFlag("flag_french", (ImageView) french.findViewById(R.id.img_flag));

		// Choosing French for the source side leaves the target side on Japanese.
		pick(activity.txtFrom, 15);
		assertEquals("French", activity.txtFrom.getText().toString());
		assertEquals("From : French", activity.txtFromLabel.getText().toString());
		assertEquals("fr", activity.fromLang.getLocale());
		MainActivityTest.assertFlag("flag_french", activity.imgFlagFrom);
		assertEquals("Japanese", activity.txtTo.getText().toString());
		// The flag image opens the same dialog as the name text. Position 6 hides the source play
		// button, and choosing French again shows it.
		pick(activity.imgFlagFrom, 6);
		assertEquals(View.GONE, activity.btnPlayFrom.getVisibility());
		pick(activity.txtFrom, 15);
		assertEquals(View.VISIBLE, activity.btnPlayFrom.getVisibility());

		// The target side works the same way, through imgFlagTo and txtTo.
		pick(activity.imgFlagTo, 15);
		assertEquals("French", activity.txtTo.getText().toString());
		assertEquals("To : French", activity.txtToLabel.getText().toString());
		assertEquals("fr", activity.toLang.getLocale());
		MainActivityTest.assertFlag("flag_french", activity.imgFlagTo);
		pick(activity.txtTo, 6);
		assertEquals(View.GONE, activity.btnPlayTo.getVisibility());
		pick(activity.imgFlagTo, 15);
		assertEquals(View.VISIBLE, activity.btnPlayTo.getVisibility());
	}

	@Test
	public void swapTradesLanguagesAndTextsOnlyWithInput() throws Exception {
		activity.editFrom.setText("Hello");
		activity.txtResult.setText("ja: Hello");
		// With non-blank input, the swap trades the languages and also the input and result texts.
		activity.findViewById(R.id.btn_exchange).performClick();
		assertEquals("Japanese", activity.txtFrom.getText().toString());
		assertEquals("English", activity.txtTo.getText().toString());
		assertEquals("From : Japanese", activity.txtFromLabel.getText().toString());
		assertEquals("To : English", activity.txtToLabel.getText().toString());
		MainActivityTest.assertFlag("flag_japanese", activity.imgFlagFrom);
		MainActivityTest.assertFlag("flag_england", activity.imgFlagTo);
		assertEquals("ja: Hello", activity.editFrom.getText().toString());
		assertEquals("Hello", activity.txtResult.getText().toString());

		// Input of only spaces still swaps the languages back, with English as the source again,
		// but leaves both texts as they were.
		activity.editFrom.setText(" ");
		activity.findViewById(R.id.btn_exchange).performClick();
		assertEquals("English", activity.txtFrom.getText().toString());
		assertEquals(" ", activity.editFrom.getText().toString());
		assertEquals("Hello", activity.txtResult.getText().toString());
	}

	@Test
	public void clearEmptiesInputAndResult() {
		activity.editFrom.setText("Hello");
		activity.txtResult.setText("ja: Hello");
		activity.findViewById(R.id.btn_clear).performClick();
		assertEquals("", activity.editFrom.getText().toString());
		assertEquals("", activity.txtResult.getText().toString());
	}

	@Test
	public void touchingTheResultCopiesItUnlessBlank() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The result sits inside the view with id sv, and a down event on that view copies the
		// result.
		View area = activity.findViewById(R.id.sv);
		// Leading and trailing spaces and the newline are trimmed before copying, so "  ja: Hello
		// \n" is copied as "ja: Hello".
		activity.txtResult.setText("  ja: Hello \n");
		area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("ja: Hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(activity.getString(R.string.copied), ShadowToast.getTextOfLatestToast());

		// A known clip is put on the clipboard first, so the test can show that a blank result
		// leaves the clipboard alone and shows no second toast.
		clipboard.setPrimaryClip(ClipData.newPlainText("", "before"));
		activity.txtResult.setText(" \n");
		area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("before", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void playButtonsSpeakTheTrimmedTextUnlessBlank() throws Exception {
		// Copy-on-write lists, because the app's own threads may add players and sources while the
		// test reads them.
		List<MediaPlayer> players = new CopyOnWriteArrayList<MediaPlayer>();
		List<DataSource> sources = new CopyOnWriteArrayList<DataSource>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The third and later sources can't be played: their setDataSource throws.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			sources.add(source);
			// MediaInfo(1000, 0) gives 1000 ms of audio and no preparation delay, so the first two
			// clips end after one second.
			return sources.size() > 2 ? null : new ShadowMediaPlayer.MediaInfo(1000, 0);
		});

		activity.editFrom.setText(" hello world ");
		activity.findViewById(R.id.btn_play_from).performClick();
		MainActivityTest.idleUntil(() -> players.size() == 1 && players.get(0).isPlaying());
		// q holds the trimmed text with its space encoded as "+", but textlen is 13, the length of
		// " hello world " before trimming. tl is the source locale, en.
		assertEquals(DataSource.toDataSource(activity, Uri.parse(
				"http://translate.google.cn/translate_tts?ie=UTF-8&q=hello+world&tl=en&total=1&idx=0&textlen=13")), sources.get(0));

		activity.txtResult.setText("konnichiwa\n");
		activity.findViewById(R.id.btn_play_to).performClick();
		MainActivityTest.idleUntil(() -> players.size() == 2 && players.get(1).isPlaying());
		// The same rule holds here: "konnichiwa" is 10 characters, but textlen is 11 because the
		// trailing newline counts. tl is the target locale, ja.
		assertEquals(DataSource.toDataSource(activity, Uri.parse(
				"http://translate.google.cn/translate_tts?ie=UTF-8&q=konnichiwa&tl=ja&total=1&idx=0&textlen=11")), sources.get(1));
		// One second of looper time lets both clips finish. The completion listener then releases
		// each player, which puts it in state END.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());

		// Both new sources fail in setDataSource, yet both players still end up released.
		activity.findViewById(R.id.btn_play_from).performClick();
		activity.findViewById(R.id.btn_play_to).performClick();
		MainActivityTest.idleUntil(() -> players.size() == 4 && shadowOf(players.get(2)).getState() == ShadowMediaPlayer.State.END
				&& shadowOf(players.get(3)).getState() == ShadowMediaPlayer.State.END);

		// Blank text creates no player. The sleep gives any background work time to appear before
		// the players are counted.
		activity.editFrom.setText("  ");
		activity.txtResult.setText("\n");
		activity.findViewById(R.id.btn_play_from).performClick();
		activity.findViewById(R.id.btn_play_to).performClick();
		Thread.sleep(200);
		assertEquals(4, players.size());
	}

	@Test
	public void infoShowsTheInfoTextUntilOk() {
		activity.findViewById(R.id.btn_info).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.info), shadowOf(dialog).getMessage().toString());
		// OK dismisses the dialog, and idle runs the dismissal.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareHandsTheResultToAChooser() {
		activity.txtResult.setText("ja: Hello");
		activity.findViewById(R.id.btn_share).performClick();
		// The started activity is the chooser, which carries the send intent in EXTRA_INTENT.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("ja: Hello", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backAsksBeforeQuitting() {
		// Back opens a confirmation: the negative button keeps the activity, and the positive
		// button finishes it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	/**
	 * On a device the focused input field keeps the input method active; Robolectric's says it never
	 * is, and keeps the activity's focused view apart from the view tree.
	 */
	@Implements(InputMethodManager.class)
	public static class ActiveInputMethodManager extends ShadowInputMethodManager {
		@Implementation
		@Override
		protected boolean isActive() {
			// Always true, so any code that checks isActive before hiding the keyboard goes ahead.
			return true;
		}
	}

	@Test
	@Config(shadows = ActiveInputMethodManager.class)
	public void enterIsConsumedAndHidesTheKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Sets the focused view the activity will look up and shows the keyboard, so that its
		// hiding can be seen.
		shadowOf(activity).setCurrentFocus(activity.editFrom);
		imm.showSoftInput(activity.editFrom, 0);
		assertTrue(shadowOf(imm).isSoftInputVisible());
		activity.editFrom.setText("Hello");

		// Enter is consumed, since dispatch returns true. It hides the keyboard and adds no
		// newline to the text.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
		assertFalse(shadowOf(imm).isSoftInputVisible());
		assertEquals("Hello", activity.editFrom.getText().toString());
	}
}
