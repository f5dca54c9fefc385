/*
 * Declares a final, empty subclass of ArgBase that adds no members.
 */
package unnamed;

public final class ArgStub extends ArgBase {
}
