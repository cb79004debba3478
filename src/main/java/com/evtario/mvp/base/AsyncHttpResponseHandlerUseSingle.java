package com.evtario.mvp.base;

public class AsyncHttpResponseHandlerUseSingle {
}
