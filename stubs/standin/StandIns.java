// Starts the stand-in servers (sign-in, app API) on 127.0.0.1 for the start (RunApp) and the tests.
package standin;

public final class StandIns {
    public final SignInServer signIn;
    public final ApiServer api;

    private StandIns() {
        signIn = new SignInServer();
        api = new ApiServer(signIn);
    }

    private static StandIns running;

    /**
     * Starts both servers on free ports, once per class loader, and points the app's host settings at
     * them (again on each call, should a test have cleared them). Later calls hand back the same
     * servers: the app keeps its Retrofit, built on the first request, for the whole run.
     */
    public static synchronized StandIns start() {
        if (running == null) running = new StandIns();
        System.setProperty("tl.api.baseUrl", running.api.apiBase());
        System.setProperty("tl.update.url", running.api.updateUrl());
        System.setProperty("talacc.host", running.signInHost());
        return running;
    }

    /** The sign-in host without a trailing slash, as the account SDK puts paths after it. */
    public String signInHost() {
        String base = signIn.base();
        return base.substring(0, base.length() - 1);
    }
}
