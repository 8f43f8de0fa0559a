// Stand-in for the maker's paid MCQ SDK: which home page the SDK opens with.
package gk.mokerlib.paid.util;

public enum AdMCQHomePageType {
    DEFAULT, CATEGORY
}
