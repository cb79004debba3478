/*
 * Shows a baby's vaccination dashboard: a one-time tap-through welcome sequence, a header with the
 * baby's details and next due vaccines, the full vaccine list, and a floating assistant button
 * that opens a chat. Data is requested through Presenter in onResume, and the success callback
 * from Contract.View passes the result to initUi, which fills every view from one
 * VaccineManagerInfo. The shouldUpdate flag is shared by onResume and onEventMainThread. A
 * ShouldUpdateVaccineInfo event sets it, so the next resume reloads the data, and each load clears
 * it.
 */
package com.health.patient.dongdali.vaccinemanage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.dongdali.babyinfo.ShouldUpdateVaccineInfo;
import com.health.patient.dongdali.babyinfo.VaccineBabyInfoActivity;
import com.health.patient.dongdali.detail.VaccineDetailActivity;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineAssistantInfo;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineBabyInfo;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineManagerInfo;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineNext;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineTopInfo;
import com.peachvalley.utils.ImageUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.xbcx.im.ui.ActivityType;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class VaccineManagerActivity extends PatientBaseActivity implements Contract.View {

    private Presenter mPresenter;

    /**
     * Welcome images in display order. The click handler starts counting at index 1, so res[0] is
     * never set here in code, and each tap moves to the next entry.
     */
    private int[] res = new int[]{
            R.drawable.vaccine_manager_welcome_1,
            R.drawable.vaccine_manager_welcome_2,
            R.drawable.vaccine_manager_welcome_3,
            R.drawable.vaccine_manager_welcome_4,
    };

    /**
     * Starts true so the first onResume loads the data.
     */
    private boolean shouldUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_manager);
        decodeSystemTitle(getString(R.string.vaccine_manager_title), backClickListener);
        // The assistant's frame animation starts now but the button stays hidden. initUi makes it
        // visible only after data has arrived and its click handler is set.
        ImageView vaccineAssistant = ButterKnife.findById(this, R.id.vaccine_manager_assistant);
        if (vaccineAssistant != null) {
            AnimationDrawable animationDrawable = (AnimationDrawable) vaccineAssistant.getDrawable();
            animationDrawable.start();
            vaccineAssistant.setVisibility(View.GONE);
        }

        final ImageView welcome = ButterKnife.findById(this, com.health.im.R.id.welcome_page);
        if (welcome != null) {
            // The flag is cleared straight after the listener is set, not when the last image is
            // tapped. The sequence therefore shows only once, even if the user leaves partway
            // through.
            if (AppSharedPreferencesHelper.isVaccineWelcomeFirst()) {
                welcome.setVisibility(View.VISIBLE);
                welcome.setOnClickListener(new View.OnClickListener() {
                    private int index = 0;

                    @Override
                    public void onClick(View v) {
                        // With four images, taps one to three show res[1] to res[3]. The fourth
                        // tap makes index 4, which is >= 4, so the overlay is hidden.
                        index = index + 1;
                        if(index >= res.length) {
                            welcome.setVisibility(View.GONE);
                        } else {
                            welcome.setImageDrawable(getResources().getDrawable(res[index]));
                        }
                    }
                });
                AppSharedPreferencesHelper.setPlanVaccineWelcomeFirst(false);
            } else {
                welcome.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created lazily on the first resume and then kept, so later resumes reuse the same
        // presenter.
        if (mPresenter == null) {
            mPresenter = new Presenter(this, this);
        }
        // The flag is cleared as soon as the request is issued, not on success. A failed load is
        // therefore not retried on later resumes until another ShouldUpdateVaccineInfo event
        // arrives.
        if(shouldUpdate) {
            mPresenter.getVaccineManagerInfo();
            shouldUpdate = false;
        }
    }

    /**
     * A non-empty tipsUrl switches the header to an image-only empty state whose click opens
     * baby-info editing. An empty tipsUrl shows the baby details and next vaccine instead. If
     * getTopInfo is null, neither header state is touched. The list and the assistant button are
     * set up in every case.
     */
    private void initUi(VaccineManagerInfo info) {
        View topInfo = ButterKnife.findById(this, R.id.top_info);
        final ImageView empty = ButterKnife.findById(this, R.id.emptyInfo);
        if (empty != null) {
            empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VaccineBabyInfoActivity.start(VaccineManagerActivity.this);
                }
            });
        }
        VaccineTopInfo vaccineTopInfo = info.getTopInfo();
        if (vaccineTopInfo != null) {
            String emptyUrl = vaccineTopInfo.getTipsUrl();
            if (TextUtils.isEmpty(emptyUrl)) {
                if (topInfo != null) {
                    topInfo.setVisibility(View.VISIBLE);
                }
                if (empty != null) empty.setVisibility(View.GONE);
                VaccineBabyInfo babyInfo = info.getTopInfo().getBabyInfo();
                if (babyInfo != null) {
                    ImageView childHeader = ButterKnife.findById(this, R.id.child_avart);
                    if (childHeader != null) {
                        // A sex of "0" picks the girl drawables and any other value picks the boy
                        // ones. getSex must be non-null here and at the child_sex check below.
                        childHeader.setImageDrawable(getResources().getDrawable(babyInfo.getSex().equals("0") ?
                                R.drawable.vaccine_manager_title_girl : R.drawable.vaccine_manager_title_boy));
                    }

                    ImageView childSex = ButterKnife.findById(this, R.id.child_sex);
                    if (childSex != null) {
                        childSex.setImageDrawable(getResources().getDrawable(babyInfo.getSex().equals("0") ?
                                R.drawable.vaccine_manager_sex_girl_white : R.drawable.vaccine_manager_sex_boy_white));
                    }

                    TextView childName = ButterKnife.findById(this, R.id.child_name);
                    if (childName != null) {
                        childName.setText(babyInfo.getName());
                    }

                    TextView childBirthDay = ButterKnife.findById(this, R.id.child_birthday);
                    if (childBirthDay != null) {
                        childBirthDay.setText(babyInfo.getDateString());
                    }
                }

                VaccineNext nextInfo = vaccineTopInfo.getNextInfo();
                if (nextInfo != null) {
                    TextView nextVaccineTips = ButterKnife.findById(this, R.id.next_vaccine_tips);
                    if (nextVaccineTips != null) {
                        nextVaccineTips.setText(nextInfo.getTips());
                    }

                    LinearLayout nextVaccineList = ButterKnife.findById(this, R.id.next_vaccine_list);
                    if (nextVaccineList != null) {
                        // Cleared first because initUi runs again after each refresh. Without
                        // this, rows from the previous load would stay and the list would be
                        // duplicated.
                        nextVaccineList.removeAllViews();
                        List<VaccineNext.NameCost> list = nextInfo.getList();
                        // getList must be non-null; an empty list simply adds no rows.
                        int count = list.size();
                        for (int index = 0; index < count; index++) {
                            init(this, list.get(index), nextVaccineList);
                        }
                    }

                    TextView nextVaccineDate = ButterKnife.findById(this, R.id.next_vaccine_date);
                    if (nextVaccineDate != null) {
                        nextVaccineDate.setText(nextInfo.getDate());
                    }

                    TextView nextVaccineCountDown = ButterKnife.findById(this, R.id.next_vaccine_countdown);
                    if (nextVaccineCountDown != null) {
                        nextVaccineCountDown.setText(nextInfo.getCountdown());
                    }

                    ImageView nextVaccineCountDownBg = ButterKnife.findById(this, R.id.next_vaccine_countdown_bg);
                    if (nextVaccineCountDownBg != null) {
                        // today "0" picks the future icon and "1" the current icon. Any other
                        // value leaves whatever image the view already had.
                        if (nextInfo.getToday().equals("0")) {
                            nextVaccineCountDownBg.setImageDrawable(getResources().getDrawable(R.drawable.vaccine_manager_future_icon));
                        } else if (nextInfo.getToday().equals("1")) {
                            nextVaccineCountDownBg.setImageDrawable(getResources().getDrawable(R.drawable.vaccine_manager_current_icon));
                        }
                    }
                }
            } else {
                if (topInfo != null) {
                    topInfo.setVisibility(View.GONE);
                }
                if (empty != null) {
                    empty.setVisibility(View.VISIBLE);
                    ImageUtils.setImage(emptyUrl, empty, com.health.im.R.drawable.empty_photo);
                }
            }
        }

        ListView listView = ButterKnife.findById(this, R.id.vaccine_list);
        if (listView != null) {
            // A new adapter is built on every load rather than refreshing an existing one.
            VaccineAdapter adapter = new VaccineAdapter(this);
            adapter.setDatas(info.getVaccineInfoList());
            listView.setAdapter(adapter);
        }

        final VaccineAssistantInfo vaccineAssistantInfo = info.getVaccine_assistant_info();
        ImageView vaccineAssistant = ButterKnife.findById(this, R.id.vaccine_manager_assistant);
        if (vaccineAssistant != null) {
            vaccineAssistant.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // vaccineAssistantInfo is captured when the data loads. If the server sent
                    // none, a tap only shows a toast saying the assistant information could not be
                    // fetched.
                    if (vaccineAssistantInfo != null) {
                        goToVaccineAssistantIm(vaccineAssistantInfo.getVaccine_assistant_xbkp(), vaccineAssistantInfo.getVaccine_assistant_name());
                    } else {
                        ToastUtil.getInstance(VaccineManagerActivity.this).makeText("疫苗助手信息获取失败");
                    }
                }
            });
            vaccineAssistant.setVisibility(View.VISIBLE);
        }

        if (vaccineAssistantInfo != null) {
            // Stores the assistant's chat ID in shared preferences on each successful load that
            // includes assistant info.
            AppSharedPreferencesHelper.setVaccineAssistantID(vaccineAssistantInfo.getVaccine_assistant_xbkp());
        }
    }

    /**
     * Inflates one row per NameCost into parent. Tapping the row opens the vaccine's detail screen
     * with that item's id and name. Inflating with a null root means attributes from the row
     * layout's root that depend on a parent are not applied.
     */
    private void init(Context context, final VaccineNext.NameCost item, ViewGroup parent){
        View view = LayoutInflater.from(context).inflate(R.layout.next_vaccine_item_layout, null);
        TextView name = ButterKnife.findById(view, R.id.name);
        TextView price = ButterKnife.findById(view, R.id.price);
        if(name != null) {
            name.setText(item.getName());
        }
        if(price != null) {
            price.setText(item.getCost());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VaccineDetailActivity.start(VaccineManagerActivity.this, item.getId(), item.getName());
            }
        });
        parent.addView(view);
    }

    /**
     * Opens the chat through ActivityType with type 1 and an extra that asks for a close button on
     * the title bar.
     */
    private void goToVaccineAssistantIm(String imId, String imName){
        Bundle extras = new Bundle();
        extras.putString("SHOW_CLOSE_BTN_ON_TITLE", "SHOW");
        ActivityType.launchChatActivity(this, 1, imId, imName, extras);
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
    public void onGetVaccineManagerInfoSuccess(VaccineManagerInfo info) {
        initUi(info);
    }

    @Override
    public void onGetVaccineManagerInfoFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, VaccineManagerActivity.class);
        context.startActivity(intent);
    }

    /**
     * Takes a View parameter, a signature that suits an android:onClick attribute in the layout.
     */
    public void modifyBabyInfo(View view) {
        VaccineBabyInfoActivity.start(this);
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only marks the data stale; the reload itself happens on the next onResume. Every other
        // event goes to the base class.
        if(event instanceof ShouldUpdateVaccineInfo) {
            shouldUpdate = true;
        } else {
            super.onEventMainThread(event);
        }
    }

}
