package foundation.course.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

/**
 * Same map type as SavedUpdatesType, so key order is preserved
 */
class UpdatesToSaveType extends TypeToken<LinkedHashMap<String, String>> {
    final UpdatesFragment updatesFragment;

    public UpdatesToSaveType(UpdatesFragment updatesFragment) {
        super();
        this.updatesFragment = updatesFragment;
    }
}
