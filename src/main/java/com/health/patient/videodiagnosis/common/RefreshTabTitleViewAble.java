package com.health.patient.videodiagnosis.common;

/**
 * A pager adapter whose tabs have custom title views that show the selected state.
 */
public interface RefreshTabTitleViewAble {
    /**
     * position is the tab's index; selected tells which of the two states to draw.
     */
    void refreshTitleViewSelectedStatus(int position, boolean selected);
}
