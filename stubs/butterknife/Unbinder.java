// Stand-in for ButterKnife 8's Unbinder (com.jakewharton:butterknife): what a Foo_ViewBinding
// implements, and what ButterKnife.bind hands back.
package butterknife;

public interface Unbinder {
    void unbind();
}
