package com.health.patient.minedetail;

/**
 * 完善个人信息：与个人信息界面相同，以"from_type_perfect_info"打开时返回结果给调用者
 */
public class MineDetailUpdateActivity extends MineDetailInfoActivity {
}
