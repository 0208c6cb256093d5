/*
 * A tweet item for the trending list, with null checks on four required strings in the constructor
 * and equality over all eight properties. The attachment list is kept by reference, so equals,
 * hashCode and toString reflect its contents at the time they are called; a null list and an empty
 * list are different values.
 */
package id.co.privelor.android.ui.trending.model;

import java.util.List;

/**
 * Immutable value holder for one tweet item; type, name, screenName and text are required,
 * attachment, tweetUrl and profilePicture may be null.
 */
final class AutoValue_ItemTwitter extends ItemTwitter {

  private final String type;
  private final String name;
  private final String screenName;
  private final String text;
  private final List<Attachment> attachment;
  private final long timestamp;
  private final String tweetUrl;
  private final String profilePicture;

  AutoValue_ItemTwitter(
      String type,
      String name,
      String screenName,
      String text,
      List<Attachment> attachment,
      long timestamp,
      String tweetUrl,
      String profilePicture) {
    // Checks run in the order type, name, screenName, text, and the first null one names the
    // exception, for example Null name when both name and text are null.
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (screenName == null) {
      throw new NullPointerException("Null screenName");
    }
    this.screenName = screenName;
    if (text == null) {
      throw new NullPointerException("Null text");
    }
    this.text = text;
    // attachment, tweetUrl and profilePicture go in unchecked; timestamp, being a primitive, has
    // no null state.
    this.attachment = attachment;
    this.timestamp = timestamp;
    this.tweetUrl = tweetUrl;
    this.profilePicture = profilePicture;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String screenName() {
    return screenName;
  }

  @Override
  public String text() {
    return text;
  }

  @Override
  public List<Attachment> attachment() {
    return attachment;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public String tweetUrl() {
    return tweetUrl;
  }

  @Override
  public String profilePicture() {
    return profilePicture;
  }

  @Override
  public String toString() {
    return "ItemTwitter{"
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "screenName=" + screenName + ", "
        + "text=" + text + ", "
        + "attachment=" + attachment + ", "
        + "timestamp=" + timestamp + ", "
        + "tweetUrl=" + tweetUrl + ", "
        + "profilePicture=" + profilePicture
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ItemTwitter) {
      ItemTwitter that = (ItemTwitter) o;
      // Attachments are compared with List.equals, element by element in order, using each
      // Attachment's own equals; the attachment classes shown define none, so two lists match only
      // when they hold the same attachment objects.
      return (this.type.equals(that.type()))
           && (this.name.equals(that.name()))
           && (this.screenName.equals(that.screenName()))
           && (this.text.equals(that.text()))
           && ((this.attachment == null) ? (that.attachment() == null) : this.attachment.equals(that.attachment()))
           && (this.timestamp == that.timestamp())
           && ((this.tweetUrl == null) ? (that.tweetUrl() == null) : this.tweetUrl.equals(that.tweetUrl()))
           && ((this.profilePicture == null) ? (that.profilePicture() == null) : this.profilePicture.equals(that.profilePicture()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.screenName.hashCode();
    h *= 1000003;
    h ^= this.text.hashCode();
    h *= 1000003;
    // List.hashCode combines element hashes in order, so the same attachments in another order
    // generally give a different value; a null list adds 0.
    h ^= (attachment == null) ? 0 : this.attachment.hashCode();
    h *= 1000003;
    h ^= (int) ((this.timestamp >>> 32) ^ this.timestamp);
    h *= 1000003;
    h ^= (tweetUrl == null) ? 0 : this.tweetUrl.hashCode();
    h *= 1000003;
    h ^= (profilePicture == null) ? 0 : this.profilePicture.hashCode();
    return h;
  }

}
