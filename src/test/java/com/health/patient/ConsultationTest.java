package com.health.patient;

import android.app.Activity;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: consultation. 问医生 → 我要提问: a question needs its text and a visiting person; once sent it
 * is listed under 我的提问, waiting for a reply.
 */
public class ConsultationTest extends AppTest {

    @Test
    public void sentQuestionIsListedUnderMyQuestions() {
        logIn();
        Activity ask = tap(tap(tab(MainActivity.TAB_SUMMARY), "问医生"), "我要提问");
        assertFalse("nothing to send yet", seen(ask, "发送").isEnabled());
        type(ask, R.id.ask_content, "最近头晕，血压150/95");
        Activity people = tap(ask, "请选择就诊人");
        tap(people, "张三");
        back(ask, people);
        Activity questions = tap(ask, "发送");
        assertTrue(row(questions, "最近头晕，血压150/95").contains("待回复"));
    }

    @Test
    public void discountCanBePickedOnceTheInChargeDoctorIsSigned() {
        logIn();
        Activity doctor = tap(tap(tab(MainActivity.TAB_SUMMARY), "预约挂号"), "王明");
        tap(doctor, "医生服务");
        Activity consultation = tap(doctor, "电话问诊");
        type(consultation, "请描述您的病情、持续时间和用药情况", "头晕");
        Activity confirm = tap(consultation, "提交");
        // the doctor is signed on his page while the order waits; the order reloads with the right
        doctor = tap(tap(tab(MainActivity.TAB_SUMMARY), "预约挂号"), "王明");
        tap(doctor, "医生服务");
        tap(tap(doctor, "主管医生"), "签约");
        tapDialog("确定");
        tap(confirm, "会员优惠");
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
