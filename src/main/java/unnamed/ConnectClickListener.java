/*
 * A dialog button handler that reads the server address typed into the fragment and asks the host
 * activity to connect to it.
 */
package unnamed;

import android.content.DialogInterface;

import ui.MyFragment;

public final class ConnectClickListener implements DialogInterface.OnClickListener
{
    final MyFragment fragment;

    public ConnectClickListener(MyFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Trimmed so that spaces around a typed address never reach connect.
        String ip = this.fragment.serverIpEdit.getText().toString().trim();
        MyFragment.getHostActivity(this.fragment).connect(ip);
    }
}
