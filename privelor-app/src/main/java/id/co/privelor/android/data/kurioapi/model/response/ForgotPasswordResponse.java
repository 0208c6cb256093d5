/*
 * Immutable result of a forgot-password request, exposing only a success flag under data.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public final class ForgotPasswordResponse {

  public final Data data;

  public ForgotPasswordResponse(Data data) {
    this.data = data;
  }

  /**
   * Builds the nested Data in one step, so create(false) gives a response whose data.success is
   * false.
   */
  public static ForgotPasswordResponse create(boolean success) {
    return new ForgotPasswordResponse(new Data(success));
  }

  public static final class Data {
    public final boolean success;

    public Data(boolean success) {
      this.success = success;
    }
  }
}
