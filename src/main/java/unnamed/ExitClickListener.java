/*
 * A dialog button handler that calls exit on the fragment's host activity, looked up at click
 * time.
 */
package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

public final class ExitClickListener implements DialogInterface.OnClickListener
{
    final MyFragment fragment;

    public ExitClickListener(MyFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        MyFragment.getHostActivity(this.fragment).exit();
    }
}
