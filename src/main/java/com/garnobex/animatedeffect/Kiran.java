/*
 * Shows a picked photo in a crop view with an animated frame sequence playing over it, lets the
 * user pick an effect, optional music and colour settings, and renders the result to a video with
 * ffmpeg. Choosing an effect goes through loadEffect, which previews frames already on disk or
 * downloads the effect's archive. EffectRenderTask crops and scales the photo, copies the effect
 * frames into tempDir and submits an overlay command; ffmpegCallback then either opens SavedEffect
 * or trims the chosen music to the video's length for AudioMergeHandler. Locked effects are
 * unlocked through ads: startAdCountdown retries showRewardedAd once a second, and every
 * completion path ends in unlockEffect, which saves lock states to preferences. Fields such as
 * selectedIndex, unlockIndex, tempDir, outputPath, inputPath and startTime carry state between
 * these steps.
 */
package com.garnobex.animatedeffect;

import android.content.ContentResolver;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import c.b.a.e;
import c.b.a.f;
import c.b.a.k;
import c.b.a.m;
import c.b.a.n;
import c.e.b.b.a.l;
import c.e.b.b.a.o;

import app.ui.adapter.EffectListAdapter;
import app.ui.adapter.FragmentTabAdapter;
import app.ui.animation.AnimationFrames;
import app.dialog.AdController;
import app.dialog.AdLoadingDialog;
import app.dialog.AppConfig;
import app.dialog.ProgressDialog;
import app.ui.download.DownloadTask;
import app.files.ConfigStrings;
import app.files.StoragePath;
import app.fragment.AdjustFragment;
import app.fragment.AppListFragment;
import app.fragment.BasicListFragment;
import app.ui.listener.ActivityCallback;
import app.ui.listener.AudioMergeHandler;
import app.ui.listener.PageTitleListener;
import app.ui.listener.ProgressUpdater;
import app.layout.binding.CropEditorBaseBinding;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.garnobex.application.AppController;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.VideoListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.logging.Logger;

