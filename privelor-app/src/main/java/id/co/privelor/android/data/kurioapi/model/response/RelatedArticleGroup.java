/*
 * Immutable group of related articles, paired with a RelatedInfo describing the group.
 * RelatedArticleResponse holds a list of these groups.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.AutoGson;

import java.util.List;

@AutoGson
public abstract class RelatedArticleGroup {
    public abstract List<RelatedArticleItem> data();
    public abstract RelatedInfo info();

    public static RelatedArticleGroup create(List<RelatedArticleItem> data, RelatedInfo info) {
        return new AutoValue_RelatedArticleGroup(data, info);
    }
}
