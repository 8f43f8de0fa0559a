// Stand-in for datatransport's batched log request (model.BatchedRequest): the events of one upload.
package model;

public class BatchedRequest {
}
