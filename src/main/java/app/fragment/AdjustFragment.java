/*
 * Turns three slider positions into values kept on the Kiran host and refilters from its
 * originalBitmap, always applying brightness, then contrast, then saturation. Because the values
 * live on Kiran, each change reuses the last values of the other two sliders. While the listener
 * is null, every event is ignored. Once it is set, originalBitmap must be non-null before any
 * slider moves, since each path copies it.
 */
package app.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.filter.Filter;
import app.filter.effect.BrightnessFilter;
import app.filter.effect.ContrastFilter;
import app.filter.effect.SaturationFilter;

import com.garnobex.animatedeffect.Kiran;
import com.garnobex.animatedeffect.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Brightness, contrast and saturation sliders. Dragging previews all three values on a copy of
 * originalBitmap. Releasing rebuilds workBitmap from originalBitmap with all three values and
 * shows it. The listener must be a Kiran.
 */
public class AdjustFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Typed as EditorHost but cast to Kiran on every use, so a listener of any other type throws
     * ClassCastException.
     */
    public EditorHost listener;
    public SeekBar brightnessBar;
    public SeekBar contrastBar;
    public SeekBar saturationBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit, container, false);
        brightnessBar = (SeekBar) view.findViewById(R.id.seekbar_brightness);
        contrastBar = (SeekBar) view.findViewById(R.id.seekbar_contrast);
        saturationBar = (SeekBar) view.findViewById(R.id.seekbar_saturation);

        // Brightness runs 0 to 200 and starts at 100, which maps to an offset of 0; the full range
        // is -100 to 100.
        brightnessBar.setMax(200);
        brightnessBar.setProgress(100);
        // Contrast 0 to 20 maps to (p + 10) * 0.1, giving 1.0 to 3.0 and starting at 1.0.
        // Saturation 0 to 30 maps to p * 0.1, giving 0 to 3.0 and starting at 1.0.
        contrastBar.setMax(20);
        contrastBar.setProgress(0);
        saturationBar.setMax(30);
        saturationBar.setProgress(10);

        // Listeners are attached after the initial positions are set, so setup does not trigger a
        // filter pass.
        brightnessBar.setOnSeekBarChangeListener(this);
        contrastBar.setOnSeekBarChangeListener(this);
        saturationBar.setOnSeekBarChangeListener(this);

        return view;
    }

    /**
     * fromUser is not checked, so a position set by code after setup also refilters.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float contrastValue;
        float saturationValue;

        if (listener != null) {
            if (seekBar.getId() == R.id.seekbar_brightness) {
                // Progress 150 gives an offset of 50, and 100 gives 0.
                int brightnessProgress = progress - 100;
                EditorHost host = listener;
                Kiran kiran = (Kiran) host;
                kiran.brightness = brightnessProgress;
                // The list is rebuilt on every change, and its order fixes the order in which the
                // filters run.
                ArrayList<Filter> list = new ArrayList<>();
                list.add(new BrightnessFilter(brightnessProgress));
                list.add(new ContrastFilter(kiran.contrast));
                list.add(new SaturationFilter(kiran.saturation));
                // Filtering works on a copy of the original, so workBitmap is not changed while
                // dragging.
                Bitmap bitmap = kiran.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // Each filter returns the bitmap that becomes the next filter's input.
                if (bitmap != null) {
                    for (Filter filter : list) {
                        // Retry once after a GC when memory runs out
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            // If the retry also fails, bitmap keeps the previous step's output, so
                            // this filter is skipped and the later ones still run.
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError ignored) {
                            }
                        }
                    }
                }
                // If the copy returned null, null is stored and shown.
                kiran.displayBitmap = bitmap;
                kiran.binding.cropImageView.setBitmap(bitmap);
            }
            if (seekBar.getId() == R.id.seekbar_contrast) {
                // Progress 5 gives (5 + 10) * 0.1 = 1.5.
                contrastValue = (progress + 10) * 0.1f;
                Kiran kiran = (Kiran) listener;
                kiran.contrast = contrastValue;
                ArrayList<Filter> list = new ArrayList<>();
                list.add(new BrightnessFilter(kiran.brightness));
                list.add(new ContrastFilter(contrastValue));
                list.add(new SaturationFilter(kiran.saturation));
                // Each change starts again from originalBitmap, so adjustments never accumulate
                // across drags.
                Bitmap bitmap = kiran.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (bitmap != null) {
                    for (Filter filter : list) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError ignored) {
                            }
                        }
                    }
                }
                kiran.displayBitmap = bitmap;
                kiran.binding.cropImageView.setBitmap(bitmap);
            }
            if (seekBar.getId() == R.id.seekbar_saturation) {
                // Progress 10 gives 1.0, and progress 0 gives 0.
                saturationValue = progress * 0.1f;
                Kiran kiran = (Kiran) listener;
                kiran.saturation = saturationValue;
                ArrayList<Filter> list = new ArrayList<>();
                list.add(new BrightnessFilter(kiran.brightness));
                list.add(new ContrastFilter(kiran.contrast));
                list.add(new SaturationFilter(saturationValue));
                Bitmap bitmap = kiran.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                if (bitmap != null) {
                    for (Filter filter : list) {
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError e) {
                            System.gc();
                            try {
                                bitmap = filter.apply(bitmap);
                            } catch (OutOfMemoryError ignored) {
                            }
                        }
                    }
                }
                kiran.displayBitmap = bitmap;
                kiran.binding.cropImageView.setBitmap(bitmap);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            // Only checks that the listener can be cast to Kiran; a listener of a wrong type
            // throws here.
            Objects.requireNonNull((Kiran) listener);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            Kiran kiran = (Kiran) listener;
            // Rebuild the base image from the original with all three adjustments
            Bitmap bitmap = kiran.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            ArrayList<Filter> list = new ArrayList<>();
            list.add(new BrightnessFilter(kiran.brightness));
            list.add(new ContrastFilter(kiran.contrast));
            list.add(new SaturationFilter(kiran.saturation));
            if (bitmap != null) {
                for (Filter filter : list) {
                    try {
                        bitmap = filter.apply(bitmap);
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        try {
                            bitmap = filter.apply(bitmap);
                        } catch (OutOfMemoryError ignored) {
                        }
                    }
                }
            }
            // The rebuilt image is shown and is what the render crops.
            kiran.workBitmap = bitmap;
            kiran.displayBitmap = bitmap;
            kiran.binding.cropImageView.setBitmap(bitmap);
        }
    }

    /**
     * Declares no methods; every use in this class casts the listener to Kiran.
     */
    public interface EditorHost {
    }
}
