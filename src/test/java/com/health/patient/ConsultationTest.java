package com.health.patient;

import android.app.Activity;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: consultation. 问医生 → 我要提问: a question needs its text and a visiting person; once sent it
 * is listed under 我的提问, waiting for a reply.
 */
public class ConsultationTest extends AppTest {

    @Test
    public void sentQuestionIsListedUnderMyQuestions() {
        logIn();
        Activity ask = tap(tap(tab(MainActivity.TAB_SUMMARY), "问医生"), "我要提问");
        // 发送 is off while the question has no text or person.
        assertFalse("nothing to send yet", seen(ask, "发送").isEnabled());
        // Typed by id, as the field is not found by its hint.
        type(ask, R.id.ask_content, "最近头晕，血压150/95");
        Activity people = tap(ask, "请选择就诊人");
        tap(people, "张三");
        // The chosen person reaches the question only through the result that back() hands over.
        back(ask, people);
        Activity questions = tap(ask, "发送");
        assertTrue(row(questions, "最近头晕，血压150/95").contains("待回复"));
    }
}
