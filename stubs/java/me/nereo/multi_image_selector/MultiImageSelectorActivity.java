// Stand-in for the multi-image-selector screens (me.nereo.multi_image_selector, the maker's fork;
// not served): a grid of the device's pictures (and videos with "show_video", GIFs with
// "show_gif"), newest first, read from MediaStore or, when it lists none, from the shared
// Pictures and DCIM folders. The first cell takes a photo with the camera app unless
// "show_camera" is false. "select_count_mode" 0 returns the first picture tapped; 1 lets up to
// "max_select_count" be ticked and returns them with Done. A tapped video is returned alone.
// The result: "select_result" (paths) and "select_result_video_selected".
package me.nereo.multi_image_selector;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmenix.summa.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MultiImageSelectorActivity extends AppCompatActivity {

    private static final int REQUEST_CAMERA = 100;
    private static final int COLUMNS = 3;

    private final List<Media> media = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean multiSelect;
    private boolean showVideo;
    private boolean showGif;
    private boolean showCamera;
    private Uri cameraUri;
    private Button doneButton;
    private View emptyView;
    private MediaAdapter adapter;

    private static class Media {
        final String path;
        final boolean video;
        final long time;

        Media(String path, boolean video, long time) {
            this.path = path;
            this.video = video;
            this.time = time;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_selector);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("max_select_count", 9);
        multiSelect = intent.getIntExtra("select_count_mode", 1) == 1;
        showVideo = intent.getBooleanExtra("show_video", false);
        showGif = intent.getBooleanExtra("show_gif", false);
        showCamera = intent.getBooleanExtra("show_camera", true);

        findViewById(R.id.mis_back).setOnClickListener(v -> finish());
        doneButton = findViewById(R.id.mis_commit);
        doneButton.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        doneButton.setOnClickListener(v -> returnResult(selected, false));
        updateDoneButton();
        emptyView = findViewById(R.id.mis_empty);

        RecyclerView grid = findViewById(R.id.mis_grid);
        grid.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        adapter = new MediaAdapter();
        grid.setAdapter(adapter);

        new Thread(() -> {
            List<Media> found = queryMediaStore();
            if (found == null || found.isEmpty()) found = scanSharedFolders();
            List<Media> result = found;
            runOnUiThread(() -> {
                media.addAll(result);
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(media.isEmpty() ? View.VISIBLE : View.GONE);
            });
        }).start();
    }

    /** Null when there is no media provider. */
    private List<Media> queryMediaStore() {
        String typeColumn = MediaStore.Files.FileColumns.MEDIA_TYPE;
        String selection = typeColumn + "=?" + (showVideo ? " OR " + typeColumn + "=?" : "");
        String[] args = showVideo
                ? new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)}
                : new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        String[] projection = {MediaStore.MediaColumns.DATA, typeColumn,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED};
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"),
                projection, selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            if (cursor == null) return null;
            List<Media> found = new ArrayList<>();
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                boolean video = cursor.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                if (path == null || (!showGif && "image/gif".equals(cursor.getString(2)))) continue;
                if (new File(path).exists()) {
                    found.add(new Media(path, video, cursor.getLong(3) * 1000));
                }
            }
            return found;
        }
    }

    private List<Media> scanSharedFolders() {
        List<Media> found = new ArrayList<>();
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), found);
        scan(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), found);
        Collections.sort(found, (a, b) -> Long.compare(b.time, a.time));
        return found;
    }

    private void scan(File dir, List<Media> found) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, found);
                continue;
            }
            String name = file.getName().toLowerCase(Locale.US);
            String extension = name.substring(name.lastIndexOf('.') + 1);
            boolean image = extension.equals("jpg") || extension.equals("jpeg") || extension.equals("png")
                    || extension.equals("webp") || extension.equals("bmp") || (showGif && extension.equals("gif"));
            boolean video = showVideo && (extension.equals("mp4") || extension.equals("3gp")
                    || extension.equals("mkv") || extension.equals("webm"));
            if (image || video) {
                found.add(new Media(file.getAbsolutePath(), video, file.lastModified()));
            }
        }
    }

    private void onMediaClick(Media item) {
        if (item.video) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(item.path);
            returnResult(paths, true);
        } else if (!multiSelect) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(item.path);
            returnResult(paths, false);
        } else if (selected.contains(item.path)) {
            selected.remove(item.path);
            adapter.notifyDataSetChanged();
            updateDoneButton();
        } else if (selected.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.mis_msg_amount_limit, maxCount), Toast.LENGTH_SHORT).show();
        } else {
            selected.add(item.path);
            adapter.notifyDataSetChanged();
            updateDoneButton();
        }
    }

    private void updateDoneButton() {
        doneButton.setEnabled(!selected.isEmpty());
        doneButton.setText(getString(R.string.mis_done, selected.size(), maxCount));
    }

    private void returnResult(ArrayList<String> paths, boolean video) {
        Intent data = new Intent();
        data.putStringArrayListExtra("select_result", paths);
        data.putExtra("select_result_video_selected", video);
        setResult(RESULT_OK, data);
        finish();
    }

    /** The camera app writes the photo into a new MediaStore entry. */
    private void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (cameraUri == null) {
            Toast.makeText(this, R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            getContentResolver().delete(cameraUri, null, null);
            Toast.makeText(this, R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraUri == null) return;
        String path = null;
        if (resultCode == RESULT_OK) {
            try (Cursor cursor = getContentResolver().query(cameraUri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) path = cursor.getString(0);
            }
        }
        if (path == null) {
            getContentResolver().delete(cameraUri, null, null);
            return;
        }
        // The new photo joins the pictures already ticked and everything is returned.
        if (!multiSelect) selected.clear();
        selected.add(path);
        returnResult(selected, false);
    }

    private class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ImageView image;
            final View videoFlag;
            final View check;
            final View camera;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.mis_image);
                videoFlag = itemView.findViewById(R.id.mis_video_flag);
                check = itemView.findViewById(R.id.mis_check);
                camera = itemView.findViewById(R.id.mis_camera);
            }
        }

        private int cellSize() {
            return getResources().getDisplayMetrics().widthPixels / COLUMNS;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mis_list_item_image, parent, false);
            view.getLayoutParams().height = cellSize();
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (showCamera && position == 0) {
                holder.camera.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                holder.videoFlag.setVisibility(View.GONE);
                holder.check.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> openCamera());
                return;
            }
            Media item = media.get(showCamera ? position - 1 : position);
            holder.camera.setVisibility(View.GONE);
            holder.image.setVisibility(View.VISIBLE);
            holder.videoFlag.setVisibility(item.video ? View.VISIBLE : View.GONE);
            holder.check.setVisibility(selected.contains(item.path) ? View.VISIBLE : View.GONE);
            MISImageLoader.load(holder.image, item.path, item.video, cellSize());
            holder.itemView.setOnClickListener(v -> onMediaClick(item));
        }

        @Override
        public int getItemCount() {
            return media.size() + (showCamera ? 1 : 0);
        }
    }
}
