// Stand-in for the maker's paid MCQ SDK: opens its home page for the chosen exams; purchases answer unpaid.
package gk.mokerlib.paid;

import android.content.Context;
import android.content.Intent;

import gk.mokerlib.paid.activity.PaidHomeActivity;
import gk.mokerlib.paid.bean.AdvanceMCQProperty;

public class MockerPaidSdk {
    private static MockerPaidSdk instance;

    private Context context;
    private int parentId;

    public static synchronized MockerPaidSdk getInstance() {
        if (instance == null) {
            instance = new MockerPaidSdk();
        }
        return instance;
    }

    public void setParentId(Context context, int parentId) {
        this.context = context.getApplicationContext();
        this.parentId = parentId;
    }

    public void open(AdvanceMCQProperty property) {
        Intent intent = new Intent(context, PaidHomeActivity.class);
        intent.putExtra(PaidHomeActivity.EXTRA_PROPERTY, property);
        intent.putExtra(PaidHomeActivity.EXTRA_PARENT_ID, parentId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
