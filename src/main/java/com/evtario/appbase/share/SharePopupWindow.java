package com.evtario.appbase.share;

public class SharePopupWindow {
}
