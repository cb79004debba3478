/*
 * Displays a doctor summary row from a DoctorItemViewData: avatar, name with the filter
 * highlighted, title, subtitle or service info, an optional right button and an arrow. Data passed
 * to setDoctorItemViewData is painted at once only while the view is attached to a window;
 * otherwise painting waits for onAttachedToWindow, which repaints from the stored data. Taps on
 * the right button reach onRightButtonClick through the generated binder. They are then passed to
 * the listener from setRightButtonClickListener, with the data attached as the view's tag.
 * VersionHelper chooses which layout is inflated and whether the service-info block is used.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.patient.tabsummary.VersionHelper;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * SimpleDoctorItemView
 * <p/>
 * 功能介绍：医生简单信息 UI
 */

public class SimpleDoctorItemView extends SNSItemView {
    private ImageView avatarView;
    private TextView nameView;
    private TextView titleView;
    private TextView signedView;
    /**
     * Lets setDoctorItemViewData defer painting until onAttachedToWindow.
     */
    private boolean isAttachedToWindow = false;
    private TextView buttonView;
    private ImageView imageView;
    private View.OnClickListener rightButtonClickListener;
    private DoctorItemViewData doctorItemViewData;
    private LinearLayout netHosInfo;
    private TextView subtitleView;
    private TextView serviceView;

    public SimpleDoctorItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // returned view is this item itself.
        View convertView = layoutInflater.inflate(VersionHelper.getFamilyDoctorItemLayout(), this);

