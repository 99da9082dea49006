/*
 * A dialog button handler that starts a new server search through NetWorkUtil, passing the
 * fragment's current host activity.
 */
package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

import utility.NetWorkUtil;

public final class ServerSearchClickListener implements DialogInterface.OnClickListener
{
    final MyFragment fragment;

    public ServerSearchClickListener(MyFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        NetWorkUtil.searchHosts(MyFragment.getHostActivity(this.fragment));
    }
}
