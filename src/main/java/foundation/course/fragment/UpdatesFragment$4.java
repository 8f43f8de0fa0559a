package foundation.course.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Same map type as UpdatesFragment$1, so key order is preserved
 */
class UpdatesFragment$4 extends TypeToken<LinkedHashMap<String, String>> {
    final UpdatesFragment updatesFragment;

    public UpdatesFragment$4(UpdatesFragment updatesFragment) {
        super();
        this.updatesFragment = updatesFragment;
    }
}
