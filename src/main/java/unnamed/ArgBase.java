package unnamed;

/**
 * Base of ArgStub; it holds nothing.
 */
public class ArgBase {
}
