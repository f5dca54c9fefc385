package unnamed;

/**
 * Base of ElementStub; it holds nothing.
 */
public class ElementBase {
}
