/*
 * Immutable answer to a version check: a needUpdate flag plus a message and a version string.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public final class CheckLatestVersionResp {
  public final boolean needUpdate;
  public final String message;
  public final String version;

  public CheckLatestVersionResp(boolean needUpdate, String message, String version) {
    this.needUpdate = needUpdate;
    this.message = message;
    this.version = version;
  }
}
