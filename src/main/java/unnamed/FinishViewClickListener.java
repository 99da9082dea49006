/*
 * A view click handler that finishes the fragment's host activity.
 */
package unnamed;

import android.view.View;

import ui.MyFragment;

public final class FinishViewClickListener implements View.OnClickListener
{
    final MyFragment fragment;

    public FinishViewClickListener(MyFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
        MyFragment.getHostActivity(this.fragment).finish();
    }
}
