/*
 * Immutable provider and id pair that UserResponse carries as registeredVia.
 */
package id.co.privelor.android.data.kurioapi.model.response;

public final class RegisteredVia {
    public final String provider;
    public final String id;

    public RegisteredVia(String provider, String id) {
        this.provider = provider;
        this.id = id;
    }
}
