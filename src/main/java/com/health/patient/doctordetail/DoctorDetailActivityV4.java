package com.health.patient.doctordetail;

/**
 * 医生详情（打开即为排班页，"from_type" 4，见VersionHelper）：与DoctorDetailActivityV2同一页面
 */
public class DoctorDetailActivityV4 extends DoctorDetailActivityV2 {
}
