/*
 * Serves as a one-argument function for two separate jobs picked by the id. One posts a chosen
 * task category's id to a TasksViewModel, and the other passes a JSONArray and an index to b.a.
 */
package app.viewmodel;

import com.drabenex.xmediator.core.infrastructure.errortracking.crash.infrastructure.b;
import com.galvibex.android.app.model.telegram.TaskCategory;
import com.galvibex.android.app.viewModel.TasksViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

public final class TaskCategoryHandler implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int classId;
    public final Object target;

    public TaskCategoryHandler(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if (this.classId != 0) {
            TasksViewModel viewModel = (TasksViewModel) this.target;
            TaskCategory category = (TaskCategory) obj;
            // A null category posts null, clearing the selected id; otherwise getId() is boxed as
            // an Integer.
            viewModel.selectedCategoryId.postValue(category != null ? Integer.valueOf(category.getId()) : null);
            return Unit.INSTANCE;
        }
        // Id 0 needs the target to be a JSONArray and the argument to be a non-null Integer. A
        // null argument throws NullPointerException on unboxing.
        return b.a((JSONArray) this.target, ((Integer) obj).intValue());
    }
}
