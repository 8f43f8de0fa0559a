// Stand-in for a library's text result: the text with its two optional details.
package results;

public class TextResult {
    public final String text;
    public final Object first;
    public final Object second;

    public TextResult(String text, Object first, Object second) {
        this.text = text;
        this.first = first;
        this.second = second;
    }
}
