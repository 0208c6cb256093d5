/*
 * Holds an authentication result: the user's id, name and email, whether the account is a guest,
 * how it registered, the issued token and the user's axis list.
 */
package com.talrabex.privelor.network.model.response;

import java.util.List;

/**
 * The model for response when calling authentication API
 */
public class Authenticate extends BaseResModel {

    public long id;
    public String name;
    public boolean is_guest;
    public String email;
    public RegisteredVia registered_via;
    /**
     * Nothing here records when the token was received, so expires_in cannot become an absolute
     * time from this object alone.
     */
    public Token token;
    public Axis axis;

    public static class Token {
        public String access_token;
        public String token_type;
        public long expires_in;
    }

    public static class RegisteredVia {
        /**
         * Known values for provider, compared as plain strings.
         */
        public static final String PROVIDER_FACEBOOK = "facebook";
        public static final String PROVIDER_GUEST = "guest";
        public static final String PROVIDER_TWITTER = "twitter";
        public static final String PROVIDER_EMAIL = "email";

        public String provider;
        public String id;
    }

    public static class Axis {
        public List<Data> data;

        public static class Data {
            public long id;
            public String type;
            public String name;
        }
    }
}
