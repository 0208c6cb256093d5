/*
 * Request body carrying one keyword; through the shared Gson it serializes under the single key
 * keyword.
 */
package id.co.privelor.api.model.request;

import id.co.privelor.api.model.BaseModel;

public class ExploreSearchRequest extends BaseModel {

private final String keyword;

public ExploreSearchRequest(String keyword) {
	this.keyword = keyword;
}

@SuppressWarnings("RedundantModifier")
public final String getKeyword() {
	return keyword;
}
}
