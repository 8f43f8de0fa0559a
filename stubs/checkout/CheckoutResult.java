// Stand-in for the maker's payment module: the result of a checkout.
package checkout;

public class CheckoutResult {
}
