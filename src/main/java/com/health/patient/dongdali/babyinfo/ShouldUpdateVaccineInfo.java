package com.health.patient.dongdali.babyinfo;

/**
 * Posted when the baby's information changed, so the vaccine screen reloads when shown again.
 */
public class ShouldUpdateVaccineInfo {
}
