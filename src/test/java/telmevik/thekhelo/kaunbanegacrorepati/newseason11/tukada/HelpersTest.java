/*
 * Exercises small helpers from the unnamed package under Robolectric: string preferences kept in a
 * named shared-preferences file, Kotlin-style null checks with their exception messages and stack
 * traces, null-safe equality, lambda rendering and the no-op request handler. Each test stands
 * alone and needs only the application that AppHost supplies.
 */
package telmevik.thekhelo.kaunbanegacrorepati.newseason11.tukada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.KotlinNullPointerException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.IntrinsicsKt;
import unnamed.LoadRequest;
import unnamed.NetworkPolicy;
import unnamed.ReflectionKt;
import unnamed.RequestHandler;
import unnamed.SaajhaShartenPrefs;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void prefsKeepStringsUnderTheirKeysWithADefault() {
        // Nothing has been stored yet in a fresh Robolectric app, so the default comes back. The
        // later read through the SaajhaSharten_BANNER constant passes only if that constant equals
        // the literal key written here.
        assertEquals("none", SaajhaShartenPrefs.getSaajhaShartenString(AppHost.app(), "SaajhaSharten_BANNER", "none"));
        SaajhaShartenPrefs.setSaajhaShartenString(AppHost.app(), "SaajhaSharten_BANNER", "banner-id");
        assertEquals("banner-id", SaajhaShartenPrefs.getSaajhaShartenString(AppHost.app(), SaajhaShartenPrefs.SaajhaSharten_BANNER, "none"));
        // Reading the raw SharedPreferences file "SaajhaSharten_PREF_PROFILE" in mode 0 pins where
        // the helper writes, so renaming the file or the key breaks this line.
        assertEquals("banner-id", AppHost.app().getSharedPreferences("SaajhaSharten_PREF_PROFILE", 0).getString("SaajhaSharten_BANNER", null));
    }

    @Test
    public void nullChecksThrowWithTheCallerAtTheTop() {
        KotlinNullPointerException npe = assertThrows(KotlinNullPointerException.class, IntrinsicsKt::throwNpe);
        // The top frame must belong to the caller and not to IntrinsicsKt, so the helper's own
        // frames are removed from the trace.
        assertFalse(npe.getStackTrace()[0].getClassName().equals(IntrinsicsKt.class.getName()));

        IllegalStateException state = assertThrows(IllegalStateException.class, () -> IntrinsicsKt.checkParameterIsNotNull(null, "name"));
        assertEquals("name must not be null", state.getMessage());
        // An empty string is non-null, so it passes without throwing.
        IntrinsicsKt.checkParameterIsNotNull("", "name");

        IllegalArgumentException argument = assertThrows(IllegalArgumentException.class, () -> callerWithNull());
        // The message names the calling class and method, here HelpersTest.callerWithNull,
        // followed by the parameter name given to the check.
        assertEquals("Parameter specified as non-null is null: method " + HelpersTest.class.getName() + ".callerWithNull, parameter value",
                argument.getMessage());
        assertEquals("callerWithNull", argument.getStackTrace()[0].getMethodName());
    }

    /**
     * Gives the check a known caller whose name must appear in the message and in the top stack
     * frame.
     */
    static void callerWithNull() {
        IntrinsicsKt.checkNotNullParameter(null, "value");
    }

    @Test
    public void equalityIsNullSafe() {
        assertTrue(IntrinsicsKt.areEqual(null, null));
        assertFalse(IntrinsicsKt.areEqual(null, "a"));
        assertFalse(IntrinsicsKt.areEqual("a", null));
        assertTrue(IntrinsicsKt.areEqual("a", "a"));
    }

    static class Greeting extends Lambda<String> implements Function0<String> {
        Greeting() {
            // Arity 0 matches Function0, and renderLambdaToString prints it as
            // Function0<java.lang.String>.
            super(0);
        }

        @Override
        public String invoke() {
            return "hi";
        }
    }

    @Test
    public void lambdasRenderAsTheirFunctionType() {
        assertEquals("Function0<java.lang.String>", ReflectionKt.renderLambdaToString(new Greeting()));
    }

    @Test
    public void theNoOpHandlerLoadsNothing() throws Exception {
        assertNull(RequestHandler.NO_OP.load(new LoadRequest(), new NetworkPolicy()));
    }
}
