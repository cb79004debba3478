package com.evtario.appbase.netease;

public class NimProxy {
}
