/*
 * Dialog item handler that applies the chosen entry: names[index] becomes the visible text, and
 * values[index] is stored as the view's tag and as the sex in the activity's register info.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.person.PresonHomeFragment;

public final class SexSelectListener implements DialogInterface.OnClickListener  {
	final PresonHomeFragment fragment;
	private final String[] names;
	private final String[] values;
	
	public SexSelectListener(PresonHomeFragment fragment,String[] names,String[] values) {
		this.fragment = fragment;
		this.names=names;
		this.values=values;
    }
		@Override
		public final void onClick(DialogInterface dialog, int index) {
			// names and values are parallel arrays, so index must be valid in both.
			PresonHomeFragment.getSexView(fragment).setText(names[index]);
			PresonHomeFragment.getSexView(fragment).setTag(values[index]);
			PresonHomeFragment.getPersonActivity(fragment).getRegisterInfo().setSex( values[index]);
		}
}
