package com.evtario.appbase.share;

public class AbstractWXEntryActivity {
}
