// Stand-in for datatransport's batched log request (model.BatchedRequest): the events of one upload.
package model;

import java.util.List;

public class BatchedRequest {
    public List<Object> logRequests;
}
