/*
 * Restarts the server search through NetWorkUtil when the retry button is pressed, using the host
 * activity of the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

import utility.NetWorkUtil;

public final class ServerSearchRetryClickListener implements DialogInterface.OnClickListener
{
    final MyFragment fragment;

    public ServerSearchRetryClickListener(MyFragment fragment)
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
