// Stand-in for the consent SDK's request parameters (not served here): no request is sent, so the
// builder's flag is not used.
package i.f.b.b;

public class d {

    public d(a builder) {
    }

    public static class a {

        public boolean a;
    }
}
