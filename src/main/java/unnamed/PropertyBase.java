package unnamed;

/**
 * Base of PropertyStub; it holds nothing.
 */
public class PropertyBase {
}
