/*
 * Binds the "mine" tab list from a single data list holding five row types: membership header,
 * navigation item, two divider heights and user info. The row type chosen in `convert` picks which
 * part of each data item is drawn. Navigation rows are built from a page item: icon from URL or
 * named drawable, title, subtitle, arrow, red point and third-party account icons. Red points come
 * from counters in app preferences, read at bind time. Icon flags and the function-id map are
 * plain fields set by the host, so changes show only after the host notifies the adapter.
 * Callbacks are reattached to the header and user-info views on every bind.
 */
package com.health.patient.tabmine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.ConstantDef;
import com.health.patient.membership.MembershipInfoModel;
import com.health.patient.membership.MineActivityV2HeaderView;
import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;
import java.util.Map;

public class MineAdapter extends BaseMultiItemQuickAdapter<MineAdapterData, BaseViewHolder> {

    private Context context;
    private MineActivityV2HeaderView.Callback headerViewCallback;
    private UserInfoView.Callback userInfoViewCallback;
    /**
     * Maps a function id to the preferences key of its red-point counter. A null or empty map
     * means no navigation row gets a red point through this route.
     */
    private Map<String, String> showRedPointFunctionIdMap;

    /**
     * Third-party association flags. They are read only while a row is bound, so they need a
     * notify to become visible.
     */
    private boolean showQQIcon;
    private boolean showWxIcon;
    private boolean showWbIcon;

