/*
 * Screen where the patient types a name to confirm identity against a person id passed in by the
 * caller, returning the outcome as the activity result. After setContentView, onContentChanged
 * reads the person_id extra, sets the title and creates the presenter, in that order. A tap on
 * check hands the trimmed name to the presenter, whose callbacks drive the progress view, toasts
 * and the final result. A matching person id finishes with RESULT_OK and that id. A mismatch opens
 * a dialog to cancel or re-enter, and the back and cancel paths finish with RESULT_CANCELED.
 */
package com.health.patient.verifyidentity.v;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.health.patient.verifyidentity.m.VerifyIdentity;
import com.health.patient.verifyidentity.p.VerifyIdentityPresenterImpl;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public class VerifyIdentityActivity extends PatientBaseActivity implements VerifyIdentityContract.VerifyIdentityView{
	private static final String TAG = VerifyIdentityActivity.class.getSimpleName();

	private VerifyIdentityContract.VerifyIdentityPresenter mPresenter;
	private Dialog mVerifyIdentityDialog;
	/**
	 * Holds the person_id extra from the launching intent; it is compared with the id the
	 * presenter returns and sent back on success.
	 */
	private String mPersonId;

	@BindView(R.id.name)
	EditText mName;

	protected View.OnClickListener mBackClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			setResultForAuthenticationCanceled();
		}
	};

	@OnClick(R.id.check)
	void onVerifyIdentityClick(){
		// Whitespace-only input trims to empty and is rejected with a toast, without calling the
		// presenter.
		String name = mName.getText().toString().trim();
		if(TextUtils.isEmpty(name)){
			ToastUtil.getInstance(this).makeText(getString(R.string.verify_identity_toast_empty));
		}else{
			mPresenter.verifyIdentity(name);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_identity);
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		// setContentView triggers onContentChanged, so these steps run inside onCreate once the
		// layout exists. mPresenter stays null until initData runs here.
		analysisBundle();
		initTitle();
		initData();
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
	public void getVerifyIdentitySuccess(VerifyIdentity verifyIdentity) {
		if(verifyIdentity != null){
			// TextUtils.equals treats two nulls as equal, so a bundle without person_id matches a
			// null returned id.
			if(TextUtils.equals(mPersonId, verifyIdentity.getPerson_id())){
				setResultForAuthenticationSuccess();
			}else{
				showPaymengPrompt();
			}
		}
	}

	@Override
	public void getVerifyIdentityFailure(String errorInfo) {
		ToastUtil.getInstance(this).makeText(errorInfo);
	}

	public void showPaymengPrompt() {
		// The dialog is built once and reused. Re-entering clears the name field and keeps the
		// screen open, while cancelling ends it as canceled.
		if (mVerifyIdentityDialog == null) {
			mVerifyIdentityDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
					getString(com.health.im.R.string.prompt), getString(R.string.verify_identity_dialog_msg),
					getString(R.string.verify_identity_dialog_cancle),
					getString(R.string.verify_identity_dialog_reinput),
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mVerifyIdentityDialog.dismiss();
							setResultForAuthenticationCanceled();
						}
					}, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mName.setText("");
							mVerifyIdentityDialog.dismiss();
						}
					}, 0, com.health.im.R.color.primary);
		}
		mVerifyIdentityDialog.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResultForAuthenticationCanceled();
	}

	private void analysisBundle(){
		Bundle bundle = this.getIntent().getExtras();
		if(bundle == null){
			Logger.e(TAG, "bundle is null");
			finish();
			return;
		}
		mPersonId = bundle.getString("person_id");
	}

	private void initTitle() {
		decodeSystemTitle(R.string.verify_identity, mBackClickListener);
	}

	private void initData() {
		mPresenter = new VerifyIdentityPresenterImpl( this, this);
	}

	private void setResultForAuthenticationCanceled() {
		Intent returnIntent = new Intent();
		setResult(RESULT_CANCELED, returnIntent);
		finish();
	}

	private void setResultForAuthenticationSuccess(){
		Intent returnIntent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("person_id", mPersonId);
		returnIntent.putExtras(bundle);
		setResult(RESULT_OK, returnIntent);
		finish();
	}
}
