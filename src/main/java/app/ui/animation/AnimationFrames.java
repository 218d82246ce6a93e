package app.ui.animation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Plays a PNG frame sequence into an ImageView on the main looper. One shared instance makes the
 * animators.
 */
public class AnimationFrames {

    public static AnimationFrames instance;

    /**
     * Marks the owner of an animator; it receives no calls.
     */
    public interface AnimationListener {
    }

    public class FrameAnimator {
        public final ImageView view;
        public final ArrayList<String> framePaths;
        public final int delay;
        public final AnimationListener listener;
        /** Set by the owner under this object's lock; false makes the next FrameTask stop. */
        public boolean running;
        /** True while a FrameTask chain is posted. */
        public boolean started;
        public int index;
        public Handler handler = new Handler(Looper.getMainLooper());

        /**
         * @param fps frames per second; each frame stays 1000 / fps ms (at least 1 fps)
         */
        public FrameAnimator(ImageView view, ArrayList<String> framePaths, int fps, AnimationListener listener) {
            this.view = view;
            this.framePaths = framePaths;
            this.delay = 1000 / Math.max(1, fps);
            this.listener = listener;
        }

        /**
         * Shows the next frame and posts itself again, cycling through the frames until running is
         * cleared.
         */
        public class FrameTask implements Runnable {
            @Override
            public void run() {
                synchronized (FrameAnimator.this) {
                    if (!running || framePaths.isEmpty()) {
                        started = false;
                        return;
                    }
                    started = true;
                }
                Bitmap frame = BitmapFactory.decodeFile(framePaths.get(index));
                // A missing or unreadable frame keeps the previous one on screen.
                if (frame != null) {
                    view.setImageBitmap(frame);
                }
                index = (index + 1) % framePaths.size();
                handler.postDelayed(this, delay);
            }
        }
    }
}
