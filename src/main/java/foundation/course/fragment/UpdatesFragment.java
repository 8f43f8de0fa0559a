/*
 * Shows the daily updates in a two-line list and keeps the last received map in shared
 * preferences. onCreateView wires an adapter to rows, shows any saved map at once, then asks
 * BooksNetworkManager for fresh updates. UpdatesCallback stores the new map as JSON and passes it
 * to show while a view exists. show rebuilds rows from the map in insertion order and shows the
 * empty message only when no row is left.
 */
package foundation.course.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.dordalor.model.DailyUpdatesServerModel;
import com.dordalor.network.BooksNetworkManager;
import com.helper.callback.Response;
import com.helper.util.GsonParser;

import foundation.course.R;
import foundation.course.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The live tab: the daily updates from the backend, newest first. The last list received is kept
 * (title to HTML, in order) and shown until a new one arrives or when the backend can't be reached.
 */
public class UpdatesFragment extends Fragment {
    /**
     * Preferences key for the JSON of the last map; onCreateView reads it and
     * UpdatesCallback.onSuccess writes it.
     */
    private static final String KEY_UPDATES = "live_updates";

    /**
     * The adapter reads this same list instance, so show clears and refills it in place and then
     * notifies instead of replacing it; each row maps "title" and "text".
     */
    public final ArrayList<Map<String, String>> rows = new ArrayList<>();
    public SimpleAdapter adapter;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_updates, container, false);
        emptyText = view.findViewById(R.id.message);
        ListView listView = view.findViewById(R.id.updates_list);
        // The keys "title" and "text" go to text1 and text2 of the platform two-line item, in that
        // order.
        adapter = new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "text"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        // Null when nothing was ever saved; the list then stays empty until the callback answers.
        String saved = SharedPrefUtil.prefs().getString(KEY_UPDATES, null);
        if (saved != null) {
            // Parsed as a LinkedHashMap so the entries come back in the order they were saved.
            LinkedHashMap<String, String> updates = GsonParser.getGson().fromJson(saved, new SavedUpdatesType(this).getType());
            show(updates);
        }
        // The request runs on every view creation, even when saved data is already shown; its
        // answer replaces that data.
        new BooksNetworkManager(getActivity()).fetchDailyUpdates(getActivity(), new UpdatesCallback(this));
        return view;
    }

    public void show(LinkedHashMap<String, String> updates) {
        // Cleared first so a second call replaces the rows instead of appending to them.
        rows.clear();
        for (Map.Entry<String, String> update : updates.entrySet()) {
            HashMap<String, String> row = new HashMap<>();
            row.put("title", update.getKey());
            // Images are left out of the list; their placeholders are dropped from the text
            String text = HtmlCompat.fromHtml(update.getValue(), HtmlCompat.FROM_HTML_MODE_COMPACT).toString();
            // Trimming removes whitespace left at either end once the image placeholders are gone.
            row.put("text", text.replace("\uFFFC", "").trim());
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Can answer after the fragment's view is gone, which is why both methods check getView before
     * touching views.
     */
    public static final class UpdatesCallback implements Response.Callback<List<DailyUpdatesServerModel.DailyUpdate>> {
        public final UpdatesFragment fragment;

        public UpdatesCallback(UpdatesFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(List<DailyUpdatesServerModel.DailyUpdate> list) {
            LinkedHashMap<String, String> updates = new LinkedHashMap<>();
            for (DailyUpdatesServerModel.DailyUpdate update : list) {
                // Titles are map keys, so a repeated title keeps its first position but ends up
                // with the later HTML.
                updates.put(update.getTitle(), update.getHtml());
            }
            SharedPreferences.Editor editor = SharedPrefUtil.prefs().edit();
            // Saved before the view check, so a result that arrives after the screen closed is
            // still shown next time.
            editor.putString(KEY_UPDATES, GsonParser.getGson().toJson(updates, new UpdatesToSaveType(fragment).getType()));
            editor.apply();
            if (fragment.getView() != null) {
                fragment.show(updates);
            }
        }

        @Override
        public void onFailure(Exception e) {
            // Rows from the saved map or an earlier answer stay on screen; the message appears
            // only when nothing is listed.
            if (fragment.getView() != null && fragment.rows.isEmpty()) {
                fragment.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }
}
