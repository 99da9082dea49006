package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import com.edu.lyphone.college.ui.fragment.loginReg.RegisterPersonFragment;

/**
 * RegisterPersonFragment中的监听器.
 * 注册登录面板个人资料选择dialog listener
 */
public final class RegisterPersonDialogListener implements DialogInterface.OnClickListener {

    /**
     * The fragment.
     */
    final RegisterPersonFragment fragment;

    /**
     * The text view.
     */
    private final TextView textView;
    
    /**
     * The names.
     */
    private final String[] names;
    
    /**
     * The values.
     */
    private final String[] values;

    /**
     * Instantiates a new register person dialog listener.
     *
     * @param fragment the fragment
     * @param textView the text view
     * @param names    the names
     * @param values   the values
     */
    public RegisterPersonDialogListener(RegisterPersonFragment fragment, TextView textView, String[] names, String[] values) {
        this.fragment = fragment;
        this.textView = textView;
        this.names = names;
        this.values = values;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // names and values are parallel arrays, and which picks the same index in both so the
        // shown text and the tag stay paired. Both must be at least as long as the dialog's list.
        textView.setText(names[which]);
        textView.setTag(values[which]);
    }

}
