/*
 * Backs the order-confirmation card: it fills in the doctor, fee and contact details from a
 * ConfirmationBill and collects the patient's phone, symptom text and attached pictures. render
 * binds the views, and the getters read them back afterwards. Before render they return empty or
 * null values. The typed symptom text is kept in mDescribeContent so a re-render can restore it.
 * The provider also serves as the picture strip's helper: it launches the image picker and the
 * previewer through the host activity, counts and loads thumbnails, and removes entries from the
 * shared mPictPaths list, allowing at most 9 images.
 */
package com.health.patient.confirmationbill.model;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.health.im.R;
import com.health.patient.tabsummary.VersionHelper;
import com.multi_image_selector.MultiImageSelectorActivity;
import com.peachvalley.utils.ImageUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.AddPictureLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ConfirmationProvider extends CardProvider<ConfirmationProvider> implements AddPictureLinearLayout.PicturePickHelper {
    private ConfirmationBill mConfirmationBill;
    private TextView phone_number;
    private TextView symptom;
    /**
     * Set by setVideoBill. When true, render hides the phone row and its divider.
     */
    private boolean mIsVideoBill = false;

    /**
     * Host activity that starts the picker and previewer. It stays null with the no-argument
     * constructor, and openPickActivity then does nothing.
     */
    private Activity mActivity;
    /**
     * The latest symptom text from the watcher. render uses it to refill the field when the bill
     * has no symptom description.
     */
    private String mDescribeContent = "";

    /**
     * Selected image file paths in pick order. It is never null, and duplicates are kept out by
     * setPictPaths.
     */
    private List<String> mPictPaths = new ArrayList<>();

    public ConfirmationProvider() {

    }

    public ConfirmationProvider(Activity activity) {
        this.mActivity = activity;
    }

    public void setVideoBill() {
        this.mIsVideoBill = true;
    }

    /**
     * Returns an empty string before render. getPhone reads the same view but returns null in that
     * case.
     */
    public String getPatientMobile() {
        String content = "";
        if (null != phone_number) {
            content = phone_number.getText().toString().trim();
        }
        return content;
    }

    public String getSymptomDescription() {
        String content = "";
        if (null != symptom) {
            content = symptom.getText().toString().trim();
        }
        return content;
    }

    public ConfirmationBill getConfirmationBill() {
        return mConfirmationBill;
    }

    public ConfirmationProvider setConfirmationBill(ConfirmationBill confirmationBill) {
        this.mConfirmationBill = confirmationBill;
        return this;
    }

    public String getPhone() {
        String content = null;
        if (phone_number != null) {
            content = phone_number.getText().toString().trim();
        }
        return content;
    }

    /**
     * Appends only paths not already present and keeps the existing order, for example [a, b]
     * merged with [b, c] gives [a, b, c]. A null list is ignored without a refresh.
     */
    public void setPictPaths(List<String> newPictPaths) {
        if (newPictPaths != null) {
            for (int i = 0; i < newPictPaths.size(); i++) {
                if (!mPictPaths.contains(newPictPaths.get(i))) {
                    mPictPaths.add(newPictPaths.get(i));
                }
            }

            notifyDataSetChanged();
        }
    }

    public ArrayList<String> getPictPaths() {
        // Returns a fresh copy, so callers can change it without touching the provider's list.
        ArrayList<String> paths = new ArrayList<>();
        paths.addAll(mPictPaths);
        return paths;
    }

    @Override
    public void render(@NonNull View v, @NonNull Card card) {
        super.render(v, card);

        // Without a bill nothing is bound, so the phone and symptom getters keep returning their
        // pre-render defaults.
        if (mConfirmationBill != null) {
            final Context context = v.getContext();

            ImageView avater = (ImageView) v.findViewById(R.id.avatar);
            ImageUtils.setRoundAvatar(mConfirmationBill.getAvatar(), avater,
                    com.evtario.appbase.R.drawable.pro_default_160);

            TextView name = (TextView) v.findViewById(com.galberex.center.R.id.name);
            if (!TextUtils.isEmpty(mConfirmationBill.getDoctor_name())) {
                name.setText(mConfirmationBill.getDoctor_name());
            }

            TextView department = (TextView) v.findViewById(R.id.department);
            if (!TextUtils.isEmpty(mConfirmationBill.getDepartment_name())) {
                department.setText(mConfirmationBill.getDepartment_name());
            }

            TextView cost = (TextView) v.findViewById(R.id.cost);
            if (!TextUtils.isEmpty(mConfirmationBill.getConsult_fee_desc())) {
                // Net-hospital builds show the fee text raw. Other builds wrap it in the
                // confirmation_cost format.
                if (VersionHelper.isNetHosVersion()) {
                    cost.setText(mConfirmationBill.getConsult_fee_desc());
                } else {
                    cost.setText(String.format(context.getString(com.galberex.center.R.string.confirmation_cost),
                            mConfirmationBill.getConsult_fee_desc()));
                }
            }

            phone_number = (EditText) v.findViewById(com.galberex.center.R.id.phone_number);
            if (!TextUtils.isEmpty(mConfirmationBill.getPatient_mobile())) {
                phone_number.setText(mConfirmationBill.getPatient_mobile());
            }

            symptom = (EditText) v.findViewById(R.id.symptom);
            if (!TextUtils.isEmpty(mConfirmationBill.getPatient_mobile())) {
                phone_number.setText(mConfirmationBill.getPatient_mobile());
            }

            final TextView symptom_limit = (TextView) v.findViewById(com.galberex.center.R.id.symptom_limit);

            // Remaining allowance = resource limit minus the prefilled text length, for example
            // 200 with a 30-character symptom shows 170.
            int limit = Integer.parseInt(context
                    .getString(com.galberex.center.R.string.feedback_content_word_limit));

            // The bill's own symptom description wins over text the user typed earlier. The typed
            // text only comes back when the bill has none.
            if (!TextUtils.isEmpty(mConfirmationBill.getSymptom_desc())) {
                symptom.setText(mConfirmationBill.getSymptom_desc());
                limit -= mConfirmationBill.getSymptom_desc().length();
            } else if (!TextUtils.isEmpty(mDescribeContent)) {
                symptom.setText(mDescribeContent);
                limit -= mDescribeContent.length();
            }

            final String defaultLimit = String.format(
                    context.getString(R.string.feedback_content_words_hint),
                    String.valueOf(limit));
            symptom_limit.setText(defaultLimit);

            symptom.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int inputCount = symptom.getText().length();
                    if (inputCount == 0) {
                        symptom_limit.setText(defaultLimit);
                    } else {
                        // After an edit the hint counts from 200, for example 35 characters shows
                        // 165. An empty field shows the precomputed defaultLimit.
                        symptom_limit.setText(String.format(
                                context.getString(R.string.feedback_content_words_hint),
                                (200 - inputCount) + ""));
                    }

                    // Stores the untrimmed text, so a later render can restore exactly what was
                    // typed.
                    mDescribeContent = symptom.getText().toString();
                }
            });

            TextView pay = (TextView) v.findViewById(com.galberex.center.R.id.pay);
            if (!TextUtils.isEmpty(mConfirmationBill.getConsult_fee())) {
                pay.setText(mConfirmationBill.getConsult_fee());
            }

            TextView paymentExplain = (TextView) v.findViewById(com.galberex.center.R.id.payment_explain);
            if (!TextUtils.isEmpty(mConfirmationBill.getPayment_desc())) {
                paymentExplain.setText(mConfirmationBill.getPayment_desc());
            }

            AddPictureLinearLayout add_picture = (AddPictureLinearLayout) v.findViewById(com.galberex.center.R.id.add_picture);
            // Registering this provider as the helper lets the picture strip call back into
            // openPickActivity, initImage, deleteItemAt and previewAt.
            if (null != add_picture) {
                add_picture.setHelper(this);
            }

            View phone = ButterKnife.findById(v, R.id.phone);
            if (phone != null && mIsVideoBill) {
                phone.setVisibility(View.GONE);
            }

            View phone_span = ButterKnife.findById(v, com.galberex.center.R.id.phone_span);
            if (phone_span != null && mIsVideoBill) {
                phone_span.setVisibility(View.GONE);
            }

            TextView tipsText = (TextView) ButterKnife.findById(v, com.galberex.center.R.id.tipsText);
            if (tipsText != null) {
                tipsText.setText(mConfirmationBill.getTipsText());
            }

            TextView tipsMobile = (TextView) ButterKnife.findById(v, com.galberex.center.R.id.tipsMobile);
            if (tipsMobile != null) {
                tipsMobile.setText(mConfirmationBill.getTipsMobile());
                // Tapping the tips number hands it to UiUtils.emitCalling with the host activity.
                tipsMobile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiUtils.emitCalling(mActivity, mConfirmationBill.getTipsMobile());
                    }
                });
            }
        }
    }

    @Override
    public void openPickActivity() {
        if (null != mActivity) {
            Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
            // whether show camera
            intent.putExtra("show_camera", true);

            // max select image amount
            int selectCount = 9 - mPictPaths.size();
            intent.putExtra("max_select_count", selectCount);

            // select mode: multiple
            intent.putExtra("select_count_mode", 1);

            // The activity receives the selection under request code 20001. setPictPaths can merge
            // the returned list without duplicates.
            mActivity.startActivityForResult(intent, 20001);
        }
    }

    @Override
    public int getItemCount() {
        return mPictPaths == null ? 0 : mPictPaths.size();
    }

    @Override
    public void initImage(final ImageView simpleDraweeView, final int position) {
        // Thumbnails come from local files and are resized to 100x100 with a center crop.
        File file = new File(mPictPaths.get(position));
        Picasso.with(mActivity).load(file).placeholder(R.drawable.default_error).resize(100, 100).centerCrop()
                .into(simpleDraweeView, new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                        String url = "";
                        // The callback is asynchronous, so the list may have shrunk by the time it
                        // runs. A stale position then falls back to an empty url.
                        if (position < mPictPaths.size() ) {
                            url =mPictPaths.get(position);
                        }
                        ImageUtils.showImageWithSize(ImageUtils.pareImageLoaderFileUrl(url), 100, simpleDraweeView);
                    }
                });
    }

    @Override
    public void deleteItemAt(int postion) {
        // An index past the end is ignored, and the list is left untouched.
        if (mPictPaths.size() > postion) {
            mPictPaths.remove(postion);
            notifyDataSetChanged();
        }
    }

    @Override
    public void previewAt(int position) {
        ArrayList<String> paths = new ArrayList<>();
        paths.addAll(mPictPaths);

        // Restricting the intent to this app's package means only an activity inside the app can
        // handle it. If none matches, the failure is logged and nothing else happens.
        Intent previewIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        previewIntent.putExtra("max_select_count", 9);
        previewIntent.putExtra("all_source", paths);
        previewIntent.putExtra("preview_index", position);
        previewIntent.putExtra("hide_check_button", true);

        previewIntent.setPackage(mActivity.getPackageName());

        try {
            // Uses the same request code as the picker, 20001.
            mActivity.startActivityForResult(previewIntent, 20001);
        } catch (ActivityNotFoundException exception) {
            Logger.e(this.getClass().getSimpleName(), "startPreviewActivityForResult, failed with exception: "
                    + exception.getMessage());
        }
    }

    @Override
    public int getMaxCount() {
        return 9;
    }

}
