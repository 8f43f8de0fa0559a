package loader;

import com.helper.util.BaseUtil;

import foundation.course.AppApplication;
import foundation.course.database.CategoryDAO;
import foundation.course.database.StudyCategoryModel;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores the categories of the request, if any, under their parent, then returns all stored
 * sub-categories of that parent.
 */
public final class CategoryLoadTask implements Callable<List<StudyCategoryModel>> {
    public final CategoryLoadRequest request;

    public CategoryLoadTask(CategoryLoadRequest request) {
        this.request = request;
    }

    @Override
    public List<StudyCategoryModel> call() {
        CategoryDAO dao = AppApplication.instance.getAppDatabase().categoryDAO();
        if (request.categories != null) {
            for (StudyCategoryModel category : request.categories) {
                category.setParentId(request.categoryId);
                // Relative image names get the base path sent with the list
                if (!BaseUtil.isEmptyOrNull(request.imagePath) && !BaseUtil.isEmptyOrNull(category.getImage())
                        && !category.getImage().startsWith("http")) {
                    category.setImage(request.imagePath + category.getImage());
                }
            }
            dao.insertListRecords(request.categories);
        }
        return dao.fetchAllData(request.categoryId);
    }
}
