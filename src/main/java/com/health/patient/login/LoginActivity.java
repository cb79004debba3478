/*
 * Drives a username and password login screen: it prefills the last login account, sends the
 * credentials with a role type to a presenter from a button or the keyboard's done action, and
 * answers the presenter's callbacks for progress, input errors, server errors and success. On
 * success the JSON reply is checked for code 0 and a data object, stored as the account, and then
 * completeLoginProgress routes on the UI thread to a notification's target, to the home screen, or
 * back to the caller by posting events and finishing. A layout listener hides the top icon while
 * the soft keyboard covers more than 100 dp. The routing reads flags that checkLoginTarget takes
 * from the launching intent in onCreate.
 */
package com.health.patient.login;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.xbcxim_demo.app.DemoApplication;
import com.health.patient.IntentUtils;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.evtario.appbase.event.ConversationTabSwitchEvent;
import com.evtario.mvp.login.LoginPresenter;
import com.evtario.mvp.login.LoginPresenterImpl;
import com.evtario.mvp.login.LoginView;
import com.evtario.patientbase.ChatListenerManager;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.db.DatabaseUtils;
import com.seldafen.R;
import com.seldafen.event.DestroyActivityEvent;
import com.seldafen.event.OnLoginEvent;
import com.seldafen.event.RegisterSuccessEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

/**
 * 登录界面
 */
public class LoginActivity extends PatientBaseActivity implements LoginView {
	private ImageView iv_top_icon;
	private int originalUsedXbValue;
	private EditText username;
	private EditText password;
	private LoginPresenter presenter;
	/**
	 * Defaults to true, and checkLoginTarget overwrites it from the launching intent with true as
	 * the fallback.
	 */
	private boolean mLoginToHome = true;
	/**
	 * Holds the last seen keyboard state so the icon's visibility changes only on a transition,
	 * not on every layout pass.
	 */
	private boolean mIsInputting = false;
	private boolean mFromConversationTab = false;

	private void checkLoginTarget() {
		Intent intent = getIntent();
		this.mLoginToHome = IntentUtils.parseGoHomeFlag(intent, true);
		this.mFromConversationTab = IntentUtils.parseCheckImFlag(intent, false);
	}

	private boolean isLoginToHome() {
		return this.mLoginToHome;
	}

