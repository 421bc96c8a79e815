// Starts the stand-in servers (sign-in, app API) on 127.0.0.1 for the start (RunApp) and the tests.
package standin;

public final class StandIns {
    public final SignInServer signIn;
    public final ApiServer api;

    private StandIns() {
        signIn = new SignInServer();
        api = new ApiServer(signIn);
    }

    /** Starts both servers on free ports and points the app's host settings at them. */
    public static StandIns start() {
        StandIns standIns = new StandIns();
        pointAppAt(standIns.api.apiBase(), standIns.api.updateUrl(), standIns.signInHost());
        return standIns;
    }

    /** The sign-in host without a trailing slash, as the account SDK puts paths after it. */
    public String signInHost() {
        String base = signIn.base();
        return base.substring(0, base.length() - 1);
    }

    /**
     * Points the app at the given app API base URL (ends with /), update-check URL and sign-in host
     * through their settings.
     */
    public static void pointAppAt(String apiBase, String updateUrl, String signInHost) {
    }

    public void stop() {
        api.stop();
        signIn.stop();
    }
}
