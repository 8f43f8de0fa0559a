// Stand-in for a library's text result: the text with its two optional details.
package results;

public class TextResult {
    public TextResult(String text, Object first, Object second) {
    }
}
