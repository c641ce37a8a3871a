// Stand-in for the consent SDK's consent form listeners (not served here): the form dismissed
// listener the code implements, and the two outcomes of loading a form.
package i.f.b.b;

public class b {

    /** Told when the form is dismissed, with the error or null. */
    public interface a {

        void a(e formError);
    }

    public interface OnFormLoadedListener {

        void onFormLoaded();
    }

    public interface OnFormLoadFailedListener {

        void onFormLoadFailed(e formError);
    }
}
