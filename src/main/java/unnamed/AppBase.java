package unnamed;

/**
 * Base of AppStub; it holds nothing.
 */
public class AppBase {
}
