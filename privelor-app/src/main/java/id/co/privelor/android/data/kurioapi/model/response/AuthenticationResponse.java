/*
 * Immutable result of an authentication call, holding profile fields, a RegisteredVia pair, a
 * Token, axis data, a join time and an ad flag. The constructor takes the nested objects
 * ready-made. create builds RegisteredVia and Token from flat values first, then calls the
 * constructor.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public final class AuthenticationResponse {

    public final long id;
    public final String name;
    public final String email;
    public final String profilePicture;
    public final RegisteredVia registeredVia;
    public final boolean isGuest;
    public final String referralLink;
    public final Token token;
    public final AxisResponse axis;
    public final long joinAt;
    public final boolean showAds;

    public AuthenticationResponse(long id, String name, String email, String profilePicture,
                                  RegisteredVia registeredVia, boolean isGuest, String referralLink,
                                  Token token, AxisResponse axis, long joinAt, boolean showAds) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.profilePicture = profilePicture;
        this.registeredVia = registeredVia;
        this.isGuest = isGuest;
        this.referralLink = referralLink;
        this.token = token;
        this.axis = axis;
        this.joinAt = joinAt;
        this.showAds = showAds;

    }

    /**
     * Parameter order differs from the constructor: referralLink comes after both tokens here but
     * before token there, and expiresIn follows referralLink.
     */
    public static AuthenticationResponse create(long id, String name, String email, String profilePicture,
                                                String provider, String providerId, boolean isGuest, String accessToken,
                                                String refreshToken, String referralLink, long expiresIn,
                                                AxisResponse axis, long joinAt, boolean showAds) {

        // provider and providerId are paired into one RegisteredVia.
        RegisteredVia registeredVia = new RegisteredVia(provider, providerId);

        // accessToken, refreshToken and expiresIn are grouped into one Token in that order.
        Token token = new Token(accessToken, refreshToken, expiresIn);

        return new AuthenticationResponse(id, name, email, profilePicture, registeredVia, isGuest, referralLink,
                token, axis, joinAt, showAds);
    }

}
