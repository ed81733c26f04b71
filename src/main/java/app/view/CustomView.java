/*
 * A View subclass that has only a Context constructor and adds no behaviour.
 */
package app.view;

import android.content.Context;
import android.view.View;

public class CustomView extends View {
    public CustomView(Context context) {
        super(context);
    }
}
