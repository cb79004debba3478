/*
 * Runs a full-screen swipe guide of up to five pages, then leads into the main screen or
 * registration. The page count comes from the config item guideView_maxSizeOfPage; onCreate
 * inflates that many page layouts in order, and GuidePageAdapter serves them to the ViewPager.
 * GuidePageChangeListener moves the highlight along five indicator dots and reveals the last
 * page's button layout. Honeycomb and later use a ColorAnimationView that relays page changes to
 * the listener; older systems give each page a fixed background color and listen on the pager
 * directly. start skips the guide when the config gives zero or cannot be parsed, and
 * startFromSetting marks the entrance so leaving simply closes it.
 */
package com.health.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.health.patient.main.MainActivityV2;
import com.health.patient.register.RegisterActivity;
import com.health.patient.util.PatientUtil;
import com.health.patient.view.ColorAnimationView;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.SystemFunction;

import java.util.ArrayList;
import java.util.List;

public class GuideViewActivity extends PatientBaseActivity
{
    /**
     * Intent extra naming how the guide was opened; ENTRANCE_SETTING makes onClickStart finish
     * without opening the main screen.
     */
    public static final String ENTRANCE_TYPE = "entrance_type";
    public static final String ENTRANCE_SETTING = "entrance_settings";

    private ViewPager viewPager;
    private View bottom_point;
    private List<View> pageViews;
    private ViewGroup guide;
    private ImageView pointone;
    private ImageView pointtwo;
    private ImageView pointthree;
    private ImageView pointfour;
    private ImageView pointfif;

    /**
     * Page count from config, defaulting to 5. The page list is capped at five layouts, while the
     * dot logic compares against this value directly.
     */
    private int mPageSize = 5;

    private String entrance = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        entrance = getIntent().getStringExtra(ENTRANCE_TYPE);

        // Any parse failure, including a missing config item, falls back to five pages here,
        // unlike start, which treats failure as zero.
        try {
            mPageSize = Integer.parseInt(
                    PatientUtil.loadConfigItem(this, "guideView_maxSizeOfPage"));
        } catch (Exception e) {
            mPageSize = 5;
        }
        LayoutInflater inflater = getLayoutInflater();
        pageViews = new ArrayList<View>();
        // The first page is always added, so one page exists even for a count of zero or less.
        // Each further page is added only while fewer than mPageSize exist; for example a count of
        // 3 yields pages 01, 02 and 03.
        pageViews.add(inflater.inflate(R.layout.guide_item01, null));

        if (pageViews.size() < mPageSize) {
            pageViews.add(inflater.inflate(R.layout.guide_item02, null));
        }

        if (pageViews.size() < mPageSize) {
            pageViews.add(inflater.inflate(R.layout.guide_item03, null));
        }

        if (pageViews.size() < mPageSize) {
            pageViews.add(inflater.inflate(R.layout.guide_item04, null));
        }

        if (pageViews.size() < mPageSize) {
            pageViews.add(inflater.inflate(R.layout.guide_item05, null));
        }

        if (SystemFunction.isOsLaterThanHoneyComb()) {
            guide = (ViewGroup) inflater.inflate(R.layout.guide, null);
        } else {
            guide = (ViewGroup) inflater.inflate(R.layout.guide_api10, null);
            // One color per possible page, indexed by page position; five entries cover the most
            // pages the list can hold.
            ArrayList<Integer> pageBgColors = new ArrayList<Integer>();
            pageBgColors.add(R.color.guide_0_bg);
            pageBgColors.add(R.color.guide_1_bg);
            pageBgColors.add(R.color.guide_2_bg);
            pageBgColors.add(R.color.guide_3_bg);
            pageBgColors.add(R.color.guide_4_bg);
            for (int i = 0; i <pageViews.size(); i++) {
                pageViews.get(i).setBackgroundColor(
                        getResources().getColor(pageBgColors.get(i)));
            }
        }

        viewPager = (ViewPager) guide.findViewById(R.id.guidePages);
        // The guide becomes the content view before the dots are looked up, since findViewById
        // searches the content view.
        setContentView(guide);
        pointone = (ImageView) findViewById(R.id.iv_pointone);
        pointtwo = (ImageView) findViewById(R.id.iv_pointtwo);
        pointthree = (ImageView) findViewById(R.id.iv_pointthree);
        pointfour = (ImageView) findViewById(R.id.iv_pointfour);
        pointfif = (ImageView) findViewById(R.id.iv_pointfif);
        bottom_point = findViewById(R.id.bottom_point);

