/*
 * Lets the user enter or edit a baby's name, birth date and sex for vaccine management and then
 * submit it. onCreate asks a Presenter for the stored record, and its success callback hands the
 * result to initUi. initUi builds the screen in add mode when the record is null and in modify
 * mode otherwise. It also keeps the single babyInfo field that every input listener writes into,
 * and each write calls updateSaveBtn so the save button is enabled only while checkBabyInfo
 * passes. In add mode saving goes straight to the Presenter, but in modify mode it goes through a
 * confirmation dialog; a successful save posts an update event and leaves the screen.
 */
package com.health.patient.dongdali.babyinfo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.dongdali.babyinfo.datepicker.CustomDatePicker;
import com.health.patient.dongdali.vaccinemanage.bean.VaccineBabyInfo;
import com.health.patient.main.MainActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;
import com.seldafen.widget.SystemTitle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VaccineBabyInfoActivity extends PatientBaseActivity implements Contract.View {
    /**
     * Sex codes stored on VaccineBabyInfo; SEX_DEFAULT marks an unset sex and makes checkBabyInfo
     * fail.
     */
    private static final String SEX_DEFAULT = "-1";
    private static final String SEX_BOY = "1";
    private static final String SEX_GIRL = "0";


    /**
     * Mode passed to the Presenter on save, chosen by initUi from whether a record was loaded.
     */
    private static final int ADD = 0;
    private static final int MODIFY = 1;

    /**
     * Working copy that the listeners in initUi edit in place; it stays null until the Presenter's
     * success callback runs.
     */
    private VaccineBabyInfo babyInfo;
    private int add_or_modify = ADD;
    /**
     * Modify-mode confirmation, built on the first save click and reused afterwards.
     */
    private Dialog mPromptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccine_baby_info);
        initTitle();
        // The screen's fields are wired only after this request succeeds; on failure a toast is
        // shown and initUi is never called.
        new Presenter(this, this).getBabyInfo();
    }

    /**
     * Save is allowed only with a sex other than SEX_DEFAULT, a birth time above zero seconds and
     * a non-empty name.
     */
    private boolean checkBabyInfo() {
        return babyInfo != null && !babyInfo.getSex().equals(SEX_DEFAULT)
                && babyInfo.getDateInterval() > 0
                && !TextUtils.isEmpty(babyInfo.getName());
    }

    private void initTitle() {
        SystemTitle systemTitle = ButterKnife.findById(this, R.id.system_title);
        // Closing from the title bar opens MainActivity with false as its flag.
        systemTitle.setLeftClose(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.start(VaccineBabyInfoActivity.this, false);
            }
        });
    }

    private void initUi(VaccineBabyInfo vaccineBabyInfo) {
        babyInfo = vaccineBabyInfo;
        // A null record means nothing is saved yet, so a blank record is created with sex boy and
        // birth time 0. This keeps the listeners from ever seeing null, and the screen runs in add
        // mode.
        if (babyInfo == null) {
            babyInfo = new VaccineBabyInfo();
            babyInfo.setSex(SEX_BOY);
            babyInfo.setName("");
            babyInfo.setDateInterval(0);
            add_or_modify = ADD;
            decodeSystemTitle(getString(R.string.vaccine_add_baby_info_title), backClickListener);
        } else {
            add_or_modify = MODIFY;
            decodeSystemTitle(getString(R.string.vaccine_modify_baby_info_title), backClickListener);
        }

        TextView save = ButterKnife.findById(this, R.id.save);
        final EditText name = ButterKnife.findById(this, R.id.baby_name);
        final TextView birthDay = ButterKnife.findById(this, R.id.baby_birth);
        final View boy = ButterKnife.findById(this, R.id.baby_sex_boy);
        final ImageView boyImg = ButterKnife.findById(this, R.id.baby_sex_boy_img);
        final TextView boyText = ButterKnife.findById(this, R.id.baby_sex_boy_text);
        View girl = ButterKnife.findById(this, R.id.baby_sex_girl);
        final ImageView girlImg = ButterKnife.findById(this, R.id.baby_sex_girl_img);
        final TextView girlText = ButterKnife.findById(this, R.id.baby_sex_girl_text);

        if (save != null) {
            // Starts disabled; updateSaveBtn below re-evaluates it once the fields are filled.
            save.setEnabled(false);
            save.setBackgroundResource(R.drawable.primary_disable_btn_bg);

            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding saves at once, while modifying first asks for confirmation, and only
                    // the dialog's confirm button sends the request.
                    if (add_or_modify == ADD) {
                        new Presenter(mContext, VaccineBabyInfoActivity.this).modifyVaccineBabyInfo(babyInfo, add_or_modify);
                    } else if (add_or_modify == MODIFY) {
                        // The dialog is built once and later clicks call show on the cached
                        // instance; its confirm listener still sends the current babyInfo because
                        // it reads the field at click time.
                        if (mPromptDialog == null) {
                            mPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(VaccineBabyInfoActivity.this,
                                    getString(R.string.vaccine_baby_info_modify_tips),
                                    "取消",
                                    "确定",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mPromptDialog.dismiss();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            new Presenter(mContext, VaccineBabyInfoActivity.this).modifyVaccineBabyInfo(babyInfo, add_or_modify);
                                            mPromptDialog.dismiss();
                                        }
                                    }, 0, 0);
                        } else {
                            mPromptDialog.show();
                        }
                    }
                }
            });
        }

        // Loaded or blank values are copied into the views before any listener is attached, so the
        // setText on the name does not fire the text watcher.
        if (babyInfo != null) {
            if (name != null) {
                name.setText(babyInfo.getName());
            }

            if (birthDay != null) {
                // An empty date string shows the hint text in the hint colour instead of a date.
                if (TextUtils.isEmpty(babyInfo.getDateString())) {
                    birthDay.setText(R.string.vaccine_baby_info_birthday_tips);
                    birthDay.setTextColor(getResources().getColor(R.color.vaccine_hint_color));
                } else {
                    birthDay.setText(babyInfo.getDateString());
                    birthDay.setTextColor(getResources().getColor(R.color.vaccine_normal_color));
                }
            }

            // Any sex other than SEX_GIRL, including SEX_DEFAULT, is drawn with boy selected.
            if (babyInfo.getSex().equals(SEX_GIRL)) {
                enableSex(true, boyImg, boyText, girlImg, girlText);
            } else {
                enableSex(false, boyImg, boyText, girlImg, girlText);
            }

            updateSaveBtn();
        }

        if (name != null) {
            name.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit writes the raw text into the record and re-checks the save button.
                    babyInfo.setName(s.toString());
                    updateSaveBtn();
                }
            });
        }

        if (birthDay != null) {
            birthDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker's range runs from the same moment six years earlier up to now;
                    // both ends are formatted with the date_format_y_m_d_h_m pattern, which handle
                    // also uses to parse the picked time.
                    Date now = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(now);
                    calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 6);
                    Date sixYearsAgo = calendar.getTime();
                    String start = new SimpleDateFormat(getString(R.string.date_format_y_m_d_h_m)).format(sixYearsAgo);
                    String end = new SimpleDateFormat(getString(R.string.date_format_y_m_d_h_m)).format(now);
                    CustomDatePicker customDatePicker = new CustomDatePicker(VaccineBabyInfoActivity.this, new CustomDatePicker.ResultHandler() {
                        @SuppressLint("SimpleDateFormat")
                        @Override
                        public void handle(String time) {
                            // A ParseException leaves both the label and the record unchanged.
                            try {
                                SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.date_format_y_m_d_h_m));
                                Date date = formatter.parse(time);
                                // The picked time is shown with the date_format_y_m_d pattern but
                                // stored as whole seconds since the epoch; for example,
                                // 1,500,000,000,123 ms becomes 1,500,000,000.
                                birthDay.setText(new SimpleDateFormat(getString(R.string.date_format_y_m_d)).format(date));
                                birthDay.setTextColor(getResources().getColor(R.color.vaccine_normal_color));
                                babyInfo.setDateInterval(date.getTime() / 1000);
                                updateSaveBtn();
                            } catch (ParseException e) {
                            }
                        }
                    }, start, end);
                    customDatePicker.showSpecificTime(false);
                    customDatePicker.setIsLoop(false);

                    Date date;
                    // The picker opens on the stored birth time, converted back from seconds to
                    // milliseconds, or on now when none is set (0 or less).
                    if (babyInfo.getDateInterval() <= 0) {
                        date = new Date();
                    } else {
                        date = new Date(babyInfo.getDateInterval() * 1000);
                    }
                    String birthDayString = new SimpleDateFormat(getString(R.string.date_format_y_m_d_h_m)).format(date);
                    customDatePicker.show(birthDayString);
                }
            });
        }

        if (boy != null) {
            boy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a sex updates the record, swaps the icons and colours, and re-checks
                    // the save button.
                    babyInfo.setSex(SEX_BOY);
                    enableSex(false, boyImg, boyText, girlImg, girlText);
                    updateSaveBtn();
                }
            });
        }

        if (girl != null) {
            girl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    babyInfo.setSex(SEX_GIRL);
                    enableSex(true, boyImg, boyText, girlImg, girlText);
                    updateSaveBtn();
                }
            });
        }
    }

    /**
     * girlOrBoy true draws girl as selected and boy as disabled, and false does the reverse; each
     * view is skipped when null.
     */
    private void enableSex(boolean girlOrBoy, ImageView boyImg, TextView boyText, ImageView girlImg, TextView girlText) {
        if (boyImg != null) {
            boyImg.setImageDrawable(getResources().getDrawable(girlOrBoy ? R.drawable.vaccine_manager_sex_boy_disable :
                    R.drawable.vaccine_manager_sex_boy_able));
        }
        if (boyText != null) {
            boyText.setTextColor(getResources().getColor(girlOrBoy ? R.color.baby_sex_text_disable :
                    R.color.baby_sex_text_enable));
        }
        if (girlImg != null) {
            girlImg.setImageDrawable(getResources().getDrawable(girlOrBoy ? R.drawable.vaccine_manager_sex_girl_able :
                    R.drawable.vaccine_manager_sex_girl_disable));
        }
        if (girlText != null) {
            girlText.setTextColor(getResources().getColor(!girlOrBoy ? R.color.baby_sex_text_disable :
                    R.color.baby_sex_text_enable));
        }
    }

    /**
     * Looks the save button up on each call so any listener can use it, then sets its enabled
     * state and background from checkBabyInfo.
     */
    private void updateSaveBtn() {
        TextView save = ButterKnife.findById(this, R.id.save);
        if (checkBabyInfo()) {
            if (save != null) {
                save.setEnabled(true);
                save.setBackgroundResource(R.drawable.primary_enable_btn_bg);
            }
        } else {
            save.setEnabled(false);
            save.setBackgroundResource(R.drawable.primary_disable_btn_bg);
        }
    }

    /**
     * Launches with no extras because onCreate always fetches the record through the Presenter.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VaccineBabyInfoActivity.class);
        context.startActivity(starter);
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
    public void onGetVaccineBabyInfoSuccess(VaccineBabyInfo vaccineBabyInfo) {
        initUi(vaccineBabyInfo);
    }

    @Override
    public void onGetVaccineBabyInfoFailure(String message) {
        // A load failure only shows the message, and the form stays unwired.
        ToastUtil.getInstance(this).makeText(message);
    }

    @Override
    public void onModifyVaccineBabyInfoSuccess() {
        // The ShouldUpdateVaccineInfo event is posted before the screen leaves through backEvent.
        postEventBus(new ShouldUpdateVaccineInfo());
        backEvent();
    }

    @Override
    public void onModifyVaccineBabyInfoFailure(String message) {
        ToastUtil.getInstance(this).makeText(message);
    }
}
