/*
 * Carries no data; subscribers tell it apart by its type alone.
 */
package com.seldafen.event;

public class PaySuccessEventForPayment {
}
