/*
 * Hosts the main translation screen: wires each button and flag to its listener, builds the
 * language list, loads both flag images from assets and starts the banner and interstitial ads.
 * Translation runs on a background thread that startTranslation starts behind a non-cancelable
 * progress dialog, and TranslateHandler, bound to this activity, shows the result and saves
 * history. The chosen pair lives in fromLang and toLang, which swapLanguages and onActivityResult
 * replace, each then refreshing labels, flags and play-button visibility. Listeners reach the
 * views through package-private fields rather than private ones.
 */
package org.quaronia.translator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.quaronia.translator.model.TranslationEntry;
import org.quaronia.translator.translation.LanguageAdapter;
import org.quaronia.translator.translation.TranslationService;
import org.quaronia.translator.translation.TranslatorFactory;

public class MainActivity extends Activity {

    /**
     * Built by TranslatorFactory in onCreate; TranslateHandler saves each non-blank translation
     * through its addEntry.
     */
    TranslationService translator;

    private ImageButton btnGo;
    private ImageButton btnExchange;
    private ImageButton btnClear;
    private ImageButton btnHistory;
    private ImageButton btnInfo;
    private ImageButton btnShare;
    /**
     * Play buttons, each hidden while its side's language has priority 0.
     */
    ImageButton btnPlayFrom, btnPlayTo;

    /**
     * Source text input, read by the speak, clear and history code and swapped with the result by
     * swapLanguages.
     */
    EditText editFrom;

    /**
     * Shown translation; a touch on the surrounding scroll view copies it to the clipboard.
     */
    TextView txtResult;

    ImageView imgFlagFrom;
    /**
     * Flag images; a tap on either one opens the matching language picker.
     */
    ImageView imgFlagTo;

    TextView txtFrom;
    /**
     * Language names next to the flags; a tap on either one opens the matching picker.
     */
    TextView txtTo;

    TextView txtFromLabel;
    /**
     * HTML-styled labels, rebuilt in onCreate, swapLanguages and onActivityResult.
     */
    TextView txtToLabel;

    /**
     * Raw List of TranslationEntry objects, filled once in onCreate and read by the picker
     * adapters and onActivityResult.
     */
    List languages;
    /**
     * Current source and target languages, which start at list indexes 0 ("en") and 3 ("ja").
     */
    TranslationEntry fromLang;
    TranslationEntry toLang;

    /**
     * Translated text that TranslateHandler shows on message 1; a blank or whitespace-only value
     * counts as a service error.
     */
    String resultText;

    /**
     * Created with the activity on the main thread, so TranslateHandler's handleMessage runs there
     * and can touch views.
     */
    Handler handler = new TranslateHandler(this);

    /**
     * Shown by startTranslation and dismissed by TranslateHandler on message 1.
     */
    ProgressDialog progressDialog;

    private ScrollView scrollView;

    /**
     * Banner ad taken from the layout and loaded once in onCreate.
     */
    private AdView adView;
    /**
     * Interstitial for the main screen, created and loaded in onCreate with AdLoadListener as its
     * listener.
     */
    InterstitialAd interstitialAd;

    static void startTranslation(MainActivity activity) {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it while the
        // thread works.
        activity.progressDialog = ProgressDialog.show(activity, activity.getString(R.string.loading),
                activity.getString(R.string.translating), true, false);
        // Each call starts its own thread running a TranslateTask for this activity.
        new Thread(new TranslateTask(activity)).start();
    }

