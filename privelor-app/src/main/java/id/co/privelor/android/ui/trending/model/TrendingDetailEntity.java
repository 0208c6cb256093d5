/*
 * Flattens a trending detail response into its name, converted items, pagination cursor and a
 * topic key.
 */
package id.co.privelor.android.ui.trending.model;

import id.co.privelor.android.data.kurioapi.trending.RespTrendingDetail;

import java.util.List;

public abstract class TrendingDetailEntity {

  public abstract String title();

  public abstract List<Item> items();

  public abstract String cursor();

  public abstract String topic();

  public static TrendingDetailEntity from(RespTrendingDetail from) {
    // Joins info type and id with a colon, so type "tag" and id 42 give "tag:42". Requires info
    // and pagination to be non-null.
    String topic = from.info.type + ":" + from.info.id;
    return new AutoValue_TrendingDetailEntity(
        from.info.name,
        Item.from(from.data),
        from.pagination.cursor,
        topic
    );
  }
}
