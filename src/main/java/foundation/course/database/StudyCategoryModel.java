/*
 * A Room entity for the category_model table. It holds the shared category fields of
 * BaseCategoryProperty plus a test's marks, instructions and timestamps, all kept as text.
 * CategoryDAO stores and reads these rows.
 */
package foundation.course.database;

import androidx.room.Entity;

import com.helper.model.BaseCategoryProperty;

@Entity(tableName = "category_model")
public class StudyCategoryModel extends BaseCategoryProperty {
    /**
     * Room names each column after its field, so renaming one of these fields changes the table
     * schema, even when the rename only fixes the spelling.
     */
    private String testMarkes;
    private String instructions;
    private String questMarks;
    private String negetiveMarking;
    /**
     * Timestamps are stored as the strings received. This class does no date parsing or
     * conversion.
     */
    private String createdAt;
    private String updatedAt;
    private String deletedAt;

    public String getTestMarkes() {
        return testMarkes;
    }

    public void setTestMarkes(String testMarkes) {
        this.testMarkes = testMarkes;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getQuestMarks() {
        return questMarks;
    }

    public void setQuestMarks(String questMarks) {
        this.questMarks = questMarks;
    }

    public String getNegetiveMarking() {
        return negetiveMarking;
    }

    public void setNegetiveMarking(String negetiveMarking) {
        this.negetiveMarking = negetiveMarking;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }
}
