package com.evtario.mvp.articlelist.model;

public class TimeInfo {
}
