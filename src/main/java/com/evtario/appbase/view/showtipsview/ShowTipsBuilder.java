package com.evtario.appbase.view.showtipsview;

public class ShowTipsBuilder {
}
