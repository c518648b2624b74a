// Stand-in for Play services' Feature: a name and a version.
package h3;

public final class d_2 {
    public final String a;
    public final long b;

    public d_2(String name, long version) {
        this.a = name;
        this.b = version;
    }

    @Override
    public String toString() {
        return a + " v" + b;
    }
}
