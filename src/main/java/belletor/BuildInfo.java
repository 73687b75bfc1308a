/*
 * Exposes fixed revision metadata as public static final literals, which the compiler inlines into
 * callers, so a changed value takes effect only after the reading code is recompiled; the private
 * constructor blocks instantiation.
 */
package belletor;

public final class BuildInfo {

    public static final String GIT_HASH = "ef75a190e90e1f8c815f5b41c076b194412365e1";
    public static final String GIT_SHORT_HASH = "ef75a19";
    public static final String GIT_AUTHOR = "jdoe";
    public static final String GIT_DATE = "26072018";
    public static final String GIT_BRANCH = "playrate_bug_fix";
    public static final boolean GIT_DIRTY = true;
    public static final String GIT_SUBJECT = "\u6d7c\u6a3a\u5bf2ts lost\u9428\u52ec\u68e9\u8e47\ufffd";
    public static final String GIT_BODY = "";

    private BuildInfo() {}
}
