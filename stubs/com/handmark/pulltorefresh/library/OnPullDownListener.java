// Stands in for the pull-to-refresh library's pull listener: told how far (px) the view is pulled down.
package com.handmark.pulltorefresh.library;

public interface OnPullDownListener {
    void onPullDown(int progress);
}
