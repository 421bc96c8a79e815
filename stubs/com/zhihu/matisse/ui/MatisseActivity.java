// Stand-in for Matisse (com.zhihu.matisse, not served): the picker screen, a grid of the media store's images.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    private static final int REQUEST_CAPTURE = 24;
    private static final int COLUMNS = 4;

    private final List<Item> items = new ArrayList<>();
    private final List<Item> selected = new ArrayList<>();
    private SelectionSpec spec;
    private Button applyButton;
    private GridView grid;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        spec = SelectionSpec.getInstance();
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);
        if (savedInstanceState != null) captureUri = savedInstanceState.getParcelable("capture_uri");

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.END);
        // Without a CaptureStrategy the camera button is just left out here, whereas Matisse
        // throws on creation when capture is on and no strategy is set.
        if (spec.capture && spec.captureStrategy != null) {
            Button capture = new Button(this);
            capture.setText("拍照");
            capture.setOnClickListener(v -> capture());
            bar.addView(capture);
        }
        applyButton = new Button(this);
        applyButton.setOnClickListener(v -> finishWith(selectedUris()));
        bar.addView(applyButton);

        grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new ItemAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        loadItems();
        updateApply();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the pending capture Uri outlives recreation: the items are queried again and the
        // selection starts empty, whereas Matisse saves its selection in the instance state.
        outState.putParcelable("capture_uri", captureUri);
    }

    private void loadItems() {
        StringBuilder selection = new StringBuilder();
        List<String> args = new ArrayList<>();
        for (MimeType type : spec.mimeTypes) {
            selection.append(selection.length() > 0 ? " OR " : "").append(MediaStore.MediaColumns.MIME_TYPE).append("=?");
            args.add(type.toString());
        }
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE};
        // The query runs synchronously on the main thread in onCreate and fills one grid, newest
        // modified first, with no album list, whereas Matisse loads albums and media through
        // loaders.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection.toString(), args.toArray(new String[0]), MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                items.add(new Item(cursor.getLong(0), cursor.getString(1), cursor.getLong(2)));
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void toggle(Item item) {
        if (selected.remove(item)) {
            refresh();
            return;
        }
        for (Filter filter : spec.filters) {
            IncapableCause cause = filter.b(this, item);
            if (cause != null) {
                Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (selected.size() >= spec.maxSelectable) {
            if (spec.maxSelectable > 1) {
                Toast.makeText(this, "最多选择 " + spec.maxSelectable + " 张", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.clear();
        }
        selected.add(item);
        refresh();
    }

    private void refresh() {
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        updateApply();
    }

    private void updateApply() {
        applyButton.setText("确定(" + selected.size() + "/" + spec.maxSelectable + ")");
        applyButton.setEnabled(!selected.isEmpty());
    }

    private ArrayList<Uri> selectedUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : selected) uris.add(item.getContentUri());
        return uris;
    }

    private void finishWith(ArrayList<Uri> uris) {
        // Only the Uri list goes into the result, whereas Matisse also puts the file paths, so
        // callers here can read the choice only as Uris through Matisse.obtainResult.
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris));
        finish();
    }

    private void capture() {
        File dir = spec.captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            if (dir == null) throw new IllegalStateException("no picture directory");
            if (spec.captureStrategy.directory != null) dir = new File(dir, spec.captureStrategy.directory);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
            File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            captureUri = FileProvider.getUriForFile(this, spec.captureStrategy.authority, photo);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The captured photo is returned as its FileProvider Uri without any media scan, unlike
        // Matisse, so it may not appear in the grid's media store query later.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && captureUri != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(captureUri);
            finishWith(uris);
        }
    }

    private class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Item getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The grid may ask for a cell before it has a width; the thumbnail is sized from the
            // screen, which the grid fills, and the cell squares itself when measured.
            int cell = getResources().getDisplayMetrics().widthPixels / COLUMNS;
            FrameLayout frame = (FrameLayout) convertView;
            if (frame == null) {
                frame = new SquareCell();
                ImageView image = new ImageView(MatisseActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                frame.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                TextView badge = new TextView(MatisseActivity.this);
                badge.setTextColor(Color.WHITE);
                badge.setBackgroundColor(0xFF1E8AE8);
                badge.setPadding(8, 0, 8, 0);
                frame.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
            }
            Item item = items.get(position);
            ImageView image = (ImageView) frame.getChildAt(0);
            if (spec.imageEngine != null) {
                int size = (int) (cell * spec.thumbnailScale);
                if (MimeType.GIF.toString().equals(item.mimeType)) {
                    spec.imageEngine.b(MatisseActivity.this, size, null, image, item.getContentUri());
                } else {
                    spec.imageEngine.d(MatisseActivity.this, size, null, image, item.getContentUri());
                }
            } else {
                image.setImageURI(item.getContentUri());
            }
            TextView badge = (TextView) frame.getChildAt(1);
            int index = selected.indexOf(item);
            badge.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
            badge.setText(spec.countable ? String.valueOf(index + 1) : "✓");
            return frame;
        }
    }

    /** A grid cell as tall as the column width the grid measures it with. */
    private class SquareCell extends FrameLayout {

        SquareCell() {
            super(MatisseActivity.this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
