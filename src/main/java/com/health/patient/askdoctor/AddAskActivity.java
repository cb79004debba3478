/*
 * Lets a patient write a question for a doctor, choose a patient or a visiting card, attach
 * pictures on some builds, and submit it through a presenter. The text is counted against a limit,
 * and the send button is enabled only while text is present. Draft text is saved to shared
 * preferences when a request fails, cleared on success and reloaded when the screen opens. The
 * chosen person or card arrives as an event-bus event after selectVisit opens a picker screen.
 * Picture paths live in a RetainFragment, and the picture widget reads them through the
 * PicturePickHelper callbacks.
 */
package com.health.patient.askdoctor;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.health.patient.myask.MyAskListActivity;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.tabsummary.VersionHelper;
import com.health.patient.util.PatientUtil;
import com.multi_image_selector.ImagePickerSelection;
import com.multi_image_selector.MultiImageSelectorActivity;
import com.peachvalley.utils.ImageUtils;
import com.squareup.picasso.Picasso;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.util.BasePatientUtil;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.PictureUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.AddPictureLinearLayout;
import com.seldafen.widget.MyDialogFactory;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AddAskActivity extends PatientBaseActivity implements TextWatcher, AddAskContact.AddAskView,
        AddPictureLinearLayout.PicturePickHelper {

    /**
     * Preference file and key that hold unsent draft text.
     */
    private static final String SHARED_PREFERENCES = "pre_ask_content";
    private static final String PRE_KEY_CONTENT = "pre_key_ask_content";
    private AddAskContact.AddAskPresenter mAddAskPresenter;

    @BindView(R.id.ask_content) EditText mEditText;
    @BindView(R.id.ask_content_limit) TextView mLimitTV;
    @BindView(com.health.im.R.id.loading_rl) View mLoading;
    @BindView(R.id.tv_visit) TextView mVisitorTV;
    @BindView(com.health.im.R.id.btn_send) TextView mSendButton;
    @BindView(R.id.add_picture) AddPictureLinearLayout mAddPicture;

    /**
     * Character limit parsed from a string resource in onContentChanged.
     */
    private int mLimitNum;
    private String mLimitContent;
    private Dialog nullFeedbackDialog;
    /**
     * When true, submitting needs a registration card; when false, it needs a person.
     */
    private boolean mOnlyShowCard;
    private Person mPerson;
    private RegistrationCard mRegistrationCard;


    /**
     * Holds the picked picture paths. It is assigned before setContentView, so it is non-null by
     * the time onContentChanged connects the picture widget to the callbacks that read it.
     */
    RetainFragment mRetainFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 首先获取RetainFragment对象
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("TAG");
        // Reuses a fragment already registered under the tag, or adds a new one. commit is
        // asynchronous, but the field is set directly, so it can be used at once.
        if (fragment != null && fragment instanceof RetainFragment) {
            mRetainFragment = (RetainFragment) fragment;
        } else {
            mRetainFragment = new RetainFragment();
            getSupportFragmentManager().beginTransaction().add(mRetainFragment, "TAG").commit();
        }

        setContentView(com.galberex.center.R.layout.activity_add_ask);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        mEditText.addTextChangedListener(this);
        mLimitNum = Integer.parseInt(getString(com.galberex.center.R.string.feedback_content_word_limit));
        mLimitContent = String.format(getString(com.health.im.R.string.feedback_content_words_hint), mLimitNum);
        mLimitTV.setText(mLimitContent);
        mSendButton.setEnabled(false);
        // Focus goes to the send button rather than the text field.
        mSendButton.requestFocus();
        init();
        // Runs after the text listener is attached, so a restored draft also updates the counter
        // and enables the send button.
        loadPreContent();
        mAddAskPresenter = new AddAskPresenterImpl(this, this);

        if (VersionHelper.isNetHosVersion()) {
            if (mAddPicture != null) {
                mAddPicture.setVisibility(View.VISIBLE);
                mAddPicture.setHelper(this);
            }
            View add_picture_top = findViewById(R.id.add_picture_top);
            if (add_picture_top != null) {
                add_picture_top.setVisibility(View.VISIBLE);
            }
        }
    }

    private void init() {
        mOnlyShowCard = PatientUtil.isOnlyShowCards(AddAskActivity.this);
    }

    private void loadPreContent() {
        SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES, MODE_PRIVATE);
        // A missing or empty draft leaves the field as it is.
        if (!TextUtils.isEmpty(preferences.getString(PRE_KEY_CONTENT, ""))) {
            mEditText.setText(preferences.getString(PRE_KEY_CONTENT, ""));
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.galberex.center.R.string.title_add_ask, backClickListener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the characters left. For example, with a limit of 500 and 120 typed it shows 380;
        // with nothing typed it reuses the full-limit text.
        int inputCount = mEditText.getText().length();
        if (inputCount == 0) {
            mLimitTV.setText(mLimitContent);
        } else {
            mLimitTV.setText(String.format(getString(com.health.im.R.string.feedback_content_words_hint), mLimitNum - inputCount));
        }
        refreshButton();
    }

    public void addAsk(View view) {
        if (mEditText.getText().length() == 0) {
            // Built once on first use, then shown again on later empty submits.
            if (nullFeedbackDialog == null) {
                nullFeedbackDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext, getString(com.galberex.center.R.string.feedback_dialog_commit_success), null,
                        getString(com.galberex.center.R.string.feedback_dialog_know),
                        null, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                nullFeedbackDialog.dismiss();
                            }
                        }, 0, com.xbcx.library.R.color.text_enable_color);
            }

            nullFeedbackDialog.show();

        } else {
            // In card-only mode a card is required; otherwise a person is required. If the needed
            // choice is missing, the tap does nothing.
            if ((!mOnlyShowCard || mRegistrationCard != null)
                    && (mOnlyShowCard || mPerson != null)) {
                String content = getContent();

                String cardId = mRegistrationCard == null ? null : mRegistrationCard.getCard_id();
                String telephone = mRegistrationCard == null ? "" : mRegistrationCard.getTelephone();
                if (VersionHelper.isNetHosVersion()) {
                    // In card-only mode mPerson can be null, so the person id falls back to the
                    // card. The check above guarantees that card is present.
                    String personId = mPerson == null ? mRegistrationCard.getPerson_id() : mPerson.getId();
                    // Sends a fixed "66", the card phone number (empty without a card) and an
                    // "addAskByPatient" tag, plus the compressed picture paths.
                    mAddAskPresenter.addAsk(String.valueOf(66), cardId, personId, content, telephone, "addAskByPatient", getompressedImgPath(mRetainFragment.getPictures()));

                } else {
                    // Other builds send only the card id, the person id and the text, with no
                    // pictures.
                    String personId = mPerson == null ? null : mPerson.getId();
                    mAddAskPresenter.addAsk(cardId, personId, content);

                }
            }
        }

    }

    private String getContent() {
        return mEditText.getText().toString();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void setHttpException(String error) {
        // The draft is saved on failure, so it comes back the next time the screen opens.
        saveInputContent();
        ToastUtil.getInstance(this).promptServerError(error);
    }

    @Override
    public void saveInputContent() {
        // Empty text is not written, so an earlier draft is kept.
        if (mEditText.getText().length() != 0) {
            SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PRE_KEY_CONTENT, mEditText.getText().toString());
            editor.commit();
        }
    }

    @Override
    public void navigateToMyAskListActivity() {
        // Clears the draft before opening the ask list. finish then removes this screen from the
        // back stack.
        clearInputContent();
        Toast.makeText(this, R.string.feedback_toast_commit_success, Toast.LENGTH_SHORT).show();
        startActivityBase(MyAskListActivity.class, null);
        finish();
    }

    @Override
    public void clearInputContent() {
        SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Storing null removes the key, so the next load reads "" and leaves the field empty.
        editor.putString(PRE_KEY_CONTENT, null);
        editor.commit();
    }

    public void selectVisit(View v) {
        final Bundle bd = new Bundle();

        bd.putString("from_type", "selectvisittype");
        bd.putBoolean("is_start_from_appoint", true);
        // Card and person share one key, so when both are set the person overwrites the card.
        if (mRegistrationCard != null) {
            bd.putParcelable("registerCard_info", mRegistrationCard);
        }

        if (mPerson != null) {
            bd.putParcelable("registerCard_info", mPerson);
        }

        // 只显示就诊卡
        if (mOnlyShowCard) {
            startActivityBase(RegistrationCardListActivity.class, bd);

        } else {
            // The people picker is given type 4.
            bd.putInt("type", 4);
            startActivityBase(RegistrationPeopleActivity.class, bd);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only selection events are handled here; every other event goes to the superclass.
        if (event instanceof SelectVisitCardEvent) {
            RegistrationCard dataModel = ((SelectVisitCardEvent) event).mCard;
            // instanceof also rejects a null card, so a null selection leaves the current choice
            // alone.
            if (dataModel instanceof RegistrationCard) {
                mRegistrationCard = dataModel;
                refreshVisit();
            }

        } else if (event instanceof SelectPersonEvent) {
            Person dataModel = ((SelectPersonEvent) event).mPerson;
            if (dataModel instanceof Person) {
                mPerson = dataModel;
                refreshVisit();
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    private void refreshVisit() {
        mVisitorTV.setText(getDisplayPatientInfo());
        refreshButton();
    }

    private String getDisplayPatientInfo() {
        // A chosen person takes priority over a card, and the text is empty when neither is set.
        return mPerson != null ? BasePatientUtil.getPersonInfoStr(mPerson) : mRegistrationCard != null ? BasePatientUtil.getRegistrationCardInfoStr(mRegistrationCard) : "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The picker and the preview both use request code 20001. On success, the shared
            // selection is added and then discarded so it is not added again.
            if (requestCode == 20001) {
                addPics(ImagePickerSelection.getInstance().getList());
                ImagePickerSelection.getInstance().discard();
            }
        }
    }

    private void refreshButton() {
        // The same rule as the counter: send is enabled only while the field has text.
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            mSendButton.setEnabled(false);
        } else {
            mSendButton.setEnabled(true);
        }
    }

    @Override
    public void openPickActivity() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);

        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);

        // 最大图片选择数量
        int selectCount = 9 - mRetainFragment.getCount();
        // Allows only the slots that remain. For example, with 3 pictures held it allows 6 more,
        // keeping the total at nine.
        intent.putExtra("max_select_count", selectCount);

        // 设置选择模式
        intent.putExtra("select_count_mode", 1);


        startActivityForResult(intent, 20001);

    }

    @Override
    public int getItemCount() {
        return mRetainFragment.getCount();
    }

    @Override
    public void initImage(final ImageView imageView, final int position) {
        // The position indexes the retained list of local file paths.
        File imageFile = new File(mRetainFragment.getPicture(position));

        Picasso.with(this).load(imageFile)
                .placeholder(com.health.im.R.drawable.default_error)
                .resize(100, 100).centerCrop().into(imageView, new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // If Picasso fails, the same path is loaded through the other image loader as a
                // file URL at the same 100 size.
                ImageUtils.showImageWithSize(ImageUtils.pareImageLoaderFileUrl(mRetainFragment.getPicture(position)), 100, imageView);
            }
        });
    }

    @Override
    public void deleteItemAt(int position) {
        // Removes the path first, then tells the widget to redraw from the updated count.
        mRetainFragment.deleteItemAt(position);
        mAddPicture.notifyDataChanges();
    }

    @Override
    public void previewAt(int position) {
        // An implicit action limited to this app's package. If no activity matches, the error is
        // logged instead of crashing.
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        intent.putExtra("all_source", mRetainFragment.getPictures());
        intent.putExtra("preview_index", position);
        intent.putExtra("hide_check_button", true);

        intent.setPackage(getPackageName());
        try {
            startActivityForResult(intent, 20001);
        } catch (ActivityNotFoundException ex) {
            Logger.e(getClass().getSimpleName(), "startPreviewActivityForResult, failed with exception: " + ex.getMessage());
        }
    }

    @Override
    public int getMaxCount() {
        return 9;
    }

    private void addPics(List<String> list) {
        // A null or empty selection is ignored.
        if (null != list && list.size() > 0) {
            mRetainFragment.addPictures(list);
            mAddPicture.notifyDataChanges();
        }
    }

    /**
     * Compresses each picked path in order and stops at the first failure, returning only the
     * paths compressed before it. For example, if the second of three fails, one path is returned.
     * The total size is then logged.
     */
    private List<String> getompressedImgPath(List<String> files) {
        List<String> compressedImageList = new ArrayList<String>();

        for (String path : files) {
            String compresse = PictureUtil.getCompressedImageFilePath(this, path);
            if (TextUtils.isEmpty(compresse)) {
                return compressedImageList;
            }
            compressedImageList.add(compresse);

        }

        long fileSize = 0;
        for (String compress : compressedImageList) {
            Logger.d(getClass().getSimpleName(), "compress file: " + compress);
            File file = new File(compress);
            fileSize += file.length();

        }

        DecimalFormat df = new DecimalFormat("#.00");
        String size;
        // Units step at 1024, 1024² and 1024³. For example, 1,572,864 bytes is 1.5 of 1048576 and
        // logs "1.50MB". With "#.00", zero bytes logs ".00BT".
        if (fileSize < 1024L) {
            size = df.format((double) fileSize) + "BT";
        } else if (fileSize < 1048576L) {
            size = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824L) {
            size = df.format((double) fileSize / 1048576.0) + "MB";
        } else {
            size = df.format((double) fileSize / 1073741824.0) + "GB";
        }

        Logger.d(getClass().getSimpleName(), "file size: " + size);

        return compressedImageList;
    }

}
