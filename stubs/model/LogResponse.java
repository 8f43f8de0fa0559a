// Stand-in for datatransport's upload answer (model.LogResponse): when to send the next batch.
package model;

import com.google.gson.Gson;

import java.io.Reader;

public class LogResponse {
    public long nextRequestMillis;

    public static LogResponse fromJson(Reader reader) {
        LogResponse response = new Gson().fromJson(reader, LogResponse.class);
        return response == null ? new LogResponse() : response;
    }
}
