/*
 * Declares a final, empty subclass of ReferenceBase that adds no members.
 */
package unnamed;

public final class ReferenceStub extends ReferenceBase {
}
