/*
 * Node callbacks: select a node view, or handle a button inside one.
 */
package com.edu.lyphone.college.interfaces;

import android.view.View;

public interface INodeSel {
	// 选择节点
	public void selectNode(View view);
	
	// 点击节点内的按钮
	public void onNodeViewClick(View view, View NodeView);


}
