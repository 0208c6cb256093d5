/*
 * Splits a slash-separated link into a type, taken from its third piece, and the pieces after it.
 * The link is valid only when that type is one of four known words and the link starts with the
 * expected prefix.
 */
package com.talrabex.privelor.gcm;

import java.util.Arrays;

public final class SchemeParser {

  private final String type;
  private String scheme;
  private final String[] pathSegments;

  public SchemeParser(String scheme) {
    if (scheme.isEmpty()) {
      throw new IllegalArgumentException("Scheme cannot be an empty string");
    }

    this.scheme = scheme;

    String[] paths = this.scheme.split("/");

    /*
      privelor://feedback/github/commit/002545/seq/10
      becomes {
          0 => "privelor:",
          1 => "",
          2 => "feedback",
          3 => "github",
          4 => "commit",
          5 => "002545",
          6 => "seq",
          7 => "10"
      }
     */


    switch (paths.length > 2 ? paths[2] : "") {
      case "stream":
        type = "stream";
        break;
      case "article":
        type = "article";
        break;
      case "store":
        type = "store";
        break;
      case "feedback":
        type = "feedback";
        break;
      default:
        type = "";
        break;
    }

    pathSegments = Arrays.copyOfRange(paths, Math.min(3, paths.length), paths.length);
  }

  public String getType() {
    return type;
  }

  public String[] getPathSegments() {
    return pathSegments;
  }

  public boolean isValid() {
    return !this.type.isEmpty() && this.scheme.startsWith("privelor://");
  }

}
