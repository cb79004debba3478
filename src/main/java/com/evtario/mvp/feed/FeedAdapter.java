/*
 * Adapter that keeps the feed as InfoListEntity beans and picks one of three row views per entry
 * by its type. setData converts whatever list it gets into beans and refreshes the list.
 * getItemViewType maps type "2" to the picture-only row and "3" to the picture-and-text row. Any
 * other type goes to the text row, and so does every row when textOnly is set. getView reuses a
 * recycled row only when it is of the needed class. All three row views share bind, which sets
 * visibility and content from two flags.
 */
package com.evtario.mvp.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.InfoListEntity;
import com.peachvalley.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed entries of the home page, each drawn by the row of its kind: type 2 a picture only,
 * type 3 picture and text, any other type text only. The network hospital home shows text rows
 * only.
 */
public class FeedAdapter extends BaseAdapter {
    private static final String TYPE_IMAGE = "2";
    private static final String TYPE_IMAGE_AND_TEXT = "3";

    private final Context context;
    /**
     * Set only through the constructor; when true, every row gets view type 0.
     */
    private final boolean textOnly;
    private final List<InfoListEntity> data = new ArrayList<>();

    public FeedAdapter(Context context) {
        this(context, false);
    }

    public FeedAdapter(Context context, boolean textOnly) {
        this.context = context;
        this.textOnly = textOnly;
    }

    /**
     * The entries, as beans or as the JSON objects of the server's answer.
     */
    public void setData(List<?> list) {
        data.clear();
        // A null list just empties the adapter.
        if (list != null) {
            for (Object item : list) {
                if (item instanceof InfoListEntity) {
                    data.add((InfoListEntity) item);
                } else if (item instanceof JSONObject) {
                    // JSON objects from a server answer are mapped by field name onto the bean.
                    data.add(((JSONObject) item).toJavaObject(InfoListEntity.class));
                } else if (item != null) {
                    // Any other non-null object is round-tripped through JSON text into the bean;
                    // null entries are dropped.
                    data.add(JSON.parseObject(JSON.toJSONString(item), InfoListEntity.class));
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public InfoListEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the count of values getItemViewType returns, 0 to 2, for row recycling to
        // work.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (textOnly) {
            return 0;
        }
        String type = getItem(position).getType();
        if (TYPE_IMAGE.equals(type)) {
            return 1;
        }
        // Example: type "3" gives 2, while null or "1" gives 0.
        return TYPE_IMAGE_AND_TEXT.equals(type) ? 2 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoListEntity item = getItem(position);
        switch (getItemViewType(position)) {
            case 1: {
                // The instanceof check means a recycled row of another kind is replaced by a new
                // view rather than cast.
                FeedOnlyImageItemView view = convertView instanceof FeedOnlyImageItemView
                        ? (FeedOnlyImageItemView) convertView : new FeedOnlyImageItemView(context);
                view.setData(item);
                return view;
            }
            case 2: {
                FeedImageAndTextItemView view = convertView instanceof FeedImageAndTextItemView
                        ? (FeedImageAndTextItemView) convertView : new FeedImageAndTextItemView(context);
                view.setData(item);
                return view;
            }
            default: {
                FeedOnlyTextItemView view = convertView instanceof FeedOnlyTextItemView
                        ? (FeedOnlyTextItemView) convertView : new FeedOnlyTextItemView(context);
                view.setData(item);
                return view;
            }
        }
    }

    static void bind(InfoListEntity data, TextView title, TextView summary, ImageView image,
                     boolean showText, boolean showImage) {
        title.setVisibility(showText ? View.VISIBLE : View.GONE);
        // Text rows hide an empty summary, so no blank line is left under the title.
        summary.setVisibility(showText && !TextUtils.isEmpty(data.getSummary()) ? View.VISIBLE : View.GONE);
        image.setVisibility(showImage ? View.VISIBLE : View.GONE);
        title.setText(data.getName());
        summary.setText(data.getSummary());
        // Texts are set even when hidden, but the picture is loaded only when it is shown.
        if (showImage) {
            ImageUtils.setHospitalImage(data.getImage(), image);
        }
    }
}
