// Stand-in for the Carbon library's RecyclerView, which no registry here serves: the plain RecyclerView.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RecyclerView extends android.support.v7.widget.RecyclerView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
