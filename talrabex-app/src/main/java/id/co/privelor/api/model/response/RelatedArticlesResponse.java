/*
 * Wraps a list of plain ArticleEntity items under data, storing the list passed in as given
 * without copying or checking it.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.entity.ArticleEntity;

import java.util.List;

public class RelatedArticlesResponse extends BaseModel {
    private List<ArticleEntity> data;

    public RelatedArticlesResponse(List<ArticleEntity> data) {
        this.data = data;
    }

    public List<ArticleEntity> getData() {
        return data;
    }
}
