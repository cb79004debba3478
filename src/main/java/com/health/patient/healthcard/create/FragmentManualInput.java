/*
 * Manual-entry page: the user types or picks each field, and submit checks the fields in a fixed
 * order, stopping at the first failure with a toast. When all checks pass, the six values go to
 * the host activity's createCard. Gender and nation are chosen in SelectInfoActivity and come back
 * as messages to onEventMainThread, which writes them into the form.
 */
package com.health.patient.healthcard.create;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.patient.helper.IdCard;
import com.health.patient.helper.selectinfo.SelectInfoActivity;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

public class FragmentManualInput extends BaseFragment {
    /**
     * Set at the end of onCreateView and used by the picker click handlers and onEventMainThread;
     * null before the view exists.
     */
    private View rootView;

    /**
     * Set only when the host is CreateHealthCardActivity; otherwise it stays null and a valid
     * submit does nothing.
     */
    private ICreateCardRequest request;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CreateHealthCardActivity) {
            request = (ICreateCardRequest) activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_create_health_card_manual_input, container, false);

        View gender = ButterKnife.findById(view, com.health.im.R.id.patient_gender_rl);
        if (null != gender) {
            gender.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current text is passed so the picker can start from the value already
                    // shown.
                    TextView textView = ButterKnife.findById(rootView, com.health.im.R.id.patient_sex_content);
                    if (null != textView) {
                        SelectInfoActivity.start4Gender(getContext(), textView.getText().toString());
                    }
                }
            });
        }

        View nation = ButterKnife.findById(view, R.id.patient_nation_ly);
        if (null != nation) {
            nation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView textView = ButterKnife.findById(rootView, R.id.patient_nation_content);
                    if (null != textView) {
                        SelectInfoActivity.start4Nation(getContext(), textView.getText().toString());
                    }
                }
            });
        }

        View create = ButterKnife.findById(view, R.id.apply_create);
        if (null != create) {
            create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createCard(view);
                }
            });
        }

        // The agreement link and checkbox behave the same on both pages.
        CreateHealthCardActivity.registerAgreement(view);

        rootView = view;

        return view;
    }

    /**
     * Each check runs only if its view exists; a missing view leaves that value as "" and skips
     * its check.
     */
    private void createCard(View view) {
        String name = "";
        EditText nameEditText = ButterKnife.findById(view, com.health.im.R.id.patient_name_content);
        if (null != nameEditText) {
            name = nameEditText.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.getInstance(getContext()).makeText("姓名不能为空");
                return;
            }
        }

        String gender = "";
        TextView genderTextView = ButterKnife.findById(view, com.health.im.R.id.patient_sex_content);
        if (null != genderTextView) {
            gender = genderTextView.getText().toString();
            if (TextUtils.isEmpty(gender)) {
                ToastUtil.getInstance(getContext()).makeText("性别不能为空");
                return;
            }
        }

        String nation = "";
        TextView nationTextView = ButterKnife.findById(view, R.id.patient_nation_content);
        if (null != nationTextView) {
            nation = nationTextView.getText().toString();
            if (TextUtils.isEmpty(nation)) {
                ToastUtil.getInstance(getContext()).makeText("民族不能为空");
                return;
            }
        }

        String id = "";
        EditText idEditText = ButterKnife.findById(view, R.id.patient_id_content);
        if (null != idEditText) {
            id = idEditText.getText().toString();
            if (TextUtils.isEmpty(id)) {
                ToastUtil.getInstance(getContext()).makeText("身份证号码不能为空");
                return;
            } else if (!IdCard.verifyId18(id)) {
                ToastUtil.getInstance(getContext()).makeText("身份证号码不合法");
                return;
            }
        }

        String phone = "";
        EditText phoneEditText = ButterKnife.findById(view, com.health.im.R.id.patient_phone_content);
        if (null != phoneEditText) {
            phone = phoneEditText.getText().toString();
            // The phone number is checked by length only: "1380013800" (10 characters) is
            // rejected, and any 11 characters pass.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                ToastUtil.getInstance(getContext()).makeText("手机号码不合法");
                return;
            }
        }

        String address = "";
        EditText addressEditText = ButterKnife.findById(view, com.health.im.R.id.patient_address_content);
        if (null != addressEditText) {
            address = addressEditText.getText().toString();
            if (TextUtils.isEmpty(address)) {
                ToastUtil.getInstance(getContext()).makeText("地址不能为空");
                return;
            }
        }

        ImageView userAgreement = ButterKnife.findById(view, R.id.agreement_checkbox_iv);
        // A missing checkbox view counts as agreed.
        if (null != userAgreement && !userAgreement.isSelected()) {
            ToastUtil.getInstance(getContext()).makeText("请勾选阅读并同意《居民电子健康卡服务协议》");
        } else {
            if (null != request) {
                request.createCard(name, gender, nation, id, phone, address);
            }
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        if (object instanceof SelectInfoActivity.Message) {
            SelectInfoActivity.Message m = (SelectInfoActivity.Message) object;
            TextView textView = null;
            // Type 1 fills gender and type 2 fills nation; other types, or a missing view, fall
            // through to super.
            if (m.type == 1) {
                textView = ButterKnife.findById(rootView, com.health.im.R.id.patient_sex_content);
            } else if (2 == m.type) {
                textView = ButterKnife.findById(rootView, R.id.patient_nation_content);
            }
            if (null != textView) {
                textView.setText(m.value);
                // Returning here keeps a handled message from also reaching the base class.
                return;
            }
        }
        super.onEventMainThread(object);
    }
}
