/*
 * Callbacks the search presenter uses to show results, errors and the minimum-topics warning
 * dialog.
 */
package id.co.privelor.android.ui.topics.search;

import id.co.privelor.android.data.kurioapi.model.response.ExploreSearchResponse;

public interface SearchTopicsView {
    void showSearchResult(ExploreSearchResponse response);

    void showError(Exception error);

    void showWarningDialog();
}
