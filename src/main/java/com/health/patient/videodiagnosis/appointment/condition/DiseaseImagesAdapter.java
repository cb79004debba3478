/*
 * Backs a vlayout grid section where a user picks disease photos, up to maxSelectCount, and shows
 * them with an extra add-picture tile while room remains. One shared list, imageInfoList, holds
 * both real images and that tile. initData, addSDCardPathImages and the delete listener each edit
 * the list, then set the span count and the isShowEmptyView flag that picks the layout for every
 * row. Taps carry the adapter position in view tags and go to PicturePickHelper, which opens a
 * picker or a preview. The getters read the same list to return paths or URLs for preview, upload
 * or network images.
 */
package com.health.patient.videodiagnosis.appointment.condition;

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
import com.peachvalley.utils.ImageUtils;
import com.seldafen.R;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * The add-picture tile is kept after the images, and an empty section shows a single full-width
 * tile.
 */
public class DiseaseImagesAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = getClass().getSimpleName();

    private final Context context;
    /**
     * Edited in place by this adapter: the tile is appended, surplus entries are trimmed, and a
     * null or empty list is replaced by a new one.
     */
    private List<ImageInfo> imageInfoList;
    private final int maxSelectCount;//最大可选中的图片数量
    /**
     * The span count switches between 1 for the empty view and 3 for the image grid.
     */
    private final GridLayoutHelper gridLayoutHelper;

    private PicturePickHelper picturePickHelper;

    /**
     * Sets up the list after construction or after it has emptied. A null or empty list becomes a
     * fresh list in one-span mode; otherwise three spans are used. It then appends the tile if
     * room remains, or trims entries past maxSelectCount. Example with maxSelectCount 9: four
     * images give five entries with the tile last, while twelve images lose entries 9 to 11 and
     * keep nine, with no tile.
     */
    private void
    initData() {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            isShowEmptyView = true;
            gridLayoutHelper.setSpanCount(1);
            imageInfoList = new ArrayList<>(1);
        } else {
            isShowEmptyView = false;
            gridLayoutHelper.setSpanCount(3);
        }

        if (imageInfoList.size() < maxSelectCount) {
            ImageInfo imageInfo =
                ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon);
            imageInfoList.add(imageInfo);
        } else if (imageInfoList.size() == maxSelectCount) {
            Logger.d(TAG, "The maximum number of image uploads");
        } else {
            // Clearing the subList view removes those entries from imageInfoList itself.
            List<ImageInfo> deleteList =
                imageInfoList.subList(maxSelectCount, imageInfoList.size());
            deleteList.clear();
        }
    }

    public DiseaseImagesAdapter(Context context, int maxSelectCount,
                                List<ImageInfo> imageInfoList) {
        this.context = context;
        this.imageInfoList = imageInfoList;
        this.maxSelectCount = maxSelectCount;

        gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setAutoExpand(false);

        // Must run after gridLayoutHelper is created, because initData sets its span count.
        initData();
    }

    /**
     * 设置一个帮助类
     */
    public void setPicturePickHelper(PicturePickHelper picturePickHelper) {
        this.picturePickHelper = picturePickHelper;
    }


    /**
     * Field initializers run before the constructor body, so the value set by initData in the
     * constructor replaces this default.
     */
    private boolean isShowEmptyView = true;

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so in empty mode the lone tile uses the empty layout.
        // The layout ids also serve as view type ids.
        return isShowEmptyView ? com.galberex.center.R.layout.video_diagnosis_images_empty_layout
            : com.galberex.center.R.layout.video_diagnosis_disease_images;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return gridLayoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the type from getItemViewType back to the matching holder class.
        return com.galberex.center.R.layout.video_diagnosis_images_empty_layout == viewType ? new EmptyPageViewHolder
            (LayoutInflater
                .from(context)
                .inflate(com.galberex.center.R.layout.video_diagnosis_images_empty_layout, parent,
                    false)) :
            new ImageViewHolder(
                LayoutInflater
                    .from(context)
                    .inflate(
                        com.galberex.center.R.layout.video_diagnosis_disease_images, parent,
                        false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof EmptyPageViewHolder) {
            EmptyPageViewHolder emptyPageViewHolder = (EmptyPageViewHolder) holder;

            // The position is stored as a tag so the shared listeners can find the entry; the
            // notifyDataSetChanged after each edit rebinds rows and refreshes these tags.
            emptyPageViewHolder.itemView.setTag(Integer.valueOf(position));
            emptyPageViewHolder.itemView.setOnClickListener(onPictureClickListener);

            emptyPageViewHolder.setData(imageInfoList.get(position));
        } else if (holder instanceof ImageViewHolder) {
            final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;


            imageViewHolder.pictureIv.setTag(Integer.valueOf(position));
            imageViewHolder.pictureIv.setOnClickListener(onPictureClickListener);

            imageViewHolder.deleteIv.setTag(Integer.valueOf(position));
            // Deletion reads this tag as well; for the tile, setData hides this icon.
            imageViewHolder.deleteIv.setOnClickListener(onDeleteIconClickListener);

            imageViewHolder.setData(imageInfoList.get(position));
        } else {
            Logger.d(TAG,
                "Unknown view holder! name=" + holder.getClass().getSimpleName());
        }
    }

    @Override
    public int getItemCount() {
        return imageInfoList == null || imageInfoList.isEmpty() ? 0 : imageInfoList.size();
    }

    /**
     * 添加一组来自SDCard的图片
     */
    public void addSDCardPathImages(List<String> imageList) {
        if (imageList == null || imageList.isEmpty()) {
            Logger.d(TAG, "imageList is empty!");
            return;
        }

        // Tiles are removed first so the room count below counts only images. In empty mode the
        // list holds just the tile, so it drops to zero.
        removeFunctionData();

        if (isShowEmptyView) {
            isShowEmptyView = false;
            gridLayoutHelper.setSpanCount(3);
        }

        // Example with maxSelectCount 9 and three images: room is 6. From ten new paths only the
        // first six are added, the list is full and gets no tile. From two paths the list reaches
        // five and gets the tile as a sixth entry.
        int maxOfAddingPicCount = maxSelectCount - imageInfoList.size();
        if (imageList.size() > maxOfAddingPicCount) {
            for (int i = 0; i < maxOfAddingPicCount; i++) {
                String imagePath = imageList.get(i);
                imageInfoList.add(ImageInfo.generateSDCardPathData(imagePath));
            }
        } else {
            for (String imagePath : imageList) {
                imageInfoList.add(ImageInfo.generateSDCardPathData(imagePath));
            }
        }

        if (maxSelectCount > imageInfoList.size()) {
            //添加一个列表项来显示添加图片的Icon
            ImageInfo imageInfo = ImageInfo.generateAddPictureViewData(R.drawable.add_picture_icon);
            imageInfoList.add(imageInfo);
        }

        // A full refresh is used because the entries and the span count may both have changed.
        notifyDataSetChanged();
    }

    private void removeFunctionData() {
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.d(TAG, "imageInfoList is empty!");
            return;
        }

        // Removing through the iterator lets the list shrink while it is being walked.
        ListIterator<ImageInfo> listIterator = imageInfoList.listIterator();
        while (listIterator.hasNext()) {
            ImageInfo imageInfo = listIterator.next();
            if (imageInfo.isAddPictureView()) {
                listIterator.remove();
            }
        }
    }

    /**
     * 删除图片Icon的点击监听
     */
    private View.OnClickListener onDeleteIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was stored as an Integer and is unboxed here; it is the index from the last
            // bind.
            int position = ((int) v.getTag());
            imageInfoList.remove(position);

            // Four outcomes. If nothing is left, or only the tile is left, initData resets to the
            // empty view. If a full list is now one short and has no tile, the tile is appended,
            // so nine of nine becomes eight plus the tile. Otherwise the rows are just refreshed.
            if (imageInfoList.size() == 0) {
                initData();
                notifyDataSetChanged();
            } else if (1 == imageInfoList.size() && imageInfoList.get(0).isAddPictureView()) {
                // Clearing makes initData treat the list as empty and rebuild it as the single
                // tile in one-span mode.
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
     * Holds the single tile shown in empty mode; it has no delete icon.
     */
    private static class EmptyPageViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;

        public EmptyPageViewHolder(View itemView) {
            super(itemView);
            pictureIv = (ImageView) ButterKnife.findById(itemView, com.health.im.R.id.picture_iv);
        }

        public void setData(ImageInfo imageInfo) {
            ImageUtils.setImage(getImageLoaderUrl(imageInfo), pictureIv, com.health.im.R.drawable.default_error);
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView pictureIv;
        private ImageView deleteIv;

        public ImageViewHolder(View itemView) {
            super(itemView);
            pictureIv = (ImageView) ButterKnife.findById(itemView, com.health.im.R.id.picture_iv);
            deleteIv = (ImageView) ButterKnife.findById(itemView, com.health.im.R.id.delete_iv);
        }

        public void setData(ImageInfo imageInfo) {
            // The tile has nothing to delete, so its delete icon is hidden.
            if (imageInfo.isAddPictureView()) {
                deleteIv.setVisibility(View.GONE);
            } else {
                deleteIv.setVisibility(View.VISIBLE);
            }


            ImageUtils.setImage(getImageLoaderUrl(imageInfo), pictureIv, com.health.im.R.drawable.default_error);
        }

    }

    /**
     * Chooses the loader source by entry kind. A drawable resource id becomes a URL, an SD-card
     * path becomes a file URL, and any other entry uses its stored URL as is.
     */
    private static String getImageLoaderUrl(ImageInfo imageInfo) {
        String requestUrl;
        if (imageInfo.isDrawablePath()) {
            requestUrl = ImageUtils.translateDrawableToUrl(imageInfo.getImageResId());
        } else if (imageInfo.isSDCardPath()) {
            requestUrl = ImageUtils.pareImageLoaderFileUrl(imageInfo.getImageSdcardPath());
        } else {
            requestUrl = imageInfo.getUrl();
        }
        return requestUrl;
    }

    private View.OnClickListener onPictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Entries that are neither the tile nor a user-chosen picture are only logged.
            int position = (Integer) v.getTag();
            ImageInfo imageInfo = imageInfoList.get(position);
            //判断点击的是添加图片View还是预览图片
            if (imageInfo.isAddPictureView()) {
                //点击的是添加图片View,打开图片选择页面
                onAddPicViewClick();
            } else if (imageInfo.isUserSelectPicView()) {
                //点击的图片预览View
                onSelectedPictureClick(position);
            } else {
                Logger.d(TAG, "On view click,position=" + position);
            }
        }
    };

    /**
     * 点击了添加图片的Icon,打开图片选择页面
     */
    private void onAddPicViewClick() {
        // The helper is optional; with none set, a tap on the tile does nothing.
        if (picturePickHelper != null) {
            picturePickHelper.openMultiImageSelectorActivity(getUserSelectPicCount());
        }
    }

    private void onSelectedPictureClick(int position) {
        if (picturePickHelper != null) {
            // Passes the tapped index together with the URLs of all user-chosen pictures, built
            // anew on each tap.
            picturePickHelper.previewPicture(position, getUserSelectPictures());
        }
    }

    /**
     * 获取用户已选择的图片数量
     */
    private int getUserSelectPicCount() {
        // Counts only user-chosen entries, so the tile is left out.
        int userSelectCount = 0;
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            userSelectCount = 0;
        } else {
            for (ImageInfo imageInfo : imageInfoList) {
                if (imageInfo.isUserSelectPicView()) {
                    userSelectCount++;
                }
            }
        }
        return userSelectCount;
    }

    /**
     * 获取用户已选择的图片列表
     */
    public List<String> getUserSelectPictures() {
        // Builds a new list on each call, in list order. SD-card pictures come back as loader file
        // URLs and other chosen pictures as their stored URL.
        List<String> userSelectList = new ArrayList<>();

        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return userSelectList;
        }

        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isUserSelectPicView()) {
                String url;
                if (imageInfo.isSDCardPath()) {
                    url = ImageUtils.pareImageLoaderFileUrl(imageInfo.getImageSdcardPath());
                } else {
                    url = imageInfo.getUrl();
                }
                userSelectList.add(url);
            }
        }

        return userSelectList;
    }


    public List<String> getNetworkPictures() {
        // Unlike getUserSelectPictures, this keeps only network entries and returns their raw
        // URLs.
        List<String> userSelectList = new ArrayList<>();

        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return userSelectList;
        }

        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isNetworkPath()) {
                userSelectList.add(imageInfo.getUrl());
            }
        }

        return userSelectList;
    }

    public List<String> getNeedUploadPictures() {
        // Returns raw SD-card paths, not file URLs, for the entries that are still on the device.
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

    /**
     * 外部传入的数据是否包含了添加图片的View
     */
    public boolean isContainAddPictureView() {
        // Returns false for an empty list and stops at the first tile it finds.
        boolean isContainAddPictureView = false;

        if (imageInfoList == null || imageInfoList.isEmpty()) {
            Logger.e(TAG, "imageInfoList is empty!");
            return isContainAddPictureView;
        }

        for (ImageInfo imageInfo : imageInfoList) {
            if (imageInfo.isAddPictureView()) {
                isContainAddPictureView = true;
                break;
            }
        }

        return isContainAddPictureView;
    }

    /**
     * Callback set through setPicturePickHelper; until one is set, taps on the tile or on a
     * picture do nothing.
     */
    interface PicturePickHelper {
        void openMultiImageSelectorActivity(int choseCount);

        void previewPicture(int currentItemPosition, List<String> previewImageList);
    }
}
