/*
 * Application subclass holding two strings that are set through its constructor and exposed by
 * plain getters and setters; it declares no no-argument constructor and keeps no other state.
 */
package unnamed;

import android.app.Application;

public class RequestConfigApp extends Application {
 String solicitudweburl;
 String solicitudmenu;

    public RequestConfigApp(String solicitudweburl, String solicitudmenu) {
        this.solicitudweburl = solicitudweburl;
        this.solicitudmenu = solicitudmenu;
    }

    public String getSolicitudweburl() {
        return solicitudweburl;
    }

    public void setSolicitudweburl(String solicitudweburl) {
        this.solicitudweburl = solicitudweburl;
    }

    public String getSolicitudmenu() {
        return solicitudmenu;
    }

    public void setSolicitudmenu(String solicitudmenu) {
        this.solicitudmenu = solicitudmenu;
    }
}
