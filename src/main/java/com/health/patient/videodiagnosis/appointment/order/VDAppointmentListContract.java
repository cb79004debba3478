/*
 * Callbacks the appointment-list presenter drives: progress and title, content versus error or
 * empty states, whether pulling up may load more, and replacing or appending the loaded
 * appointments.
 */
package com.health.patient.videodiagnosis.appointment.order;

import java.util.List;

public interface VDAppointmentListContract {
    interface View {
        void showProgress();

        void hideProgress();

        void showErrorResponseView();

        void showErrorResponsePrompt(String error);

        void showContentView();

        void setLoadMoreEnabled(boolean enabled);

        void refreshTitle(String title);

        void showEmptyDataView(String errorMsg, String imageUrl);

        void addData(List<VDAppointmentListModel.Entity> list);

        void setNewData(List<VDAppointmentListModel.Entity> list);
    }
}
