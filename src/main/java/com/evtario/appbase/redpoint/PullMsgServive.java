package com.evtario.appbase.redpoint;

public class PullMsgServive {
}
