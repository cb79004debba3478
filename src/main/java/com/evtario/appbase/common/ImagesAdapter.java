/*
 * Shows a list of image addresses as center-cropped 90dp-high rows in whatever vlayout helper the
 * caller passes; a tap hands its position and the whole list to the optional preview helper.
 */
package com.evtario.appbase.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.evtario.appbase.R;
import com.peachvalley.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an order in a vlayout list; tapping one previews them from there.
 */
public class ImagesAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    public interface PicturePickHelper {
        void previewPicture(int startPosition, List<String> imageList);
    }

    private final Context context;
    private final LayoutHelper layoutHelper;
    private final List<String> imageUrlList;
    private PicturePickHelper picturePickHelper;

    public ImagesAdapter(Context context, LayoutHelper layoutHelper, List<String> imageUrlList) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        // A null list becomes an empty one, so getItemCount returns 0; a non-null list is kept by
        // reference, so the caller's later changes show up once the adapter is notified.
        this.imageUrlList = imageUrlList == null ? new ArrayList<String>() : imageUrlList;
    }

    public void setPicturePickHelper(PicturePickHelper picturePickHelper) {
        this.picturePickHelper = picturePickHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // 90dp converted to pixels by screen density, e.g. 270 px at density 3.0.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
                context.getResources().getDisplayMetrics());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Padding is one eighteenth of the height: 270/18 gives 15 px, i.e. 5dp on every side.
        int padding = size / 18;
        imageView.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageView imageView = (ImageView) holder.itemView;
        ImageUtils.setImage(imageUrlList.get(position), imageView, R.drawable.appbase_page_status_empty);
        // The listener is set again on every bind because row views are reused for other
        // positions; the captured final position is the one this bind received.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no helper set, a tap does nothing.
                if (picturePickHelper != null) {
                    picturePickHelper.previewPicture(position, imageUrlList);
                }
            }
        });
    }

    /** A view type of its own, so the list never hands these images another adapter's row. */
    @Override
    public int getItemViewType(int position) {
        return ImagesAdapter.class.getName().hashCode();
    }

    @Override
    public int getItemCount() {
        return imageUrlList.size();
    }
}
