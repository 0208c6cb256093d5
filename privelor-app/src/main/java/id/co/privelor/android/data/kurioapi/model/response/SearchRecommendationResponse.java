/*
 * Immutable search recommendation response: a list of Data entries, each holding one text string.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import java.util.List;

public class SearchRecommendationResponse {
    public final List<Data> data;

    public SearchRecommendationResponse(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        public final String text;

        public Data(String text) {
            this.text = text;
        }
    }
}
