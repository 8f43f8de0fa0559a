// Stand-in for a renamed library type the OTP actions implement: a holder of a no-argument callback.
package y5;

public interface a_2 {
    interface b_2 {
        void a();
    }
}
