/*
 * Gallery picker. onCreate reads the limits, loads every image path from the external media store
 * into mImages, and shows them in a grid. Tapping an image calls toggle, which in single mode
 * picks it and finishes at once, and otherwise adds it to or removes it from mSelected, up to
 * mMaxCount. The done view and finishWithSelection hand mSelected to ImagePickerSelection and
 * answer RESULT_OK; with nothing selected, neither does anything. The grid marks each selected
 * image with its 1-based place in the selection order.
 */
package com.multi_image_selector;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.center.R;
import com.peachvalley.utils.ImageUtils;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures from the device's images, newest first. Extras: "max_select_count" (default 9)
 * and "select_count_mode" (0 picks one picture at once, 1 several). The picked paths go to
 * {@link ImagePickerSelection}, and the screen answers RESULT_OK.
 */
public class MultiImageSelectorActivity extends BaseActivity {

    /**
     * Any other select_count_mode value, including the default 1, allows several pictures.
     */
    private static final int MODE_SINGLE = 0;

    private final List<String> mImages = new ArrayList<>();
    /**
     * Paths in the order they were tapped; this order gives each picture its number in the grid.
     */
    private final List<String> mSelected = new ArrayList<>();
    private int mMaxCount;
    private int mMode;
    private TextView mDoneView;
    private ImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_selector_modules);
        decodeSystemTitle(R.string.multi_image_selector_title_modules, backClickListener);
        mMaxCount = getIntent().getIntExtra("max_select_count", 9);
        mMode = getIntent().getIntExtra("select_count_mode", 1);
        mDoneView = (TextView) findViewById(R.id.multi_image_done_modules);
        mDoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        // Images are loaded before the adapter is set, so the first layout already has the whole
        // list.
        loadImages();
        GridView grid = (GridView) findViewById(R.id.multi_image_grid_modules);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        // The empty view shows when the query returned no paths or failed before reading any.
        grid.setEmptyView(findViewById(R.id.multi_image_empty_modules));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mImages.get(position));
            }
        });
        // Sets the initial state: disabled, with a count of 0 out of the maximum.
        refreshDone();
    }

    private void loadImages() {
        Cursor cursor = null;
        try {
            // Only the file-path column is read, with the newest added first.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path are skipped, so the grid holds only usable paths.
                if (!TextUtils.isEmpty(path)) {
                    mImages.add(path);
                }
            }
        } catch (RuntimeException e) {
            // A failed query keeps the paths read so far and tells the user; the cursor is still
            // closed in finally.
            ToastUtil.getInstance(this).makeText(R.string.multi_image_selector_read_failed_modules);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void toggle(String path) {
        if (mMode == MODE_SINGLE) {
            // Clearing first keeps exactly one path in single mode.
            mSelected.clear();
            mSelected.add(path);
            finishWithSelection();
            return;
        }
        if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mSelected.size() >= mMaxCount) {
            ToastUtil.getInstance(this).makeText(getString(R.string.multi_image_selector_max_modules, mMaxCount));
            return;
        } else {
            mSelected.add(path);
        }
        // Redraws every cell, because removing one picture renumbers all the pictures picked after
        // it.
        mAdapter.notifyDataSetChanged();
        refreshDone();
    }

    private void refreshDone() {
        mDoneView.setEnabled(!mSelected.isEmpty());
        mDoneView.setText(getString(R.string.multi_image_selector_done_modules, mSelected.size(), mMaxCount));
    }

    private void finishWithSelection() {
        // With nothing picked, the done tap is ignored and the screen stays open.
        if (mSelected.isEmpty()) {
            return;
        }
        // setList copies the paths into the shared holder, so the holder keeps them after this
        // activity is gone.
        ImagePickerSelection.getInstance().setList(mSelected);
        setResult(Activity.RESULT_OK);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public String getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.multi_image_selector_item_modules, parent, false);
            }
            String path = getItem(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.multi_image_item_modules);
            ImageUtils.setImage(ImageUtils.pareImageLoaderFileUrl(path), image, 0);
            TextView mark = (TextView) convertView.findViewById(R.id.multi_image_mark_modules);
            // indexOf is -1 for a path that is not selected. A selected path shows index + 1, so
            // the third pick shows 3.
            int index = mSelected.indexOf(path);
            mark.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
            mark.setText(String.valueOf(index + 1));
            return convertView;
        }
    }
}