public class Kiran extends AppCompatActivity implements BasicListFragment.EffectListHost,
        AppListFragment.AppListHost, AdjustFragment.EditorHost, VideoListener, ProgressDialog.DialogHost, View.OnClickListener, AnimationFrames.AnimationListener {

    static {
        // Runs once when the class is first initialised, before any instance exists, so a missing
        // library fails the activity before onCreate.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Static, so it holds the Handler of the most recently created instance; onCreate sets it, and
     * message 147 unlocks the effect at unlockIndex and reloads ads.
     */
    public static Handler uiHandler;
    public AdLoadingDialog loadingDialog;
    /**
     * At most one countdown is held: startAdCountdown cancels the old one before storing a new
     * one, and cancelAdTimer nulls the field.
     */
    public CountDownTimer adTimer;
    public AdjustFragment editFragment;
    public AppListFragment effectFragment;
    public FragmentTabAdapter pagerAdapter;
    public BasicListFragment filterFragment;
    /**
     * The animator of the current preview; startPreview clears its running flag under its own lock
     * before replacing it.
     */
    public AnimationFrames.FrameAnimator frameAnimator;
    public StartAppAd startAppAd;
    /**
     * Passed with rewardedAd.c in showRewardedAd; its callback unlocks the effect at unlockIndex,
     * so unlockIndex must already be a valid index.
     */
    public o rewardListener = new o() {
        @Override
        public void a(c.e.b.b.a.e0.a_2 rewardItem) {
            unlockEffect();
        }
    };
    /**
     * Path of the chosen music track; the empty string means no music, and ffmpegCallback uses
     * that to skip the audio trim.
     */
    public String inputPath = "";
    /**
     * Start of the music in "minutes:seconds" form, as set by the picker result and parsed for -ss
     * after a render.
     */
    public String startTime = "";
    public int pendingCount = 0;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    /**
     * Written by doInBackground and read as the first ffmpeg input in onPostExecute.
     */
    public String tempPicPath = "";
    /**
     * Index that unlockEffect and the ad paths act on; it stays -1 until set, and unlockEffect
     * indexes lockStates with it.
     */
    public int unlockIndex = -1;
    /**
     * Set to 0 in onCreate and changed by loadEffect and unlockEffect; startPreview and
     * EffectRenderTask read the effect at this index.
     */
    public int selectedIndex = -1;
    public DownloadTask downloadTask;
    /**
     * Index of the effect being downloaded, handed to DownloadTask with the archive URL.
     */
    public int pendingIndex;
    public String zipPath;
    public CropEditorBaseBinding binding;
    public AppConfig utils = AppConfig.getInstance();
    public StoragePath currentEffect;
    /**
     * Private "effectTemp" folder that holds the copied effect frames during a render;
     * ffmpegCallback deletes it after a successful render.
     */
    public String tempDir;
    /**
     * Set in onPostExecute before the command is built; ffmpegCallback reads it to scan the file
     * or measure its duration.
     */
    public String outputPath;
    /**
     * Together with outputPrefix, builds the file name in createOutputPath; onColorGroupItemClick
     * resets both before each render.
     */
    public String outputExtension = ".mp4";
    public String outputPrefix = "video";
    /**
     * After onCreate these three hold the same bitmap, or null when decoding failed; the render
     * crops workBitmap.
     */
    public Bitmap originalBitmap;
    public Bitmap workBitmap;
    public Bitmap displayBitmap;
    public ProgressDialog progressDialog;
    /**
     * Completion callback of the render session; it runs off the UI thread, so the success work is
     * posted with runOnUiThread.
     */
    public c.b.a.b_2 ffmpegCallback = new c.b.a.b_2() {
        @Override
        public void a(k session) {
            // Work continues only when this value is 0. Any other value closes the progress dialog
            // and says the video failed, leaving the temp frames as they are.
            if (((c.b.a.c_2) session).l_2.a != 0) {
                showRenderError();
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The temp frames are deleted before either branch, so the next render
                            // starts from a freshly copied folder.
                            ConfigStrings.deleteRecursive(new File(tempDir));
                            if (inputPath.equals("")) {
                                progressDialog.dismiss();
                                // The new video is added to the media store before SavedEffect
                                // opens with its path in the VALUE extra.
                                MediaScannerConnection.scanFile(Kiran.this, new String[]{outputPath}, null, new ConfigStrings.MediaScanListener());
                                Intent intent = new Intent(Kiran.this, SavedEffect.class);
                                intent.putExtra("VALUE", outputPath);
                                startActivity(intent);
                                return;
                            }
                            // Each trim writes a new file because the name carries the current
                            // time in ms.
                            File musicDir = new ContextWrapper(Kiran.this).getDir("image", MODE_PRIVATE);
                            if (!musicDir.exists()) {
                                musicDir.mkdirs();
                            }
                            final String musicPath = musicDir.getAbsolutePath() + File.separator + "music_"
                                    + System.currentTimeMillis() + ".mp3";
                            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                            mediaMetadataRetriever.setDataSource(outputPath);
                            // The duration is given to -t in seconds with its fraction, so 12500
                            // ms gives -t 12.5 and a video shorter than a second still gets audio.
                            long durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                            mediaMetadataRetriever.release();
                            String[] trimCommand = new String[10];
                            trimCommand[0] = "-ss";
                            // For startTime "1:05" this gives 1*60+5 = 65, so the music starts 65
                            // seconds in; a value without a colon throws and leaves run through
                            // rethrow.
                            trimCommand[1] = "" + ((Integer.parseInt(startTime.split(":")[0]) * 60) + Integer.parseInt(startTime.split(":")[1]));
                            trimCommand[2] = "-y";
                            trimCommand[3] = "-i";
                            trimCommand[4] = inputPath;
                            trimCommand[5] = "-t";
                            trimCommand[6] = "" + (durationMs / 1000.0);
                            trimCommand[7] = "-acodec";
                            // Stream copy keeps the audio as it is, so only the cut is made, with
                            // no re-encoding.
                            trimCommand[8] = "copy";
                            trimCommand[9] = musicPath;
                            // Unlike the render, this session gets AudioMergeHandler with the
                            // music path as its completion callback and no log or statistics
                            // callbacks.
                            c.b.a.c_2 session = new c.b.a.c_2(trimCommand, new AudioMergeHandler(Kiran.this, musicPath), null, null);
                            session.j = FFmpegKitConfig.g_3.submit(new c.b.a.a_2(session));
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    }

                    // Rethrows checked exceptions without declaring them.
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
            }
        }
    };
    /**
     * Each log line from the render goes to standard output with a fixed prefix.
     */
    public f logCallback = new f() {
        @Override
        public void a(e log) {
            System.out.println("WWWWWW : " + log.toString());
        }
    };
    /**
     * Receives the render's statistics so the progress dialog can be updated.
     */
    public n statisticsCallback = new StatisticsListener(this);
    /** Slider values of the EDIT tab: brightness offset, contrast and saturation factors. */
    public int brightness = 0;
    public float contrast = 1.0f;
    public float saturation = 1.0f;
    /** The trimmed music track, set once the trim succeeds. */
    public String audioPath;
    /**
     * Holds the render's length in ms, which onPreExecute sets before the command runs.
     */
    public VideoInfo videoInfo = new VideoInfo();
    /**
     * Counts finished countdown ticks in startAdCountdown; the field keeps its value when a new
     * countdown starts.
     */
    public int adAttempts = 0;
    public c.e.b.b.a.e0.b_2 rewardedAd;
    /** Registered with UnityAds in onCreate and removed in onDestroy. */
    public IUnityAdsListener unityListener;

    /**
     * Picks which ad source to try first: nextInt(3) gives 0, 1 or 2, so 0 and 1 (two times in
     * three) try rewardedAd first and then UnityAds, while 2 tries UnityAds first. When an ad is
     * shown, the countdown is cancelled, the loading dialog closed and loadEffect called for
     * unlockIndex straight away, before any reward arrives. For a locked effect whose frames are
     * missing, that starts the download at once. Returns false when neither source is ready, and
     * the caller then retries.
     */
    public static boolean showRewardedAd(Kiran context) {

        Random random = new Random();
        int n = random.nextInt(3);
        if (n <= 1) {
            if (context.rewardedAd != null) {
                context.cancelAdTimer();

                try {
                    // A failure to close the dialog is only logged, so the ad is still shown.
                    context.loadingDialog.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                context.rewardedAd.c(context, context.rewardListener);
                context.loadEffect(context.unlockIndex);
                return true;
            } else {
                if (UnityAds.isReady("rewardedVideo")) {
                    context.cancelAdTimer();

                    try {
                        context.loadingDialog.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The unlock for this path comes from unityListener's finish callback in
                    // onCreate, not from this method.
                    UnityAds.show(context, "rewardedVideo");
                    context.loadEffect(context.unlockIndex);
                    return true;

                } else {
                    return false;
                }
            }
        } else {
            if (UnityAds.isReady("rewardedVideo")) {
                context.cancelAdTimer();

                try {
                    context.loadingDialog.dismissDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UnityAds.show(context, "rewardedVideo");
                context.loadEffect(context.unlockIndex);
                return true;
            } else {
                if (context.rewardedAd != null) {
                    context.cancelAdTimer();
                    try {
                        context.loadingDialog.dismissDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    context.rewardedAd.c(context, context.rewardListener);
                    context.loadEffect(context.unlockIndex);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Looks for the effect's folder under utils.getEffectDir. If the folder exists and the effect
     * is unlocked, it becomes the selection, the preview starts and the list highlights it. If it
     * exists but is locked, the list is only redrawn. If the folder is missing, the archive is
     * downloaded whether the effect is locked or not, with progress shown in progressDialog and
     * the result going to ActivityCallback.
     */
    public final void loadEffect(final int i) {

        if (new File(utils.getEffectDir(this) + File.separator + StoragePath.effects.get(i).directory).exists()) {
            // A lock state of "0" means unlocked; any other string keeps the effect locked.
            if (AppController.lockStates[i].equals("0")) {
                selectedIndex = i;
                startPreview();
                if (effectFragment != null) {
                    EffectListAdapter adapter = effectFragment.adapter;
                    if (adapter != null) {
                        adapter.selectedIndex = selectedIndex;
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (effectFragment != null) {
                    effectFragment.adapter.notifyDataSetChanged();
                }
            }

        } else {

            // The dialog is opened only when not yet showing, but its progress is reset on every
            // download.
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setMessage("Downloading...");
            }

            progressDialog.setProgress(0);
            pendingIndex = i;
            // The archive name is the effect directory plus ".zip", appended to utils.serverUrl. The
            // task unpacks into the effect directory that the exists check above looks at.
            zipPath = utils.serverUrl + StoragePath.effects.get(pendingIndex).directory + ".zip";

            downloadTask = new DownloadTask(this, zipPath, utils.getEffectDir(this), pendingIndex, new ActivityCallback(this));
            // The thread pool lets the download run alongside other AsyncTasks instead of waiting
            // in the default serial queue.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    /**
     * Returns a path in the public Movies folder under Animated_Effect, such as video_<ms>.mp4;
     * the folder is created when missing, and the result of mkdirs is not checked.
     */
    public final String createOutputPath() {

        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        File outputDir = new File(root, "Animated_Effect");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        // The name uses the time in ms, so the merged file made right after a render does not
        // take the rendered video's path (the merge, without -y, would refuse to write it).
        String time = Long.valueOf(System.currentTimeMillis()).toString();
        return outputDir.getPath() + File.separator + outputPrefix + "_" + time + "" + outputExtension;
    }

    /**
     * Requests two ads, each in its own try, so a failure of the first does not stop the second.
     * The object delivered to the callback's b is stored in rewardedAd, which showRewardedAd
     * checks; a clears it, so a failed request leaves no stale ad. The second request runs only
     * when startAppAd has no ad ready.
     */
    public final void loadAds() {

        try {
            String adUnitId = utils.nativeAdUnit;
            c.e.b.b.a.f.a_2 builder = new c.e.b.b.a.f.a_2();
            c.e.b.b.a.f adRequest = new c.e.b.b.a.f(builder);
            c.e.b.b.a.e0.b_2.a(this, adUnitId, adRequest, new c.e.b.b.a.e0.c_2() {
                @Override
                public void a(l adError) {
                    rewardedAd = null;
                }

                @Override
                public void b(Object object) {
                    rewardedAd = (c.e.b.b.a.e0.b_2) object;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!startAppAd.isReady()) {
                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Does nothing when no timer is held, so it can be called at the start of every countdown and
     * from every ad path.
     */
    public final void cancelAdTimer() {
        try {
            if (adTimer != null) {
                adTimer.cancel();
                adTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Closes the progress dialog and tells the user that ffmpeg could not make the video. */
    public final void showRenderError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                Toast.makeText(Kiran.this, "Could not create the video. Please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks the effect at unlockIndex as "0" and saves the whole array under LOCK in its
     * Arrays.toString form, for example "[0, 1, 0]". commit writes the preferences before the
     * method goes on. When the effect's frames are already on disk, it becomes the selection and
     * the preview starts; when they are not, no preview starts here.
     */
    public final void unlockEffect() {

        AppController.lockStates[unlockIndex] = "0";
        String lockString = Arrays.toString(AppController.lockStates);
        AppController.prefsEditor.putString("LOCK", lockString).commit();
        if (effectFragment != null) {
            effectFragment.adapter.notifyDataSetChanged();
        }
        Toast.makeText(getApplicationContext(), "Congratulations! You have unlocked Effect!", Toast.LENGTH_SHORT).show();
        if (new File(utils.getEffectDir(this) + File.separator + StoragePath.effects.get(unlockIndex).directory).exists()) {
            if (AppController.lockStates[unlockIndex].equals("0")) {
                selectedIndex = unlockIndex;
                startPreview();
                if (effectFragment != null) {
                    EffectListAdapter adapter = effectFragment.adapter;
                    if (adapter != null) {
                        adapter.selectedIndex = selectedIndex;
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 200 is the request code used for the music picker in onClick. The extras PATH, START
        // and NAME come back from that screen. A missing NAME shows as "null".
        if (resultCode == RESULT_OK && requestCode == 200) {

            inputPath = intent.getStringExtra("PATH");
            startTime = intent.getStringExtra("START");
            binding.musicName.setText("" + intent.getStringExtra("NAME"));
            binding.musicName.setVisibility(View.VISIBLE);
            binding.removeMusic.setVisibility(View.VISIBLE);
            binding.addMusicButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is requested after super.onBackPressed, which begins closing the
        // activity.
        AdController.getInstance().showInterstitial(this);
    }

    /**
     * Both the add button and the music name open the picker with request code 200; removing music
     * clears inputPath so the next render skips the audio trim.
     */
    @Override
    public void onClick(View view) {
        if (view == binding.addMusicButton) {
            // The result comes back in onActivityResult, which fills inputPath and startTime.
            startActivityForResult(new Intent(this, Amar.class), 200);
            return;
        }

        if (view == binding.musicName) {
            startActivityForResult(new Intent(this, Amar.class), 200);
            return;
        }

        if (view == binding.removeMusic) {

            inputPath = "";
            // startTime is left as it was; it is read only when inputPath is non-empty.
            binding.musicName.setText(inputPath);
            binding.musicName.setVisibility(View.GONE);
            binding.removeMusic.setVisibility(View.GONE);
            binding.addMusicButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the video item starts a render; any other item returns without one.
     */
    public void onColorGroupItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.video) {
            return;
        }

        outputExtension = ".mp4";
        outputPrefix = "video";
        // A new task is made each time, since an AsyncTask can run only once.
        EffectRenderTask effectRenderTask = new EffectRenderTask();
        effectRenderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    /**
     * Builds the screen in this order: layout and ads, the three tab fragments, sizes scaled from
     * a 720 by 1280 design, ad listeners, the photo, then the first effect and the handler. The
     * photo frame is a square designWidth pixels wide.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.main);
        // The screen stays on while previewing and rendering.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AdController.getInstance().showInterstitial(this);
        setSupportActionBar(binding.toolbar);
        utils.applyToolbarFont(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadingDialog = new AdLoadingDialog(this);
        progressDialog = new ProgressDialog(this, this);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                utils.designWidth,
                utils.designWidth,
                Gravity.TOP);
        binding.photoFrame.setLayoutParams(layoutParams);
        AdController.getInstance().showBanner(this, binding.adbar);
        filterFragment = new BasicListFragment();
        filterFragment.callback = this;
        effectFragment = new AppListFragment();
        effectFragment.callback = this;
        editFragment = new AdjustFragment();
        editFragment.listener = this;
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        // The order of addFragment sets the tab order, so page 0 is EFFECT and the title code
        // below reads it.
        pagerAdapter.addFragment(effectFragment, "EFFECT");
        pagerAdapter.addFragment(filterFragment, "FILTER");
        pagerAdapter.addFragment(editFragment, "EDIT");
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Apply the app typeface to every tab title.
        HorizontalScrollView tabStrip = binding.tabLayout;
        try {
            // The tab strip's first child holds one view per tab; a view of another type makes a
            // cast fail, and the catch leaves the default typeface.
            ViewGroup tabContainer = (ViewGroup) tabStrip.getChildAt(0);
            int tabCount = tabContainer.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                ViewGroup tab = (ViewGroup) tabContainer.getChildAt(i);
                int tabChildCount = tab.getChildCount();
                for (int j = 0; j < tabChildCount; j++) {
                    View tabChild = tab.getChildAt(j);
                    if (tabChild instanceof TextView) {
                        ((TextView) tabChild).setTypeface(utils.typeface);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String firstTitle = pagerAdapter.getPageTitle(0).toString();
        // "EFFECT" becomes "Effect"; an empty title would make substring throw.
        String result = (firstTitle.substring(0, 1).toUpperCase() + firstTitle.substring(1).toLowerCase());
        getSupportActionBar().setTitle("" + result);
        binding.viewPager.setOnPageChangeListener(new PageTitleListener(this));

        LinearLayout.LayoutParams musicBarParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Margins scale with screen height from the 1280 design: with designHeight 1920,
        // 10*1920/1280 gives 15 pixels.
        musicBarParams.topMargin = (10 * utils.designHeight) / 1280;
        musicBarParams.bottomMargin = (10 * utils.designHeight) / 1280;

        binding.musicLinear.setLayoutParams(musicBarParams);

        // The pager is 210/1280 of the design height, so 315 pixels when designHeight is 1920.
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (210 * utils.designHeight) / 1280);

        binding.viewPager.setLayoutParams(pagerParams);

        LinearLayout.LayoutParams musicButtonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Horizontal sizes scale from the 720 design width: with designWidth 1080, 10 becomes 15
        // pixels and the padding of 20 below becomes 30.
        musicButtonParams.leftMargin = (10 * utils.designWidth) / 720;
        musicButtonParams.rightMargin = (10 * utils.designWidth) / 720;

        binding.addMusicButton.setLayoutParams(musicButtonParams);
        binding.musicName.setLayoutParams(musicButtonParams);
        binding.removeMusic.setLayoutParams(musicButtonParams);

        binding.addMusicButton.setPadding((20 * utils.designWidth) / 720,(20 * utils.designWidth) / 720,(20 * utils.designWidth) / 720,(20 * utils.designWidth) / 720);
        binding.musicName.setPadding((20 * utils.designWidth) / 720,(20 * utils.designWidth) / 720,(20 * utils.designWidth) / 720,(20 * utils.designWidth) / 720);
        binding.removeMusic.setPadding((20 * utils.designWidth) / 720,(20 * utils.designWidth) / 720,(20 * utils.designWidth) / 720,(20 * utils.designWidth) / 720);

        utils.applyFontSize(binding.addMusicButton, 27);
        utils.applyFontSize(binding.musicName, 27);
        utils.applyFontSize(binding.removeMusic, 27);
        binding.musicName.setVisibility(View.GONE);
        binding.removeMusic.setVisibility(View.GONE);
        binding.addMusicButton.setOnClickListener(this);
        binding.musicName.setOnClickListener(this);
        binding.removeMusic.setOnClickListener(this);

        try {
            // The listener is kept in unityListener so onDestroy can remove it; only a COMPLETED
            // finish of the rewardedVideo placement unlocks the effect.
            UnityAds.addListener(unityListener = new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {
                }

                @Override
                public void onUnityAdsStart(String placementId) {

                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                    if (placementId.equals("rewardedVideo")) {
                        if (finishState == UnityAds.FinishState.COMPLETED) {
                            unlockEffect();
                        }
                    }
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            startAppAd = new StartAppAd(getApplicationContext());
            // This activity is the video listener, so onVideoCompleted runs when a StartAppAd
            // video ends.
            startAppAd.setVideoListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadAds();
        binding.progressBar.setVisibility(View.GONE);


        try {
            // The photo comes from the intent's data Uri; a failure to open or decode it leaves
            // the bitmap null and is only logged.
            Uri imageUri = getIntent().getData();
            ContentResolver resolver = getContentResolver();
            Bitmap bitmap;

            try {
                ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(imageUri, "r");
                try {
                    bitmap = b.p.a0.a_2.t(fileDescriptor.getFileDescriptor(), 1200);
                } finally {
                    try {
                        // A failed close keeps the decoded bitmap; the descriptor is closed
                        // whether or not decoding threw.
                        fileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            // The same bitmap object goes into originalBitmap, workBitmap and displayBitmap.
            originalBitmap = bitmap;

            binding.cropImageView.setRatio(1.0f);
            binding.cropImageView.setImage(originalBitmap);

            workBitmap = originalBitmap;
            displayBitmap = workBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }

        selectedIndex = 0;
        // If the first effect's folder is missing, this starts its download at once.
        loadEffect(0);

        // Returning false lets the Handler's own handleMessage run after this callback.
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 147) {
                    unlockEffect();
                    loadAds();
                }
                return false;
            }
        });

    }

    @Override
    public void onDestroy() {
        // The listener is removed before super.onDestroy, so UnityAds no longer calls into this
        // activity.
        UnityAds.removeListener(unityListener);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.items, menu);
        utils.applyMenuFont(menu.findItem(R.id.save));
        utils.applyMenuFont(menu.findItem(R.id.video));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // The home arrow takes the back path, which also requests the interstitial.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Ads are reloaded before the unlock, so another rewarded video can be requested.
     */
    @Override
    public void onVideoCompleted() {
        loadAds();
        unlockEffect();
    }

    /**
     * Starts a one-second timer; each finish adds one to adAttempts and calls showRewardedAd. If
     * nothing is shown, attempts 1 to 5 just restart the countdown. Attempts 6 and 7 also try
     * startAppAd when it is ready. From attempt 8 on, when nothing is shown, it stops with a toast
     * and reloads ads. Since adAttempts is not reset here, a later countdown begins with the old
     * count.
     */
    public void startAdCountdown() {

        cancelAdTimer();

        adTimer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                adAttempts++;
                boolean isShown = showRewardedAd(Kiran.this);
                if (!isShown) {
                    if (adAttempts > 5 && startAppAd.isReady()) {

                        cancelAdTimer();

                        try {
                            loadingDialog.dismissDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        startAppAd.showAd();
                        // As in showRewardedAd, the effect is loaded right after the ad is shown;
                        // the unlock waits for onVideoCompleted.
                        loadEffect(unlockIndex);
                    } else {
                        if (adAttempts > 7) {
                            try {
                                loadingDialog.dismissDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            loadAds();
                            Toast.makeText(Kiran.this, "No video available. Please try again!", Toast.LENGTH_SHORT).show();
                        } else {
                            startAdCountdown();
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Stops the old preview by clearing its running flag under its lock, then builds the frame
     * paths of the selected effect and starts a new animator on the shared AnimationFrames
     * instance. It also sets tempDir, which the render uses.
     */
    public final void startPreview() {
        if (frameAnimator != null) {
            synchronized (frameAnimator) {
                frameAnimator.running = false;
            }
        }
        StoragePath effect = StoragePath.effects.get(selectedIndex);
        if (AnimationFrames.instance == null) {
            AnimationFrames.instance = new AnimationFrames();
        }
        AnimationFrames animationFrames = AnimationFrames.instance;
        ImageView imageView = binding.overlayImage;
        String effectDir = utils.getEffectDir(this);

        // For directory <d> and 3 frames the paths are effectDir/<d>/<d>_000.png through
        // <d>_002.png.
        ArrayList<String> framePaths = new ArrayList<>(effect.frameCount);
        for (int i = 0; i < effect.frameCount; i++) {
            String folder = effect.directory + "/";
            String frameName = String.format("%s%s%s", effect.directory, String.format("_%03d", i), ".png");
            framePaths.add(String.format("%s%s%s", effectDir + File.separator, folder, frameName));
        }


        // The effect's frame rate goes to the animator here and to ffmpeg in the render, so
        // preview and video run at the same rate.
        AnimationFrames.FrameAnimator frameAnimator = animationFrames.new FrameAnimator(imageView, framePaths, effect.frameRate, this);
        this.frameAnimator = frameAnimator;
        synchronized (frameAnimator) {
            frameAnimator.running = true;
            // The first FrameTask is posted only when the animator has not started, so a second
            // start adds no extra task.
            if (!frameAnimator.started) {
                frameAnimator.handler.post(frameAnimator.new FrameTask());
            }
        }
        tempDir = getDir("effectTemp", MODE_PRIVATE).getPath();
    }

    /**
     * Runs a render in three steps: onPreExecute prepares the progress on the UI thread,
     * doInBackground writes the cropped still and copies the frames, and onPostExecute builds and
     * submits the ffmpeg command. doInBackground returns null on success or the text of the
     * exception that stopped it.
     */
    public class EffectRenderTask extends AsyncTask<String, Void, String> {


        public EffectRenderTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            currentEffect = StoragePath.effects.get(selectedIndex);
            // The video lasts frame count / frame rate, in ms for the progress.
            videoInfo.duration = currentEffect.frameCount * 1000 / currentEffect.frameRate;
            tempDir = getDir("effectTemp", MODE_PRIVATE).getPath();


            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setMessage("Creating...");
            }

            progressDialog.setProgress(0);
        }

        @Override
        public String doInBackground(String[] strArr) {
            try {
                RectF cropRect = binding.cropImageView.getCropRect();
                // The crop rect is truncated to whole pixels. A rect partly outside workBitmap
                // makes createBitmap throw, and the render stops with an error.
                Bitmap cropped = Bitmap.createBitmap(workBitmap, (int) cropRect.left, (int) cropRect.top,
                        (int) cropRect.width(), (int) cropRect.height());
                // Each axis is scaled on its own, so a 900 by 600 crop drawn into a 720 square is
                // scaled by 0.8 and 1.2, and a crop that is not square is stretched.
                int size = AppConfig.outputSize;
                Bitmap scaled = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                float target = size;
                float scaleWidth = target / cropped.getWidth();
                float scaleHeight = target / cropped.getHeight();
                Matrix matrix = new Matrix();
                matrix.setScale(scaleWidth, scaleHeight, 0.0f, 0.0f);
                Canvas canvas = new Canvas(scaled);
                canvas.setMatrix(matrix);
                // Bitmap filtering smooths the scaled pixels instead of using the nearest one.
                canvas.drawBitmap(cropped, 0.0f, 0.0f, new Paint(Paint.FILTER_BITMAP_FLAG));
                tempPicPath = ConfigStrings.saveBitmap(Kiran.this, scaled, "temp", "tempPic.jpg");
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }

            // Every file in the effect folder is copied, so the frame pattern below finds them in
            // tempDir.
            File effectFolder = new File(currentEffect.resolvePath(utils.getEffectDir(Kiran.this)));
            File tempFolder = new File(tempDir);
            try {
                // listFiles returns null when the effect folder is missing; that or a failed copy
                // stops the render with an error.
                for (File frame : effectFolder.listFiles()) {
                    ConfigStrings.copyAsset(frame.getPath(), tempFolder);
                }
                Log.i(ConfigStrings.TAG,
                        String.format("Copy asset folder %s to %s success.", effectFolder.getPath(), tempFolder.getPath()));
            } catch (Exception e) {
                e.printStackTrace();
                return e.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(String error) {
            super.onPostExecute(error);
            // A non-null result is the error that stopped the crop or the frame copy.
            if (error != null) {
                showRenderError();
                return;
            }
            outputPath = createOutputPath();

            // For directory d this is d_%03d.png, which matches d_000.png and the following frames
            // as startPreview names them.
            String framePattern = String.format("%s%s%s", currentEffect.directory, "_%03d", ".png");

            StringBuilder command = new StringBuilder();
            // The leading space is removed by trim before the command is split.
            command.append(" ");
            // The still image is looped so it lasts forever, and shortest=1 on the overlay ends
            // the output when the frame sequence runs out. The video length is therefore frame
            // count divided by the frame rate: 30 frames at a frame rate of 15 give 2 seconds.
            // The still runs at the same rate, so the video has one frame per effect frame.
            command.append(String.format("-framerate %s -loop %s", currentEffect.frameRate, "1"));
            command.append(" ");
            command.append(String.format("-i %s", b.p.a0.a_2.h(tempPicPath)));
            command.append(" ");
            // The effect's frame rate is the input frame rate of the overlay frames here, and the
            // same value is handed to the preview animator.
            command.append(String.format("-framerate %s", currentEffect.frameRate));
            command.append(" ");
            command.append(String.format("-i %s", b.p.a0.a_2.h(tempDir + File.separator + framePattern)));
            StringBuilder filter = new StringBuilder();
            if (!filter.toString().isEmpty()) {
                filter.append(";");
            }

            // overlay draws the second input, the effect frames, over the first, the still photo.
            filter.append("overlay=shortest=1");
            command.append(" ");
            command.append(String.format("-filter_complex %s", filter.toString()));
            command.append(" ");
            // The encoder options follow, and -y lets ffmpeg overwrite outputPath without asking.
            command.append("-flags");
            command.append(" ");
            command.append("+global_header");
            command.append(" ");
            command.append("-qscale:v");
            command.append(" ");
            command.append("3");
            command.append(" ");
            command.append("-preset");
            command.append(" ");
            command.append("ultrafast");
            command.append(" ");
            command.append("-y");
            command.append(" ");
            command.append(String.format("%s", b.p.a0.a_2.h(outputPath)));

            String commandLine = command.toString().trim();
            // The full command is logged before it is split.
            Logger.getLogger("FFMPEGCommand").info(commandLine);
            // Split the command into arguments, keeping quoted parts together.
            ArrayList<String> arguments = new ArrayList<>();
            StringBuilder current = new StringBuilder();
            boolean singleQuoted = false;
            boolean doubleQuoted = false;
            for (int i = 0; i < commandLine.length(); i++) {
                // previous is a boxed Character so it can be null at the first position.
                Character previous = i > 0 ? commandLine.charAt(i - 1) : null;
                char ch = commandLine.charAt(i);
                if (ch == ' ') {
                    if (!singleQuoted && !doubleQuoted) {
                        if (current.length() > 0) {
                            arguments.add(current.toString());
                            current = new StringBuilder();
                        }
                    } else {
                        current.append(ch);
                    }
                } else if (ch == '\'' && (previous == null || previous.charValue() != '\\')) {
                    if (singleQuoted) {
                        singleQuoted = false;
                    } else if (doubleQuoted) {
                        current.append(ch);
                    } else {
                        singleQuoted = true;
                    }
                } else if (ch == '"' && (previous == null || previous.charValue() != '\\')) {
                    if (doubleQuoted) {
                        doubleQuoted = false;
                    } else if (singleQuoted) {
                        current.append(ch);
                    } else {
                        doubleQuoted = true;
                    }
                } else {
                    current.append(ch);
                }
            }
            // The last argument has no space after it, so it is added after the loop.
            if (current.length() > 0) {
                arguments.add(current.toString());
            }
            String[] argumentArray = arguments.toArray(new String[0]);
            // The render session gets ffmpegCallback for completion, logCallback for log lines and
            // statisticsCallback for progress.
            c.b.a.c_2 session = new c.b.a.c_2(argumentArray, ffmpegCallback, logCallback, statisticsCallback);
            session.j = FFmpegKitConfig.g_3.submit(new c.b.a.a_2(session));
        }
    }

    /** Length of the video being rendered, for the progress percentage. */
    public static class VideoInfo {
        /**
         * Duration in ms, used as the whole when progress is shown as a percentage.
         */
        public int duration;
    }

    /** Hands ffmpeg's statistics to ProgressUpdater on the UI thread. */
    public static class StatisticsListener implements n {
        /**
         * Kept so each update can be posted to this activity's UI thread.
         */
        public final Kiran activity;

        public StatisticsListener(Kiran activity) {
            this.activity = activity;
        }

        @Override
        public void a(m statistics) {
            // Each statistics update is wrapped in a ProgressUpdater together with this listener
            // and posted with runOnUiThread.
            activity.runOnUiThread(new ProgressUpdater(this, statistics));
        }
    }
}
