package unnamed;

/**
 * Base of ReferenceStub; it holds nothing.
 */
public class ReferenceBase {
}
