/*
 * Immutable value behind TrendingDetailEntity. The constructor rejects a null title, items or
 * topic but accepts a null cursor. equals and hashCode use all four fields and treat cursor as
 * nullable, so instances built from equal values compare equal and hash alike.
 */
package id.co.privelor.android.ui.trending.model;

import java.util.List;

final class AutoValue_TrendingDetailEntity extends TrendingDetailEntity {

  private final String title;
  private final List<Item> items;
  private final String cursor;
  private final String topic;

  AutoValue_TrendingDetailEntity(
      String title,
      List<Item> items,
      String cursor,
      String topic) {
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
    // cursor is the only field stored without a null check. equals and hashCode both test it for
    // null before calling methods on it.
    this.cursor = cursor;
    if (topic == null) {
      throw new NullPointerException("Null topic");
    }
    this.topic = topic;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public List<Item> items() {
    return items;
  }

  @Override
  public String cursor() {
    return cursor;
  }

  @Override
  public String topic() {
    return topic;
  }

  @Override
  public String toString() {
    return "TrendingDetailEntity{"
        + "title=" + title + ", "
        + "items=" + items + ", "
        + "cursor=" + cursor + ", "
        + "topic=" + topic
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any TrendingDetailEntity is accepted, not only this class, and the other side is read
    // through its accessors.
    if (o instanceof TrendingDetailEntity) {
      TrendingDetailEntity that = (TrendingDetailEntity) o;
      return (this.title.equals(that.title()))
           && (this.items.equals(that.items()))
           && ((this.cursor == null) ? (that.cursor() == null) : this.cursor.equals(that.cursor()))
           && (this.topic.equals(that.topic()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each step multiplies the running hash by 1000003 and XORs in the next field's hash, in
    // declaration order, so reordering the steps changes the result. A null cursor contributes 0.
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.items.hashCode();
    h *= 1000003;
    h ^= (this.cursor == null) ? 0 : this.cursor.hashCode();
    h *= 1000003;
    h ^= this.topic.hashCode();
    return h;
  }

}
