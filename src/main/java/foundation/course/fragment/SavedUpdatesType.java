/*
 * Gson type token for a LinkedHashMap<String, String>, so parsed updates keep their key order; it
 * holds a reference to its UpdatesFragment.
 */
package foundation.course.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;

class SavedUpdatesType extends TypeToken<LinkedHashMap<String, String>> {
    final UpdatesFragment updatesFragment;

    public SavedUpdatesType(UpdatesFragment updatesFragment) {
        super();
        this.updatesFragment = updatesFragment;
    }
}
