package com.evtario.mvp.medallist;

public class MedalListActivity {
}
