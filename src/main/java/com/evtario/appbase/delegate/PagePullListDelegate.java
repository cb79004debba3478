package com.evtario.appbase.delegate;

public class PagePullListDelegate {
}
