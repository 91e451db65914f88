package app.vi.sdk.secure.text.pool;

/**
 * Pool of the app's hidden texts. The entries are not known here: each answers a placeholder made of
 * its own name.
 */
public final class Texts {
    private Texts() {
    }

    /**
     * Every method returns a fixed literal built from the class and method name. For example, j1()
     * returns "Texts.j1".
     */
    public static String j1() {
        return "Texts.j1";
    }

    public static String k1() {
        return "Texts.k1";
    }

    public static String l1() {
        return "Texts.l1";
    }

    public static String m1() {
        return "Texts.m1";
    }

    public static String n1() {
        return "Texts.n1";
    }

    public static String o1() {
        return "Texts.o1";
    }

    public static String o3() {
        return "Texts.o3";
    }

    public static String F3() {
        return "Texts.F3";
    }
}
