/*
 * Holds a single success flag nested one level down, read as response.data.success.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public class BooleanResponse {

  public final Data data;

  public BooleanResponse(Data data) {
    this.data = data;
  }

  public static class Data {

    public final boolean success;

    public Data(boolean success) {
      this.success = success;
    }
  }
}
