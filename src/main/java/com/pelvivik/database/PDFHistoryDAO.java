/*
 * Data access for the pdf_history table. It inserts rows, deletes rows, clears all rows or those
 * below an autoId, counts rows, reads rows as HistoryModelResponse, and rewrites a row's JSON data
 * by autoId.
 */
package com.pelvivik.database;

import com.helper.model.HistoryModelResponse;
import com.pelvivik.model.PDFHistoryModel;

import java.util.List;

public interface PDFHistoryDAO {

    Long insertHistory(PDFHistoryModel pdfHistoryModel);

    void clearAllRecords();

    void clearAllRecordsLessThanAutoId(int autoId);

    void delete(int id);

    int getMinRowCountWithLimit(int limit);

    List<HistoryModelResponse> getPDFHistory();

    int getPDFHistoryRowCount();

    List<HistoryModelResponse> getPDFHistoryUnique();

    void updateMigrationJsonData(int autoId, String jsonData);
}