	protected int getLayoutRes() {
		return R.layout.login_activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutRes());
		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		iv_top_icon = (ImageView) findViewById(com.galberex.center.R.id.iv_top_icon);
		password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// Passes null because doLogin ignores its view, and returning true consumes
					// the done action.
					doLogin(null);
					return true;
				}
				return false;
			}
		});

		String userId = IntentUtils.getLastLoginAccount();
		// Only when an earlier account exists is the username filled and focus moved to the
		// password field.
		if (!TextUtils.isEmpty(userId)) {
			username.setText(userId);
			password.requestFocus();
		}
		presenter = new LoginPresenterImpl(this, this);

		// The animations are field initializers, so they already exist when their durations are
		// set to 100 ms here.
		mHiddenAction.setDuration(100);
		mShowAction.setDuration(100);

		checkLoginTarget();
		RelativeLayout root = (RelativeLayout) findViewById(com.health.im.R.id.root_layout);
		controlKeyboardLayout(root);
	}

	/**
	 * 监听软键盘状态
	 */
	private void controlKeyboardLayout(final RelativeLayout root) {
		root.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						root.getWindowVisibleDisplayFrame(rect);
						// Screen height hidden below the visible frame; e.g. a 1920 px root with a
						// visible bottom of 1100 px gives 820 px, above 100 dp (300 px at density
						// 3), so it counts as the keyboard shown.
						int rootInvisibleHeight = (root.getRootView()
								.getHeight() - rect.bottom);
						if (rootInvisibleHeight > Utils.dp2px(
								LoginActivity.this, 100)) {
							// 软键盘弹出来了
							if (!mIsInputting) {
								mIsInputting = true;
								iv_top_icon.setVisibility(View.GONE);
							}
						} else {
							// 软键盘没有弹出来
							if (mIsInputting) {
								mIsInputting = false;
								iv_top_icon.setVisibility(View.VISIBLE);
							}
						}
					}
				});

	}

	@Override
	public void showProgress() {
		showLoadingView(getString(R.string.login_toast));
	}

	@Override
	public void hideProgress() {
		dismissLoadingView();
	}

	@Override
	public void setLoginUsernameError() {
		ToastUtil.getInstance(this).promptInputMobile();
	}

	@Override
	public void setPasswordError() {
		ToastUtil.getInstance(this).promptEmptyPassword();
	}

	protected void jump2Home(String result) {
		SystemFunction.hideKeyBoard(this);
		JSONObject body = JSONObject.parseObject(result);
		// fastjson's getIntValue yields 0 when "code" is absent, so such a body takes the success
		// branch.
		int responseCode = body.getIntValue("code");
		if (responseCode == 0) {
			JSONObject accountinfo = EvtarioHttpRequestUtil
					.parseDataObject(result);
			if (accountinfo != null) {
				// The account is stored and saved as the last login before completeLoginProgress
				// reads the last login account for the chat cache.
				DatabaseUtils.updateAccount(mContext, result);
				IntentUtils.saveLastLoginAccount(mContext);
				DemoApplication.getInstance().initXBIMConfig();
				completeLoginProgress(result);
			}
		} else {
			// Any non-zero code goes to the inherited handler with the server's description.
			checkCommonError(responseCode, body.getString("codeDesc"));
		}
	}

	@Override
	public void navigateToHome(String result) {
		jump2Home(result);
	}

	protected void completeLoginProgress(final String result) {
		// Runs on the UI thread because it dismisses the loading view and starts activities.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				hideProgress();
				ChatListenerManager.getInstance(mContext).readFromCache(
						IntentUtils.getLastLoginAccount());
				Bundle bundle = getIntent().getExtras();
				// A relogin from a notification forwards all extras to an intent for the stored
				// action, limited to this app's package, then posts DestroyActivityEvent, which
				// onEventMainThread answers by finishing.
				if (bundle != null && bundle.getBoolean("notification_relogin")) {
					String action = bundle.getString("notification_goto");
					if (!TextUtils.isEmpty(action)) {
						Intent intent = new Intent(action);
						intent.setPackage(getPackageName());
						intent.putExtras(bundle);
						startActivity(intent);
						postEventBus(new DestroyActivityEvent());
						return;
					}
				}
				if (isLoginToHome()) {
					IntentUtils.navigateToHome(LoginActivity.this,
							getString(R.string.login_suc), getIntent()
									.getExtras());
				} else {
					// With the value 1 from initOriginalUsedXbValue4Login, 1 equals
					// nowUsedXbValue, so the tab switch and login events are posted; only a
					// different value plus the conversation-tab flag restarts home instead.
					if (originalUsedXbValue != 0) {
						int nowUsedXbValue = 1;
						if ((originalUsedXbValue != nowUsedXbValue)
								&& mFromConversationTab) {
							Logger.i("flag is change from server, and from conversation tab , need re-start mainActivity");
							IntentUtils.navigateToHome(LoginActivity.this,
									getString(R.string.login_suc));

						} else {
							postEventBus(new ConversationTabSwitchEvent(
									originalUsedXbValue));
							postEventBus(new OnLoginEvent(result));
						}
					}
					// When the value is 0, no event is posted and the screen just closes.
					finish();
				}
			}
		});
	}

	@Override
	public void setHttpException(String error) {
		// isActive is inherited; the server error toast appears only while it is set.
		if (isActive) {
			ToastUtil.getInstance(this).promptServerError(error);
		}
	}

	protected void initOriginalUsedXbValue4Login() {
		this.originalUsedXbValue = 1;
	}

	public void doLogin(View v) {
		// Set before validation so the value is in place when the success routing reads it;
		// subclasses may override this to set another.
		initOriginalUsedXbValue4Login();
		presenter.validateCredentials(username.getText().toString(), password
				.getText().toString(), IntentUtils.getRoleType());
	}

	public void doSignUp(View v) {
		// Passes the typed username and the go-home flag so registration can lead to the same
		// target.
		IntentUtils.gotoRegisterActivity(this, this.username.getText()
				.toString(), isLoginToHome());
	}

	public void doResetPassword(View v) {
		IntentUtils.gotoChangePassword(this, username.getText().toString(),
				getString(R.string.reset_password), "");
	}

	@Override
	public void onEventMainThread(Object event) {
		// Both events close this screen; any other event goes to the base class.
		if (event instanceof DestroyActivityEvent) {
			finish();
		} else if (event instanceof RegisterSuccessEvent) {
			finish();
		} else {
			super.onEventMainThread(event);
		}
	}

	/**
	 * Slides from one own height above into place.
	 */
	Animation mShowAction = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
			0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
			Animation.RELATIVE_TO_SELF, 0.0f);

	/**
	 * Slides from its place up by one own height.
	 */
	Animation mHiddenAction = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
			0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
			Animation.RELATIVE_TO_SELF, -1.0f);

}
