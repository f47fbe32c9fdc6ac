/*
 * Static helpers for translation. translate normalises and URL-encodes the text, builds the query
 * for the Google Translate web endpoint, fetches the gzip body and takes the first translated
 * segment out of it. A request that gets no response yields an empty string rather than a thrown
 * exception. The other helpers encode text, hide the keyboard and check connectivity, showing a
 * toast when offline.
 */
package org.quaronia.translator.translation;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

import org.quaronia.translator.R;

public final class StringUtils {
    public static String toHalfWidth(String str) {
        char chars[] = str.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            // Code 12288 maps to 32 on its own and skips the range check below.
            if(chars[i] == 12288) {
                chars[i] = 32;
                continue;
            }
            // Both bounds are exclusive, so only 65281 to 65374 shift; for example, 65281 - 0xfee0
            // gives 33 and 65374 gives 126.
            if(chars[i] > 65280 && chars[i] < 65375)
                chars[i] -= 0xfee0;
        }

        return new String(chars);
    }

	/**
	 * One HTTP request per call; langFrom and langTo go into the query unencoded, so they must
	 * already be valid query values.
	 */
	public static String translate(String sourceString, String langFrom, String langTo) {
		String result = "";
		try {
			sourceString = toHalfWidth(sourceString);
			// The replacement runs before encoding, so the plain "." is what gets encoded into the
			// query.
			sourceString = sourceString.replaceAll("。", ".");
			sourceString = URLEncoder.encode(sourceString, "utf-8");
			System.out.println("text=" + sourceString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String url2 = "http://translate.google.com/translate_a/t?client=t" +
				"&text=" + sourceString + "&hl=en&sl=" + langFrom + "&tl=" + langTo + 
				"&ie=UTF-8&oe=UTF-8&multires=0&otf=1&ssel=0&tsel=0&sc=1";
		// Only this URL is fetched; the encoded text goes last, as q, after the fixed language,
		// output and token parameters.
		String url3 = "http://translate.google.cn/translate_a/single?client=t" +
				"&sl=" + langFrom + "&tl=" + langTo +
				"&hl=zh-CN&dt=bd&dt=ex&dt=ld&dt=md&dt=qc&dt=rw&dt=rm&dt=ss&dt=t&dt=at&ie=UTF-8&oe=UTF-8&source=btn&ssel=0&tsel=0&kc=5" +
				"&tk=519608|566985" +
				"&q=" + sourceString;
		System.out.println(url3);
		
		try {
			String innerResult = fetchUrl(url3);
			System.out.println("result=" + innerResult);
			result = extractText(innerResult);
			// Strips the opening quote that extractText leaves; for example, "\"Hola" becomes
			// "Hola".
			result = result.replaceFirst("\"", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * UTF-8 URL encoding, as translate() encodes its text.
	 */
	public static String encode(String text) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, "utf-8");
	}

	/**
	 * Hides the soft keyboard from the activity's window.
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * 判断网络状态
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Starts true and turns false only when there is no active network or it is unavailable;
		// that case also shows the toast.
		boolean isConnected = true;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {
			isConnected = false;
			Toast.makeText(context, context.getString(R.string.net_unavailble),
					Toast.LENGTH_SHORT).show();
		}
		return isConnected;
	}

	/**
	 * 从返回值中得到翻译的文本
	 */
	private static String extractText(String sourceText) {
		String result = "";
		try {
			// Example: [[["Hola","Hello",null]],,... is cut at the first ",,", loses every
			// bracket, and splits on "\"," into "\"Hola", "\"Hello", "null"; the first piece keeps
			// its opening quote.
			String arrayString = sourceText.split(",,")[0]
					.replaceAll("\\[", "").replaceAll("]", "");
			String[] arrays = arrayString.split("\",");
			// An empty response splits into one empty piece, so the result is "" with no
			// exception.
			result = arrays[0];

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 发送web请求
	 */
	private static String fetchUrl(String address) {
		StringBuffer sb = new StringBuffer();
		try {
			URL url = new URL(address);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setRequestProperty("Host", "translate.google.cn");
	        // The body is always unwrapped as gzip to match this header; a body that is not gzip
	        // throws in the GZIPInputStream constructor, and "" is returned.
	        con.setRequestProperty("Accept-Encoding", "gzip"); 
			con.setRequestProperty("User-Agent",
					"Mozilla/4.0 (compatible; MSIE 5.0; Windows NT; DigExt)");
			// One-second limits for connecting and for each read; a timeout is caught below and
			// ends in an empty or partial result.
			con.setConnectTimeout(1000);
			con.setReadTimeout(1000);
			GZIPInputStream is = new GZIPInputStream(con.getInputStream()); 
			InputStreamReader isr; 
			BufferedReader br; 
			isr = new InputStreamReader(is, "utf-8"); 
			br = new BufferedReader(isr); 
			String tmp = "";
			// readLine drops line breaks, so a multi-line body is joined into one string.
			while ((tmp = br.readLine()) != null) {
				sb.append(tmp);
			}
			br.close();
			con.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
