package com.evtario.appbase.share;

public interface GetShareConfigContract {
}