        viewPager.setAdapter(new GuidePageAdapter());
        if (SystemFunction.isOsLaterThanHoneyComb()) {
            guide = (ViewGroup) inflater.inflate(R.layout.guide, null);
            // The color view is given the pager and page count and forwards page changes to the
            // listener set on it.
            ColorAnimationView colorAnimationView = (ColorAnimationView)findViewById(R.id.ColorAnimationView);
            colorAnimationView.setmViewPager(viewPager, pageViews.size());
            colorAnimationView.setOnPageChangeListener(new GuidePageChangeListener());
        } else {
            guide = (ViewGroup) inflater.inflate(R.layout.guide_api10, null);
            viewPager.setOnPageChangeListener(new GuidePageChangeListener());
        }
        // initFirstPageSelection sets the first-page dot state directly rather than through the
        // listener.
        viewPager.setCurrentItem(0, true);
        initFirstPageSelection();
    }

    /**
     * Serves the prebuilt page views by position; each view is added to the pager when
     * instantiated and removed when destroyed. The view itself is the key object, hence the
     * equality test.
     */
    class GuidePageAdapter extends PagerAdapter {

        public int getCount() {
            return pageViews.size();
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0.equals(arg1);
        }

        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(pageViews.get(arg1));
        }

        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(pageViews.get(arg1));
            return pageViews.get(arg1);
        }

        /**
         * Returning null saves no adapter state, so nothing is restored from it.
         */
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Shows the dot bar with the first dot highlighted and the rest plain, and hides dots beyond
     * the page count; for example a count of 3 hides the fourth and fifth dots.
     */
    private void initFirstPageSelection() {
        bottom_point.setVisibility(View.VISIBLE);
        pointone.setBackgroundResource(R.drawable.icon_point_first);
        pointtwo.setBackgroundResource(R.drawable.icon_point_normal);
        pointthree.setBackgroundResource(R.drawable.icon_point_normal);
        pointfour.setBackgroundResource(R.drawable.icon_point_normal);
        pointfif.setBackgroundResource(R.drawable.icon_point_normal);
        if (mPageSize < 2) {
            pointtwo.setVisibility(View.GONE);
        }
        if (mPageSize < 3) {
            pointthree.setVisibility(View.GONE);
        }
        if (mPageSize < 4) {
            pointfour.setVisibility(View.GONE);
        }
        if (mPageSize < 5) {
            pointfif.setVisibility(View.GONE);
        }
    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * The test holds when selectPage is the last page, selectPage >= mPageSize - 1; there the
         * page's button layout is shown and the dot bar hidden. For example with mPageSize 3, page
         * 2 gives 3 < 4 and shows the buttons, while page 1 gives 3 < 3, false, and keeps the
         * dots.
         */
        private void update(int selectPage) {
            if (mPageSize < selectPage + 2) {
                showButtonLayout(selectPage);
                bottom_point.setVisibility(View.GONE);
            } else {
                bottom_point.setVisibility(View.VISIBLE);
            }
            ImageView[] pointGroup =
                new ImageView[]{pointone, pointtwo, pointthree, pointfour, pointfif};
            int[] pointBg = new int[]{
                    R.drawable.icon_point_first,
                    R.drawable.icon_point_second,
                    R.drawable.icon_point_third,
                    R.drawable.icon_point_four,
                    R.drawable.icon_point_normal,
            };
            int currPointBg = R.drawable.icon_point_normal;
            // Only the dot at selectPage gets its own page-specific drawable; every other dot is
            // reset to plain.
            for (int i = 0; i < pointGroup.length; i++) {
                currPointBg = (selectPage == i) ? (pointBg[i]) : R.drawable.icon_point_normal;
                pointGroup[i].setBackgroundResource(currPointBg);
            }
        }

        /**
         * Position 0 restores the first-page state; positions 1 to 3 go through update; position 4
         * only hides the dot bar.
         */
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    initFirstPageSelection();
                    break;
                case 1:
                    update(arg0);
                    break;
                case 2:
                    update(arg0);
                    break;
                case 3: {
                    update(arg0);
                    break;
                }
                case 4:
                    bottom_point.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * From settings the guide just closes, returning to the caller; otherwise the main screen is
     * opened first and the guide then finishes so it is not left in the back stack.
     */
    public void onClickStart(View v) {
        if (ENTRANCE_SETTING.equals(entrance)) {
            finish();
        } else {
            go2MainActivity(this);
            finish();
        }
    }

    /**
     * The main class is chosen at run time by MainActivityV2.getMainClass from the given context.
     */
    private static void go2MainActivity(Context activity) {
        Intent intent = new Intent(activity, MainActivityV2.getMainClass(activity));
        activity.startActivity(intent);
    }

    /**
     * Opens registration over the guide, which stays in the stack.
     */
    public void onClickRegiter(View btn) {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Reveals the button layout on the given page, if that page's layout contains one.
     */
    private void showButtonLayout(int selectPage) {
        View layout = pageViews.get(selectPage).findViewById(R.id.guide_btn_ll);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops references to the pager, pages and root view once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewPager = null;
        if (pageViews != null && !pageViews.isEmpty()) {
            pageViews.clear();
        }
        pageViews = null;
        guide = null;
    }

    /**
     * Reads the same page-count config; a value of 0, a missing item or an unparsable value sends
     * the user to the main screen instead of the guide.
     */
    public static void start(Context context) {
        int mPageSize = 0;
        try {
            mPageSize = Integer.parseInt(
                    PatientUtil.loadConfigItem(context, "guideView_maxSizeOfPage"));
        } catch (Exception e) {
        }
        if (mPageSize == 0) {
            go2MainActivity(context);
        } else {
            Intent intent = new Intent(context, GuideViewActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Always shows the guide regardless of the page-count config, tagged so that onClickStart only
     * finishes it.
     */
    public static void startFromSetting(Context context) {
        Intent intent = new Intent(context, GuideViewActivity.class);
        intent.putExtra(GuideViewActivity.ENTRANCE_TYPE,
                GuideViewActivity.ENTRANCE_SETTING);
        context.startActivity(intent);
    }
}
