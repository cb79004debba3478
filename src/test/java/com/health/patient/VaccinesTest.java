package com.health.patient;

import android.app.Activity;

import com.galberex.center.R;
import com.health.patient.main.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: vaccines. 疫苗管家 → 修改宝宝信息: once the baby is saved, its next
 * vaccinations are shown, and a vaccine its doses.
 */
public class VaccinesTest extends AppTest {

    @Test
    public void babysNextVaccinationsAreShown() {
        logIn();
        Activity baby = tap(tap(tab(MainActivity.TAB_SUMMARY), "疫苗管家"), "修改宝宝信息");
        type(baby, R.id.baby_name, "小明");
        tap(baby, "保存");
        // A save without a birthday is refused, so the screen stays open.
        assertFalse("no birthday yet", baby.isFinishing());
        tap(baby, "请选择宝宝的出生日期");
        // Accepts the date the picker opens with.
        tapDialog("确定");
        tap(baby, "男孩");
        tap(baby, "保存");
        assertTrue(baby.isFinishing());

        Activity vaccines = tap(tab(MainActivity.TAB_SUMMARY), "疫苗管家");
        seen(vaccines, "小明");
        seen(vaccines, "下次接种");
        // The vaccine's doses by age, none given yet.
        assertTrue(row(tap(vaccines, "乙肝疫苗 第1剂"), "6月龄").contains("未接种"));
    }
}
