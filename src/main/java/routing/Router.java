package routing;

import android.app.Application;

import session.AppSession;

/** The signed-in user's routes through the program; cleared at logout. */
public class Router {

    private Application application;

    public void initialize(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void clear() {
        AppSession.getInstance().clearSession();
    }
}
