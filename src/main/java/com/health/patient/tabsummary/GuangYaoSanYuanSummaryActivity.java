/*
 * Summary screen variant for the net hospital that supplies its own layout and a larger
 * single-item news card. It leaves every top-view hook empty, and after the content is set it
 * shows either a logo drawable or the app name as the title.
 */
package com.health.patient.tabsummary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.xbcx.utils.FindIDUtils;
import com.galberex.center.R;

public class GuangYaoSanYuanSummaryActivity extends RecyclerSummaryNetHosActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_my_recycler_summary_net_hos_v2;
    }

    @Override
    protected int issuedNewsItemLayout() {
        return com.health.im.R.layout.tg_net_hos_news_card_item_bigger;
    }

    @Override
    protected int issuedNewsItemCount() {
        // Only one issued news item is shown in this variant.
        return 1;
    }

    @Override
    protected int issuedNewsLayout() {
        return com.health.im.R.layout.tg_home_issued_news_style_net_hos_v2;
    }

    /**
     * These hooks are left empty, so this screen adds no pull-down, scroll, network-status or
     * click handling to the top view.
     */
    @Override
    protected void initPullDown4TopView() {

    }

    @Override
    protected void initScroll4TopView() {

    }

    @Override
    protected void updateTopViewByNetWorkStatue(boolean networkAvailable) {

    }

    @Override
    protected void initTopViewClick() {

    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        int logoDrawableId = FindIDUtils.getDrawableResIDByName(this, "main_nav");
        // A resource id of 0 means no "main_nav" drawable was found, so the app name is shown as
        // text instead of a logo.
        if(logoDrawableId==0){
            TextView titleTv = ButterKnife.findById(this, R.id.main_page_title_v2);
            if (null != titleTv) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(com.seldafen.R.string.app_name);
            }
        }else{
            ImageView logoImg = ButterKnife.findById(this, R.id.title_img);
            if(null != logoImg){
                logoImg.setVisibility(View.VISIBLE);
                logoImg.setImageDrawable(getResources().getDrawable(logoDrawableId));
            }

        }
    }
}
