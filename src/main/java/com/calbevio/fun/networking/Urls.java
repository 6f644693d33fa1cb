package com.calbevio.fun.networking;

public class Urls {
    private static String STAGE_URL = "https://staging.videoapp.example";
    private static String PRODUCTION_URL = "https://www.videoapp.example";
    private static String DEV_URL = "";

    private static int environment = 2;
    private static int STAGE_KEY = 1;
    private static int PRODUCTION_KEY = 2;
    private static int DEV_KEY = 3;

    private static String REST_API_VERSION = "/rest/1.2/";

    /**
     * The system property "calbevio.server", when set, points the app at another server, such
     * as the backend replacement on this machine.
     */
    private static String getServer(){
        return System.getProperty("calbevio.server", PRODUCTION_URL);
    }


    /**
     * Retrofit base URL. It must end with '/' for relative routes to resolve under the version
     * path.
     */
    public static String getEnvironment(){
        return getServer() + REST_API_VERSION;
    }

    /**
     * The host only, without the REST version path.
     */
    public static String getEnvironmentWithoutREST(){
        return getServer();
    }


}
