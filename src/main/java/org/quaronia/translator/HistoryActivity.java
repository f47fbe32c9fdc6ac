/*
 * Builds the history screen in onCreate: it reads every saved entry from the store that
 * TranslatorFactory returns, shows them in a list through HistoryAdapter, and attaches separate
 * listener objects for taps, long presses and the clear button, each given this activity. The
 * fields are package-private, so those listener classes in the same package can reach the handler,
 * ad, store, list and adapter. All of these are assigned before any listener is attached, so no
 * event can find them null. The interstitial is loaded last and gets a listener of its own.
 */
package org.quaronia.translator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.quaronia.translator.translation.HistoryAdapter;
import org.quaronia.translator.translation.TranslationService;
import org.quaronia.translator.translation.TranslatorFactory;

/**
 * History screen: the saved translations, newest first. A tap hands an entry back to
 * MainActivity, a long press deletes it, and the clear button empties the history.
 */
public class HistoryActivity extends Activity {

	Handler handler = new Handler();

	InterstitialAd interstitialAd;

	TranslationService historyStore;

	List entries;

	HistoryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);

		historyStore = TranslatorFactory.create(this);
		// This is the same list that is passed to the adapter on the next line.
		entries = historyStore.getAll();
		adapter = new HistoryAdapter(this, entries);

		ListView list = (ListView) findViewById(R.id.list_history);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new HistoryItemClickListener(this));
		list.setOnItemLongClickListener(new HistoryItemLongClickListener(this));

		findViewById(R.id.btn_clear_history).setOnClickListener(new HistoryClearClickListener(this));

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		interstitialAd.loadAd(new AdRequest.Builder().build());

		// The load reports back later on the main thread, which is running this onCreate, so a
		// listener set after loadAd still receives that report.
		interstitialAd.setAdListener(new HistoryAdListener(this));
	}
}
