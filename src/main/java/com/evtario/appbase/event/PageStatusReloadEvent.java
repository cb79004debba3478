package com.evtario.appbase.event;

/**
 * Posted when the user taps reload on a PageNullOrErrorView; the screen showing it loads again.
 */
public class PageStatusReloadEvent {
}
