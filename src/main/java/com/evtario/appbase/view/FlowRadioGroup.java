package com.evtario.appbase.view;

public class FlowRadioGroup {
}
