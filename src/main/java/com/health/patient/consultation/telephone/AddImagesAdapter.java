/*
 * Shows, in a three-column vlayout grid, the pictures a user picked for a consultation plus an
 * optional trailing "add picture" item. imageInfoList holds the picked images, and the placeholder
 * is only ever appended at the end, and only while the list is below maxSelectCount. Tapping the
 * placeholder asks the PicturePickHelper to open a selector, and the picked file paths come back
 * through addSDCardPathImages. Tapping a picture asks the helper for a preview, and the delete
 * icon removes an entry and restores the placeholder when room opens up. Click handling needs
 * setPicturePickHelper first; without a helper the taps do nothing.
 */
package com.health.patient.consultation.telephone;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.health.patient.videodiagnosis.appointment.condition.ImageInfo;
import com.peachvalley.utils.ImageUtils;
import com.seldafen.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The Adapter for the Condition Album,the key code is ImageViewHolder
 */
public class AddImagesAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    //Constant Field
    private final String TAG = getClass().getSimpleName();

    /**
     * Maximum number of list entries, including the placeholder; with 9 real pictures no
     * placeholder is shown.
     */
    public static final int PICTURE_MAX_SELECT_COUNT = 9;

    public int maxSelectCount;

    public List<ImageInfo> imageInfoList;
    public GridLayoutHelper gridLayoutHelper;
    public Context context;
    private PicturePickHelper picturePickHelper;

    /**
     * The constructor for the Adapter
     *
     * @param context Context
     */
    public AddImagesAdapter(final Context context) {
        this.context = context;
        // The list starts empty, so initData's size check appends the placeholder and the grid
        // opens with a single "add" cell.
        this.imageInfoList = new ArrayList<ImageInfo>(1);
        this.maxSelectCount = PICTURE_MAX_SELECT_COUNT;
        this.gridLayoutHelper = new GridLayoutHelper(1);
        this.gridLayoutHelper.setAutoExpand(false);
        initData();
    }

    /**
     * The initialize method for init the basic data
     */
    public void initData() {
        // Fixes the grid at three columns whatever span the helper was created with.
        gridLayoutHelper.setSpanCount(3);
        if (null == this.imageInfoList) {
            this.imageInfoList = new ArrayList<ImageInfo>(1);
            ImageInfo imageInfo = ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon);
            this.imageInfoList.add(imageInfo);
        } else {
            // Below the cap, the placeholder is appended, so an empty list becomes [add].
            if (imageInfoList.size() < maxSelectCount) {
                ImageInfo imageInfo = ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon);
                this.imageInfoList.add(imageInfo);
            } else if (imageInfoList.size() == maxSelectCount) {
                Logger.d(TAG, "The maximum number of image uploads");
            } else {
                List<ImageInfo> deleteList = imageInfoList.subList(maxSelectCount, imageInfoList.size() - 1);
                imageInfoList.removeAll(deleteList);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses the same layout, so its resource id serves as the only view type.
        return com.galberex.center.R.layout.telephone_consultation_disease_images;
    }
    /**
     * Set the tool for picking pictures
     *
     * @param picturePickHelper PicturePickHelper
     */
    public void setPicturePickHelper(PicturePickHelper picturePickHelper) {
        this.picturePickHelper = picturePickHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return gridLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // viewType is ignored because there is only one type.
        return new ImageViewHolder(LayoutInflater.from(context).inflate(com.galberex.center.R.layout.telephone_consultation_disease_images, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder albumViewHolder = (ImageViewHolder) holder;

            //set the click listener for view
            albumViewHolder.pictureIv.setTag(position);
            albumViewHolder.pictureIv.setOnClickListener(onPictureClickListener);
            albumViewHolder.deleteIv.setTag(position);
            albumViewHolder.deleteIv.setOnClickListener(onDeleteIconClickListener);

            ImageInfo imageInfo = this.imageInfoList.get(position);
            albumViewHolder.setData(imageInfo);
        } else {
            Logger.d(TAG, "Unknown view holder! name=" + holder.getClass().getSimpleName());
        }
    }

    @Override
    public int getItemCount() {
        return this.imageInfoList != null && !this.imageInfoList.isEmpty() ? this.imageInfoList.size() : 0;
    }

    /**
     * The method for showing the user selected images
     *
     * @param imageList List<String>
     */
    public void addSDCardPathImages(List<String> imageList) {

        // Example: [a, b, add] becomes [a, b] with 7 slots left; picking 10 adds only the first 7
        // and leaves no placeholder, while picking 3 gives [a, b, x, y, z, add].
        if (imageList != null && !imageList.isEmpty()) {
            // The placeholder is removed before counting, so it neither takes a slot nor ends up
            // between pictures.
            removeFunctionData();
            int remainingAmount = maxSelectCount - imageInfoList.size();

            if (imageList.size() > remainingAmount) {
                for (int i = 0; i < remainingAmount; i++) {
                    imageInfoList.add(ImageInfo.generateSDCardPathData(imageList.get(i)));
                }
            } else {
                for (String imagePath : imageList) {
                    imageInfoList.add(ImageInfo.generateSDCardPathData(imagePath));
                }
            }

            if (maxSelectCount > imageInfoList.size()) {
                ImageInfo imageInfo = ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon);
                imageInfoList.add(imageInfo);
            }
            notifyDataSetChanged();
        } else {
            Logger.d(TAG, "imageList is empty!");
        }
    }

    /**
     * Removes every placeholder entry through the ListIterator, which allows removal while
     * iterating without a ConcurrentModificationException.
     */
    private void removeFunctionData() {
        if (this.imageInfoList != null && !this.imageInfoList.isEmpty()) {
            ListIterator<ImageInfo> listIterator = imageInfoList.listIterator();
            while (listIterator.hasNext()) {
                ImageInfo imageInfo = listIterator.next();
                if (imageInfo.isAddPictureView()) {
                    listIterator.remove();
                }
            }
        } else {
            Logger.d(TAG, "imageInfoList is empty!");
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;
        private ImageView deleteIv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.pictureIv = ButterKnife.findById(itemView, com.health.im.R.id.picture_iv);
            this.deleteIv = ButterKnife.findById(itemView, com.health.im.R.id.delete_iv);
        }

        public void setData(ImageInfo imageInfo) {
            // The placeholder has nothing to delete, so its delete icon is hidden.
            if (imageInfo.isAddPictureView()) {
                this.deleteIv.setVisibility(View.GONE);
            } else {
                this.deleteIv.setVisibility(View.VISIBLE);
            }
            String url = getImageLoaderUrl(imageInfo);
            ImageUtils.setImage(url, this.pictureIv, com.health.im.R.drawable.default_error);
        }
    }

    /**
     * Picks the image source by kind: a drawable resource (the placeholder) is turned into a
     * loader URL, a file path into a file URL, and anything else uses its stored URL.
     */
    private static String getImageLoaderUrl(ImageInfo imageInfo) {
        String imageUrl;
        if (imageInfo.isDrawablePath()) {
            imageUrl = ImageUtils.translateDrawableToUrl(imageInfo.getImageResId());
        } else if (imageInfo.isSDCardPath()) {
            imageUrl = ImageUtils.pareImageLoaderFileUrl(imageInfo.getImageSdcardPath());
        } else {
            imageUrl = imageInfo.getUrl();
        }
        return imageUrl;
    }

    private View.OnClickListener onPictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in onBindViewHolder, unboxed here.
            int position = (int) v.getTag();
            ImageInfo info = imageInfoList.get(position);
            if (info.isAddPictureView()) {
                //处理添加图片的动作
                onAddPicViewClick();
            } else if (info.isUserSelectPicView()) {
                //查看大图的操作
                onSelectedPictureClick(position);
            } else {
                //其他类型的视图处理
                Logger.d(TAG, "On view click,position=" + position);
            }

        }
    };

    private void onAddPicViewClick() {
        if (picturePickHelper != null) {
            // Passes only the number of user-picked pictures; the placeholder is not counted.
            picturePickHelper.openMultiImageSelectorActivity(getUserSelectPicCount());
        }
    }

    private void onSelectedPictureClick(int clickIndex) {
        if (picturePickHelper != null) {
            // The adapter position can index the picture-only list because the placeholder, when
            // present, is always last.
            picturePickHelper.previewPicture(clickIndex, getUserSelectPictures());
        }
    }

    private int getUserSelectPicCount() {
        int count = 0;
        if (this.imageInfoList != null && !this.imageInfoList.isEmpty()) {
            for (ImageInfo imageInfo : imageInfoList) {
                if (imageInfo.isUserSelectPicView()) {
                    count++;
                }
            }
        } else {
            count = 0;
        }
        return count;
    }

    /**
     * Builds the picked pictures as loader URLs in list order, with file paths converted and other
     * entries giving their URL.
     */
    public List<String> getUserSelectPictures() {
        List<String> pictureList = new ArrayList<String>();
        if (this.imageInfoList != null && !this.imageInfoList.isEmpty()) {
            for (ImageInfo imageInfo : imageInfoList) {
                if (imageInfo.isUserSelectPicView()) {
                    if (imageInfo.isSDCardPath()) {
                        pictureList.add(ImageUtils.pareImageLoaderFileUrl(imageInfo.getImageSdcardPath()));
                    } else {
                        pictureList.add(imageInfo.getUrl());
                    }
                }
            }
        } else {
            Logger.e(TAG, "imageInfoList is empty!");
        }
        return pictureList;
    }

    private View.OnClickListener onDeleteIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            // Example: with 9 pictures and no placeholder, deleting one leaves 8, which satisfies
            // maxSelectCount == size + 1, so the placeholder is appended again. If only the
            // placeholder remains, the list is cleared and initData rebuilds it as [add]; an empty
            // list is refilled by initData.
            imageInfoList.remove(position);
            if (imageInfoList.size() == 0) {
                AddImagesAdapter.this.initData();
                notifyDataSetChanged();
            } else if (1 == imageInfoList.size() && imageInfoList.get(0).isAddPictureView()) {
                AddImagesAdapter.this.imageInfoList.clear();
                AddImagesAdapter.this.initData();
                notifyDataSetChanged();
            } else if (maxSelectCount == imageInfoList.size() + 1 && !isContainAddPictureView()) {
                //如果之前图片最大的展示数量是9并且里面没有添加图片还按钮，那么删除一张之后添加 图片按钮 显示
                imageInfoList.add(ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon));
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }
    };

    private boolean isContainAddPictureView() {
        boolean result = false;
        if (this.imageInfoList != null && !this.imageInfoList.isEmpty()) {
            for (ImageInfo imageInfo : this.imageInfoList) {
                if (imageInfo.isAddPictureView()) {
                    return true;
                }
            }
        } else {
            Logger.e(TAG, "imageInfoList is empty!");
        }
        return result;
    }

    /**
     * Implemented by the host to open the picture selector with the current picked count and to
     * preview a picture at an index within the picked list.
     */
    public interface PicturePickHelper {

        //已选中图片的数量
        void openMultiImageSelectorActivity(int userSelectPicCount);

        //预览图片
        void previewPicture(int clickIndex, List<String> selectPictureList);
    }
}
