package unnamed;

/**
 * Start-up work that the application runs once after it is injected.
 */
public interface Initializer {
    /**
     * Plants the Timber trees that log lines go to.
     */
    void plantTree();
}
