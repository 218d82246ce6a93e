/*
 * Turns a layout resource id plus an inflated root view into the matching ViewDataBinding object.
 * A static table first maps each known R.layout id to a small local constant from 1 to 11.
 * getDataBinder switches on that constant and builds a binding only when the root view's tag reads
 * "layout/<name>_0", throwing otherwise. getLayoutId runs the same mapping backwards from a tag
 * string, and collectDependencies hands back one further mapper from the base adapters library.
 * Unknown layout ids give null or 0 rather than an exception.
 */
package com.garnobex.animatedeffect;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.layout.binding.CropFullBinding;
import app.layout.binding.CropEditorBinding;
import app.layout.binding.ImageCloseBinding;
import app.layout.binding.MainMenuBinding;
import app.layout.binding.ProgressBinding;
import app.layout.binding.RecyclerListBinding;
import app.ui.layout.binding.SecondScreenBinding;
import app.layout.binding.SeekBarDialogBinding;
import app.layout.binding.ShareViewPagerBinding;
import app.ui.layout.binding.StorageLayoutBinding;
import app.layout.binding.VideoShareBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
   * can only mean the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYADS = 1;

  private static final int LAYOUT_CROP = 2;

  private static final int LAYOUT_DOWNLOADGRID = 3;

  private static final int LAYOUT_LAUNCHER = 4;

  private static final int LAYOUT_MAIN = 5;

  private static final int LAYOUT_MUSIC = 6;

  private static final int LAYOUT_PAGERSCREEN = 7;

  private static final int LAYOUT_PROGRESS = 8;

  private static final int LAYOUT_SAVED = 9;

  private static final int LAYOUT_SECONDSCREEN = 10;

  private static final int LAYOUT_STORAGE = 11;

  /**
   * Keyed by R.layout id and valued by the constants above, sized for its eleven entries and
   * filled once in the static block below. The order of these constants must match the names array
   * in getLayoutId.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.activity_ads, LAYOUT_ACTIVITYADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.crop, LAYOUT_CROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.download_grid, LAYOUT_DOWNLOADGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.launcher, LAYOUT_LAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.main, LAYOUT_MAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.music, LAYOUT_MUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.pager_screen, LAYOUT_PAGERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.progress, LAYOUT_PROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.saved, LAYOUT_SAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.second_screen, LAYOUT_SECONDSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.garnobex.animatedeffect.R.layout.storage, LAYOUT_STORAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id missing from the table yields 0, which skips the whole switch and falls through to the
    // null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Every case below reads this tag, so for any known layout a missing tag fails here, before
      // the switch is reached.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own "_0" tag. For example, a view inflated from crop with tag
      // "layout/crop_0" gets a CropFullBinding, while any other tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADS: {
          if ("layout/activity_ads_0".equals(tag)) {
            return new ImageCloseBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_CROP: {
          if ("layout/crop_0".equals(tag)) {
            return new CropFullBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for crop is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADGRID: {
          if ("layout/download_grid_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for download_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_LAUNCHER: {
          if ("layout/launcher_0".equals(tag)) {
            return new MainMenuBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_MAIN: {
          if ("layout/main_0".equals(tag)) {
            return new CropEditorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSIC: {
          if ("layout/music_0".equals(tag)) {
            return new SeekBarDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for music is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGERSCREEN: {
          if ("layout/pager_screen_0".equals(tag)) {
            return new ShareViewPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pager_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESS: {
          if ("layout/progress_0".equals(tag)) {
            return new ProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for progress is invalid. Received: " + tag);
        }
        case  LAYOUT_SAVED: {
          if ("layout/saved_0".equals(tag)) {
            return new VideoShareBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for saved is invalid. Received: " + tag);
        }
        case  LAYOUT_SECONDSCREEN: {
          if ("layout/second_screen_0".equals(tag)) {
            return new SecondScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for second_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_STORAGE: {
          if ("layout/storage_0".equals(tag)) {
            return new StorageLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for storage is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and no case builds a binding from
    // several root views here, so once the tag is present the result is null either way.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added: the mapper from the data binding base
    // adapters library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // The reverse of the table above, for the root tags "layout/<name>_0"; anything else gives 0.
    if (tag != null) {
      // Position i in this array must line up with constant i + 1 above; reordering either side
      // makes tags resolve to the wrong layout.
      String[] names = {"activity_ads", "crop", "download_grid", "launcher", "main", "music", "pager_screen", "progress", "saved", "second_screen", "storage"};
      for (int i = 0; i < names.length; i++) {
        if (tag.equals("layout/" + names[i] + "_0")) {
          // Finds the table entry whose value is i + 1 and returns its key. For "layout/music_0",
          // i is 5, value 6 is LAYOUT_MUSIC, and the R.layout.music id comes back.
          return INTERNAL_LAYOUT_ID_LOOKUP.keyAt(INTERNAL_LAYOUT_ID_LOOKUP.indexOfValue(i + 1));
        }
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // These layouts declare no binding variables, so there is no BR id to name.
    return null;
  }
}
