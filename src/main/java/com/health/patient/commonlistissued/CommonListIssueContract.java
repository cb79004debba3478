/*
 * Pairs the article-list screen with its loader. The presenter fetches a column's list for a
 * hospital and answers with refreshCommonList or setHttpException.
 */
package com.health.patient.commonlistissued;

import com.evtario.appbase.bean.CommonList;

import java.util.List;

public interface CommonListIssueContract {
    interface View {
        void showProgress();

        void hideProgress();

        void refreshCommonList(List<CommonList> list);

        void setHttpException(String error);
    }

    interface Presenter {
        void getCommonList(String hospitalGuid, String idPath);
    }
}
