/*
 * Declares a final, empty subclass of AppBase that adds no members.
 */
package unnamed;

public final class AppStub extends AppBase {
}
