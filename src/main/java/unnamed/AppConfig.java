/*
 * Holds two public constants: one for the policy page address and one for the StartApp id.
 */
package unnamed;

/**
 * Fixed settings: the terms and privacy page and the StartApp app id (placeholders).
 */
public class AppConfig {
    public static final String Infotech_privacy_policy = "http://www.appserver.test/privacy_policy";
    public static final String Infotech_startid = "200000001";
}
