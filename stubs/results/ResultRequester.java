// Stand-in for a library's result request: whoever asked for a TextResult.
package results;

public interface ResultRequester {
}
