/*
 * Dialog button listener that asks the ClassMembManagerFragment to delete a member, identified by
 * a group position and a child position.
 */
package unnamed;

import android.content.DialogInterface;

import com.edu.lyphone.college.ui.fragment.myTeach.enterClass.ClassMembManagerFragment;

public final class ClassMemberDeleteListener implements DialogInterface.OnClickListener {
	final ClassMembManagerFragment fragment;
	private final int position;
	private final int childPosition;

	public ClassMemberDeleteListener(ClassMembManagerFragment fragment, int position,
			int childPosition)
	{
		this.fragment = fragment;
		this.position = position;
		this.childPosition = childPosition;
	}

	/**
	 * Both positions are fixed when the listener is built, so they must still point at the same
	 * member when the button is pressed.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		this.fragment.delMember(this.position, this.childPosition);
	}
}
