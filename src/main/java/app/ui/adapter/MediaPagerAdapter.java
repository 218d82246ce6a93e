/*
 * Pages through a list of media strings in a ViewPager and builds each page's view when asked.
 * Strings ending in "mp4" go to a VideoView that loops once prepared, and the rest load into an
 * ImageView through Glide. In both cases a centred spinner stays visible until the video is
 * prepared or the image load succeeds or fails. The page view itself serves as the page key, so
 * isViewFromObject compares by equality and destroyItem removes that same view.
 */
package app.ui.adapter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;

import app.dialog.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.garnobex.animatedeffect.R;

import java.util.ArrayList;
import java.util.Objects;

public class MediaPagerAdapter extends PagerAdapter {

    public AppConfig screen;

    public ArrayList<String> items;

    public Activity activity;


    public MediaPagerAdapter(Activity a, ArrayList<String> myImageList) {
        this.screen = AppConfig.getInstance();
        this.activity = a;
        this.items = myImageList;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the key, so a page matches only its own
        // view.
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = activity.getLayoutInflater().inflate(R.layout.image_list_item, container, false);

        FrameLayout frame = (FrameLayout) view.findViewById(R.id.main_frame);
        final ImageView image = (ImageView) view.findViewById(R.id.main_image);
        final VideoView video = (VideoView) view.findViewById(R.id.main_video);
        final ProgressBar progress = (ProgressBar) view.findViewById(R.id.main_progress);

        // The root frame fills the whole page instead of using the layout's tile size.
        frame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // One params object is shared by the image and the video, and only one of them is visible
        // at a time. Margins are 7*designHeight/1280; for example, a height of 1920 gives 10 px.
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        int mar = 7 * screen.designHeight / 1280;
        mediaParams.topMargin = mar;
        mediaParams.bottomMargin = mar;
        mediaParams.leftMargin = mar;
        mediaParams.rightMargin = mar;
        image.setLayoutParams(mediaParams);
        video.setLayoutParams(mediaParams);

        // The spinner is a square one seventh of the design width; for example, 1080/7 = 154 px.
        int w = screen.designWidth / 7;
        progress.setLayoutParams(new FrameLayout.LayoutParams(w, w, Gravity.CENTER));

        final String url = items.get(position);

        progress.setVisibility(View.VISIBLE);
        if (url.endsWith("mp4")) {
            image.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);

            video.setVideoPath(url);

            // Looping can only be set on the MediaPlayer handed to this callback. The try block
            // lets the spinner still hide if starting fails.
            video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        mp.setLooping(true);
                        mp.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    progress.setVisibility(View.GONE);
                }
            });
        } else {
            image.setVisibility(View.VISIBLE);
            video.setVisibility(View.GONE);

            // Glide.with needs a live activity; a null one throws NullPointerException with this
            // message instead of failing later inside Glide.
            Objects.requireNonNull(activity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            Glide.with(activity).load(url)
                    .listener(new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            // Returning false lets Glide finish as usual, applying any error
                            // drawable or setting the loaded image into the view.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(image);
        }

        // The view must be in the container before it is returned, so that the pager can show it.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
