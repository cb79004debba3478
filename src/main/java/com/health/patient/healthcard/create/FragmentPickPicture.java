/*
 * Photo page: tapping the card picture asks the host activity to launch the camera. The activity
 * later calls updateImg with the captured file and, once the server returns the card details,
 * updateInfo, which stores them and shows them in place of the tips. Submit checks those stored
 * values, reads only the phone from the layout, checks the agreement, and then calls createCard.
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

import com.bumptech.glide.Glide;
import com.health.patient.helper.IdCard;
import com.galberex.center.R;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.ToastUtil;

import java.io.File;

public class FragmentPickPicture extends BaseFragment implements INotification {
    /**
     * Inflated view, kept so that updateImg and updateInfo can find child views later.
     */
    private View rootView;

    /**
     * Set only when attached to CreateHealthCardActivity; a null value makes picture taps and
     * submit do nothing.
     */
    private ICreateCardRequest request;

    /**
     * Together with the gender, nation, idCard and address fields below, this is filled only by
     * updateInfo. Until then these are null, so submit stops at the name check.
     */
    private String name;

    private String gender;

    private String nation;

    private String idCard;

    private String address;

    /**
     * Overwritten from the phone field on each submit; never set by updateInfo.
     */
    private String phone;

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
        rootView = inflater.inflate(R.layout.fragment_create_health_card_pick_picutre, container, false);

        View pickImg = ButterKnife.findById(rootView, R.id.card_picture);
        if (null != pickImg) {
            pickImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != request) {
                        request.pickCardImg();
                    }
                }
            });
        }

        CreateHealthCardActivity.registerAgreement(rootView);

        View create = ButterKnife.findById(rootView, R.id.apply_create);
        if (null != create) {
            create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in the same order as on the manual page, except that phone is
                    // checked before address, and they use the stored values rather than what is
                    // shown on screen.
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.getInstance(getContext()).makeText("姓名不能为空");
                    } else if (TextUtils.isEmpty(gender)) {
                        ToastUtil.getInstance(getContext()).makeText("性别不能为空");
                    } else if (TextUtils.isEmpty(nation)) {
                        ToastUtil.getInstance(getContext()).makeText("民族不能为空");
                    } else if (TextUtils.isEmpty(idCard)) {
                        ToastUtil.getInstance(getContext()).makeText("身份证号码不能为空");
                    } else if (!IdCard.verifyId18(idCard)) {
                        ToastUtil.getInstance(getContext()).makeText("身份证号码不合法");
                    } else {
                        // If the phone view is missing, phone keeps its previous value, null at
                        // first, and is passed on as is.
                        EditText phoneEditText = ButterKnife.findById(rootView, com.health.im.R.id.patient_phone_content);
                        if (null != phoneEditText) {
                            phone = phoneEditText.getText().toString();
                            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                                ToastUtil.getInstance(getContext()).makeText("手机号码不合法");
                                return;
                            }
                        }

                        if (TextUtils.isEmpty(address)) {
                            ToastUtil.getInstance(getContext()).makeText("地址不能为空");
                        } else {
                            ImageView userAgreement = ButterKnife.findById(rootView, R.id.agreement_checkbox_iv);
                            // A missing checkbox view counts as agreed.
                            if (null != userAgreement && !userAgreement.isSelected()) {
                                ToastUtil.getInstance(getContext()).makeText("请勾选阅读并同意《居民电子健康卡服务协议》");
                            } else {
                                if (null != request) {
                                    request.createCard(name, gender, nation, idCard, phone, address);
                                }
                            }
                        }
                    }
                }
            });
        }

        return rootView;
    }

    @Override
    public void updateImg(File file) {
        // The preview loads into the same view whose tap launches the camera, so a later tap
        // retakes the photo.
        ImageView imageView = ButterKnife.findById(rootView, R.id.card_picture);
        if (null != imageView) {
            Glide.with(this).load(file).into(imageView);
        }
    }

    @Override
    public void updateInfo(String name, String gender, String nation, String id, String address) {
        this.name = name;
        this.gender = gender;
        this.nation = nation;
        this.idCard = id;
        this.address = address;
        TextView nameEditText = ButterKnife.findById(rootView, com.health.im.R.id.patient_name_content);
        if (null != nameEditText) {
            nameEditText.setText(name);
        }

        TextView genderTextView = ButterKnife.findById(rootView, com.health.im.R.id.patient_sex_content);
        if (null != genderTextView) {
            genderTextView.setText(gender);
        }

        TextView nationTextView = ButterKnife.findById(rootView, R.id.patient_nation_content);
        if (null != nationTextView) {
            nationTextView.setText(nation);
        }

        TextView idEditText = ButterKnife.findById(rootView, R.id.patient_id_content);
        if (null != idEditText) {
            idEditText.setText(id);
        }

        TextView addressEditText = ButterKnife.findById(rootView, com.health.im.R.id.patient_address_content);
        if (null != addressEditText) {
            addressEditText.setText(address);
        }

        View tipsLayout = ButterKnife.findById(rootView, R.id.tips_layout);
        if (null != tipsLayout) {
            tipsLayout.setVisibility(View.GONE);
        }

        View infoLayout = ButterKnife.findById(rootView, R.id.info_layout);
        if (null != infoLayout) {
            infoLayout.setVisibility(View.VISIBLE);
        }
    }
}
