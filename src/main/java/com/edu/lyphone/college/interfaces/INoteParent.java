/*
 * Host contract for note fragments: moves between list, edit, create, parent-select, refresh and
 * view fragments. It also exposes the in-class flag and attachment state, and offers finish and
 * getApplicationContext. Node selection comes from INodeSel.
 */
package com.edu.lyphone.college.interfaces;

import android.content.Context;
import android.view.View;

public interface INoteParent extends INodeSel {
	void backToNoteListFragmentAction(View view);

	void toLastFragmentAction(View view);

	void toNoteEditFragmentAction(View view, int noteId, int parentId,
			String title);

	void toNoteSelectParentFragmentAction(View view, int parentId);

	void toNoteCreateFragmentAction(View view, int parentId, String propKey);

	void toNoteListRefreshFragmentAction(View view, int parentId, String pos);

	void goFirstPage();

	void toFromViewFragmentAction(View view, int id, String title, int pos);
	
	void setInClass(boolean flag);
	
	boolean isInClass();
	
	boolean isAddAttach();
	
	void finish();
	
	String getAttachPath();
	
	Context getApplicationContext();

}
