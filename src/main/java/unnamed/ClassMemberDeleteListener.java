package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassMembManagerFragment;

public final class ClassMemberDeleteListener implements DialogInterface.OnClickListener {
	final ClassMembManagerFragment fragment;
	private final int position;
	private final int childPosition;

	public ClassMemberDeleteListener(ClassMembManagerFragment paramClassMembManagerFragment, int paramInt1,
			int paramInt2)
	{
		this.fragment = paramClassMembManagerFragment;
		this.position = paramInt1;
		this.childPosition = paramInt2;
	}

	/**
	 * Removes the member at the position and child position fixed when the dialog was built, not
	 * where the list stands now.
	 */
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		this.fragment.delMember(this.position, this.childPosition);
	}
}
