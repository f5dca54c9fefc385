/*
 * Shows an uncancelable terms dialog built in code from a title, a list of policy lines and an
 * HTML subtitle; placeholders in the subtitle become the accept label and two links. The accepted
 * flag lives in the policy_dialog preferences. show() checks it first and, when it is set, reports
 * onAccept(false) without showing anything. Accept stores the flag and reports onAccept(true);
 * Cancel reports onCancel and stores nothing. Texts and colors are read once, inside show().
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Terms dialog that only Accept or Cancel closes. Once accepted, later shows skip the dialog.
 */
public class PolicyDialog {
    public interface Listener {
        void onAccept(boolean isFirstRun);

        void onCancel();
    }

    private static final String PREF_NAME = "policy_dialog";
    private static final String KEY_ACCEPTED = "accepted";
    private static final String ACCEPT = "Accept";

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> policyLines = new ArrayList<>();
    /**
     * Must be set before show(): both the early return and the buttons call it without a null
     * check.
     */
    private Listener listener;
    private String title = "";
    /**
     * Both colors stay 0 if their setters are never called, and 0 is fully transparent as an ARGB
     * color.
     */
    private int titleTextColor;
    private int acceptButtonColor;
    private String termsOfServiceSubtitle = "";

    public PolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void addPolicyLine(String line) {
        policyLines.add(line);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setAcceptButtonColor(int color) {
        acceptButtonColor = color;
    }

    /**
     * {accept} stands for the accept button's label; {terms}..{/terms} and {privacy}..{privacy}
     * (either closing form) become links to the two addresses.
     */
    public void setTermsOfServiceSubtitle(String subtitle) {
        termsOfServiceSubtitle = subtitle;
    }

    public void show() {
        final SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_ACCEPTED, false)) {
            listener.onAccept(false);
            return;
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(titleTextColor);
        titleView.setTextSize(20);
        titleView.setPadding(40, 40, 40, 0);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(40, 20, 40, 0);
        for (String line : policyLines) {
            TextView lineView = new TextView(context);
            lineView.setText(line);
            lineView.setPadding(0, 0, 0, 20);
            body.addView(lineView);
        }
        // The subtitle is HTML-escaped first, so its own brackets and ampersands show as text, and
        // only then do the placeholders become markup. For example, "Tap {accept} for
        // {terms}Terms{/terms}" becomes "Tap Accept for <a href=...>Terms</a>". The lazy (.*?)
        // keeps two links in one subtitle from merging.
        String html = TextUtils.htmlEncode(termsOfServiceSubtitle).replace("{accept}", ACCEPT)
                .replaceAll("\\{terms\\}(.*?)\\{/?terms\\}", link(termsUrl))
                .replaceAll("\\{privacy\\}(.*?)\\{/?privacy\\}", link(privacyUrl));
        TextView subtitleView = new TextView(context);
        subtitleView.setText(Html.fromHtml(html));
        subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        body.addView(subtitleView);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(body);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(titleView)
                .setView(scrollView)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply() writes to disk in the background, but the preferences object
                        // answers true at once, so a later show() in the same process skips the
                        // dialog.
                        prefs.edit().putBoolean(KEY_ACCEPTED, true).apply();
                        listener.onAccept(true);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        // Must follow show(), since AlertDialog creates its buttons only when it is first shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(acceptButtonColor);
    }

    private static String link(String url) {
        // quoteReplacement stops a $ or backslash in the address from being read as a group
        // reference. The appended $1 is meant as one and inserts the linked text.
        return Matcher.quoteReplacement("<a href=\"" + TextUtils.htmlEncode(url) + "\">") + "$1</a>";
    }
}
