/*
 * Immutable user profile response: identity, registration provider, referral link, guest flag,
 * token, join time and an ad-display flag, all set once by the constructor.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public final class UserResponse {
    public final long id;
    public final String name;
    public final String email;
    public final RegisteredVia registeredVia;
    public final String referralLink;
    public final boolean isGuest;
    public final Token token;
    public final long joinAt;
    public final boolean showAds;

    /**
     * Arguments map to fields in declaration order. isGuest and showAds are the only two booleans,
     * so swapping them would still compile.
     */
    public UserResponse(long id, String name, String email, RegisteredVia registeredVia,
                        String referralLink, boolean isGuest, Token token, long joinAt,
                        boolean showAds) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.registeredVia = registeredVia;
        this.referralLink = referralLink;
        this.isGuest = isGuest;
        this.token = token;
        this.joinAt = joinAt;
        this.showAds = showAds;
    }

}
