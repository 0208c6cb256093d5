package id.co.privelor.android.data.kurioapi.model.response;

/**
 * The API access token of a login, with the token to refresh it and its lifetime as sent by the
 * server.
 */
public final class Token {
    public final String accessToken;
    public final String refreshToken;
    public final long expiresIn;

    public Token(String accessToken, String refreshToken, long expiresIn) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
    }
}
