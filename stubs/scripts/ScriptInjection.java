// Ads SDK stand-in (stubs/): where a script goes in an ad's HTML: right after an opening tag or right before a
// closing one, skipping tags inside HTML comments.
package scripts;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ScriptInjection {
    public static final Pattern PRIMARY_OPEN_TAG = Pattern.compile("<head(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern PRIMARY_CLOSE_TAG = Pattern.compile("</head\\s*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern SECONDARY_OPEN_TAG = Pattern.compile("<body(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern SECONDARY_CLOSE_TAG = Pattern.compile("</body\\s*>", Pattern.CASE_INSENSITIVE);
    public static final Pattern TERTIARY_OPEN_TAG = Pattern.compile("<html(\\s[^>]*)?>", Pattern.CASE_INSENSITIVE);
    public static final Pattern TERTIARY_CLOSE_TAG = Pattern.compile("</html\\s*>", Pattern.CASE_INSENSITIVE);
    /** Any element: the script goes before the first one. */
    public static final Pattern FALLBACK_TAG = Pattern.compile("<[a-z][^>]*>", Pattern.CASE_INSENSITIVE);

    public static boolean insertAfterTag(String html, StringBuilder out, Pattern tag, String script, int[][] comments) {
        return insert(html, out, tag, script, comments, true);
    }

    public static boolean insertBeforeTag(String html, StringBuilder out, Pattern tag, String script, int[][] comments) {
        return insert(html, out, tag, script, comments, false);
    }

    private static boolean insert(String html, StringBuilder out, Pattern tag, String script, int[][] comments, boolean after) {
        Matcher matcher = tag.matcher(html);
        while (matcher.find()) {
            if (!inComment(matcher.start(), comments)) {
                int at = after ? matcher.end() : matcher.start();
                out.append(html, 0, at).append(script).append(html, at, html.length());
                return true;
            }
        }
        return false;
    }

    /** Each range holds the index of a comment's "<!--" and of its "-->". */
    private static boolean inComment(int position, int[][] comments) {
        for (int[] range : comments) {
            if (position >= range[0] && position <= range[1]) {
                return true;
            }
        }
        return false;
    }

    private ScriptInjection() {
    }
}
