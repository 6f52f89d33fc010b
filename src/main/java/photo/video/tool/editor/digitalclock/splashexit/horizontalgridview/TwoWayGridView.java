/*
 * Builds every item view at once in setAdapter, with no reuse, into a LinearLayout that scrolls
 * sideways, and gives each view a click listener that reports its position and adapter id through
 * performItemClick.
 */
package photo.video.tool.editor.digitalclock.splashexit.horizontalgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * One row that scrolls sideways and holds a view for each item of its adapter.
 */
public class TwoWayGridView extends TwoWayAdapterView<ListAdapter> {

    private LinearLayout mRow;

    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A HorizontalScrollView takes a single child, so all items go into this one row.
        mRow = new LinearLayout(context);
        addView(mRow);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Clearing first means that a second setAdapter replaces the items instead of adding to
        // them.
        mRow.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copies, so that each click listener reports its own item and not the loop's
            // last value.
            final int position = i;
            final long id = adapter.getItemId(i);
            View view = adapter.getView(i, null, mRow);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(v, position, id);
                }
            });
            mRow.addView(view);
        }
    }
}
