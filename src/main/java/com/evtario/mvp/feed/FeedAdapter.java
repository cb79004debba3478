package com.evtario.mvp.feed;

public class FeedAdapter {
}
