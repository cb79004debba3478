package com.evtario.appbase.view.banner;

public class Banner {
}
