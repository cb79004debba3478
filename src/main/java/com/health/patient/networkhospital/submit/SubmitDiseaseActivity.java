/*
 * Collects a consultation request for one doctor and turns it into a paid order. The request holds
 * a description, a chosen patient card, an 18-character ID number and up to nine pictures. Form
 * state lives in the views: the card id and a known ID number are kept as view tags, and static
 * helpers read them back for validation, the send-button state and the back prompt. Pictures sit
 * in a RetainFragment that is shared with the picker helper. Submission runs addAsk, an optional
 * upload, presenter.submit and then onSubmitSuccess, which locks the form and opens payment;
 * payment events later close the screen.
 */
package com.health.patient.networkhospital.submit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.IntentUtils;
import com.health.patient.networkhospital.Presenter;
import com.health.patient.networkhospital.detail.DiseaseOrderDetailActivity;
import com.health.patient.newpaymentchannels.event.ClosePaymentEvent;
import com.health.patient.payment.PaymentActivity;
import com.multi_image_selector.ImagePickerSelection;
import com.multi_image_selector.MultiImageSelectorActivity;
import com.peachvalley.utils.ImageUtils;
import com.peachvalley.utils.JSonUtils;
import com.squareup.picasso.Picasso;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenter;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardPresenterImpl;
import com.evtario.patientbase.getdefaultcard.GetAppointmentDefaultCardView;
import com.galberex.center.R;
import com.seldafen.event.PaySuccessEventForPayment;
import com.seldafen.util.Logger;
import com.seldafen.util.PictureUtil;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.AddPictureLinearLayout;
import com.seldafen.widget.MyDialogFactory;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 在线咨询，提交病情
 */

public class SubmitDiseaseActivity extends PatientBaseActivity implements Presenter.ProgressView, Presenter.UploadImgView, Presenter.SubmitView, GetAppointmentDefaultCardView {
    /**
     * Extra keys are written by start and read in onCreate and initView, so both sides must use
     * these constants.
     */
    private static final String KEY_DOCTOR_GUID = "doctor_guid";
    private static final String KEY_MSG = "msg";
    /**
     * The picker and the preview screen share this request code, so onActivityResult handles both
     * results the same way.
     */
    private static final int PICTURE_PICK_FOR_FEEDBACK_REQUEST_CODE = 20001;

    /**
     * This activity is passed in as the progress, upload and submit view, and its results come
     * back through the matching interface methods below.
     */
    private Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is looked up by tag first. An instance already held by the fragment
        // manager, for example after recreation, is reused with its picture list instead of a
        // second empty one being added.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG");
        if (!(fragment instanceof RetainFragment)) {
            mRetainFragment = new RetainFragment();
            getSupportFragmentManager().beginTransaction().add(mRetainFragment, "TAG")
                    .commit();
        } else {
            mRetainFragment = (RetainFragment) fragment;
        }

        // setContentView triggers onContentChanged and so initView. mRetainFragment must already
        // be assigned at this point, because initView hands it to Helper.
        setContentView(R.layout.activity_nethospital_submit_disease_layout);
        presenter = new Presenter(this, this, this, null, null, null, this);
        GetAppointmentDefaultCardPresenter mPresenter =new GetAppointmentDefaultCardPresenterImpl(this,this);
        Intent intent = getIntent();
        if (intent != null) {
            doctorGuid = intent.getStringExtra(KEY_DOCTOR_GUID);
        }
        // The default card lookup runs only when a doctor guid was passed in; its JSON reply
        // arrives in getDefaultAppointmentFinish.
        if (!StringUtil.isEmpty(doctorGuid)) {
            mPresenter.registerAppointmentDefaultCardGet(doctorGuid);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // This runs from setContentView, so all of the layout's views exist when initView looks
        // them up.
        decodeSystemTitle(R.string.title_add_ask, backClickListener);
        initView();
    }

    RetainFragment mRetainFragment;
    /**
     * Starts as an empty string and is replaced by the intent extra; it is used both for the card
     * lookup and in submit.
     */
    String doctorGuid = "";

