/*
 * Wraps a single success flag, read as response.data.success.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class FavoriteResponse {

  public final Data data;

  public FavoriteResponse(Data data) {
    this.data = data;
  }

  /**
   * Builds the nested Data in one step, so create(true) yields a response whose data.success is
   * true.
   */
  public static FavoriteResponse create(boolean success) {
    return new FavoriteResponse(new Data(success));
  }

  public static final class Data {

    public final boolean success;

    public Data(boolean success) {
      this.success = success;
    }
  }
}
