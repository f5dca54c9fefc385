/*
 * Reads and writes string values in one private SharedPreferences file through static helpers, and
 * defines the key names callers use. Every helper resolves the same file from the given Context
 * through getSaajhaShartenPreferences, so a value written by setSaajhaShartenString is returned by
 * a later read of the same key. The key constants are plain strings that the class itself never
 * uses, and any string works as a key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A simple class for storing Shared Preferences
 */
public class SaajhaShartenPrefs {
    /**
     * MODE_PRIVATE limits the file to the calling app, or to apps that share its user ID.
     */
    public static final int SaajhaSharten_MODE = Context.MODE_PRIVATE;
    public static final String SaajhaSharten_PREF_NAME = "SaajhaSharten_PREF_PROFILE";
    /**
     * These are key names only; the stored values are whatever callers pass to
     * setSaajhaShartenString.
     */
    public static final String SaajhaShartenSTARTAPPADSID = "SaajhaSharten_STARTAPPADSID";
    public static final String SaajhaShartenADMOB_APP_ID = "SaajhaSharten_ADMOB_APP_ID";
    public static final String SaajhaShartenBANNER1 = "SaajhaSharten_BANNER1";
    public static final String SaajhaShartenBANNER2 = "SaajhaSharten_BANNER2";
    public static final String SaajhaShartenFBADSBANNER1 = "SaajhaSharten_FBADSBANNER1";
    public static final String SaajhaShartenFBADSINTERSTITIAL1 = "SaajhaSharten_FBADSINTERSTITIAL1";
    public static final String SaajhaShartenFBADSBANNER2 = "SaajhaSharten_FBADSBANNER2";
    public static final String SaajhaShartenFBADSINTERSTITIAL2 = "SaajhaSharten_FBADSINTERSTITIAL2";
    public static final String SaajhaShartenFBADSBANNER = "SaajhaSharten_FBADSBANNER";
    public static final String SaajhaShartenFBADSINTERSTITIAL = "SaajhaSharten_FBADSINTERSTITIAL";
    public static final String SaajhaShartenFBADSNATIVE = "SaajhaSharten_FBADSNATIVE";
    public static final String SaajhaShartenFBADSNATIVE1 = "SaajhaSharten_FBADSNATIVE1";
    public static final String SaajhaShartenFBADSNATIVE2 = "SaajhaSharten_FBADSNATIVE2";
    public static final String SaajhaShartenFBADSNATIVE3 = "SaajhaSharten_FBADSNATIVE3";
    public static final String SaajhaShartenFBADSNATIVE4 = "SaajhaSharten_FBADSNATIVE4";
    public static final String SaajhaShartenFBADSNATIVE5 = "SaajhaSharten_FBADSNATIVE5";
    public static final String SaajhaShartenFBADSINTERSTITIAL3 = "SaajhaSharten_FBADSINTERSTITIAL3";
    public static final String SaajhaShartenAPP_IS_ACTIVE = "SaajhaSharten_APP_IS_ACTIVE";
    public static final String SaajhaShartenAPP_NEW_PACKAGE = "SaajhaSharten_APP_NEW_PACKAGE";
    public static final String SaajhaShartenAPP_UPDATE_MASSAGE = "SaajhaSharten_APP_UPDATE_MASSAGE";
    public static final String SaajhaSharten_BANNER = "SaajhaSharten_BANNER";
    public static final String SaajhaSharten_INTERSTITIAL = "SaajhaSharten_INTERSTITIAL";
    public static final String SaajhaSharten_INTERSTITIAL1 = "SaajhaSharten_INTERSTITIAL1";
    public static final String SaajhaSharten_INTERSTITIAL2 = "SaajhaSharten_INTERSTITIAL2";

    public static void setSaajhaShartenString(Context ctx, String key, String value) {
        // commit writes synchronously and blocks the calling thread until the file is written, and
        // its boolean success result is ignored here.
        getSaajhaShartenEditor(ctx).putString(key, value).commit();
    }

    public static String getSaajhaShartenString(Context ctx, String key, String defValue) {
        // Returns defValue when the key is absent; a key that holds a non-string value makes
        // getString throw ClassCastException.
        return getSaajhaShartenPreferences(ctx).getString(key, defValue);
    }

    public static SharedPreferences getSaajhaShartenPreferences(Context ctx) {
        return ctx.getSharedPreferences(SaajhaSharten_PREF_NAME, SaajhaSharten_MODE);
    }

    public static SharedPreferences.Editor getSaajhaShartenEditor(Context ctx) {
        // Each call returns a new Editor, so a caller must commit or apply the changes on that
        // same instance.
        return getSaajhaShartenPreferences(ctx).edit();
    }
}
