/*
 * Fragment base class whose onCreate only delegates to the framework.
 */
package com.letv.mobile.core.activity;

import android.app.Fragment;
import android.os.Bundle;

/**
 * 所有Fragment的基类
 * 
 */
public class BaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
