package app.util;

/**
 * Reads the major Java release once at class load and keeps it in JAVA_MAJOR_VERSION.
 */
public class JavaVersion {
    public static final int JAVA_MAJOR_VERSION;

    static {
        String version = System.getProperty("java.version");
        String[] versionSplit = version.split("[._-]");
        int v = Integer.parseInt(versionSplit[0]);
        // The legacy form "1.8.0_202" takes its second field and gives 8, while "17.0.2" and
        // "17-ea" keep 17.
        if (v == 1 && versionSplit.length > 1) {
            v = Integer.parseInt(versionSplit[1]);
        }
        JAVA_MAJOR_VERSION = v;
    }
}
