// Stand-in for a Firebase Auth credential (Firebase Auth is not on Maven Central).
package auth;

public class SignInData {
}
