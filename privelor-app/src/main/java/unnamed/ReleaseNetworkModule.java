package unnamed;

/**
 * The network module of a release build: it adds nothing to the graph (debugging tools for the
 * HTTP stack would go here). The component keeps it but reads nothing from it.
 */
public final class ReleaseNetworkModule {
}
