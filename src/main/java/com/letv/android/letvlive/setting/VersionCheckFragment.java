/*
 * Shows the installed version and the current network type. When an update is available, it also
 * shows the new version's name, its HTML description and an update button. Update state comes from
 * two places: the model UpdateManager already holds, read when the view is created, and later
 * results passed to showCheckResult. The host activity must supply the progress and update
 * listeners. showCheckResult must run only after onActivityCreated has set hostActivity and
 * updateChecker. A network listener is registered when the view is created and removed when it is
 * destroyed.
 */
package com.letv.android.letvlive.setting;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.letv.android.letvlive.R;
import com.letv.android.letvlive.update.UpdateDialog2;
import com.letv.android.letvlive.update.install.UpdateManager;
import com.letv.android.letvlive.update.listener.UpdateCheckListener;
import com.letv.android.letvlive.update.listener.UpdateActionListener;
import com.letv.android.letvlive.update.model.UpdateCheckModel;
import com.letv.android.letvlive.update.status.UpdateStatus;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.activity.BaseFragment;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.DeviceUtils;
import com.letv.mobile.core.util.NetworkListener;
import com.letv.mobile.core.util.NetworkUtils;

import java.lang.reflect.Field;

/**
 * 版本信息
 */
public class VersionCheckFragment extends BaseFragment {
	private TextView currentVersionView;
	TextView statusView;
	TextView versionNameView;
	TextView descriptionView;
	Button updateButton;
	
	/**
	 * Created in onActivityCreated; showCheckResult hands it each checked model.
	 */
	UpdateDialog2 updateChecker;
	UpdateCheckListener updateListener;
	/**
	 * True when the model's status is FORCE or RECOMMEND; onCreateView uses it to fill the
	 * new-version views.
	 */
	boolean hasNewVersion;
	
	private UpdateCheckModel cachedModel;
	/**
	 * A single final instance, so the listener registered in onCreateView is the same one
	 * unregistered in onDestroyView.
	 */
	private final NetworkListener networkListener = new VersionTextUpdater(this);
	
	/**
	 * Assigned in onActivityCreated; showCheckResult reads its strings through it.
	 */
	Activity hostActivity;

	/**
	 * 显示版本检查的结果
	 */
	static void showCheckResult(VersionCheckFragment fragment, UpdateCheckModel model) {
		// Cancels the progress first, then rewrites the network status: Wi-Fi, or mobile in every
		// other case. FORCE and RECOMMEND fill the new-version views, NO shows a toast and leaves
		// them as they were, and other statuses change nothing. Whatever the status, the model
		// then goes to updateChecker and to the update listener.
		fragment.progressListener.onCancel();
		if (NetworkUtils.isWifi()) {
			fragment.statusView.setText(fragment.hostActivity.getResources().getString(
					R.string.check_version_network_wifi));
		} else {
			fragment.statusView.setText(fragment.hostActivity.getResources().getString(
					R.string.check_version_network_mobile));
		}
		UpdateStatus status = UpdateStatus.fromCode(model.getStatus());
		switch (status) {
		case STATUS_UPDATE_TYPE_FORCE:
		case STATUS_UPDATE_TYPE_RECOMMEND:
			fragment.hasNewVersion = true;
			fragment.updateButton.setText(R.string.download_in_main_thread);
			fragment.descriptionView.setVisibility(View.VISIBLE);
			final String versionText = fragment.hostActivity.getResources().getString(R.string.app_new_version_name);
			fragment.versionNameView.setText(String.format(versionText, model.getVersionName()));
			fragment.descriptionView.setText(Html.fromHtml(model.getDescription()));
			// Scrolling movement lets a long description scroll inside its TextView.
			fragment.descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
			break;
		case STATUS_UPDATE_TYPE_NO:
			fragment.hasNewVersion = false;
			LeToast.show(fragment.hostActivity.getString(R.string.version_is_latest));
			break;
		default:
			break;
		}
		fragment.updateChecker.setUpdateModel(model);
		fragment.updateListener.onUpdateChecked(model);
	}

	/**
	 * Must be called before any showCheckResult, which calls onCancel on this listener without a
	 * null check.
	 */
	public final void setProgressListener(UpdateActionListener progressListener) {
        this.progressListener = progressListener;
	}

	public final void setUpdateListener(UpdateCheckListener listener) {
        this.updateListener = listener;
	}
	UpdateActionListener progressListener;
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.debug("VersionCheckFragment", "onActivityCreated");
		super.onActivityCreated(savedInstanceState);
		
		hostActivity = getActivity();
		final String versionText = getResources().getString(
				R.string.app_version_text);
		currentVersionView.setText(String.format(versionText,
				DeviceUtils.getVersionName(hostActivity)));
		updateChecker = new UpdateDialog2(hostActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debug("VersionCheckFragment", "onCreateView");
		super.onCreateView(inflater, container, savedInstanceState);

		NetworkUtils.registerListener(networkListener);
        
		// The starting state comes from the model UpdateManager already holds; a null model leaves
		// hasNewVersion untouched.
		cachedModel = UpdateManager.getInstance().getUpdateModel();
        if(cachedModel != null){
	        hasNewVersion = UpdateStatus.STATUS_UPDATE_TYPE_FORCE.equals(UpdateStatus.fromCode(cachedModel.getStatus())) ||
	                            UpdateStatus.STATUS_UPDATE_TYPE_RECOMMEND.equals(UpdateStatus.fromCode(cachedModel.getStatus()));
        }
		
		View view = inflater.inflate(R.layout.fragment_version_check, container, false);
		
		currentVersionView = (TextView) view.findViewById(R.id.version_current);
		statusView = (TextView) view.findViewById(R.id.update_status);
		// Unlike showCheckResult, this check has a third case for no network.
		if (NetworkUtils.isWifi()) {
			statusView.setText(R.string.check_version_network_wifi);
		} else if (NetworkUtils.isMobileNetwork()) {
			statusView.setText(R.string.check_version_network_mobile);
		} else {
			statusView.setText(R.string.check_version_network_error);
		}
		
		versionNameView = (TextView) view.findViewById(R.id.new_version_name);
		descriptionView = (TextView) view.findViewById(R.id.new_version_description);
		updateButton = (Button) view.findViewById(R.id.new_version_update);
		updateButton.setOnClickListener(new VersionCheckClickListener(this));
		
		if (hasNewVersion) {
			descriptionView.setText(Html.fromHtml(cachedModel.getDescription()));
			descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
			descriptionView.setVisibility(View.VISIBLE);
			
			updateButton.setText(R.string.download_in_main_thread);
			
			final String versionText = getResources().getString(R.string.app_new_version_name);
			versionNameView.setText(String.format(versionText, cachedModel.getVersionName()));
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView, so each created view registers the listener
		// once and removes it once.
		NetworkUtils.unregisterListener(networkListener);
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
