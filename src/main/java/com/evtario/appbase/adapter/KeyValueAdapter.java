package com.evtario.appbase.adapter;

public class KeyValueAdapter {
}
