/*
 * Coordinates account association for one activity by combining three presenters with a
 * ThirdPartLoginClient. pendingChannelType is the state they share: it is set when an association
 * begins, and it is consumed only by a login success from that same channel. A failure or a QQ or
 * Weibo cancel clears it. The activity must forward onActivityResult so that login results reach
 * the client, and it must call onDestroy to unregister the listeners and detach all three
 * presenters.
 */
package com.health.patient.thirdpartlogin.associate;

import android.app.Activity;
import android.content.Intent;

import com.health.patient.thirdpartlogin.ThirdPartLoginApi;
import com.health.patient.thirdpartlogin.associate.get.GetAssociatedAccountsContract;
import com.health.patient.thirdpartlogin.associate.get.GetAssociatedAccountsPresenter;
import com.thirdpartlogin.ThirdPartLoginClient;
import com.thirdpartlogin.qq.QQLogin;
import com.thirdpartlogin.wb.WBLogin;
import com.thirdpartlogin.wx.WXLogin;
import com.seldafen.util.Logger;

/**
 * 关联账号的流程：查询已关联渠道；关联时先经第三方登录取得id再提交；解除关联直接提交。
 * 传入为null的View对应的功能不可用。
 */
public class AssociateManager implements QQLogin.LoginListener, WXLogin.LoginListener, WBLogin.LoginListener {
    private static final String TAG = AssociateManager.class.getSimpleName();

    public interface Callback {
        void showError(String error);
    }

    private final Callback callback;
    private final ThirdPartLoginClient loginClient;
    private final GetAssociatedAccountsPresenter getAssociatedAccountsPresenter;
    private final AssociateThirdPartAccountPresenter associateThirdPartAccountPresenter;
    private final DisassociateThirdPartAccountPresenter disassociateThirdPartAccountPresenter;
    /**
     * Null means no association is waiting; for example, if the pending channel is QQ, a Weibo
     * success that arrives is ignored.
     */
    private String pendingChannelType;

    public AssociateManager(Activity activity, GetAssociatedAccountsContract.View getView,
                            AssociateThirdPartAccountContract.View associateView,
                            DisassociateThirdPartAccountContract.View disassociateView, Callback callback) {
        this.callback = callback;
        // One API instance is shared by all three presenters.
        ThirdPartLoginApi api = new ThirdPartLoginApi(activity);
        getAssociatedAccountsPresenter = new GetAssociatedAccountsPresenter(api);
        getAssociatedAccountsPresenter.attachViewToPresenter(getView, callback);
        associateThirdPartAccountPresenter = new AssociateThirdPartAccountPresenter(api, activity);
        associateThirdPartAccountPresenter.attachViewToPresenter(associateView, callback);
        disassociateThirdPartAccountPresenter = new DisassociateThirdPartAccountPresenter(api, activity);
        disassociateThirdPartAccountPresenter.attachViewToPresenter(disassociateView, callback);

        loginClient = new ThirdPartLoginClient(activity);
        // This object listens to all three channels at once; the pending channel decides which
        // success is acted on.
        loginClient.registerLoginListener(this, this, this);
    }

    public void getAssociatedAccounts(boolean showProgress) {
        getAssociatedAccountsPresenter.getAssociatedAccounts(showProgress);
    }

    /**
     * 先登录该渠道取得第三方id，成功后再提交关联
     */
    public void associateThirdPartAccount(AssociatedAccountInfo info) {
        if (info == null) {
            return;
        }
        // Set before the login starts, so the success callback can be matched against it.
        pendingChannelType = info.getChannel_type();
        if (info.isTypeQQ()) {
            loginClient.qqLogin();
        } else if (info.isTypeWeiXin()) {
            loginClient.wxLogin();
        } else if (info.isTypeWeiBo()) {
            loginClient.wbLogin();
        } else {
            // An unsupported channel starts no login, so nothing should remain pending.
            pendingChannelType = null;
            Logger.e(TAG, "Unknown channel type: " + info.getChannel_type());
        }
    }

    public void disassociateThirdPartAccount(AssociatedAccountInfo info) {
        // Unlike association, this needs no login first and leaves pendingChannelType untouched.
        if (info != null) {
            disassociateThirdPartAccountPresenter.disassociateThirdPartAccount(info.getChannel_type());
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without this, login results delivered through activity results never reach the
        // listeners.
        loginClient.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        // Listeners are removed first, so a late login result cannot start a submit after the
        // presenters lose their views.
        loginClient.removeLoginListener(this, this, this);
        getAssociatedAccountsPresenter.detachViewFromPresenter();
        associateThirdPartAccountPresenter.detachViewFromPresenter();
        disassociateThirdPartAccountPresenter.detachViewFromPresenter();
    }

    private void onThirdPartLoginSuccess(String channelType, String thirdPartId) {
        // pendingChannelType may be null, and equals on the non-null channel type then returns
        // false, so an unrequested success is dropped.
        if (channelType.equals(pendingChannelType)) {
            // Cleared before submitting, so a repeated success callback cannot submit the same
            // association twice.
            pendingChannelType = null;
            associateThirdPartAccountPresenter.associateThirdPartAccount(channelType, thirdPartId);
        }
    }

    private void onThirdPartLoginFailure(String error) {
        // Any channel's failure clears the pending state, whichever channel was pending.
        pendingChannelType = null;
        callback.showError(error);
    }

    @Override
    public void onQQLoginSuccess(String openId) {
        onThirdPartLoginSuccess(AssociatedAccountInfo.getQQType(), openId);
    }

    @Override
    public void onQQLoginFailure(String error) {
        onThirdPartLoginFailure(error);
    }

    /**
     * A cancel clears the pending state without showing an error; only the QQ and Weibo listeners
     * have a cancel callback here.
     */
    @Override
    public void onQQLoginCancel() {
        pendingChannelType = null;
    }

    @Override
    public void onWXLoginSuccess(String openId) {
        onThirdPartLoginSuccess(AssociatedAccountInfo.getWeChatType(), openId);
    }

    @Override
    public void onWXLoginFailure(String error) {
        onThirdPartLoginFailure(error);
    }

    @Override
    public void onWBLoginSuccess(String accessToken) {
        // For Weibo, the access token is submitted in place of the third-party id.
        onThirdPartLoginSuccess(AssociatedAccountInfo.getWeiboType(), accessToken);
    }

    @Override
    public void onWBLoginFailure(String error) {
        onThirdPartLoginFailure(error);
    }

    @Override
    public void onWBLoginCancel() {
        pendingChannelType = null;
    }
}
