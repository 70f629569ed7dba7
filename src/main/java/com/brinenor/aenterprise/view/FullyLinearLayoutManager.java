package com.brinenor.aenterprise.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在ScrollView中使用的LinearLayoutManager：列表按全部条目的高度展开，自身不再纵向滚动，
 * 由外层ScrollView负责滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        // Auto-measure lays out every item when the RecyclerView's height is wrap_content.
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
