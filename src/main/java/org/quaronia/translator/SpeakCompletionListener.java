/*
 * Frees each speech MediaPlayer as soon as it reports completion; a released player can't be
 * started again.
 */
package org.quaronia.translator;

import android.media.MediaPlayer;

/**
 * Releases a speech player once its playback has ended, or failed while playing.
 */
final class SpeakCompletionListener implements MediaPlayer.OnCompletionListener {
	final MainActivity activity;

	SpeakCompletionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
