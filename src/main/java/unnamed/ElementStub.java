/*
 * Declares a final, empty subclass of ElementBase that adds no members.
 */
package unnamed;

public final class ElementStub extends ElementBase {
}
