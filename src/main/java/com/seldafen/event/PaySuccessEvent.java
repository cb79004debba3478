/*
 * Carries no data; subscribers tell it apart by its type.
 */
package com.seldafen.event;

public class PaySuccessEvent {
}