        avatarView = (ImageView) ButterKnife.findById(convertView, R.id.doctor_icon);
        nameView = (TextView) ButterKnife.findById(convertView, com.health.im.R.id.doctor_name);
        titleView = (TextView) ButterKnife.findById(convertView, com.health.im.R.id.doctor_title);
        subtitleView = (TextView) ButterKnife.findById(convertView, R.id.doctor_subtitle);
        buttonView = (TextView) ButterKnife.findById(convertView, R.id.button);
        imageView = (ImageView) ButterKnife.findById(convertView, R.id.icon_arrow_right);
        // setUI null-checks this view and the two service text views before use, since lookups
        // return null when the chosen layout lacks the id.
        netHosInfo = (LinearLayout) ButterKnife.findById(convertView, R.id.ly_doctorInfo);
        signedView = (TextView) ButterKnife.findById(convertView, R.id.tv_signed_day);
        serviceView = (TextView) ButterKnife.findById(convertView, R.id.tv_service_time);
    }

    public DoctorItemViewData getDoctorItemViewData() {
        return doctorItemViewData;
    }

    public void setDoctorItemViewData(DoctorItemViewData simpleDoctorData) {
        this.doctorItemViewData = simpleDoctorData;
        // While detached, only the field is stored, and onAttachedToWindow paints it later.
        if (isAttachedToWindow) {
            setUI();
        }
    }

    public void setRightButtonClickListener(View.OnClickListener rightButtonClickListener) {
        this.rightButtonClickListener = rightButtonClickListener;
    }

    /**
     * Both work day and signed day must be non-null and non-empty; for example, work day "Mon-Fri"
     * with signed day "" returns false, so the subtitle is shown instead.
     */
    private boolean hasServiceInfo() {
        return doctorItemViewData.getWorkDay() != null && !doctorItemViewData.getWorkDay().isEmpty()
                && doctorItemViewData.getSignedDay() != null && !doctorItemViewData.getSignedDay().isEmpty();
    }

    private void setUI() {
        // A null item is only logged, and the views keep their previous content.
        if (doctorItemViewData == null) {
            Logger.e(TAG, "simpleDoctorData is null!");
        } else {
            // 头像url
            String url = doctorItemViewData.getAvatar();
            // An empty URL falls back to the default avatar drawable instead of starting a load.
            if (StringUtil.isEmpty(url)) {
                avatarView.setImageResource(com.evtario.appbase.R.drawable.pro_default_160);
            } else {
                ImageUtils.setRoundAvatar(url, avatarView, com.evtario.appbase.R.drawable.pro_default_160);
            }

            refreshName();
            //doctor_title
            titleView.setText(doctorItemViewData.getTitle());

            // In the net-hospital variant the service block replaces the subtitle only when both
            // service fields are present; otherwise the subtitle is shown.
            if (VersionHelper.isNetHosSummary()) {
                if (netHosInfo != null && hasServiceInfo()) {
                    netHosInfo.setVisibility(VISIBLE);
                    subtitleView.setVisibility(GONE);
                } else {
                    netHosInfo.setVisibility(GONE);
                    subtitleView.setVisibility(VISIBLE);
                    subtitleView.setText(doctorItemViewData.getSubtitle());
                }
                // The signed and service texts are written whether or not their block ended up
                // visible.
                if (signedView != null) {
                    //已签约天数
                    signedView.setText(doctorItemViewData.getSignedDay());
                }
                if (serviceView != null) {
                    //服务时间
                    serviceView.setText(doctorItemViewData.getWorkDay());

                }
            } else {
                if (netHosInfo != null) {
                    netHosInfo.setVisibility(GONE);
                }
                if (subtitleView != null) {
                    subtitleView.setVisibility(VISIBLE);
                }
                // 二级描述
                subtitleView.setText(doctorItemViewData.getSubtitle());
            }

            // The button and arrow are refreshed last, and both depend only on the item data, not
            // on the variant.
            refreshButtonView();
            refreshImageView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The flag is set before painting, so later setDoctorItemViewData calls repaint at once.
        isAttachedToWindow = true;
        setUI();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // After detach, new data is held until the next attach.
        isAttachedToWindow = false;
    }

    private void refreshName() {
        nameView.setText(doctorItemViewData.getName());

        String doctorName = doctorItemViewData.getName();
        String filterStr = doctorItemViewData.getFilterStr();
        // With no filter the plain name is shown; with a filter but no name the text is cleared.
        if (TextUtils.isEmpty(filterStr)) {
            nameView.setText(doctorName);
        } else {
            if (TextUtils.isEmpty(doctorName)) {
                nameView.setText("");
            } else {
                SpannableString spannableString = generateSpannableString(doctorName, filterStr);
                nameView.setText(spannableString);
            }
        }
    }

    private void refreshButtonView() {
        String description = doctorItemViewData.getButtonText();
        // No button text hides the button with GONE, so it takes no room in the row.
        if (TextUtils.isEmpty(description)) {
            buttonView.setVisibility(GONE);
        } else {
            buttonView.setVisibility(VISIBLE);
            buttonView.setText(description);
        }
    }

    private void refreshImageView() {
        if (doctorItemViewData.isShowArrow()) {
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    @OnClick(R.id.button)
    public void onRightButtonClick(View view) {
        try {
            if (rightButtonClickListener != null) {
                // The bound data travels as the tag of the clicked view, so one shared listener
                // can tell which doctor was tapped.
                view.setTag(doctorItemViewData);
                rightButtonClickListener.onClick(view);
            }
        } catch (Exception e) {
            Logger.e(TAG, "exception: e");
        }
    }

    /**
     * filterStr is matched as literal text, so regex metacharacters such as "(" or "*" match
     * themselves.
     */
    private SpannableString generateSpannableString(String originalContent, String filterStr) {
        SpannableString ss = new SpannableString(originalContent);
        String compilename = filterStr;
        Pattern pattern = Pattern.compile(Pattern.quote(compilename));
        Matcher matcher = pattern.matcher(originalContent);
        // Each literal match gets a primary-colour span; for example, the content "Zhang Wei" with
        // filter "Wei" colours indices 6 to 9, and the exclusive flags keep text typed at either
        // edge uncoloured.
        while (matcher.find()) {
            int index_start = matcher.start();
            int index_end = matcher.end();
            ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.health.im.R.color.primary)), index_start, index_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
