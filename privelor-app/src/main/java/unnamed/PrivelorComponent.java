package unnamed;

/**
 * The type that PrivelorAppComponent implements and its Builder returns.
 */
public interface PrivelorComponent extends AppComponent {
}
