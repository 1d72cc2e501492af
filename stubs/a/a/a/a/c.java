// Stand-in for the Fabric SDK's logger lookup: returns the log tag.
package a.a.a.a;

public class c {
    public static Object a() {
        return "Fabric";
    }
}
