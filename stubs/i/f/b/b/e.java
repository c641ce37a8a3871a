// Stand-in for the consent SDK's form error (not served here): the code logs its code and message;
// the stand-in consent flow never fails, so none is made.
package i.f.b.b;

public class e {

    public int a;
    public String b;
}
