// Stand-in for the maker's payment module: the payment token the backend hands out.
package checkout;

public class TokenResponse {
}