    // Swaps source and target language, and the texts if there is input
    static void swapLanguages(MainActivity activity) {
        // Only the references are swapped, so both TranslationEntry objects keep their identity.
        TranslationEntry temp = activity.fromLang;
        activity.fromLang = activity.toLang;
        activity.toLang = temp;

        // Rebuilds both labels from the swapped entries; the prefix and the language name get
        // separate inline HTML colors.
        activity.txtFromLabel.setText(Html.fromHtml("<font color='#c3c3c3'>" + activity.getString(R.string.from) + " : </font><font color='#004000'>" + activity.fromLang.getName() + "</font>"));
        activity.txtToLabel.setText(Html.fromHtml("<font color='#c3c3c3'>" + activity.getString(R.string.to) + " : </font><font color='#004000'>" + activity.toLang.getName() + "</font>"));

        // The name views and play buttons follow the swapped entries, so the screen matches
        // fromLang and toLang.
        activity.txtTo.setText(activity.toLang.getName());
        activity.txtFrom.setText(activity.fromLang.getName());
        // Priority 0 hides a side's play button, so swapping "az" (priority 0) with "en" (priority
        // 1) moves the hidden button to the other side.
        activity.btnPlayFrom.setVisibility(activity.fromLang.getPriority() == 0 ? View.GONE : View.VISIBLE);
        activity.btnPlayTo.setVisibility(activity.toLang.getPriority() == 0 ? View.GONE : View.VISIBLE);

        try {

            AssetManager am = activity.getAssets();
            // Flags are asset files named by the entry's iconRes plus ".png", e.g.
            // "flag_japanese.png". An exception is only printed. If the first open throws, the
            // second flag is not updated either.
            InputStream is = am.open(activity.fromLang.getIconRes() + ".png");
            // decodeStream returns null for data it cannot decode, and setting a null bitmap
            // clears the flag.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            activity.imgFlagFrom.setImageBitmap(bitmap);

            is = am.open(activity.toLang.getIconRes() + ".png");
            bitmap = BitmapFactory.decodeStream(is);
            activity.imgFlagTo.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The trimmed input decides whether the texts swap; blank input leaves both fields alone.
        String text = activity.editFrom.getText().toString().trim();
        if (!"".equals(text)) {
            // For example, input " hola " with result "hello" becomes input "hello" with result
            // "hola", in its trimmed form.
            activity.editFrom.setText(activity.txtResult.getText().toString());
            activity.txtResult.setText(text);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        /**
         * 拦截back事件
         */
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            // Back shows a quit confirmation whose OK goes to ExitDialogListener and whose cancel
            // goes to DismissDialogListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.quit_info));
            builder.setTitle(getString(R.string.app_name));
            builder.setPositiveButton(getString(R.string.ok), new ExitDialogListener(this));
            builder.setNegativeButton(getString(R.string.cancel), new DismissDialogListener(this));

            builder.create().show();
            // Only the key-down of back stops here without calling super; its key-up falls through
            // to super.dispatchKeyEvent below.
            return false;
        }
        /**
         * 拦截回车事件
         */
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            // Enter, on both its key-down and its key-up, closes the soft keyboard while the input
            // method is active.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
            }

            // Returning true consumes Enter, so the focused view never receives it; for example, a
            // hardware Enter adds no new line to the input field.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 100 is the result code HistoryItemClickListener sets; any other code leaves the screen
        // unchanged.
        if (resultCode == 100) {
            // Both languages are taken from languages by their codes, so the list stays as it is
            // and each side gets its own language's priority.
            for (Object item : languages) {
                // The list is raw, so each item is cast.
                TranslationEntry entry = (TranslationEntry) item;
                // Each extra is matched against locale codes; when no entry matches, that side
                // keeps its previous language.
                if (entry.getLocale().equals(data.getStringExtra("f_flag")))
                    fromLang = entry;
                if (entry.getLocale().equals(data.getStringExtra("t_flag")))
                    toLang = entry;
            }

            // The restored texts are shown as they were saved and are not translated again.
            editFrom.setText(data.getStringExtra("f_text"));

            txtFrom.setText(fromLang.getName());
            txtFromLabel.setText(Html.fromHtml("<font color='#c3c3c3'>" + getString(R.string.from) + " : </font><font color='#004000'>" + fromLang.getName() + "</font>"));

            String result = data.getStringExtra("t_text");

            txtResult.setText(result);

            txtTo.setText(toLang.getName());
            txtToLabel.setText(Html.fromHtml("<font color='#c3c3c3'>" + getString(R.string.to) + " : </font><font color='#004000'>" + toLang.getName() + "</font>"));

            try {

                AssetManager am = getAssets();
                InputStream is = am.open(fromLang.getIconRes() + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                imgFlagFrom.setImageBitmap(bitmap);

                is = am.open(toLang.getIconRes() + ".png");
                bitmap = BitmapFactory.decodeStream(is);
                imgFlagTo.setImageBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Priority 0 hides that side's play button, and any other value shows it.
            if (fromLang.getPriority() == 0) {
                btnPlayFrom.setVisibility(View.GONE);
            } else {
                btnPlayFrom.setVisibility(View.VISIBLE);
            }
            if (toLang.getPriority() == 0) {
                btnPlayTo.setVisibility(View.GONE);
            } else {
                btnPlayTo.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        editFrom = (EditText) findViewById(R.id.edit_from);
        editFrom.setOnTouchListener(new NoopTouchListener(this));


        //default translate button
        btnGo = (ImageButton) findViewById(R.id.btn_go);
        // The button image follows the country of the device locale: "CN" picks the btn_trans_cn
        // drawable, and any other country, such as "US", picks btn_trans_en.
        Locale locale = getResources().getConfiguration().locale;
        String country = locale.getCountry();
        if (country.equals("CN")) {
            btnGo.setBackgroundResource(R.drawable.btn_trans_cn);
        } else {
            btnGo.setBackgroundResource(R.drawable.btn_trans_en);
        }
        btnGo.setOnClickListener(new TranslateClickListener(this));

        btnHistory = (ImageButton) findViewById(R.id.btn_histroy);
        btnHistory.setOnClickListener(new HistoryClickListener(this));

        btnExchange = (ImageButton) findViewById(R.id.btn_exchange);
        btnExchange.setOnClickListener(new SwapLanguageClickListener(this));

        btnClear = (ImageButton) findViewById(R.id.btn_clear);
        btnClear.setOnClickListener(new ClearClickListener(this));

        txtFrom = (TextView) findViewById(R.id.txt_from);
        // A tap on either the name or the flag opens the same picker: id 1 for the source side, id
        // 2 for the target side.
        txtFrom.setOnClickListener(new DialogClickListener(this, 1));

        txtTo = (TextView) findViewById(R.id.txt_to);
        txtTo.setOnClickListener(new DialogClickListener(this, 2));

        txtResult = (TextView) findViewById(R.id.txt_result);

        imgFlagFrom = (ImageView) findViewById(R.id.img_flag_from);
        imgFlagFrom.setOnClickListener(new DialogClickListener(this, 1));

        imgFlagTo = (ImageView) findViewById(R.id.img_flag_to);
        imgFlagTo.setOnClickListener(new DialogClickListener(this, 2));

        txtFromLabel = (TextView) findViewById(R.id.txt_from_lb);
        txtToLabel = (TextView) findViewById(R.id.txt_to_lb);

        scrollView = (ScrollView) findViewById(R.id.sv);
        // The touch listener sits on the scroll view rather than on the text view, so the whole
        // result area acts as a copy target.
        scrollView.setOnTouchListener(new CopyTouchListener(this));
        btnInfo = (ImageButton) findViewById(R.id.btn_info);
        btnInfo.setOnClickListener(new InfoClickListener(this));

        btnShare = (ImageButton) findViewById(R.id.btn_share);
        btnShare.setOnClickListener(new ShareClickListener(this));

        btnPlayFrom = (ImageButton) findViewById(R.id.btn_play_from);
        // Each play button speaks its own side: the source input through SpeakFromClickListener
        // and the result through SpeakToClickListener, each in that side's language.
        btnPlayFrom.setOnClickListener(new SpeakFromClickListener(this));

        btnPlayTo = (ImageButton) findViewById(R.id.btn_play_to);
        btnPlayTo.setOnClickListener(new SpeakToClickListener(this));

        // Order matters, because the defaults below are taken by index 0 and index 3, so inserting
        // entries above them changes the defaults. The last argument is the priority, and 0 hides
        // the play button for that language.
        languages = new ArrayList<TranslationEntry>();
        languages.add(new TranslationEntry(getResources().getString(R.string.england), "flag_england", "en", 1)); //0
        languages.add(new TranslationEntry(getResources().getString(R.string.arabic), "flag_arabic", "ar", 1));//1
        languages.add(new TranslationEntry(getResources().getString(R.string.albanian), "flag_albanian", "sq", 1));//2
        languages.add(new TranslationEntry(getResources().getString(R.string.japan), "flag_japanese", "ja", 1));//3
        languages.add(new TranslationEntry(getResources().getString(R.string.china), "flag_chinese", "zh-cn", 1)); //4
        languages.add(new TranslationEntry(getResources().getString(R.string.zhTW), "flag_chinese_traditional", "zh-TW", 1)); //5
        languages.add(new TranslationEntry(getResources().getString(R.string.azerbaijani), "flag_azerbaijani", "az", 0)); //6
        languages.add(new TranslationEntry(getResources().getString(R.string.be), "flag_belarusian", "be", 0));
        languages.add(new TranslationEntry(getResources().getString(R.string.bg), "flag_bulgarian", "bg", 0));
        languages.add(new TranslationEntry(getResources().getString(R.string.ca), "flag_catalan", "ca", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.hr), "flag_croatian", "hr", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.cs), "flag_czech", "cs", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.da), "flag_danish", "da", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.nl), "flag_dutch", "nl", 1)); // 13
        languages.add(new TranslationEntry(getResources().getString(R.string.fi), "flag_finnish", "fi", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.fr), "flag_french", "fr", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.de), "flag_german", "de", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.el), "flag_greek", "el", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.hi), "flag_hindi", "hi", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.hu), "flag_hungarian", "hu", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.is), "flag_icelandic", "is", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.id), "flag_indonesian", "id", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.ga), "flag_irish", "ga", 0));
        languages.add(new TranslationEntry(getResources().getString(R.string.it), "flag_italian", "it", 1)); // 23
        languages.add(new TranslationEntry(getResources().getString(R.string.ko), "flag_korean", "ko", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.lv), "flag_latvian", "lv", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.no), "flag_norwegian", "no", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.fa), "flag_persian", "fa", 0));
        languages.add(new TranslationEntry(getResources().getString(R.string.pl), "flag_polish", "pl", 0));
        languages.add(new TranslationEntry(getResources().getString(R.string.pt), "flag_portuguese", "pt", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.ro), "flag_romanian", "ro", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.ru), "flag_russian", "ru", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.sr), "flag_serbian", "sr", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.sk), "flag_slovak", "sk", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.es), "flag_spanish", "es", 1)); // 34
        languages.add(new TranslationEntry(getResources().getString(R.string.sv), "flag_swedish", "sv", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.th), "flag_thai", "th", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.tr), "flag_turkish", "tr", 1));
        languages.add(new TranslationEntry(getResources().getString(R.string.vi), "flag_vietnamese", "vi", 1));

        // The defaults are picked by position: index 0 is the "en" entry and index 3 the "ja"
        // entry.
        fromLang = (TranslationEntry) languages.get(0);
        toLang = (TranslationEntry) languages.get(3);

        try {

            AssetManager am = getAssets();
            // Asset names are iconRes plus ".png", so the default source loads "flag_england.png".
            InputStream is = am.open(fromLang.getIconRes() + ".png");
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            imgFlagFrom.setImageBitmap(bitmap);

            is = am.open(toLang.getIconRes() + ".png");
            bitmap = BitmapFactory.decodeStream(is);
            imgFlagTo.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Names and labels are set after the defaults are chosen, so they match the flag images
        // above.
        txtFrom.setText(fromLang.getName());
        txtTo.setText(toLang.getName());

        txtFromLabel.setText(Html.fromHtml("<font color='#c3c3c3'>" + getString(R.string.from) + " : </font><font color='#004000'>" + fromLang.getName() + "</font>"));
        txtToLabel.setText(Html.fromHtml("<font color='#c3c3c3'>" + getString(R.string.to) + " : </font><font color='#004000'>" + toLang.getName() + "</font>"));


        // TranslateHandler calls addEntry on this object after each non-blank result.
        translator = TranslatorFactory.create(this);

        // Keeps the soft keyboard closed when the screen opens, even though the input may take
        // focus.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        adView = (AdView) findViewById(R.id.adView);

        // The banner loads from a fresh default request; no ad listener is attached to it here.
        adView.loadAd(new AdRequest.Builder().build());

        // The interstitial is created and loaded here, and AdLoadListener receives its events.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdLoadListener(this));

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Ids other than 1 and 2 return null, so showDialog shows nothing for them.
        Dialog dialog = null;

        switch (id) {
            case 1:
                // Each id's dialog is built once, and showDialog reuses it afterwards, so the
                // adapter keeps the list it is given here.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.select_lang));

                // Row clicks go to FromLangSelectListener; case 2 differs only in using
                // ToLangSelectListener.
                builder.setAdapter(new LanguageAdapter(this, languages), new FromLangSelectListener(this));

                dialog = builder.create();

                break;
            case 2:
                builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.select_lang));

                builder.setAdapter(new LanguageAdapter(this, languages), new ToLangSelectListener(this));

                dialog = builder.create();
                break;
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    
    
	@Override
	public void onPause() {
		super.onPause();
		// Reports the pause to the analytics agent, paired with the resume report in onResume
		// below.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

}
