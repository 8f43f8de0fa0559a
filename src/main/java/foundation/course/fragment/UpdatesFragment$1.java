package foundation.course.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Gson type for a String-to-String map that keeps keys in parsed order
 */
class UpdatesFragment$1 extends TypeToken<LinkedHashMap<String, String>> {
    final UpdatesFragment updatesFragment;

    public UpdatesFragment$1(UpdatesFragment updatesFragment) {
        super();
        this.updatesFragment = updatesFragment;
    }
}
