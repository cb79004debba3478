/*
 * Runs a two-page health-card creation flow: a ViewPager shows a manual-entry form and a photo
 * page, and both pages call back into this activity through ICreateCardRequest. Requests go out
 * through the injected presenter, and results come back to onSuccess, selected by a numeric type.
 * Type 1 is the create-card result, type 2 carries ID-card details that are pushed to the photo
 * page, and type 3 is an uploaded picture whose first URL is sent on through upReadInfo. The
 * captured photo's path lives in pickedPicture and is saved across recreation, so the camera
 * result can still be uploaded or deleted.
 */
package com.health.patient.healthcard.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.consultation.face.confirm.ImageTextUploadPicturesResultModel;
import com.health.patient.helper.Presenter;
import com.evtario.appbase.bean.BaseImageInfo;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CreateHealthCardActivity extends PatientBaseActivity implements Presenter.View<CreateHealthCardActivityResult>, ICreateCardRequest {
    /**
     * Request code used to recognise the camera's result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 100;

    /**
     * Set in initViewPager to the photo page, so type 2 results and captured images reach that
     * page. It stays null if the ViewPager view is missing.
     */
    private INotification notification;

    /**
     * Filled by the Dagger component at the end of onCreate, so it is null while the layout and
     * pages are being set up.
     */
    @Inject
    Presenter<CreateHealthCardActivityResult> presenter;

    /**
     * File the camera app writes into. It is set just before launch and restored from the
     * "pickedPicture" saved-state key, so a result that arrives after recreation still finds it.
     */
    private File pickedPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path is restored before the views are built, so the restored file is ready before
        // any camera result is handled.
        if (savedInstanceState != null) {
            String savedPath = savedInstanceState.getString("pickedPicture");
            if (savedPath != null) {
                pickedPicture = new File(savedPath);
            }
        }
        setContentView(R.layout.acitivity_health_card_create_layout);
        decodeSystemTitle("建卡", backClickListener);
        initViewPager();

        // The module receives this activity twice, once as the presenter's view and once as its
        // second argument; presenter is usable only after inject returns.
        DaggerCreateHealthCardActivityComponent.builder()
                .createHealthCardActivityModule(new CreateHealthCardActivityModule(
                        this, this))
                .build()
                .inject(this);
    }

    /**
     * 初始化并加载Fragment
     */
    protected void initViewPager() {
        // Page 0 is the manual form and page 1 is the photo page. This order must match the
        // TxListener indexes used by refreshTitleUi.
        ViewPager viewPager = (ViewPager) ButterKnife.findById(this, R.id.viewPage);
        if (null != viewPager) {
            ArrayList<Fragment> fragmentList = new ArrayList<>();

            fragmentList.add(new FragmentManualInput());

            FragmentPickPicture fragment = null;
            // After recreation the fragment manager already holds a FragmentPickPicture. Reusing
            // it keeps notification pointing at the instance the manager holds rather than at an
            // unattached new one.
            List<Fragment> restored = getSupportFragmentManager().getFragments();
            if (restored != null) {
                // If several are found, the last one in the list is kept.
                for (Fragment f : restored) {
                    if (f instanceof FragmentPickPicture) {
                        fragment = (FragmentPickPicture) f;
                    }
                }
            }
            if (fragment == null) {
                fragment = new FragmentPickPicture();
            }
            notification = fragment;
            fragmentList.add(fragment);

            // Tab 0 is highlighted first, matching the ViewPager's default page.
            refreshTitleUi(0);
            viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        }
    }

    /**
     * 初始化顶部导航栏 并设置监听器
     */
    protected void refreshTitleUi(int currIndex) {
        // Listeners are re-bound on every call. Index 0 highlights the first tab, and any other
        // value highlights the second.
        TextView doctor_service_title = (TextView) ButterKnife.findById(this, R.id.title1);
        doctor_service_title.setOnClickListener(new TxListener(0));

        View doctor_service_title_bottom_line = ButterKnife.findById(this, R.id.title1_bottom_line);
        TextView doctor_schedule_title = (TextView) ButterKnife.findById(this, R.id.title2);
        doctor_schedule_title.setOnClickListener(new TxListener(1));
        View doctor_schedule_title_bottom_line = ButterKnife.findById(this, R.id.title2_bottom_line);

        if (currIndex == 0) {
            doctor_service_title.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            doctor_service_title_bottom_line.setVisibility(View.VISIBLE);

            doctor_schedule_title.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            doctor_schedule_title_bottom_line.setVisibility(View.INVISIBLE);
        } else {
            doctor_schedule_title.setTextColor(getResources().getColor(com.health.im.R.color.primary));
            doctor_schedule_title_bottom_line.setVisibility(View.VISIBLE);

            doctor_service_title.setTextColor(getResources().getColor(com.seldafen.R.color.tab_normal_font_color));
            doctor_service_title_bottom_line.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key is written only when a picture exists, and onCreate treats a missing key as no
        // picture.
        if (pickedPicture != null) {
            outState.putString("pickedPicture", pickedPicture.getPath());
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void hideLoading() {
        dismissLoadingView();
    }

    @Override
    public void onSuccess(CreateHealthCardActivityResult responder) {
        // A null createCardResultBean is ignored. On success the activity closes; otherwise the
        // server's info text is shown.
        if (responder.type == 1) {
            CreateCardResultBean resultBean = responder.createCardResultBean;
            if (null != resultBean) {
                if (resultBean.success()) {
                    finish();
                } else {
                    ToastUtil.getInstance(this).makeText(resultBean.getInfo());
                }
            }
        } else if (responder.type == 2) {
            // Type 2 pushes five fields into the photo page. Phone is not included because the
            // user types it on that page.
            if (notification != null) {
                IdCardInfoBean idCardInfoBean = responder.detailBean;
                notification.updateInfo(idCardInfoBean.getName(),
                        idCardInfoBean.getSex(),
                        idCardInfoBean.getNation(),
                        idCardInfoBean.getId_card(),
                        idCardInfoBean.getAddress());
            }
        } else if (responder.type == 3) {
            if (null != responder.picturesResultModel) {
                ImageTextUploadPicturesResultModel model = responder.picturesResultModel;
                if (null != model) {
                    List<BaseImageInfo> list = model.getImageList();
                    // Only the first image is used, and an empty or null list ends the chain. The
                    // chain runs upload result (type 3), then a read request, then a type 2
                    // result, then updateInfo.
                    if (null != list && !list.isEmpty()) {
                        BaseImageInfo info = list.get(0);
                        if (null != info) {
                            presenter.sendRequest(CreateHealthCardActivityRequest.upReadInfo(info.getUrl()));
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }


    @Override
    public void createCard(String name, String gender, String nation, String id, String phone, String address) {
        // Both pages call this only after their own validation has passed.
        presenter.sendRequest(new CreateHealthCardActivityRequest(name, gender, nation, id, phone, address));
    }

    @Override
    public void pickCardImg() {
        // Without an activity that can handle image capture, only a toast is shown and
        // pickedPicture keeps its previous value.
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
// Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, com.health.im.R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
        } else {
            // The path is external storage + "/Android/data/<package>/cache/camera-<current
            // millis>.jpg", so each capture gets a new name.
            String filePath = Environment.getExternalStorageDirectory().getPath() +
                    "/Android/data/" + getPackageName() + "/cache" + File.separator +
                    "camera-" + System.currentTimeMillis() + ".jpg";
            // Assigned before launching, so onSaveInstanceState and onActivityResult can see the
            // target file.
            pickedPicture = new File(filePath);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pickedPicture));
            startActivityForResult(cameraIntent, REQUEST_CAMERA);
        }
    }

    /**
     * 拍照回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // On OK the preview is shown first and then the file path is uploaded. Both steps need
            // the photo page, so nothing happens when notification is null.
            if (resultCode == Activity.RESULT_OK) {
                if (pickedPicture != null) {
                    if (notification != null) {
                        notification.updateImg(pickedPicture);
                        presenter.sendRequest(CreateHealthCardActivityRequest.uploadImg(pickedPicture.getPath()));
                    }
                }
            } else {
                // On cancel or failure, any file the camera app may have left at the path is
                // deleted and the result is logged.
                if (pickedPicture != null && pickedPicture.exists()) {
                    boolean result = pickedPicture.delete();
                    Logger.d(this.getClass().getSimpleName(), "file delete result " + result);
                }
            }
        }
    }

    /**
     * Opens NoCreateFeatureActivity, not this activity.
     */
    public static void start(Context context) {
        NoCreateFeatureActivity.start(context);
    }

    /**
     * 导航栏的监听器
     */
    public class TxListener implements View.OnClickListener {
        /**
         * Page index selected when the tab is tapped; 0 or 1 as built in initViewPager.
         */
        private final int index;

        public TxListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            ViewPager viewpager = (ViewPager) findViewById(R.id.viewPage);
            if (null != viewpager) {
                viewpager.setCurrentItem(index);
            }
        }
    }

    /**
     * 导航栏
     */
    protected class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Keeps the tab highlight in step with swipes as well as with tab taps.
         */
        @Override
        public void onPageSelected(int position) {
            Animation animation = new TranslateAnimation(0, 0, 0, 0);
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);//两个item切换的时间长度
            refreshTitleUi(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Shared by both pages: wires the agreement link and the checkbox inside the given page view,
     * and skips either one if its view is absent.
     */
    public static void registerAgreement(View view) {
        View agreement = ButterKnife.findById(view, R.id.agreement_name);
        if (null != agreement) {
            agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The URL is host + navigation path + "?appid=…&hospitalGuid=…&token=…", with
                    // values read at click time, and it opens in the in-app web page.
                    StringBuilder urlBuild = new StringBuilder(SystemFunction.getHost());
                    urlBuild.append(SystemFunction.getRuntimeNavigationUrl("app/html/project/galberex/residentsCard/rule/"))
                            .append("?")
                            .append("appid=").append(SystemFunction.getAppId())
                            .append("&hospitalGuid=").append(AppSharedPreferencesHelper.getCurrentHospitalGuid())
                            .append("&token=").append(AppSharedPreferencesHelper.getCurrentUserToken());
                    IntentUtils.gotoWebActivity("", urlBuild.toString());
                }
            });
        }

        final ImageView check = (ImageView) ButterKnife.findById(view, R.id.agreement_checkbox_iv);
        if (null != check) {
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreement state is just the view's selected flag, which both pages read
                    // before submitting.
                    check.setSelected(!check.isSelected());
                }
            });
        }
    }
}
