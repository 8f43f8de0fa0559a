// Stand-in for Firebase Remote Config (not served): a fetched config with its A/B testing experiments.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;

public class ConfigContainer {
    private JSONArray abtExperiments;

    public JSONArray getAbtExperiments() {
        return abtExperiments;
    }
}
