/*
 * Builds list rows for issued-list entries in four visual styles chosen by an integer type. The
 * static factory picks a concrete subclass. Each subclass constructor inflates its own layout into
 * itself, binds its child views and then calls setUI, which does nothing until setCommonList
 * supplies data. setCommonList stores the entry and redraws the row. refreshReadStatus later flips
 * the entry to read and greys its text without a full redraw. All subclasses share the inherited
 * inflater, type and data fields and follow the same rule: gray text for read entries and darker
 * colors for unread ones.
 */
package com.health.patient.commonlistissued;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.bean.CommonList;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;

public abstract class CommonListItemView extends SNSItemView {

    /**
     * Only passes the context up. The view type and inflater keep their defaults, so this path
     * does not prepare a layout.
     */
    public CommonListItemView(Context context) {
        super(context);
    }

    /**
     * Created from the inherited mContext, which the parent constructor must already have set.
     * Used by every subclass's inflaterLayout.
     */
    protected LayoutInflater mLayoutInflater;
    /**
     * Holds the value given to the factory, including unknown values that fell back to the first
     * style.
     */
    protected int mCommonListViewType;
    /**
     * Points at this view itself once a subclass has inflated its layout into it.
     */
    protected LinearLayout mRootView;
    /**
     * The entry being shown. It stays null until setCommonList is called, and every setUI checks
     * for that.
     */
    protected CommonList mCommonList;

