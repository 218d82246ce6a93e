/*
 * Robolectric tests of the editor's music picking and video rendering that run the real ffmpeg and
 * ffprobe programs on the host, both to make test audio and to inspect what the app writes. The
 * editor screen Kiran comes from EditorTest helpers. openMusicList seeds MediaStore rows and opens
 * the Amar list, choose hands Amar's result back to Kiran, and render and renderFails tap the save
 * item and poll with Hosted.idleUntil for the result screen or the failure toast.
 * knowRenderedLength wraps Kiran's ffmpeg callback, so the emulated MediaMetadataRetriever can
 * report the rendered length before the merge step reads it.
 */
package com.garnobex.animatedeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicAndRenderTest {
	/** Runs a program to its end and returns what it printed. */
	static String run(String... command) throws Exception {
		// Merging stderr into stdout lets one read drain the process without blocking on a full
		// error pipe, and puts any error text into the message when the exit code is not 0.
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(out, 0, p.waitFor());
		// Trimming drops the trailing newline, so a single printed value compares exactly.
		return out.trim();
	}

	/** An mp3 of the given seconds: silent for the first 5 s, then a loud tone. */
	static File mp3(String name, int seconds) throws Exception {
		// The file goes in the app's cache dir, which is a real host folder, so ffmpeg writes the
		// same path the app later reads.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// The sine source gives a 440 Hz tone for the whole length, and the volume filter, enabled
		// only while t < 5, mutes it. A 9 s file is therefore 5 s of silence followed by 4 s of
		// tone. The -y flag overwrites a file of the same name made earlier.
		run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds
				+ ",volume=enable='lt(t,5)':volume=0", file.getPath());
		return file;
	}

	static String probe(String path, String entries) throws Exception {
		// csv=p=0 prints bare values with no section names; for example, stream=codec_type on a
		// video with sound prints video and audio on separate lines.
		return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", path);
	}

	/** Taps "add music" with MediaStore holding the given (path, duration) rows and opens the list it starts. */
	static Amar openMusicList(Kiran kiran, ShadowActivity.IntentForResult[] request, Object[]... rows) {
		// Each row is a path and a duration in ms, the two columns the list reads.
		HomeTest.MediaRows.install().add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DURATION}, rows);
		kiran.binding.addMusicButton.performClick();
		// The click must start Amar for a result; the request goes back through the caller's
		// array, so choose can return the result against the same intent.
		request[0] = shadowOf(kiran).getNextStartedActivityForResult();
		assertEquals(Amar.class.getName(), request[0].intent.getComponent().getClassName());
		return Robolectric.buildActivity(Amar.class, request[0].intent).setup().get();
	}

	/** Taps list row i, sets the start in the dialog, presses OK and hands Amar's result back to the editor. */
	static String choose(Kiran kiran, Amar amar, ShadowActivity.IntentForResult request, int i, int startMs) {
		RecyclerView list = amar.binding.recyclerView;
		// Tapping a row opens the start-time dialog; the seek bar's progress is in ms, and the
		// label shows it as mm:ss, so 6000 gives 00:06.
		list.findViewHolderForAdapterPosition(i).itemView.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.seekbar)).setProgress(startMs);
		String start = ((TextView) dialog.findViewById(R.id.start_duration)).getText().toString();
		dialog.findViewById(R.id.ok).performClick();
		assertTrue(amar.isFinishing());
		// Robolectric does not pass results between separately built activities, so Amar's result
		// code and intent are handed to Kiran by hand.
		shadowOf(kiran).receiveResult(request.intent, shadowOf(amar).getResultCode(), shadowOf(amar).getResultIntent());
		return start;
	}

	/** Taps the menu's save (video) item and waits for the result screen; returns the path it is given. */
	static String render(Kiran kiran) throws Exception {
		// The progress dialog must be up with its Creating text right after the tap, before any
		// idling.
		kiran.binding.toolbar.getMenu().performIdentifierAction(R.id.video, 0);
		assertTrue(kiran.progressDialog.isShowing());
		assertEquals("Creating...", kiran.progressDialog.binding.downloadingText.getText().toString());
		Intent[] next = new Intent[1];
		// Other activities may start while rendering, so intents are drained until one targets
		// SavedEffect; 90 s allows for ffmpeg running on the host.
		Hosted.idleUntil(() -> {
			Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (i != null && i.getComponent().getClassName().equals(SavedEffect.class.getName())) next[0] = i;
			return next[0] != null;
		}, 90);
		assertFalse(kiran.progressDialog.isShowing());
		return next[0].getStringExtra("VALUE");
	}

	@Test
	public void musicListsLongMp3sAndReturnsTheChosenStartToTheEditor() throws Exception {
		Kiran kiran = EditorTest.ready(EditorTest.openEditor(300, 300));
		File tone = mp3("tone.mp3", 9), brief = mp3("brief.mp3", 4);
		File wav = new File(tone.getParentFile(), "tone.wav");
		java.nio.file.Files.copy(tone.toPath(), wav.toPath());
		ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
		// With only the 4 s file, the list is empty and its text view shows.
		Amar none = openMusicList(kiran, request, new Object[]{brief.getPath(), 4000});
		assertEquals(View.VISIBLE, none.binding.textView.getVisibility());
		none.finish();
		// Of these four rows only tone.mp3 is kept: the brief file is too short, the .wav copy is
		// not an mp3 and gone.mp3 does not exist.
		Amar amar = openMusicList(kiran, request, new Object[]{brief.getPath(), 4000}, new Object[]{tone.getPath(), 9000},
				new Object[]{wav.getPath(), 9000}, new Object[]{new File(tone.getParentFile(), "gone.mp3").getPath(), 9000});
		assertEquals(1, amar.binding.recyclerView.getAdapter().getItemCount());
		assertEquals(View.GONE, amar.binding.textView.getVisibility());
		// Row 0 with 6000 ms gives a start of 00:06; the editor then holds the path, the start and
		// the file name, and shows the remove view in place of the add button.
		assertEquals("00:06", choose(kiran, amar, request[0], 0, 6000));
		assertEquals(tone.getPath(), kiran.inputPath);
		assertEquals("00:06", kiran.startTime);
		assertEquals("tone.mp3", kiran.binding.musicName.getText().toString());
		assertEquals(View.VISIBLE, kiran.binding.musicName.getVisibility());
		assertEquals(View.VISIBLE, kiran.binding.removeMusic.getVisibility());
		assertEquals(View.GONE, kiran.binding.addMusicButton.getVisibility());

		// Removing the music empties inputPath and swaps the views back.
		kiran.binding.removeMusic.performClick();
		assertEquals("", kiran.inputPath);
		assertEquals(View.GONE, kiran.binding.musicName.getVisibility());
		assertEquals(View.GONE, kiran.binding.removeMusic.getVisibility());
		assertEquals(View.VISIBLE, kiran.binding.addMusicButton.getVisibility());
	}

	@Test
	public void renderMakesTheEffectVideoFromTheAdjustedCrop() throws Exception {
		// A 1000×600 picture is used, yet the checks below expect a 720×720 output.
		Kiran kiran = EditorTest.ready(EditorTest.openEditor(1000, 600));
		EditorTest.tab(kiran, 2);
		EditorTest.drag(kiran.editFragment.saturationBar, 0.33f, 0f);
		String video = render(kiran);
		assertEquals(kiran.outputPath, video);
		// one video frame per effect frame: 6 frames at 30 fps, 0.2 s
		assertEquals("h264,720,720,0.200000,6", probe(video, "stream=codec_name,width,height,duration,nb_frames"));
		// tempPicPath holds the still made from the edited picture at the output size.
		Bitmap still = BitmapFactory.decodeFile(kiran.tempPicPath);
		assertEquals(720, still.getWidth());
		assertEquals(720, still.getHeight());
		int c = EditorTest.centre(still);
		// A near-grey centre, with red and blue within 8 of each other, is how the saturation
		// change is checked.
		assertTrue(Math.abs(android.graphics.Color.red(c) - android.graphics.Color.blue(c)) < 8);
		assertTrue(kiran.progressDialog.binding.progressBar.getProgress() > 0);
		// The temporary frame folder is gone once the video is made.
		assertFalse(new File(kiran.tempDir).exists());
	}

	/**
	 * The host's MediaMetadataRetriever knows only registered paths: registers the rendered video's
	 * duration from ffprobe before the editor's own callback reads it; raw[0] gets the video's path.
	 */
	static void knowRenderedLength(Kiran kiran, String[] raw) {
		// Keeps the editor's own callback so the wrapper can run it after registering the length.
		c.b.a.b_2 rendered = kiran.ffmpegCallback;
		kiran.ffmpegCallback = session -> {
			raw[0] = kiran.outputPath;
			try {
				// ffprobe prints seconds, so 0.2 becomes 200 ms, the unit the duration key holds.
				long ms = Math.round(Double.parseDouble(probe(kiran.outputPath, "format=duration")) * 1000);
				ShadowMediaMetadataRetriever.addMetadata(kiran.outputPath, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
			} catch (Exception e) {
				// The lambda cannot throw checked exceptions, so a probe failure is rethrown as an
				// AssertionError.
				throw new AssertionError(e);
			}
			// The editor's handling runs only after the metadata exists, because that handling
			// reads the duration.
			rendered.a(session);
		};
	}

	/** Taps save (video) and waits for the failure toast; no result screen opens and the progress closes. */
	static void renderFails(Kiran kiran) throws Exception {
		// Clearing earlier intents and toasts lets the checks see only this render's outcome.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		ShadowToast.reset();
		kiran.binding.toolbar.getMenu().performIdentifierAction(R.id.video, 0);
		Hosted.idleUntil(() -> "Could not create the video. Please try again!".equals(ShadowToast.getTextOfLatestToast()), 90);
		assertFalse(kiran.progressDialog.isShowing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void failedRenderOrMergeClosesTheProgressAndSaysSo() throws Exception {
		Kiran kiran = EditorTest.ready(EditorTest.openEditor(300, 300));
		// broken effect frames: ffmpeg cannot make the video
		File frames = new File(kiran.utils.getEffectDir(kiran), "stars");
		File[] saved = frames.listFiles();
		// Each frame's bytes are kept before it is overwritten with text, then restored after the
		// failed render, so the second case starts from good frames.
		byte[][] kept = new byte[saved.length][];
		for (int i = 0; i < saved.length; i++) {
			kept[i] = java.nio.file.Files.readAllBytes(saved[i].toPath());
			java.nio.file.Files.write(saved[i].toPath(), "broken".getBytes(StandardCharsets.UTF_8));
		}
		renderFails(kiran);
		for (int i = 0; i < saved.length; i++) java.nio.file.Files.write(saved[i].toPath(), kept[i]);

		// music taken from its very end: the trimmed track is empty and the merge fails
		File tone = mp3("tone.mp3", 9);
		ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
		// A start of 9000 on a 9 s track gives 00:09, its very end, so the trimmed audio is empty.
		assertEquals("00:09", choose(kiran, openMusicList(kiran, request, new Object[]{tone.getPath(), 9000}), request[0], 0, 9000));
		// The video step succeeds here, so its length must be known for the merge to be tried.
		knowRenderedLength(kiran, new String[1]);
		renderFails(kiran);
	}

	@Test
	public void renderWithMusicMergesTheTrackTrimmedFromItsStart() throws Exception {
		Kiran kiran = EditorTest.ready(EditorTest.openEditor(300, 300));
		File tone = mp3("tone.mp3", 9);
		ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
		// Starting at 6000 takes the track from 00:06, one second into the tone.
		choose(kiran, openMusicList(kiran, request, new Object[]{tone.getPath(), 9000}), request[0], 0, 6000);
		String[] raw = new String[1];
		knowRenderedLength(kiran, raw);
		String merged = render(kiran);
		// raw[0] is the first ffmpeg output, a video-only file; the merged result is a separate
		// file with a video stream followed by an audio stream.
		assertEquals("video", probe(raw[0], "stream=codec_type"));
		assertNotEquals(raw[0], merged);
		assertTrue(kiran.audioPath != null && new File(kiran.audioPath).length() > 0);
		assertEquals(merged, kiran.outputPath);
		assertEquals(Arrays.asList("video", "audio"), Arrays.asList(probe(merged, "stream=codec_type").split("\\s+")));
		// the tone starts at 5 s: a track taken from 00:06 is loud, one from 00:00 silent
		String volume = run("ffmpeg", "-v", "info", "-i", merged, "-map", "0:a", "-af", "volumedetect", "-f", "null", "-");
		String mean = volume.substring(volume.indexOf("mean_volume:") + 12, volume.indexOf(" dB", volume.indexOf("mean_volume:")));
		// Above -30 dB means the tone is heard; a track taken from 00:00 would hold the 5 s of
		// silence.
		assertTrue(volume, Double.parseDouble(mean.trim()) > -30);
	}

	@Test
	public void backAndUpCloseEditorAndMusicListAfterTheirAd() throws Exception {
		// The editor and a bare Amar list; index 0 is left with back, index 1 with the toolbar's
		// up item.
		android.app.Activity[] screens = {EditorTest.openEditor(300, 300), Robolectric.buildActivity(Amar.class).setup().get()};
		for (int up = 0; up < 2; up++) {
			// A house ad is loaded before each exit, so there is an interstitial to show.
			Hosted.houseAd();
			shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
			if (up == 1) shadowOf(screens[up]).clickMenuItem(android.R.id.home);
			else screens[up].onBackPressed();
			// Leaving starts the interstitial screen and finishes the screen that was left.
			assertEquals(AdsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
			assertTrue(screens[up].isFinishing());
		}
	}
}
