/*
 * Builds a new TranslationService on each call, keeps it in a static field, runs ensureDatabase,
 * logs any Exception and returns the service anyway.
 */
package org.quaronia.translator.translation;

import android.content.Context;

public final class TranslatorFactory {
	private static TranslationService service;
	  public static TranslationService create(Context context)
	  {
				service = new TranslationService(context);
				try {
					service.ensureDatabase();
				} catch (Exception e) {
					e.printStackTrace();
				}
	    return service;
	  }
}
