/*
 * Contract for putting a view in a slot and putting the original back.
 */
package app.ui.state;

import android.view.View;

public interface ViewSwapper
{
    void replaceView(View view);

    void restore();
}
