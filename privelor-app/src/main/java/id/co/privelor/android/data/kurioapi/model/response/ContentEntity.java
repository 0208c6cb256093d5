/*
 * One block of content whose type is text, image or video, as the constants list. Fields are
 * public and mutable. The constructor assigns all nine in declaration order with no checks, so any
 * reference may be null and any dimension zero.
 */
package id.co.privelor.android.data.kurioapi.model.response;

import id.co.privelor.android.data.kurioapi.model.Image;

public class ContentEntity {
  public static final String TYPE_TEXT = "text";
  public static final String TYPE_IMAGE = "image";
  public static final String TYPE_VIDEO = "video";

  public String type;
  public String text;
  public String src;
  public String original;
  public String url;
  public String mime;
  public int width;
  public int height;
  public Image thumbnail;

  public ContentEntity(String type, String text, String src, String original, String url, String mime,
      int width, int height, Image thumbnail) {
    this.type = type;
    this.text = text;
    this.src = src;
    this.original = original;
    this.url = url;
    this.mime = mime;
    this.width = width;
    this.height = height;
    this.thumbnail = thumbnail;
  }
}
