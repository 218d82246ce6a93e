package com.garnobex.animatedeffect;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;


import app.dialog.AdController;
import app.dialog.AppConfig;
import app.ui.layout.binding.StorageBinding;

import com.bumptech.glide.Glide;
import com.garnobex.model.Media;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Two-level image picker: a grid of folders built from MediaStore, then a grid of the chosen
 * folder's images. folderView records which grid is showing. The Browse button offers the system
 * picker instead.
 */
public class GalleryActivity extends AppCompatActivity implements View.OnClickListener {

    public StorageBinding binding;
    public AppConfig config = AppConfig.getInstance();
    public ArrayList<Media> folders = new ArrayList<Media>();
    public ArrayList<String> imagePaths = new ArrayList<String>();
    public ImageAdapter imageAdapter;
    public boolean folderView = true;
    public Uri selectedUri;

    // Called when the activity returns a result (used to detect selected image)
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code passed to startActivityForResult in onClick. Other results are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            // A null result intent makes getData throw. The catch below only logs it, so nothing
            // opens.
            try {
                // Get the selected image URI
                selectedUri = data.getData();
                String mimeType = getContentResolver().getType(this.selectedUri);
                boolean isImage = false;

                // Check if MIME type is null before calling startsWith
                if (mimeType != null && mimeType.startsWith("image")) {
                    isImage = true;
                }

                if (isImage) {
                    // Open the next screen with the selected image
                    Intent intent = new Intent(getApplicationContext(), Kiran.class);
                    intent.setData(this.selectedUri);
                    startActivity(intent);
                    // finish removes this screen, so backing out of the next screen does not
                    // return here.
                    finish();
                } else {
                    Toast.makeText(this, "Please select image file", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    // Handle back button press
    @Override
    public void onBackPressed() {
        // In folder view, back shows an ad and leaves. In image view, back only restores the title
        // and the folder grid.
        if (folderView) {
            AdController.getInstance().showInterstitial(GalleryActivity.this);
            finish();
        } else {
            getSupportActionBar().setTitle(getResources().getString(R.string.head_gallery_activity));
            folderView = true;
            binding.imageGrid.setVisibility(View.GONE);
            binding.folderGrid.setVisibility(View.VISIBLE);
        }
    }

    // Handle view click events (Browse button)
    @Override
    public void onClick(View v) {
        if (v == binding.browseButton) {
            String state = Environment.getExternalStorageState();
            // When storage is not mounted the click does nothing and gives no feedback.
            if (state.equals(Environment.MEDIA_MOUNTED) && !state.equals(Environment.MEDIA_CHECKING)) {
                // Create intent to open file explorer to select an image
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.setType("image/jpeg");
                startActivityForResult(intent, 101);
            }
        }
    }

    // Activity creation method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout and keep the screen on
        binding = DataBindingUtil.setContentView(this, R.layout.storage);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AdController.getInstance().showInterstitial(GalleryActivity.this);

        // Initialize Action Bar
        setSupportActionBar(binding.toolbar);
        config.applyToolbarFont(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Set layout and visibility for the Browse button
        binding.browseButton.setVisibility(View.VISIBLE);
        config.applyFontSize(binding.browseButton, 25);

        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Multiplying before dividing keeps integer precision. With designHeight 1920, 7 * 1920 /
        // 1280 = 10 (10.5 truncated), and the spacing below is 10 * 1920 / 1280 = 15.
        gridParams.bottomMargin = gridParams.topMargin = 7 * config.designHeight / 1280;

        // Apply layout parameters to grids
        binding.folderGrid.setLayoutParams(gridParams);
        binding.imageGrid.setLayoutParams(gridParams);
        binding.folderGrid.setVerticalSpacing(10 * config.designHeight / 1280);
        binding.imageGrid.setVerticalSpacing(10 * config.designHeight / 1280);

        // Fetch images from the device
        if (config.imageFolders.size() <= 0) {
            Cursor cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            config.imageFolders.clear();
            config.imageFolders = new ArrayList<>();

            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    // The suffix check catches only "gif" and "GIF", so a name ending in "Gif" is
                    // kept. Files that are missing or zero length are skipped as well.
                    if (!path.endsWith("gif") && !path.endsWith("GIF")) {
                        File file = new File(path);
                        if (file.exists() && file.length() > 0) {
                            Media mediaItem = new Media();
                            mediaItem.path = path;
                            mediaItem.folderPath = file.getParentFile().getAbsolutePath();
                            config.mediaItems.add(mediaItem);

                            // One folder entry is added per image. Whether duplicates collapse
                            // depends on how Media defines equality.
                            Media folder = new Media();
                            folder.folderName = file.getParentFile().getName();
                            folder.folderPath = file.getParentFile().getAbsolutePath();
                            folder.path = path;
                            this.config.imageFolders.add(folder);
                        }
                    }
                }
                if (config.imageFolders.size() > 0) {
                    // HashSet drops entries that Media's equals/hashCode treat as equal, and it
                    // returns them in no defined order.
                    HashSet<Media> set = new HashSet<>(config.imageFolders);
                    config.imageFolders = new ArrayList<Media>(set);
                }
            } catch (Exception ex) {
                // An exception ends the scan. Entries added before it stay in the lists.
                ex.printStackTrace();
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        // Populate folders with image metadata
        for (int i = 0; i < config.imageFolders.size(); ++i) {
            folders.add(config.imageFolders.get(i));
        }

        // Set adapter for grid view
        FolderAdapter folderAdapter = new FolderAdapter();
        binding.folderGrid.setAdapter(folderAdapter);
        this.binding.browseButton.setOnClickListener(this);

        // Load banner ad
        AdController.getInstance().showBanner(GalleryActivity.this, binding.adContainer);
    }

    // Handle action bar item selection
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public class FolderAdapter extends BaseAdapter {

        public FolderAdapter() {
            // Constructor for the adapter
        }

        // Returns the number of folders
        public int getCount() {
            return folders.size();
        }

        // Returns the position itself as the item
        @Override
        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        // Returns the item ID for a given position
        public long getItemId(int position) {
            return position;
        }

        // Returns the view for a given position, reusing the ViewHolder for performance
        public View getView(final int position, View convertView, ViewGroup parent) {
            FolderHolder folderHolder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list, parent, false);
                folderHolder = new FolderHolder();

                // Initialize and configure views
                folderHolder.frame = (FrameLayout) convertView.findViewById(R.id.main_frame);
                folderHolder.image = (ImageView) convertView.findViewById(R.id.image);
                folderHolder.details = (TextView) convertView.findViewById(R.id.details);
                // This gives about two tiles per row. With designWidth 1080, 1080 / 2.1 = 514.28,
                // so the tile is 514 px square. With designHeight 1920, the label height is 70 *
                // 1920 / 1280 = 105.
                int size = (int) (config.designWidth / 2.1D);

                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(size, size);
                frameParams.gravity = Gravity.CENTER;
                folderHolder.frame.setLayoutParams(frameParams);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, 70 * config.designHeight / 1280);
                layoutParams.gravity = Gravity.CENTER;
                folderHolder.details.setLayoutParams(layoutParams);

                // Set image scaling and background color
                folderHolder.image.setScaleType(ScaleType.CENTER_CROP);
                folderHolder.frame.setBackgroundColor(Color.parseColor("#ffffff"));
                config.applyFontSize(folderHolder.details, 28);
                folderHolder.details.setVisibility(View.VISIBLE);
                folderHolder.details.setSingleLine(true);

                // Tag the view with the holder to reuse it later
                convertView.setTag(folderHolder);
            } else {
                // Reuse the existing view holder
                folderHolder = (FolderHolder) convertView.getTag();
            }

            // Load folder image using Glide
            Glide.with(getApplicationContext())
                    .load(new File(folders.get(position).path))
                    .placeholder(R.drawable.empty_photo)
                    .into(folderHolder.image);

            // Set folder name
            folderHolder.details.setText(folders.get(position).folderName);

            // Set click listener for folder selection
            convertView.setOnClickListener(new View.OnClickListener() {
                // The listener is set on every getView call, not only at inflation, because a
                // recycled view may now show another position.
                public void onClick(View v) {
                    getSupportActionBar().setTitle("" + folders.get(position).folderName);
                    String folderPath = folders.get(position).folderPath;
                    imagePaths.clear();
                    imagePaths = new ArrayList<String>();

                    // Collect images from the selected folder
                    for (int i = 0; i < config.mediaItems.size(); ++i) {
                        // Images are matched to the folder by exact string equality with the
                        // absolute parent path recorded during the scan.
                        if (config.mediaItems.get(i).folderPath.equals(folderPath)) {
                            imagePaths.add(config.mediaItems.get(i).path);
                        }
                    }

                    // Update view based on collected images
                    if (imagePaths.size() > 0) {
                        // The image grid opens only when the folder has at least one image.
                        // Setting folderView false makes back return to the folder grid.
                        folderView = false;
                        imageAdapter = new ImageAdapter();
                        binding.imageGrid.setAdapter(imageAdapter);
                        binding.imageGrid.setVisibility(View.VISIBLE);
                        binding.folderGrid.setVisibility(View.GONE);
                    } else {
                        binding.folderGrid.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "No Media file available", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return convertView;
        }

        // Inner class for holding folder item views
        public class FolderHolder {
            public FrameLayout frame;
            public ImageView image;
            public TextView details;
        }
    }

    public class ImageAdapter extends BaseAdapter {

        public ImageAdapter() {
            // Constructor for the image adapter
        }

        // Returns the number of image paths
        public int getCount() {
            return imagePaths.size();
        }

        // Returns the position itself as the item
        @Override
        public Object getItem(int position) {
            return position;
        }

        // Returns the item ID for a given position
        public long getItemId(int position) {
            return position;
        }

        // Returns the view for a given position, reusing the ViewHolder for performance
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list, parent, false);
                holder = new ImageHolder();

                // Initialize and configure views
                holder.frame = (FrameLayout) convertView.findViewById(R.id.main_frame);
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.details = (TextView) convertView.findViewById(R.id.details);
                int size = (int) (config.designWidth / 2.1D);

                LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(size, size);
                frameParams.gravity = Gravity.CENTER;
                holder.frame.setLayoutParams(frameParams);

                // Set image scaling and background color
                holder.image.setScaleType(ScaleType.CENTER_CROP);
                holder.frame.setBackgroundColor(Color.parseColor("#ffffff"));
                // Image tiles have no label, so only the square frame is sized.
                holder.details.setVisibility(View.GONE);

                // Tag the view with the holder to reuse it later
                convertView.setTag(holder);
            } else {
                // Reuse the existing view holder
                holder = (ImageHolder) convertView.getTag();
            }

            // Load image using Glide
            Glide.with(getApplicationContext())
                    .load(new File(imagePaths.get(position)))
                    .placeholder(R.drawable.empty_photo)
                    .into(holder.image);

            // Set click listener for image selection
            convertView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Opens Kiran with a file URI and keeps this screen open, unlike the Browse
                    // result, which finishes it.
                    Uri imageUri = Uri.fromFile(new File(imagePaths.get(position)));
                    Intent intent = new Intent(getApplicationContext(), Kiran.class);
                    intent.setData(imageUri);
                    startActivity(intent);
                }
            });

            return convertView;
        }

        // Inner class for holding image item views
        public class ImageHolder {
            public FrameLayout frame;
            public ImageView image;
            public TextView details;
        }
    }


}
