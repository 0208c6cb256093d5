/*
 * Describes a user account: id, name, email, registration provider, a referral link, a guest flag
 * and an access token. It mirrors AuthenticateResponse but carries a referral link in place of an
 * axis list, and its top-level fields are not final, though nothing here changes them after
 * construction. RegisteredVia and Token are separate types from the like-named classes in
 * AuthenticateResponse, so a value from one response cannot be assigned to the other's fields
 * without rebuilding it.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.Const;

public class UserResponse extends BaseModel {
    private long id;
    private String name;
    private String email;
    private RegisteredVia registeredVia;
    private String referralLink;
    private boolean isGuest;
    private Token token;

    public UserResponse(long id, String name, String email, RegisteredVia registeredVia,
                        String referralLink, boolean isGuest, Token token) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.registeredVia = registeredVia;
        this.referralLink = referralLink;
        this.isGuest = isGuest;
        this.token = token;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public RegisteredVia getRegisteredVia() {
        return registeredVia;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public Token getToken() {
        return token;
    }

    /**
     * Static, so it can be built without a UserResponse; the provider annotation sits on both
     * parameter and getter, so the same allowed values apply on write and read.
     */
    public static class RegisteredVia {
        private final String provider;
        private final String id;

        public RegisteredVia(@Const.Authenticate.RegisteredVia.RegistrationProvider String provider, String id) {
            this.provider = provider;
            this.id = id;
        }

        @Const.Authenticate.RegisteredVia.RegistrationProvider
        public String getProvider() {
            return provider;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * An inner class, unlike RegisteredVia, so it is constructed through a UserResponse instance,
     * as in user.new Token(...); its fields are final and fixed at construction.
     */
    public class Token {
        private final String accessToken;
        private final String tokenType;
        private final long expiresIn;

        public Token(String accessToken, String tokenType, long expiresIn) {
            this.accessToken = accessToken;
            this.tokenType = tokenType;
            this.expiresIn = expiresIn;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getTokenType() {
            return tokenType;
        }

        public long getExpiresIn() {
            return expiresIn;
        }
    }
}
