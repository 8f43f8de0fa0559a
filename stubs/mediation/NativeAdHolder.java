// Stand-in for the ads mediation adapter: a native ad and the callback it reports to.
package mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

public class NativeAdHolder {
    public MediationNativeAdCallback adCallback;
}
