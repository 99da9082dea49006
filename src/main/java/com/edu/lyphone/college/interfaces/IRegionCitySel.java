/*
 * Callbacks for choosing a province and a city, each given the clicked view.
 */
package com.edu.lyphone.college.interfaces;

import android.view.View;

public interface IRegionCitySel {
	public void selectProvince(View view);
	public void selectCity(View view);
}
