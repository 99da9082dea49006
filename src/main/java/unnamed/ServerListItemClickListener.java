/*
 * Handles item taps in SearchDialog's server list. The last item closes the dialog. Any other
 * item's label and its ServerAddress at the same index go to LoginActivity.setServerIPEditText.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.teaPhone.teacher.domain.ServerAddress;
import com.edu.lyphone.teaPhone.teacher.ui.login.LoginActivity;
import com.edu.lyphone.teaPhone.teacher.ui.login.SearchDialog;

public final class ServerListItemClickListener  implements DialogInterface.OnClickListener
{
  final SearchDialog  searchDialog ;

  
  public ServerListItemClickListener(SearchDialog searchDialogg)
  {
    this.searchDialog = searchDialogg;
  }
  
  public void onClick(DialogInterface dialog, int which){
    // the last item only closes the dialog
    if (which == SearchDialog.getItems(searchDialog).length - 1)
    {
        dialog.dismiss();
    }else
    {
      // Items and servers share indexes, with one extra trailing item: with two servers and three
      // items, which = 1 gives servers.get(1), and a missing list or out-of-range index gives
      // null.
      String hostName = SearchDialog.getItems(searchDialog)[which];
      Object serverAddress = (SearchDialog.getServers(searchDialog) == null) || (which < 0) || (which >= SearchDialog.getServers(searchDialog).size()) ? 
        null : 
        SearchDialog.getServers(searchDialog).get(which);
      // The label is applied only when the host activity is a LoginActivity.
      if ((SearchDialog.getHostActivity(searchDialog) instanceof LoginActivity))
        ((LoginActivity)SearchDialog.getHostActivity(searchDialog)).setServerIPEditText(hostName, (ServerAddress)serverAddress);        
    }
  }
  
  

  
}
