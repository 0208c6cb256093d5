/*
 * Holds the result of signing in: the user's id, name and email, how they registered, whether the
 * account is a guest, an access token and a list of axis entries. Every field here and in the
 * nested classes is final and set only in a constructor, so an instance never changes apart from
 * the lists it was handed, which are stored as given. RegisteredVia is a static nested class and
 * can be built on its own, while Token, Axis and Axis.AxisData are inner classes that need an
 * enclosing AuthenticateResponse, and for AxisData an Axis, to construct.
 */
package id.co.privelor.api.model.response;

import id.co.privelor.api.model.BaseModel;
import id.co.privelor.api.model.Const;

import java.util.List;

public class AuthenticateResponse extends BaseModel {
    private final long id;
    private final String name;
    private final String email;
    private final RegisteredVia registeredVia;
    private final boolean isGuest;
    private final Token token;
    private final Axis axis;

    public AuthenticateResponse(long id, String name, String email, RegisteredVia registeredVia,
                                boolean isGuest, Token token, Axis axis) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.registeredVia = registeredVia;
        this.isGuest = isGuest;
        this.token = token;
        this.axis = axis;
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

    public boolean isGuest() {
        return isGuest;
    }

    public Token getToken() {
        return token;
    }

    public Axis getAxis() {
        return axis;
    }

    /**
     * The provider annotation sits on both the constructor parameter and the getter, so the same
     * allowed values apply when the value is stored and when it is read; id has no such
     * constraint.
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
     * expiresIn is carried as given, and nothing here compares it with the clock or fixes its
     * unit, so any expiry check belongs to the caller.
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

    /**
     * Same data-wrapper shape as the other list responses; each AxisData pairs a numeric id with a
     * type string and a name.
     */
    public class Axis {
        private final List<AxisData> data;

        public Axis(List<AxisData> data) {
            this.data = data;
        }

        public List<AxisData> getData() {
            return data;
        }

        public class AxisData {
            private final long id;
            private final String type;
            private final String name;

            public AxisData(long id, String type, String name) {
                this.id = id;
                this.type = type;
                this.name = name;
            }

            public long getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getName() {
                return name;
            }
        }

    }
}
