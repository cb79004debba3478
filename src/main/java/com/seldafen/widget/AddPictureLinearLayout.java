/*
 * Shows a grid of picture thumbnails plus an add tile, or a tip panel when there are no pictures.
 * Data, image loading, deletion, preview and picking are delegated to a PicturePickHelper. The
 * inner Adapter asks the helper for counts and images, and grid taps go to the helper's preview or
 * pick methods. A helper must be set through setHelper or useDefaultHelper after construction;
 * until then the adapter reports zero items and notifyDataChanges does nothing.
 */
package com.seldafen.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peachvalley.utils.ImageUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.evtario.appbase.R;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AddPictureLinearLayout extends LinearLayout {

    /**
     * Data indexes run from 0 to getItemCount() - 1. A getMaxCount() of zero or less removes the
     * cap in the adapter's count.
     */
    public static interface PicturePickHelper {

        void initImage(ImageView imageView, int index);

        void deleteItemAt(int index);

        int getItemCount();

        void previewAt(int index);

        void openPickActivity();

        int getMaxCount();
    }

    public static class DefaultPictureAddHelper implements PicturePickHelper {

        /**
         * The constructor copies the caller's URLs into this new list, so later adds or removes on
         * the caller's list are not seen here.
         */
        private List<String> picutres = new ArrayList<>();

        private DefaultPictureAddHelper(List<String> picutres, Context context) {
            super();
            this.picutres.addAll(picutres);
            mContext = context;
        }

        private Context mContext;

        @Override
        public void openPickActivity() {

        }

        @Override
        public int getItemCount() {
            return picutres.size();
        }

        @Override
        public void initImage(final ImageView imageView, int position) {

            final String url = picutres.get(position);
            // Picasso loads the URL at 100x100 with centerInside, and shows default_error while
            // the load runs.
            Picasso.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.default_error)
                    .resize(100, 100)
                    .centerInside()
                    .into(imageView, new Callback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {
                            // If Picasso fails, the same URL is passed through ImageUtils and
                            // shown at size 100 instead.
                            ImageUtils.showImageWithSize(
                                    ImageUtils
                                            .pareImageLoaderFileUrl(url),
                                    100, imageView);
                        }
                    });
        }

        @Override
        public void deleteItemAt(int index) {

        }

        @Override
        public void previewAt(int index) {
            // The pictures are copied into an ArrayList because that type is Serializable and can
            // go into an intent extra.
            ArrayList<String> picturesArrayList = new ArrayList<String>();
            picturesArrayList.addAll(picutres);

            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putExtra("max_select_count", 9);
            intent.putExtra("all_source", picturesArrayList);
            intent.putExtra("preview_index", index);
            intent.putExtra("hide_check_button", true);
            intent.putExtra("show_url_img", true);
            intent.putExtra("save_img_enable", true);
            // Setting the package limits this implicit ACTION_SEND_MULTIPLE intent to activities
            // inside this app.
            intent.setPackage(mContext.getPackageName());
            // If no activity in the package handles the intent, the error is logged instead of
            // thrown.
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Logger.e(this.getClass().getSimpleName(), "startPreviewActivityForResult, failed with exception: " + ex.getMessage());
            }
        }

        @Override
        public int getMaxCount() {
            // The value 9 matches the max_select_count extra passed in previewAt.
            return 9;
        }
    }

    private static class Adapter extends MyBaseAdapter<String> {

        public Adapter(Context context, PicturePickHelper helper) {
            super(context);
            this.mHelper = helper;
        }

        public Adapter(Context context, PicturePickHelper helper, boolean hideDeleteIcon) {
            super(context);
            this.mHelper = helper;
            mHideDelete = hideDeleteIcon;
        }

        private boolean mHideDelete = false;
        private boolean mHideAdd = false;


        public void hideDeleteIcon() {
            mHideDelete = true;
        }

        public void hideAddIcon() {
            mHideAdd = true;
        }

        public void setHelper(PicturePickHelper helper) {
            mHelper = helper;
        }

        private PicturePickHelper mHelper;

        /**
         * The count adds one tile for "add" unless that tile is hidden or the cap is reached. With
         * a max of 9: 3 items give 4, 3 items with hideAdd give 3, and 9 or more items give 9.
         * With a max of 0, 3 items give 4.
         */
        @Override
        public int getCount() {
            return mHelper == null
                    ? 0
                    : mHelper.getMaxCount() > 0
                    ? mHelper.getItemCount() >= mHelper.getMaxCount() ?
                    mHelper.getMaxCount() : (mHideAdd ? mHelper.getItemCount() : (mHelper.getItemCount() + 1))
                    : (mHideAdd ? mHelper.getItemCount() : (mHelper.getItemCount() + 1));
        }

        @Override
        public View getView(final int position, View target, ViewGroup parent) {

            // A recycled row view is reused, so every visible child must be set again on each
            // bind.
            View returnView = target;

            if (returnView == null) {
                returnView = mInflater.inflate(R.layout.picture_item_layout, null);
            }

            ImageView delete = ButterKnife.findById(returnView, R.id.delete);
            if (delete != null) {
                // The listener is attached again on every bind so that it captures this position,
                // since a recycled view may have shown another one.
                delete.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // This and the other mHelper calls below need a non-null helper.
                        mHelper.deleteItemAt(position);
                        notifyDataSetChanged();
                    }
                });
                // The delete icon shows only on data tiles, not on the add tile at index == item
                // count, and never after hideDeleteIcon.
                if (isData(position, mHelper.getItemCount()) && (!mHideDelete))
                    delete.setVisibility(View.VISIBLE);
                else
                    delete.setVisibility(View.GONE);
            }


            ImageView picture = ButterKnife.findById(returnView, R.id.picture);
            if (picture != null) {
                // A position past the data shows the add icon; any other position is filled by the
                // helper.
                if (!mHideAdd && !isData(position, mHelper.getItemCount())) {
                    picture.setImageDrawable(getContext().getResources().getDrawable(R.drawable.add_picture_icon));
                } else {
                    mHelper.initImage(picture, position);
                }
            }
            return returnView;
        }
    }

    public AddPictureLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public AddPictureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddPictureLinearLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void hideDeleteIcon() {
        mAdapter.hideDeleteIcon();
    }

    public void hideAddIcon() {
        mAdapter.hideAddIcon();
    }

    public void hideAddPictureTips() {
        View tips = ButterKnife.findById(this, R.id.add_picture_tips);
        if (tips != null)
            tips.setVisibility(View.GONE);
    }

    public AddPictureLinearLayout setHelper(PicturePickHelper helper) {
        mHelper = helper;
        mAdapter.setHelper(mHelper);
        TextView textView = ButterKnife.findById(this, R.id.tips_text);
        if (textView != null && helper != null)
            textView.setText("请添加检查检验报告或病症图片(最多添加" + helper.getMaxCount() + "张)");
        notifyDataChanges();
        return this;
    }

    public AddPictureLinearLayout useDefaultHelper(List<String> strings, Context context) {
        return setHelper(new DefaultPictureAddHelper(strings, context));
    }

    /**
     * Returns true for a data tile. For example, with count 3, indexes 0 to 2 are data and index 3
     * is the add tile.
     */
    private static boolean isData(int index, int count) {
        return count > index;
    }

    /**
     * With one or more items, the grid is shown and the tip panel hidden; with zero items, it is
     * the other way round. requestLayout makes the grid measure again for the new count.
     */
    public void notifyDataChanges() {
        if (mHelper != null) {
            if (mHelper.getItemCount() > 0) {
                mLinearLayout.setVisibility(GONE);
                mExpandableHeightGridView.setVisibility(VISIBLE);
                mAdapter.notifyDataSetChanged();
                mExpandableHeightGridView.requestLayout();
            } else {
                mLinearLayout.setVisibility(VISIBLE);
                mExpandableHeightGridView.setVisibility(GONE);
            }
        }
    }

    protected void init(Context context) {
        // The helper is still null here, because the field initializers run before init; setHelper
        // supplies it later.
        mAdapter = new Adapter(context, mHelper);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.add_picture_layout, null);
        addView(view);
        mLinearLayout = ButterKnife.findById(view, R.id.tips);
        mExpandableHeightGridView = ButterKnife.findById(view, R.id.pictures);
        // Tapping the tip panel opens the picker, but only once a helper is set.
        mLinearLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                if (mHelper != null)
                    mHelper.openPickActivity();
            }
        });
        mExpandableHeightGridView.setExpanded(true);
        mExpandableHeightGridView.setScrollbarFadingEnabled(true);
        // Returning false leaves each touch unconsumed, so the grid's own scrolling and item
        // clicks still work.
        mExpandableHeightGridView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                return false;
            }
        });
        mExpandableHeightGridView.setAdapter(mAdapter);
        mExpandableHeightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long id) {
                // A tap on the add tile opens the picker, and a tap on a data tile previews that
                // picture.
                if (!isData(position, mHelper.getItemCount())) {
                    mHelper.openPickActivity();
                } else {
                    mHelper.previewAt(position);
                }
            }
        });
    }

    private ExpandableHeightGridView mExpandableHeightGridView;
    private LinearLayout mLinearLayout;
    private Adapter mAdapter = null;
    /**
     * The layout and the adapter each keep a reference to the helper; setHelper updates both.
     */
    private PicturePickHelper mHelper = null;
}
