/*
 * Lists the calls the topics presenter makes on its view for loading, data and errors.
 */
package id.co.privelor.android.ui.topics;

import id.co.privelor.android.data.kurioapi.model.response.ExploreResponse;

public interface TopicsContract {

    interface View {

        void onLoading(boolean loading);

        void showSourceAndTopics(ExploreResponse sourceAndTopics);

        void showError(Exception error);
    }
}