    public CommonListItemView(Context context, int commonListViewType) {
        super(context);
        mCommonListViewType = commonListViewType;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Redraws right after storing, so callers need no separate refresh. Passing null leaves the
     * current widgets as they are, because setUI skips all work on null.
     */
    public void setCommonList(CommonList mCommonList) {
        this.mCommonList = mCommonList;
        setUI();
    }

    public CommonList getCommonList() {
        return mCommonList;
    }

    @Override
    public LinearLayout getRootView() {
        return mRootView;
    }

    /**
     * Creates the item view for the given style type; unknown types fall back to type 1.
     *
     * @param commonListViewType
     * @return
     */
    public static CommonListItemView getCommonListItemView(Context context, int commonListViewType) {
        // The requested type is passed on unchanged, so a call with 7 yields the first style whose
        // mCommonListViewType is still 7. Types 1 and 0 also reach the default branch.
        CommonListItemView commonListItemView;
        switch (commonListViewType) {
            case 2:
                commonListItemView = new CommonListItemViewType2(context, commonListViewType);
                break;
            case 3:
                commonListItemView = new CommonListItemViewType3(context, commonListViewType);
                break;
            case 4:
                commonListItemView = new CommonListItemViewType4(context, commonListViewType);
                break;
            default:
                commonListItemView = new CommonListItemViewType1(context, commonListViewType);
                break;
        }
        return commonListItemView;
    }

    /**
     * Pushes mCommonList into the row's widgets. Implementations must tolerate a null entry,
     * because the constructors call it before any data exists.
     */
    public abstract void setUI();

    /**
     * Marks the current entry as read and switches the row to read colors. It requires a non-null
     * mCommonList.
     */
    public abstract void refreshReadStatus();

    /**
     * Icon-and-title row whose icon is drawn as a rounded avatar.
     */
    public static final class CommonListItemViewType1 extends CommonListItemView {

        private ImageView item_icon;
        private TextView item_title;

        public CommonListItemViewType1(Context context, int commonListViewType) {
            super(context, commonListViewType);
            // The layout must be inflated before setUI, because setUI writes into the fields bound
            // here.
            inflaterLayout();
            setUI();
        }

        public void inflaterLayout() {
            // The layout is attached to this view, so inflate returns this view itself. The cast
            // relies on this view being a LinearLayout.
            mRootView = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.common_list_issued_type_1, this);
            item_icon = (ImageView) mRootView.findViewById(com.health.im.R.id.item_icon);
            item_title = (TextView) mRootView.findViewById(com.health.im.R.id.item_title);
        }

        @Override
        public void refreshReadStatus() {
            // The model is updated as well as the color, so a later setUI keeps the read look.
            mCommonList.setAlready_read(true);
            item_title.setTextColor(
                    mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
        }

        @Override
        public void setUI() {
            if (null != mCommonList) {
                // An empty icon URL skips loading, and the image view keeps its previous content.
                if (!TextUtils.isEmpty(mCommonList.getIcon())) {
                    // The corner radius is half the icon size, for example an 80 px icon gets
                    // radius 40, which makes the avatar round.
                    int pix = mContext.getResources()
                            .getDimensionPixelSize(com.health.im.R.dimen.mine_info_item_icon_height_width) / 2;
                    ImageUtils.setRoundAvatar(mCommonList.getIcon(), item_icon,
                            com.health.im.R.drawable.icon_navigation_holder, pix);
                }
                // An empty name leaves both the title text and its color untouched, so the read
                // state shows only on rows that have a name.
                if (!TextUtils.isEmpty(mCommonList.getName())) {
                    item_title.setText(mCommonList.getName());
                    if (mCommonList.getAlready_read()) {
                        item_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    } else {
                        item_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.black_dark));
                    }
                }
            }
        }

    }


    /**
     * Title-and-time row with no image. The time gets its own unread color.
     */
    public static final class CommonListItemViewType2 extends CommonListItemView {

        private TextView item_title;
        private TextView item_time;

        public CommonListItemViewType2(Context context, int commonListViewType) {
            super(context, commonListViewType);
            // Same order as the other styles: bind views first, then the initial setUI, which is a
            // no-op because no entry is set yet.
            inflaterLayout();
            setUI();
        }

        public void inflaterLayout() {
            mRootView = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.common_list_issued_type_2, this);
            item_title = (TextView) mRootView.findViewById(com.health.im.R.id.item_title);
            item_time = (TextView) mRootView.findViewById(R.id.item_time);
        }

        @Override
        public void refreshReadStatus() {
            // Both the title and the time turn gray, matching what setUI shows for a read entry.
            mCommonList.setAlready_read(true);
            item_title.setTextColor(
                    mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
            item_time.setTextColor(
                    mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
        }

        @Override
        public void setUI() {
            if (null != mCommonList) {
                if (!TextUtils.isEmpty(mCommonList.getName())) {
                    item_title.setText(mCommonList.getName());
                    if (mCommonList.getAlready_read()) {
                        item_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    } else {
                        item_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.black_dark));
                    }
                }
                // The time string is shown as given, with no parsing or formatting. When it is
                // empty, the time view keeps its previous text and color.
                if (!TextUtils.isEmpty(mCommonList.getCreate_time())) {
                    item_time.setText(mCommonList.getCreate_time());
                    if (mCommonList.getAlready_read()) {
                        item_time.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    } else {
                        item_time.setTextColor(mContext.getResources().getColor(
                                com.seldafen.R.color.commonlist_type_2_font_color));
                    }
                }
            }
        }

    }

    /**
     * Icon, title and subtitle row. The icon goes through the hospital image loader instead of the
     * rounded avatar.
     */
    public static final class CommonListItemViewType3 extends CommonListItemView {

        private ImageView item_icon;
        private TextView item_title;
        private TextView item_sub_title;

        public CommonListItemViewType3(Context context, int commonListViewType) {
            super(context, commonListViewType);
            inflaterLayout();
            setUI();
        }

        public void inflaterLayout() {
            mRootView = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.common_list_issued_type_3, this);
            item_icon = (ImageView) mRootView.findViewById(com.health.im.R.id.item_icon);
            item_title = (TextView) mRootView.findViewById(com.health.im.R.id.item_title);
            // item_sub_title comes from this module's resource ids, while the icon and title ids
            // come from the im module.
            item_sub_title = (TextView) mRootView.findViewById(R.id.item_sub_title);
        }

        @Override
        public void refreshReadStatus() {
            // Grays the subtitle too, because setUI colors it according to the read flag.
            mCommonList.setAlready_read(true);
            item_title.setTextColor(
                    mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
            item_sub_title.setTextColor(
                    mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
        }

        @Override
        public void setUI() {
            if (null != mCommonList) {
                if (!TextUtils.isEmpty(mCommonList.getIcon())) {
                    ImageUtils.setHospitalImage(mCommonList.getIcon(), item_icon);
                }
                if (!TextUtils.isEmpty(mCommonList.getName())) {
                    item_title.setText(mCommonList.getName());
                    if (mCommonList.getAlready_read()) {
                        item_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    } else {
                        item_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.black_dark));
                    }
                }
                // The description fills the subtitle. It is unread-colored with the list's major
                // label color and grayed once read.
                if (!TextUtils.isEmpty(mCommonList.getDesp())) {
                    item_sub_title.setText(mCommonList.getDesp());
                    if (mCommonList.getAlready_read()) {
                        item_sub_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    } else {
                        item_sub_title.setTextColor(mContext.getResources().getColor(
                                com.health.im.R.color.list_item_major_label));
                    }
                }
            }
        }

    }

    /**
     * Same views and binding rules as the third style. Only the layout resource differs.
     */
    public static final class CommonListItemViewType4 extends CommonListItemView {

        private ImageView item_icon;
        private TextView item_title;
        private TextView item_sub_title;

        public CommonListItemViewType4(Context context, int commonListViewType) {
            super(context, commonListViewType);
            inflaterLayout();
            setUI();
        }

        public void inflaterLayout() {
            // Inflates the fourth style's layout into this view. The ids looked up next must exist
            // in that layout, or the later setText calls fail on null.
            mRootView = (LinearLayout) mLayoutInflater.inflate(
                    R.layout.common_list_issued_type_4, this);
            item_icon = (ImageView) mRootView.findViewById(com.health.im.R.id.item_icon);
            item_title = (TextView) mRootView.findViewById(com.health.im.R.id.item_title);
            item_sub_title = (TextView) mRootView.findViewById(R.id.item_sub_title);
        }

        @Override
        public void refreshReadStatus() {
            mCommonList.setAlready_read(true);
            item_title.setTextColor(
                    mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
            item_sub_title.setTextColor(
                    mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
        }

        @Override
        public void setUI() {
            // Same order as the third style: icon, then title, then description, each applied only
            // when non-empty.
            if (null != mCommonList) {
                if (!TextUtils.isEmpty(mCommonList.getIcon())) {
                    ImageUtils.setHospitalImage(mCommonList.getIcon(), item_icon);
                }
                if (!TextUtils.isEmpty(mCommonList.getName())) {
                    item_title.setText(mCommonList.getName());
                    if (mCommonList.getAlready_read()) {
                        item_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    } else {
                        item_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.black_dark));
                    }
                }
                if (!TextUtils.isEmpty(mCommonList.getDesp())) {
                    item_sub_title.setText(mCommonList.getDesp());
                    if (mCommonList.getAlready_read()) {
                        item_sub_title.setTextColor(
                                mContext.getResources().getColor(com.seldafen.R.color.default_sec_color));
                    } else {
                        item_sub_title.setTextColor(
                                mContext.getResources().getColor(com.health.im.R.color.list_item_major_label));
                    }
                }
            }
        }

    }


}
