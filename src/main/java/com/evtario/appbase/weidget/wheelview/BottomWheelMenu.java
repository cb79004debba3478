package com.evtario.appbase.weidget.wheelview;

public class BottomWheelMenu {
}