    private void initView() {
        EditText mEditText = ButterKnife.findById(this, R.id.ask_content);
        mEditText.addTextChangedListener(new Watcher(this));

        TextView limitText = ButterKnife.findById(this, R.id.ask_content_limit);
        if (limitText != null) {
            // The limit string resource must hold a plain integer, because Integer.parseInt throws
            // on anything else.
            Integer limitNum = Integer.parseInt(getString(R.string.feedback_content_word_limit));
            String limitContent = String.format(getString(com.health.im.R.string.feedback_content_words_hint), limitNum);
            limitText.setText(limitContent);
        }
        // Sets the send button's initial state before the user has entered anything.
        refreshSubmitButton(this);

        AddPictureLinearLayout addPictureLinearLayout = ButterKnife.findById(this, R.id.add_picture);
        if (addPictureLinearLayout != null) {
            // Helper shares mRetainFragment, so the picture grid, the picker's remaining count and
            // the upload in addAsk all work on one list.
            addPictureLinearLayout.setHelper(new Helper(this, mRetainFragment));
        }

        Intent intent = getIntent();
        if (intent != null) {
            String msg = intent.getStringExtra(KEY_MSG);
            // The optional message passed to start replaces the tips text; an empty message leaves
            // the layout's own text.
            TextView tips = (TextView) ButterKnife.findById(this, com.health.im.R.id.tips_text);
            if (tips != null && !TextUtils.isEmpty(msg)){
                tips.setText(msg);
            }
        }

        // The manual ID entry field is used only when the selected card carries no ID number; see
        // selectedPatientCard and idCard.
        EditText idEdit = ButterKnife.findById(this, R.id.card_info_id_edit);
        if (idEdit != null) {
            idEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Re-evaluates the send button, because the ID length is one of its
                    // conditions.
                    refreshSubmitButton(SubmitDiseaseActivity.this);
                }
            });

            // Digits pass through unchanged by returning null. At the first non-digit in the
            // inserted text, the whole insertion is replaced: by "X" when an x or X is inserted at
            // index 17 (the 18th and last position), otherwise by nothing. Typing x after 17
            // digits therefore yields an uppercase X, while a pasted "12a" is dropped entirely.
            idEdit.setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String s;
                    for(int i = start; i < end; i++) {
                        if (!Character.isDigit(source.charAt(i))){
                            s = (dstart == 17 && (Character.toString(source.charAt(i)).equals("x")
                                    || Character.toString(source.charAt(i)).equals("X"))) ? "X" : "";
                            return s;
                        }
                    }
                    return null;
                }
            },new InputFilter.LengthFilter(18)});
        }
    }

    /**
     * Click handler for sending. It checks, in order, the description, the patient card and an ID
     * number of exactly 18 characters, and shows a dialog for the first check that fails. With no
     * pictures it submits at once; otherwise it uploads first, and submission continues from
     * onUploadSuccess with the returned urls.
     */
    public void addAsk(View view) {
        String describe = inputtedString(this);
        if (TextUtils.isEmpty(describe)) {
            MyDialogFactory.getDialogFactory().showCommonDialog(mContext, getString(R.string.feedback_dialog_commit_success), null,
                    getString(R.string.feedback_dialog_know), null, null, 0, com.xbcx.library.R.color.text_enable_color)
                    .show();
        } else {
            String cardId = patientCardId(this);
            if (TextUtils.isEmpty(cardId)) {
                MyDialogFactory.getDialogFactory().showCommonDialog(mContext, "请选择就诊人", null,
                        getString(R.string.feedback_dialog_know), null, null, 0, com.xbcx.library.R.color.text_enable_color)
                        .show();
            } else {
                String id = idCard(this);
                if (TextUtils.isEmpty(id) || id.length() != 18) {
                    MyDialogFactory.getDialogFactory().showCommonDialog(mContext, "请输入正确的身份证号", null,
                            getString(R.string.feedback_dialog_know), null, null, 0, com.xbcx.library.R.color.text_enable_color)
                            .show();
                } else {
                    if (mRetainFragment.getPictures().isEmpty()) {
                        submit(null);
                    } else {
                        presenter.uploadImg(mRetainFragment.getPictures());
                    }
                }
            }
        }
    }

    /**
     * Card selection opens only while no order exists, so once onSubmitSuccess sets orderId the
     * patient can no longer change. The chosen card comes back as a SelectVisitCardEvent.
     */
    public void selectVisit(View v) {
        if (TextUtils.isEmpty(orderId)) {
            Bundle bd = new Bundle();
            bd.putString("from_type", "selectvisittype");
            bd.putBoolean("is_start_from_appoint", true);
            IntentUtils.gotoSelectRegistrationCardUI(this, bd);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectVisitCardEvent) {
            // 选择就诊人
            RegistrationCard dataModel = ((SelectVisitCardEvent) event).mCard;
            if (dataModel != null) {
                selectedPatientCard(dataModel);
            }
        } else if (event instanceof PaySuccessEventForPayment) {
            // 支付成功关闭该页面
            finish();
            // As in the other branches, super still receives the event after finish.
            super.onEventMainThread(event);
        } else if (event instanceof ClosePaymentEvent) {
            if (!((ClosePaymentEvent) event).failure) {
                finish();
                // Opens the order detail for the orderId stored by onSubmitSuccess; this happens
                // only when the close event is not marked as a failure.
                DiseaseOrderDetailActivity.start(this, orderId);
            }
            super.onEventMainThread(event);
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Fills the patient section from a card picked by the user or returned by the default lookup.
     * The card id is stored as the tag of the name view, and patientCardId reads that tag, so
     * without setTag the form could never pass validation. A known ID number is shown read-only
     * and tagged on card_info_id; otherwise the manual entry container is shown, and idCard reads
     * the EditText instead.
     */
    private void selectedPatientCard(RegistrationCard dataModel) {
        TextView tips = (TextView) ButterKnife.findById(this, R.id.tv_visit);
        View infoContainer = ButterKnife.findById(this, R.id.card_info_container);
        // A card without an id shows the prompt text instead of the info container.
        if (dataModel.getCard_id() != null) {
            infoContainer.setVisibility(View.VISIBLE);
            tips.setVisibility(View.GONE);
        } else {
            infoContainer.setVisibility(View.GONE);
            tips.setVisibility(View.VISIBLE);
        }
        TextView patientName = (TextView) ButterKnife.findById(this, R.id.card_info_name);
        if (patientName != null) {
            patientName.setText(dataModel.getName());
            patientName.setTag(dataModel.getCard_id());
        }
        TextView telephone = (TextView) ButterKnife.findById(this, R.id.card_info_phone);
        if (telephone != null) {
            telephone.setText("手机号:" + dataModel.getTelephone());
        }
        String id = dataModel.getId_card();
        TextView idCard = (TextView) ButterKnife.findById(this, R.id.card_info_id);
        LinearLayout idContainer = (LinearLayout) ButterKnife.findById(this, R.id.card_info_id_container);
        if (!TextUtils.isEmpty(id)) {
            idCard.setText("身份证号:" + id);
            idCard.setTag(id);
            idCard.setVisibility(View.VISIBLE);
            if (idContainer != null) {
                idContainer.setVisibility(View.GONE);
            }
        } else {
            idCard.setVisibility(View.GONE);
            idContainer.setVisibility(View.VISIBLE);
        }
        // The card id and the ID number may both have changed, so the send button is re-evaluated.
        refreshSubmitButton(SubmitDiseaseActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks leave the picture list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICTURE_PICK_FOR_FEEDBACK_REQUEST_CODE:
                // 图片选择返回
                addPics(ImagePickerSelection.getInstance().getList());
                // The picked paths are read from the ImagePickerSelection singleton, and discard
                // is called only after they have been handed to addPics.
                ImagePickerSelection.getInstance().discard();
                break;
        }
    }

    /**
     * A null or empty list is ignored; otherwise the paths are appended to the fragment's list and
     * the grid is redrawn.
     */
    private void addPics(final List<String> list) {
        if (list != null && list.size() > 0) {
            mRetainFragment.addPictures(list);
            AddPictureLinearLayout addPictureLinearLayout = ButterKnife.findById(this, R.id.add_picture);
            if (addPictureLinearLayout != null) {
                addPictureLinearLayout.notifyDataChanges();
            }
        }
    }

    /**
     * Compresses each path through PictureUtil and returns the compressed paths in input order. At
     * the first path whose compression gives an empty result, it returns only the paths gathered
     * so far and skips the size log.
     */
    private List<String> getompressedImgPath(List<String> files) {
        List<String> compressedImageList = new ArrayList<>();
        for (String path : files) {
            String compresse = PictureUtil.getCompressedImageFilePath(this, path);
            if (TextUtils.isEmpty(compresse)) {
                return compressedImageList;
            } else {
                compressedImageList.add(compresse);
            }
        }
        // print file size
        long fileSize = 0;
        for (String compress : compressedImageList) {
            Logger.d(getClass().getSimpleName(), "compress file: " + compress);
            final File file = new File(compress);
            fileSize += file.length();
        }
        String size;
        DecimalFormat df = new DecimalFormat("#.00");
        // Sizes step by 1024, and values below 1024 are labelled "BT". For example, 1536000 bytes
        // is at least 1048576, so 1536000/1048576 = 1.4648 prints as "1.46MB". The "#.00" pattern
        // prints 0.5 as ".50".
        if (fileSize < 1024) {
            size = df.format((double) fileSize) + "BT";
        } else if (fileSize < 1048576) {
            size = df.format(fileSize / 1024.0) + "KB";
        } else if (fileSize < 1073741824) {
            size = df.format(fileSize / 1048576.0) + "MB";
        } else {
            size = df.format(fileSize / 1073741824.0) + "GB";
        }
        Logger.d(getClass().getSimpleName(), "file size: " + size);
        return compressedImageList;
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
    public void onUploadSuccess(List<String> urls) {
        // Upload finished; the returned urls go into the submission.
        submit(urls);
    }

    /**
     * Reads the description, card id and ID number from the views at call time, so after an upload
     * it sends whatever the form holds then. urls is null when there are no pictures.
     */
    private void submit(List<String> urls) {
        String describe = inputtedString(this);
        String patientCardId = patientCardId(this);
        String idCard = idCard(this);
        presenter.submit(doctorGuid, describe, urls, patientCardId, idCard);
    }


    @Override
    public void onUploadFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    /**
     * Stores orderId and cost for the pay button and the ClosePaymentEvent handler, then opens
     * payment. It then locks the form: the text and ID fields are disabled, the picture add and
     * delete icons are hidden, the send button gives way to a pay button, and the card arrow and
     * character counter are hidden.
     */
    @Override
    public void onSubmitSuccess(String orderId, String cost) {
        this.orderId = orderId;
        this.cost = cost;
        PaymentActivity.startPayActivity(this, "18", orderId, cost, patientCardId(this));
        EditText askContent = ButterKnife.findById(this, R.id.ask_content);
        if (askContent != null) {
            askContent.setEnabled(false);
        }
        EditText id = ButterKnife.findById(this, R.id.card_info_id_edit);
        if (id != null) {
            id.setEnabled(false);
        }
        AddPictureLinearLayout addPictureLinearLayout = ButterKnife.findById(this, R.id.add_picture);
        if (addPictureLinearLayout != null) {
            addPictureLinearLayout.hideAddIcon();
            addPictureLinearLayout.hideDeleteIcon();
            addPictureLinearLayout.notifyDataChanges();
        }
        View payBtn = ButterKnife.findById(this, com.health.im.R.id.pay_btn);
        if (payBtn != null) {
            payBtn.setVisibility(View.VISIBLE);
            payBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pay button reopens payment for the same order, so the user can pay after
                    // leaving the payment screen.
                    PaymentActivity.startPayActivity(SubmitDiseaseActivity.this, "18", SubmitDiseaseActivity.this.orderId, cost, SubmitDiseaseActivity.patientCardId(SubmitDiseaseActivity.this));
                }
            });
        }
        View sendBtn = ButterKnife.findById(this, com.health.im.R.id.btn_send);
        if (sendBtn != null) {
            sendBtn.setVisibility(View.GONE);
        }
        View selectCardArrow = ButterKnife.findById(this, R.id.select_card_arrow_icon);
        if (selectCardArrow != null) {
            selectCardArrow.setVisibility(View.INVISIBLE);
        }
        TextView tips = ButterKnife.findById(this, R.id.ask_content_limit);
        if (tips != null) {
            tips.setVisibility(View.GONE);
        }
    }

    /**
     * Both stay null until onSubmitSuccess; a set orderId also makes selectVisit do nothing.
     */
    private String orderId;
    private String cost;

    @Override
    public void onSubmitFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void getDefaultAppointmentFinish(String result) {
        // Expects a JSON object whose "data" object holds the card fields. When "data" is absent,
        // or the parser returns null, the patient section is left as it is.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            RegistrationCard dataModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCard.class);
            if (dataModel != null) {
                selectedPatientCard(dataModel);
            }
        }
    }

    @Override
    public void setHttpException(String error) {

    }

    /**
     * Connects AddPictureLinearLayout to the fragment's picture list, so counts, thumbnails,
     * deletion and preview all use the same list, with nine pictures as the cap.
     */
    private static class Helper implements AddPictureLinearLayout.PicturePickHelper {
        private Activity activity;
        private RetainFragment mRetainFragment;

        Helper(Activity activity, RetainFragment retainFragment) {
            this.activity = activity;
            mRetainFragment = retainFragment;
        }

        @Override
        public void openPickActivity() {
            Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", true);
            // Only the free slots are offered: with 3 pictures already held, the picker allows at
            // most 6 more.
            int selectCount = 9 - mRetainFragment.getCount();
            intent.putExtra("max_select_count", selectCount);
            intent.putExtra("select_count_mode", 1);
            activity.startActivityForResult(intent, PICTURE_PICK_FOR_FEEDBACK_REQUEST_CODE);
        }

        @Override
        public int getItemCount() {
            return mRetainFragment.getCount();
        }

        @Override
        public void initImage(final ImageView imageView, final int position) {
            File imageFile = new File(mRetainFragment.getPicture(position));
            // Picasso loads the local file at 100x100 with a centre crop and a placeholder; on
            // error, ImageUtils retries the same path in its own form.
            Picasso.with(activity).load(imageFile).placeholder(com.health.im.R.drawable.default_error)
                    .resize(100, 100).centerCrop().into(imageView, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                    ImageUtils.showImageWithSize(ImageUtils.pareImageLoaderFileUrl(mRetainFragment.getPicture(position)), 100, imageView);
                }
            });
        }

        @Override
        public void deleteItemAt(int position) {
            // Removing an entry lowers getCount, which frees a slot for the next openPickActivity.
            mRetainFragment.deleteItemAt(position);
        }

        @Override
        public void previewAt(int position) {
            // Preview uses an implicit SEND_MULTIPLE intent limited to this app's package and
            // passes the whole list plus the index. Its result returns under the picker request
            // code, so onActivityResult reads ImagePickerSelection just as after a pick. If no
            // activity handles the intent, the failure is only logged.
            final String action = "android.intent.action.SEND_MULTIPLE";
            final Intent intent = new Intent(action);
            intent.putExtra("max_select_count", getMaxCount());
            intent.putExtra("all_source", mRetainFragment.getPictures());
            intent.putExtra("preview_index", position);
            intent.putExtra("hide_check_button", true);
            intent.setPackage(activity.getPackageName());
            try {
                activity.startActivityForResult(intent, PICTURE_PICK_FOR_FEEDBACK_REQUEST_CODE);
            } catch (ActivityNotFoundException ex) {
                Logger.e(getClass().getSimpleName(), "startPreviewActivityForResult, failed with exception: " + ex.getMessage());
            }
        }

        @Override
        public int getMaxCount() {
            return 9;
        }
    }

    /**
     * Updates the remaining-character hint and the send button on every edit of the description;
     * the limit is read once from resources.
     */
    private static class Watcher implements TextWatcher {
        private Activity context;
        TextView mLimitTV;
        int mLimitNum;

        public Watcher(Activity activity) {
            context = activity;
            mLimitTV = ButterKnife.findById(activity, R.id.ask_content_limit);
            mLimitNum = Integer.parseInt(context.getString(R.string.feedback_content_word_limit));
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void afterTextChanged(Editable s) {
            // Remaining count is the limit minus the current length: with a limit N and 20
            // characters typed, the hint shows N−20. An empty field shows the full limit.
            int inputCount = inputtedNum(context);
            if (inputCount == 0) {
                mLimitTV.setText(String.format(context.getString(com.health.im.R.string.feedback_content_words_hint), mLimitNum));
            } else {
                mLimitTV.setText(String.format(context.getString(com.health.im.R.string.feedback_content_words_hint), mLimitNum - inputCount));
            }
            refreshSubmitButton(context);
        }
    }

    private static int inputtedNum(Activity activity) {
        EditText mEditText = ButterKnife.findById(activity, R.id.ask_content);
        // Returns 0 when the description field is not in the layout.
        return mEditText != null ? mEditText.getText().length() : 0;
    }

    /**
     * Decides the send button state from the same view-held values that addAsk reads. Nothing
     * changes when the layout has no send button.
     */
    private static void refreshSubmitButton(Activity activity) {
        TextView submitButton = ButterKnife.findById(activity, com.health.im.R.id.btn_send);
        if (submitButton != null) {
            String describe = inputtedString(activity);
            if (TextUtils.isEmpty(describe)) {
                submitButton.setEnabled(false);
            } else {
                String cardId = patientCardId(activity);
                if (TextUtils.isEmpty(cardId)) {
                    submitButton.setEnabled(false);
                } else {
                    String id = idCard(activity);
                    if (TextUtils.isEmpty(cardId) || id.length() != 18) {
                        submitButton.setEnabled(false);
                    } else {
                        submitButton.setEnabled(true);
                    }
                }
            }
        }
    }

    private static String inputtedString(Activity activity) {
        EditText mEditText = ButterKnife.findById(activity, R.id.ask_content);
        // Returns null when the field is absent; TextUtils.isEmpty treats that as empty.
        return mEditText != null ? mEditText.getText().toString() : null;
    }

    private static String patientCardId(Activity activity) {
        TextView patientName = (TextView) ButterKnife.findById(activity, R.id.card_info_name);
        // The card id comes from the name view's tag set in selectedPatientCard. It is null before
        // any card is chosen and "" when the view is absent.
        return patientName != null ? (String) patientName.getTag() : "";
    }

    private static String idCard(Activity activity) {
        TextView idCard = (TextView) ButterKnife.findById(activity, R.id.card_info_id);
        if (idCard != null) {
            // A visible read-only view means the card carried an ID number, so its tag is used;
            // otherwise the manual entry field is read. The result is "" when neither view is
            // found.
            if (idCard.getVisibility() == View.VISIBLE) {
                return (String) idCard.getTag();
            } else {
                EditText editText = ButterKnife.findById(activity, R.id.card_info_id_edit);
                if (editText != null) {
                    return editText.getText().toString();
                }
            }
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests once the screen is destroyed.
        presenter.cancelRequest();
    }

    @Override
    protected void backEvent() {
        // Leaves at once when nothing has been entered and there are no pictures; otherwise it
        // asks for confirmation, and only the confirm button calls super.backEvent. A default card
        // filled in by the lookup counts as entered data, so the prompt also appears in that case.
        String describe = inputtedString(this);
        String patientCardId = patientCardId(this);
        String idCard = idCard(this);
        List<String> imgList = mRetainFragment.getPictures();

        if (TextUtils.isEmpty(describe) && TextUtils.isEmpty(patientCardId) && TextUtils.isEmpty(idCard)
                && (imgList == null || imgList.isEmpty())) {
            super.backEvent();
        } else {
            String dialogMsg = "返回后将清空填写内容.";
            MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                    "提示",
                    dialogMsg,
                    getString(com.evtario.appbase.R.string.common_cancel),
                    getString(R.string.ok),
                    null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SubmitDiseaseActivity.super.backEvent();
                        }
                    }, 0, com.xbcx.library.R.color.text_enable_color);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back key through the same confirmation check.
        backEvent();
    }

    /**
     * Launches this screen: the guid drives the default card lookup and the submission, and msg is
     * shown in the tips text.
     */
    public static void start(Context context, String doctorGuid, String msg){
        Intent intent = new Intent(context, SubmitDiseaseActivity.class);
        intent.putExtra(KEY_DOCTOR_GUID, doctorGuid);
        intent.putExtra(KEY_MSG, msg);
        context.startActivity(intent);
    }
}
