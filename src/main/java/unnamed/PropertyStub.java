/*
 * Declares a final, empty subclass of PropertyBase that adds no members.
 */
package unnamed;

public final class PropertyStub extends PropertyBase {
}
