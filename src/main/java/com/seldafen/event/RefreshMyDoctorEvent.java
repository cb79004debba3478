/*
 * Carries no data; subscribers react to the event's type alone.
 */
package com.seldafen.event;

public class RefreshMyDoctorEvent {
}
