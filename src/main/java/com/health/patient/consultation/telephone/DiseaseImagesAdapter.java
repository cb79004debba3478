/*
 * Shows a grid of disease images in a vlayout DelegateAdapter. It is backed by one mutable list of
 * ImageInfo that mixes locally picked files, network URLs and an "add picture" tile, which sits
 * last while there is room. While the list starts out empty, every cell uses the empty-page layout
 * in a one-column grid; once images are present the grid switches to three columns. initData,
 * addSDCardPathImages and the delete listener each reshape that list, trimming or capping it at
 * maxSelectCount entries. Clicks reach the host through position tags and a PicturePickHelper, and
 * the public getters read the current images for display or upload.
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

public class DiseaseImagesAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Cap on the number of list entries; the add tile counts toward it, so a full list holds
     * maxSelectCount pictures and no tile.
     */
    private final int maxSelectCount;
    /**
     * The single layout helper handed out by onCreateLayoutHelper; its span count is switched
     * between 1 and 3 together with isShowEmptyView.
     */
    private final GridLayoutHelper gridLayoutHelper;
    /**
     * Adapter-wide flag, so every position gets the same view type; it is the only thing choosing
     * between the empty-page and image layouts.
     */
    private boolean isShowEmptyView = true;
    private final Context context;
    private List<ImageInfo> imageInfoList;
    private PicturePickHelper picturePickHelper;

    public DiseaseImagesAdapter(Context context, int maxSelectCount, List<ImageInfo> imageInfoList) {
        this.context = context;
        // The caller's list is kept and modified in place, not copied, so later adds, trims and
        // removes are visible to whoever passed it.
        this.imageInfoList = imageInfoList;
        this.maxSelectCount = maxSelectCount;
        gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setAutoExpand(false);
        initData();
    }

    /**
     * Example with maxSelectCount 9: four images give three spans and an appended add tile (5
     * entries); eleven images are cut to the first nine with no tile; a null or empty list becomes
     * a new list holding only the add tile, shown in the one-column empty layout.
     */
    private void initData() {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            isShowEmptyView = true;
            gridLayoutHelper.setSpanCount(1);
            imageInfoList = new ArrayList<>(1);
        } else {
            isShowEmptyView = false;
            gridLayoutHelper.setSpanCount(3);
        }
        if (imageInfoList.size() < maxSelectCount) {
            ImageInfo imageInfo = ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon);
            imageInfoList.add(imageInfo);
        } else if (imageInfoList.size() == maxSelectCount) {
            Logger.d(TAG, "The maximum number of image uploads");
        } else {
            // Clearing the subList view removes that tail range from the backing list itself.
            List<ImageInfo> deleteList = imageInfoList.subList(maxSelectCount, imageInfoList.size());
            deleteList.clear();
        }
    }

    public void setPicturePickHelper(PicturePickHelper picturePickHelper) {
        this.picturePickHelper = picturePickHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, which lets onCreateViewHolder inflate
        // by comparing against it.
        return isShowEmptyView ? com.galberex.center.R.layout.video_diagnosis_images_empty_layout
                : com.galberex.center.R.layout.video_diagnosis_disease_images;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return gridLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return com.galberex.center.R.layout.video_diagnosis_images_empty_layout == viewType ? new EmptyPageViewHolder(
                LayoutInflater.from(context).inflate(com.galberex.center.R.layout.video_diagnosis_images_empty_layout, parent,
                        false)) : new ImageViewHolder(
                LayoutInflater.from(context).inflate(com.galberex.center.R.layout.video_diagnosis_disease_images, parent,
                        false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DiseaseImagesAdapter.EmptyPageViewHolder) {
            DiseaseImagesAdapter.EmptyPageViewHolder emptyPageViewHolder = (DiseaseImagesAdapter.EmptyPageViewHolder) holder;
            // The position is stored as a tag because both click listeners are shared by all rows
            // and read it back to find their item.
            emptyPageViewHolder.itemView.setTag(position);
            emptyPageViewHolder.itemView.setOnClickListener(onPictureClickListener);
            emptyPageViewHolder.setData(imageInfoList.get(position));
        } else if (holder instanceof DiseaseImagesAdapter.ImageViewHolder) {
            DiseaseImagesAdapter.ImageViewHolder imageViewHolder = (DiseaseImagesAdapter.ImageViewHolder) holder;
            imageViewHolder.pictureIv.setTag(position);
            imageViewHolder.pictureIv.setOnClickListener(onPictureClickListener);
            imageViewHolder.deleteIv.setTag(position);
            imageViewHolder.deleteIv.setOnClickListener(onDeleteIconClickListener);
            imageViewHolder.setData(imageInfoList.get(position));
        } else {
            Logger.d(TAG, "Unknown view holder! name=" + holder.getClass().getSimpleName());
        }
    }

    @Override
    public int getItemCount() {
        return imageInfoList != null && !imageInfoList.isEmpty() ? imageInfoList.size() : 0;
    }

    /**
     * Example with maxSelectCount 9, three images plus the tile: the tile is dropped (3 left, 6
     * remaining); eight paths add only the first six (9, no tile), while two paths give 5 and then
     * a new tile makes 6.
     */
    public void addSDCardPathImages(List<String> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            Logger.d(TAG, "imageList is empty!");
            return;
        }
        // Must run before remainingAmount is computed, or the add tile would take one of the free
        // slots.
        removeFunctionData();
        // In the empty state the list held only the add tile, which was just removed, so switching
        // to three columns is safe here.
        if (isShowEmptyView) {
            isShowEmptyView = false;
            gridLayoutHelper.setSpanCount(3);
        }
        int remainingAmount = maxSelectCount - imageInfoList.size();
        if (imageList.size() > remainingAmount) {
            for (int index = 0; index < remainingAmount; ++index) {
                imageInfoList.add(ImageInfo.generateSDCardPathData(imageList.get(index)));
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
        // A full refresh, since the tile can move, the count changes and the view type may switch
        // for every row.
        notifyDataSetChanged();
    }

    // Removes the "add picture" placeholder entries from the list.
    private void removeFunctionData() {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.d(TAG, "imageInfoList is empty!");
            return;
        }
        // Removing through the ListIterator deletes while iterating without a
        // ConcurrentModificationException, and catches every add tile, not only the last.
        for (ListIterator<ImageInfo> listIterator = imageInfoList.listIterator(); listIterator.hasNext(); ) {
            final ImageInfo imageInfo = listIterator.next();
            if (imageInfo.isAddPictureView()) {
                listIterator.remove();
            }
        }
    }

    /**
     * Picks the loader URL by source: a drawable id is converted, a local path becomes a loader
     * file URL, anything else uses its stored URL as is.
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

    private void onAddPicViewClick() {
        if (picturePickHelper != null) {
            // Passes how many user-selected pictures the list already holds; the add tile is not
            // counted.
            picturePickHelper.openMultiImageSelectorActivity(getUserSelectPicCount());
        }
    }

    private void onSelectedPictureClick(int position) {
        if (picturePickHelper != null) {
            // The position is the adapter position in the full list, passed together with the list
            // built by getUserSelectPictures.
            picturePickHelper.previewPicture(position, getUserSelectPictures());
        }
    }

    private int getUserSelectPicCount() {
        int count = 0;
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            return 0;
        }
        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isUserSelectPicView()) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Keeps list order; local files are converted to loader file URLs, other user-selected entries
     * contribute their URL unchanged.
     */
    public List<String> getUserSelectPictures() {
        List<String> pictureList = new ArrayList<>();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return pictureList;
        }
        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isUserSelectPicView()) {
                if (imageInfo.isSDCardPath()) {
                    pictureList.add(ImageUtils.pareImageLoaderFileUrl(imageInfo.getImageSdcardPath()));
                } else {
                    pictureList.add(imageInfo.getUrl());
                }
            }
        }
        return pictureList;
    }

    /**
     * Only entries marked as network paths, so local picks still awaiting upload are left out.
     */
    public List<String> getNetworkPictures() {
        List<String> pictureList = new ArrayList<>();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return pictureList;
        }
        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isNetworkPath()) {
                pictureList.add(imageInfo.getUrl());
            }
        }
        return pictureList;
    }

    /**
     * Returns raw SD card paths, without the loader URL conversion that getUserSelectPictures
     * applies.
     */
    public List<String> getNeedUploadPictures() {
        List<String> pictureList = new ArrayList<>();
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return pictureList;
        }
        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isSDCardPath()) {
                pictureList.add(imageInfo.getImageSdcardPath());
            }
        }
        return pictureList;
    }

    public boolean isContainAddPictureView() {
        boolean result = false;
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return result;
        }
        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isAddPictureView()) {
                return true;
            }
        }
        return result;
    }

    /**
     * Shared by all rows: the add tile opens the picker, a user-selected picture opens the
     * preview, and any other entry is only logged.
     */
    private View.OnClickListener onPictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the tag set in onBindViewHolder, so it refers to the position of the last
            // bind.
            int position = (Integer) v.getTag();
            ImageInfo info = imageInfoList.get(position);
            if (info.isAddPictureView()) {
                onAddPicViewClick();
            } else if (info.isUserSelectPicView()) {
                onSelectedPictureClick(position);
            } else {
                Logger.d(TAG, "On view click,position=" + position);
            }
        }
    };

    /**
     * After a removal the list is repaired: if it is empty, or holds just the add tile, it is
     * rebuilt by initData into the one-column empty state; if it was full (size + 1 equals the
     * cap) with no tile, a tile is appended. Example with cap 9: nine images, delete one, 8 + 1 ==
     * 9, so the tile returns and the list is back to 9.
     */
    private View.OnClickListener onDeleteIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            // position is a primitive int, so this calls remove by index rather than remove by
            // object.
            imageInfoList.remove(position);
            if (imageInfoList.size() == 0) {
                initData();
                notifyDataSetChanged();
            } else if (1 == imageInfoList.size() && imageInfoList.get(0).isAddPictureView()) {
                imageInfoList.clear();
                initData();
                notifyDataSetChanged();
            } else if (maxSelectCount == (imageInfoList.size() + 1) && !isContainAddPictureView()) {
                imageInfoList.add(ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon));
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }
    };

    /**
     * Grid cell for one picture; the delete icon is hidden only on the add tile.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;
        private ImageView deleteIv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            pictureIv = ButterKnife.findById(itemView, com.health.im.R.id.picture_iv);
            deleteIv = ButterKnife.findById(itemView, com.health.im.R.id.delete_iv);
        }

        public void setData(ImageInfo imageInfo) {
            if (imageInfo.isAddPictureView()) {
                deleteIv.setVisibility(View.GONE);
            } else {
                deleteIv.setVisibility(View.VISIBLE);
            }
            ImageUtils.setImage(DiseaseImagesAdapter.getImageLoaderUrl(imageInfo), pictureIv,
                    com.health.im.R.drawable.default_error);
        }
    }

    /**
     * Cell for the empty state; it shows the entry's image with no delete icon.
     */
    private static class EmptyPageViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;

        public EmptyPageViewHolder(View itemView) {
            super(itemView);
            pictureIv = ButterKnife.findById(itemView, com.health.im.R.id.picture_iv);
        }

        public void setData(ImageInfo imageInfo) {
            ImageUtils.setImage(DiseaseImagesAdapter.getImageLoaderUrl(imageInfo), pictureIv,
                    com.health.im.R.drawable.default_error);
        }
    }

    /**
     * Host callback; the adapter does nothing on picker or preview clicks until one is set through
     * setPicturePickHelper.
     */
    interface PicturePickHelper {
        void openMultiImageSelectorActivity(int selectedCount);

        void previewPicture(int position, List<String> pictureList);
    }
}
