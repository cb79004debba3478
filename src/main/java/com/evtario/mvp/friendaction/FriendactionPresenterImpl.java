/*
 * Passes a friend action through EvtarioApi.friendAction. It reports the raw answer or the failure
 * message to the FriendactionView, and shows no progress.
 */
package com.evtario.mvp.friendaction;

import android.content.Context;

import com.evtario.mvp.base.EvtarioApi;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends a friend action (following a doctor) to the server.
 */
public class FriendactionPresenterImpl implements FriendactionPresenter {
    private final FriendactionView view;
    private final Context context;

    public FriendactionPresenterImpl(FriendactionView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void friend(String action, String fromUid, String toUid, String fromRole, String toRole,
                       String message, String groupId, String source, String extra) {
        // A null argument is left out of the request, because the API's parameter builder skips
        // null values.
        new EvtarioApi(context).friendAction(action, fromUid, toUid, fromRole, toRole, message, groupId,
                source, extra, new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The unparsed response body goes to the view, which must read any data it
                        // needs itself.
                        view.refreshFriendAction(result);
                    }

                    @Override
                    public boolean onFailure(int errorNo, String strMsg) {
                        // Only the message reaches the view; the error number is dropped.
                        view.setHttpException(strMsg);
                        return true;
                    }
                });
    }
}
