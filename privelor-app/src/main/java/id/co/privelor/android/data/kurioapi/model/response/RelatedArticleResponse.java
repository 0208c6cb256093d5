/*
 * Immutable top-level related-articles response: a list of RelatedArticleGroup values, each with
 * its own items and info.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

import java.util.List;

@AutoGson
public abstract class RelatedArticleResponse {
    public abstract List<RelatedArticleGroup> data();

    public static RelatedArticleResponse create(List<RelatedArticleGroup> data) {
        return new AutoValue_RelatedArticleResponse(data);
    }
}
