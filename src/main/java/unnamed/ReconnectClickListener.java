/*
 * A dialog button handler that asks the fragment's host activity to reconnect, looking the
 * activity up at click time.
 */
package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

public final class ReconnectClickListener implements DialogInterface.OnClickListener
{
    final MyFragment fragment;

    public ReconnectClickListener(MyFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        MyFragment.getHostActivity(this.fragment).reconnect();
    }
}
