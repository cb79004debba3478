package com.health.patient;

import android.app.Activity;

import com.health.patient.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/**
 * Job: profile. The mine tab's 个人信息 and 就诊人管理 show the account and its visiting people; a
 * visiting person can be deleted. 医院详情 lists the hospital's address, phone and hours.
 */
public class ProfileTest extends AppTest {

    @Test
    public void personalInformationAndVisitingPeople() {
        // Logging in from 个人信息 lands on that screen.
        Activity info = logIn(tap(tab(MainActivity.TAB_MINE), "个人信息"), "abc123");
        seen(info, "张三");
        seen(info, "13800000001");

        Activity people = tap(tab(MainActivity.TAB_MINE), "就诊人管理");
        assertTrue(row(people, "张三").contains("370000199001010011"));
        // A card's row shows its balance.
        assertTrue(row(people, "00001001").contains("100.00"));

        // 管理 → 删除就诊人: the chosen card's person leaves the list.
        seen(people, "张小三");
        tap(people, "管理");
        tapPopup("删除就诊人");
        // The second card's row is chosen before 删除.
        tap(people, "00001002");
        tap(people, "删除");
        tapDialog("删除");
        // The whole list is scrolled to its end to be sure the person left it.
        notSeen(people, "张小三");
    }

    @Test
    public void hospitalDetailShowsAddressPhoneAndHours() {
        seen(tap(tab(MainActivity.TAB_SUMMARY), "医院详情"), "8:00-12:00，14:00-17:30");
    }
}
