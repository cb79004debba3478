package com.health.doctor.networkhospital.writecase;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.R;
import com.health.im.AppSharedPreferencesHelper;
import com.health.stubserver.StubServerRule;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestListener;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doctor's case screen on an order of the stand-in server's user u1 (order n1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WriteCaseActivityTest.App.class)
public class WriteCaseActivityTest {

    public static class App extends BaseApplication {
        @Override
        public boolean isDoctor() {
            return true;
        }

        @Override
        public boolean isDebugBuild() {
            return true;
        }

        @Override
        public void goToMainActivity(Activity theActivity) {
        }

        @Override
        public void goToMedicalCardRechargeInfo(Context context, String kpl_id) {
        }
    }

    private static final class Result extends HttpRequestListener {
        String body;
        String message;

        @Override
        public void onSuccess(String result) {
            body = result;
        }

        @Override
        public boolean onFailure(int errorNo, String strMsg) {
            message = strMsg;
            return true;
        }
    }

    @Rule
    public StubServerRule stub = new StubServerRule();

    private EvtarioHttpRequestUtil http;

    @Before
    public void logIn() {
        Application app = RuntimeEnvironment.getApplication();
        http = new EvtarioHttpRequestUtil(app);
        Result login = new Result();
        http.login("13800000001", "abc123", "1", login);
        StubServerRule.awaitResponses();
        AppSharedPreferencesHelper.setCurrentUserToken(EvtarioHttpRequestUtil.parseDataObject(login.body).getString("token"));
    }

    private ActivityController<WriteCaseActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteCaseActivity.class);
        intent.putExtra(WriteCaseActivity.class.getName() + "_id", "n1");
        intent.putExtra(WriteCaseActivity.class.getName() + "_written", false);
        ActivityController<WriteCaseActivity> controller = Robolectric.buildActivity(WriteCaseActivity.class, intent).setup();
        StubServerRule.awaitResponses();
        return controller;
    }

    private JSONObject serverInfos() {
        Result info = new Result();
        http.getWriteCaseInfo("n1", info);
        StubServerRule.awaitResponses();
        return EvtarioHttpRequestUtil.parseDataObject(info.body).getJSONObject("infos");
    }

    @Test
    public void editedFieldsAreSavedOnTheServer() {
        WriteCaseActivity activity = open().get();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.patient_name_age)).getText().toString());
        assertEquals("轻度", ((TextView) activity.findViewById(R.id.hzbq)).getText().toString());
        EditText zs = (EditText) activity.findViewById(R.id.zs);
        assertEquals("咳嗽三天", zs.getText().toString());

        ((EditText) activity.findViewById(R.id.xbs)).setText("发热一天，最高38.5度");
        ((EditText) activity.findViewById(R.id.czyj)).setText("血常规检查");
        activity.findViewById(R.id.btn_write_case).performClick();
        StubServerRule.awaitResponses();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject infos = serverInfos();
        assertEquals("发热一天，最高38.5度", infos.getString("xianbingshi"));
        assertEquals("血常规检查", infos.getString("chuzhiyijian"));
        assertEquals("咳嗽三天", infos.getString("zhusu"));
    }

    @Test
    public void emptyChiefComplaintIsRefusedWithItsPrompt() {
        WriteCaseActivity activity = open().get();
        ((EditText) activity.findViewById(R.id.zs)).setText("");
        ((EditText) activity.findViewById(R.id.czyj)).setText("复查");
        activity.findViewById(R.id.btn_write_case).performClick();
        StubServerRule.awaitResponses();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("请填写主诉项.", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        assertEquals("多饮水，按时服药", serverInfos().getString("chuzhiyijian"));
    }

    @Test
    public void stateOutsideTheLabelsIsRefusedByTheServer() {
        WriteCaseActivity activity = open().get();
        ((TextView) activity.findViewById(R.id.hzbq)).setText("未知");
        activity.findViewById(R.id.btn_write_case).performClick();
        StubServerRule.awaitResponses();

        assertEquals("请选择患者病情", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