    public MineAdapter(Context context, List<MineAdapterData> data) {
        super(data);
        this.context = context;

        // 1: membership header, 2: navigation item, 3: 10dp divider, 4: 1px divider, 5: user info
        addItemType(1, R.layout.mine_activity_v2_header_view);
        addItemType(2, com.health.im.R.layout.navigation_item);
        addItemType(3, R.layout.dividing_view_height_10dp);
        addItemType(4, R.layout.dividing_view_height_1px_marginleft_15dp);
        addItemType(5, R.layout.user_info_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineAdapterData item) {
        // Rows of types 3 and 4 are static dividers and need no binding.
        switch (helper.getItemViewType()) {
            case 1:
                refreshMembershipView(helper, item.getMembershipInfoModel());
                break;

            case 5:
                refreshUserInfoView(helper, item.getPatientInfoModel());
                break;

            case 2:
                refreshNavigationItemView(helper, item.getFirstPageItemInfo());
                break;

            case 3:
            case 4:
                break;

            default:
                // The log uses `TAG` from the base adapter, as no `TAG` is declared in this class.
                com.seldafen.util.Logger.e(TAG, "Unknown view type.type=" + helper.getItemViewType());
                break;
        }
    }

    public void setHeaderViewCallback(MineActivityV2HeaderView.Callback callback) {
        headerViewCallback = callback;
    }

    public void setUserInfoCallback(UserInfoView.Callback callback) {
        userInfoViewCallback = callback;
    }

    private void refreshMembershipView(BaseViewHolder helper, MembershipInfoModel membershipInfoModel) {
        // The callback is set on every bind because the holder's view can be reused for another
        // position.
        MineActivityV2HeaderView mineActivityV2HeaderView = (MineActivityV2HeaderView) helper.getView(R.id.header_view);
        if (mineActivityV2HeaderView == null) {
            com.seldafen.util.Logger.d(TAG, "membershipInfoView is null!");
        } else {
            mineActivityV2HeaderView.setCallback(headerViewCallback);
            mineActivityV2HeaderView.refreshUI(membershipInfoModel);
        }
    }

    private void refreshUserInfoView(BaseViewHolder helper, PatientInfoModel patientInfoModel) {
        UserInfoView userInfoView = (UserInfoView) helper.getView(R.id.user_info_rl);
        if (userInfoView == null) {
            com.seldafen.util.Logger.d(TAG, "userInfoView is null!");
        } else {
            userInfoView.setCallback(userInfoViewCallback);
            userInfoView.refreshUI(patientInfoModel);
        }
    }

    private void refreshNavigationItemView(BaseViewHolder helper, FirstPageItemInfo firstPageItemInfo) {
        // A null page item hides the row's layout but keeps its slot in the list.
        if (firstPageItemInfo == null) {
            com.seldafen.util.Logger.d(TAG, "firstPageItemInfo: drugInfo is null!");
            helper.getView(com.health.im.R.id.navigation_item_layout).setVisibility(View.GONE);
        } else {
            helper.getView(com.health.im.R.id.navigation_item_layout).setVisibility(View.VISIBLE);
            // Must run before `setRedPoint`, whose final branch reads the flag set here.
            initShowRedPoint(firstPageItemInfo);

            String unknownDrawableName = firstPageItemInfo.getDefaulticon();

            //图标
            setImageIcon(firstPageItemInfo, (ImageView) helper.getView(com.health.im.R.id.navigation_item_icon), unknownDrawableName, context);
            //标题
            setTitle((TextView) helper.getView(com.health.im.R.id.navigation_item_title), firstPageItemInfo);
            //红点
            setRedPoint((ImageView) helper.getView(com.health.im.R.id.navigation_item_red_point), firstPageItemInfo);
            //子标题
            setSubtitle((TextView) helper.getView(com.health.im.R.id.navigation_item_subtitle), firstPageItemInfo);
            //右边箭头
            setRightArrow((ImageView) helper.getView(com.health.im.R.id.navigation_item_right_arrow), firstPageItemInfo);
            //关联第三方账号图标
            setAssociateAccountIcons(helper, firstPageItemInfo.getFuncionid());
        }
    }

    /**
     * A non-empty URL wins and is loaded with a loading placeholder. Otherwise the default icon
     * name is looked up as a drawable in the app package. `getIdentifier` returns 0 for an unknown
     * name, so a name with no drawable, or a null name, hides the icon.
     */
    private void setImageIcon(FirstPageItemInfo pageItemInfo, ImageView ivPhoto, String iconStr, Context context) {
        if (ivPhoto != null) {
            String iconUrl = pageItemInfo.getIconurl();
            if (StringUtil.isEmpty(iconUrl)) {
                if (iconStr == null) {
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    int resID = context.getResources().getIdentifier(iconStr, "drawable", context.getPackageName());
                    if (resID == 0) {
                        ivPhoto.setVisibility(View.GONE);
                    } else {
                        ivPhoto.setVisibility(View.VISIBLE);
                        ivPhoto.setImageResource(resID);
                    }
                }
            } else {
                ImageUtils.setImage(iconUrl, ivPhoto, com.health.im.R.drawable.default_loading_image);
            }
        }
    }

    private void setTitle(TextView titleTextView, FirstPageItemInfo firstPageItemInfo) {
        // The stored title goes through `FirstPageItemInfo.getTitle` with the context before
        // display.
        titleTextView.setText(FirstPageItemInfo.getTitle(context, firstPageItemInfo.getTitle()));
        int titleColorResId;
        // A true status marks an item not yet released. It gets a grey title here, a "release
        // soon" subtitle and no right arrow, so the three setters must agree on this flag.
        if (firstPageItemInfo.isStatus()) {
            titleColorResId = com.seldafen.R.color.default_sec_color;
        } else {
            titleColorResId = com.seldafen.R.color.color_333333;
        }
        titleTextView.setTextColor(context.getResources().getColor(titleColorResId));
    }

    private void setSubtitle(TextView subtitleTextView, FirstPageItemInfo firstPageItemInfo) {
        //新上线的图标只显示“即将上线”的文字提示
        if (firstPageItemInfo.isStatus()) {
            subtitleTextView.setVisibility(View.VISIBLE);
            subtitleTextView.setTextColor(context.getResources().getColor(com.seldafen.R.color.default_sec_color));
            subtitleTextView.setText(context.getString(com.seldafen.R.string.prompt_release_soon));
        } else {
            // For released items, an empty subtitle hides the view. The visibility is set in both
            // branches because the view may be reused from another row.
            String subtitle = firstPageItemInfo.getSubtitle();
            if (TextUtils.isEmpty(subtitle)) {
                subtitleTextView.setVisibility(View.GONE);
            } else {
                subtitleTextView.setTextColor(context.getResources().getColor(com.seldafen.R.color.default_sec_color));
                subtitleTextView.setVisibility(View.VISIBLE);
                subtitleTextView.setText(subtitle);
            }
        }
    }

    /**
     * Checked in order: three fixed function ids, each reading its own counter key; then the drug
     * order with its separate counter; then the flag from `initShowRedPoint`. In every branch the
     * dot shows only for a count or flag above zero.
     */
    private void setRedPoint(ImageView redPointImageView, FirstPageItemInfo firstPageItemInfo) {
        if (TextUtils.equals("zaixianjiaofei", firstPageItemInfo.getFuncionid())) {
            if (AppSharedPreferencesHelper.getRedPointCount("zaixianjiaofei") > 0) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("jianyanbaogao", firstPageItemInfo.getFuncionid())) {
            if (AppSharedPreferencesHelper.getRedPointCount("jianyanbaogao") > 0) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("jianchabaogao", firstPageItemInfo.getFuncionid())) {
            if (AppSharedPreferencesHelper.getRedPointCount("jianchabaogao") > 0) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        } else if (isDrugOrder(firstPageItemInfo.getFuncionid())) {
            if (AppSharedPreferencesHelper.getRedPointItemDrugOrderValue(0) > 0) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        } else {
            if (firstPageItemInfo.isShowRedPoint()) {
                redPointImageView.setVisibility(View.VISIBLE);
            } else {
                redPointImageView.setVisibility(View.GONE);
            }
        }
    }

    private void setRightArrow(ImageView rightArrowImageView, FirstPageItemInfo firstPageItemInfo) {
        if (firstPageItemInfo.isStatus()) {
            rightArrowImageView.setVisibility(View.GONE);
        } else {
            rightArrowImageView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isDrugOrder(String functionId) {
        return TextUtils.equals("yaopindingdan", functionId);
    }

    private void initShowRedPoint(FirstPageItemInfo item) {
        // The flag is recomputed on every bind, so after a notify the dot follows the current
        // counter rather than a stale value on the item.
        if (isShowRedPoint(item.getFuncionid())) {
            item.setShowRedPoint(true);
        } else {
            item.setShowRedPoint(false);
        }
    }

    public void setShowRedPointFunctionIds(Map<String, String> showRedPointFunctionIdMap) {
        this.showRedPointFunctionIdMap = showRedPointFunctionIdMap;
    }

    private boolean isShowRedPoint(String functionId) {
        // For example, with the map {"f1":"k1"} and a counter of 2 stored under "k1", this returns
        // true for "f1". It returns false if the counter is 0 or if the id is not a map key.
        if (showRedPointFunctionIdMap == null || showRedPointFunctionIdMap.isEmpty()) {
            return false;
        }
        return showRedPointFunctionIdMap.containsKey(functionId) &&
                AppSharedPreferencesHelper.getRedPointCount(showRedPointFunctionIdMap.get(functionId)) > 0;
    }

    /**
     * Stores the flags only. The caller must notify the adapter, as the activity does after each
     * call.
     */
    public void setAssociateAccountsData(boolean showQQIcon, boolean showWxIcon, boolean showWbIcon) {
        this.showQQIcon = showQQIcon;
        this.showWxIcon = showWxIcon;
        this.showWbIcon = showWbIcon;
    }

    /**
     * Non-associated rows share the same navigation layout, so all three icons are hidden there
     * explicitly. The null checks cover a layout without these views.
     */
    private void setAssociateAccountIcons(BaseViewHolder helper, String functionId) {
        View qq = helper.getView(com.health.im.R.id.login_qq);
        View wx = helper.getView(com.health.im.R.id.login_wx);
        View wb = helper.getView(com.health.im.R.id.login_wb);

        if (ConstantDef.isAssociatedAccount(functionId)) {
            if (qq != null) {
                qq.setVisibility(showQQIcon ? View.VISIBLE : View.GONE);
            }

            if (wx != null) {
                wx.setVisibility(showWxIcon ? View.VISIBLE : View.GONE);
            }

            if (wb != null) {
                wb.setVisibility(showWbIcon ? View.VISIBLE : View.GONE);
            }
        } else {
            if (qq != null) {
                qq.setVisibility(View.GONE);
            }

            if (wx != null) {
                wx.setVisibility(View.GONE);
            }

            if (wb != null) {
                wb.setVisibility(View.GONE);
            }
        }
    }
}
