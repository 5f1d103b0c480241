/*
 * Runs a feedback form: the user picks one of five error types, describes the problem, may attach
 * up to three gallery images and leaves a contact, then the report is sent through
 * BugReportSender. onCreateView wires the views, prefills the contact and starts an asynchronous
 * ConnectionRequest, and showConnectionInfo renders the fetched connectionInfo into four tappable
 * contact rows. Image slots grow one at a time: filling a slot creates or reveals the next one,
 * and deleting an image shifts later images down so filled slots stay contiguous from the first.
 * getDataColumn reads one column for a content uri, and showPickedImage places a file path into
 * the slot recorded in pickedTarget.
 */
package com.letv.android.letvlive.setting;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.MediaColumns;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.letv.android.letvlive.R;
import com.letv.android.letvlive.bugreport.BugReportSender;
import com.letv.android.letvlive.bugreport.RelatedImageItem;
import com.letv.android.letvlive.bugreport.http.ConnectionParameter;
import com.letv.android.letvlive.bugreport.http.ConnectionRequest;
import com.letv.android.letvlive.bugreport.model.ConnectionInfo;
import com.letv.android.letvlive.bugreport.model.ConnectionOption;
import com.letv.android.letvlive.jump.launcher.JumpLauncher;
import com.letv.android.letvlive.jump.model.internal.BugReportJumpModel;
import com.letv.android.letvlive.tracker.AgnesUtil;
import com.letv.android.letvlive.view.ErrorTypeSelectView;
import com.letv.android.letvlive.view.LeToast;
import com.letv.mobile.core.activity.BaseFragment;
import com.letv.mobile.core.imagecache.ImageCacheManager;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.time.StartupTasks;
import com.letv.mobile.core.util.NetworkUtils;
import com.letv.mobile.core.util.PreferenceUtils;
import com.letv.mobile.core.util.StringUtils2;
import com.letv.tracker.enums.EventType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class BugReportFragment extends BaseFragment implements TextWatcher, android.view.View.OnClickListener {
    /**
     * Delay in ms before the ScrollToBottomRunnable posted from onActivityResult runs, for every
     * request and result code.
     */
    private final int resultDelayMs = 400;
    /**
     * Delay in ms used by scrollToBottom, which runs at the end of each submit.
     */
    private final int scrollDelayMs = 300;
    private final String galleryPackage = "com.android.gallery3d";
    private final String albumActivityClass = "com.android.gallery3d.app.AlbumActivity";
    private final String logTag = "BugReportFragment";
    TextView bbsTitle;
    TextView telephoneTitle;
    TextView questionnaireTitle;
    ImageView qqGroupPicture;
    ImageView bbsPicture;
    ImageView telephonePicture;
    ImageView questionnairePicture;
    private EditText descriptionEdit;
    // images
    LinearLayout imageContainer;
    /**
     * The first slot item comes from the layout. The second and third are inflated on demand by
     * showPickedImage and set back to null when a reset removes them, so code touching them must
     * expect null.
     */
    RelatedImageItem firstImageItem;
    RelatedImageItem secondImageItem;
    RelatedImageItem thirdImageItem;
    ImageView firstImageView;
    ImageView secondImageView;
    ImageView thirdImageView;
    View firstDeleteView;
    View secondDeleteView;
    View thirdDeleteView;
    /**
     * The image view last tapped; when a pick result arrives, it decides by identity which slot is
     * replaced or filled.
     */
    View pickedTarget;
    ScrollView scrollView;
    private View submitView;
    private EditText contactEdit;
    private TextView wordCountView;
    /**
     * Used only for the remaining-characters counter in onTextChanged; nothing in this class cuts
     * the text at this length.
     */
    private final int maxDescriptionLength = 250;
    /**
     * Preference key for the last non-blank contact: read to prefill the contact field and written
     * on each submit.
     */
    private final String contactPrefKey = "last_bug_report_contact";
    private final int pickImageRequestCode = 1;
    /**
     * Taken from StartupTasks when the view is created and sent with every report.
     */
    private String sessionId;
    // model object for extra info
    BugReportJumpModel jumpModel;
    TextView titleView;
    // connection info from internet
    ConnectionInfo connectionInfo;
    // the path of different pictures
    final ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Decoded bitmaps in pick order; cleared only after a submit.
     */
    final ArrayList<Bitmap> imageBitmaps = new ArrayList<Bitmap>();
    /**
     * Slot labels keyed "pic_1" to "pic_3", filled at submit time and cleared once the report is
     * sent.
     */
    HashMap<String, String> attachments = new HashMap<String, String>();
    /**
     * Set from connectionInfo by showConnectionInfo; onClick reads connectionInfo directly
     * instead.
     */
    ConnectionOption qqGroupOption;
    ConnectionOption bbsOption;
    ConnectionOption telephoneOption;
    ConnectionOption questionnaireOption;
    /**
     * Built once on the first render and reused for all four row pictures.
     */
    DisplayImageOptions imageOptions;

    /**
     * Localized title of the selected error type, the same string shown on its view. Null means
     * nothing is selected, which blocks submit.
     */
    private String errorType;

    private RelativeLayout qqGroupLayout;
    private RelativeLayout bbsLayout;
    private RelativeLayout telephoneLayout;
    private RelativeLayout questionnaireLayout;

    private ErrorTypeSelectView errorTypeView1;
    private ErrorTypeSelectView errorTypeView2;
    private ErrorTypeSelectView errorTypeView3;
    private ErrorTypeSelectView errorTypeView4;
    private ErrorTypeSelectView errorTypeView5;

    TextView qqGroupContent;
    TextView bbsContent;
    TextView telephoneContent;
    TextView questionnaireContent;
    TextView qqGroupTitle;

    /**
     * Queries the uri and returns the first row's value of projection[0], for example a file path
     * for MediaColumns.DATA. A null cursor or any exception while querying or reading leaves the
     * result null. The cursor is closed in every case, and a failing close is only printed.
     */
    final String getDataColumn(final Uri uri, final String[] projection) {
        Cursor cursor = null;
        String result = null;
        try {
            cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                result = cursor.getString(cursor.getColumnIndex(projection[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Adds a picked file to the slot that pickedTarget points at. An empty path is ignored, and a
     * path already in imagePaths only shows a toast. The path and bitmap are recorded before the
     * slot is chosen. Filling the first or second slot makes sure the next slot exists and is
     * visible, so one empty slot stays on screen until all three are filled.
     */
    static void showPickedImage(final BugReportFragment fragment, final String path) {
        if (StringUtils2.isEmpty(path)) {
            return;
        }
        // the same image may be picked only once
        for (final String imagePath : fragment.imagePaths) {
            if (path.equals(imagePath)) {
                LeToast.show(R.string.bug_report_image_repeated);
                return;
            }
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, a quarter of the pixels: a 4000x3000 photo
        // becomes a 2000x1500 bitmap.
        options.inSampleSize = 2;
        final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        fragment.imagePaths.add(path);
        fragment.imageBitmaps.add(bitmap);
        if (fragment.pickedTarget == fragment.firstImageView) {
            fragment.firstImageItem.setLabel(path);
            fragment.firstImageView.setImageBitmap(bitmap);
            fragment.firstDeleteView.setVisibility(View.VISIBLE);
            // The second slot is created the first time it is needed, from the same item layout as
            // the first, so it is looked up by the first slot's ids. It is inserted right after
            // the first item, with a square size and a right margin taken from dimens.
            if (fragment.secondImageItem == null) {
                fragment.secondImageItem = (RelatedImageItem) fragment.getActivity().getLayoutInflater()
                        .inflate(R.layout.bug_report_image_item, null).findViewById(R.id.bug_report_first_pick_image_item);
                fragment.secondImageView = (ImageView) fragment.secondImageItem.findViewById(R.id.bug_report_first_image);
                fragment.secondImageView.setOnClickListener(fragment);
                fragment.secondDeleteView = fragment.secondImageItem.findViewById(R.id.bug_report_first_delete);
                fragment.secondDeleteView.setOnClickListener(fragment);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        fragment.getResources().getDimensionPixelSize(R.dimen.bug_report_image_size),
                        fragment.getResources().getDimensionPixelSize(R.dimen.bug_report_image_size));
                params.rightMargin = fragment.getResources().getDimensionPixelSize(R.dimen.bug_report_image_margin);
                fragment.imageContainer.addView(fragment.secondImageItem,
                        fragment.imageContainer.indexOfChild(fragment.firstImageItem) + 1, params);
            }
            fragment.secondImageItem.setVisibility(View.VISIBLE);
        } else if (fragment.pickedTarget == fragment.secondImageView) {
            fragment.secondImageItem.setLabel(path);
            fragment.secondImageView.setImageBitmap(bitmap);
            fragment.secondDeleteView.setVisibility(View.VISIBLE);
            // Same lazy creation for the third slot, placed right after the second item.
            if (fragment.thirdImageItem == null) {
                fragment.thirdImageItem = (RelatedImageItem) fragment.getActivity().getLayoutInflater()
                        .inflate(R.layout.bug_report_image_item, null).findViewById(R.id.bug_report_first_pick_image_item);
                fragment.thirdImageView = (ImageView) fragment.thirdImageItem.findViewById(R.id.bug_report_first_image);
                fragment.thirdImageView.setOnClickListener(fragment);
                fragment.thirdDeleteView = fragment.thirdImageItem.findViewById(R.id.bug_report_first_delete);
                fragment.thirdDeleteView.setOnClickListener(fragment);
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        fragment.getResources().getDimensionPixelSize(R.dimen.bug_report_image_size),
                        fragment.getResources().getDimensionPixelSize(R.dimen.bug_report_image_size));
                params.rightMargin = fragment.getResources().getDimensionPixelSize(R.dimen.bug_report_image_margin);
                fragment.imageContainer.addView(fragment.thirdImageItem,
                        fragment.imageContainer.indexOfChild(fragment.secondImageItem) + 1, params);
            }
            fragment.thirdImageItem.setVisibility(View.VISIBLE);
        } else if (fragment.pickedTarget == fragment.thirdImageView) {
            fragment.thirdImageItem.setLabel(path);
            fragment.thirdImageView.setImageBitmap(bitmap);
            fragment.thirdDeleteView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the four options out of connectionInfo and fills each row's picture, title and
     * content. It requires connectionInfo and all four options to be non-null. Pictures show a
     * placeholder while loading, for an empty uri and on failure, and are cached in memory and on
     * disk as RGB_565, scaled exactly to the view.
     */
    static void showConnectionInfo(final BugReportFragment fragment) {
        fragment.bbsOption = fragment.connectionInfo.getBbs();
        fragment.qqGroupOption = fragment.connectionInfo.getQqGroup();
        fragment.telephoneOption = fragment.connectionInfo.getTelephone();
        fragment.questionnaireOption = fragment.connectionInfo.getQuestionnaire();
        fragment.titleView.setText(fragment.connectionInfo.getTitle());
        if (fragment.imageOptions == null) {
            fragment.imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image_placeholder).showImageForEmptyUri(R.drawable.default_image_placeholder).showImageOnFail(R.drawable.default_image_placeholder).cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
        }
        ImageCacheManager.getInstance();
        ImageCacheManager.displayImageWithOptions(fragment.qqGroupOption.getPicture(), fragment.qqGroupPicture, fragment.imageOptions);
        fragment.qqGroupTitle.setText(fragment.qqGroupOption.getTitle());
        fragment.qqGroupContent.setText(fragment.qqGroupOption.getContent());
        ImageCacheManager.getInstance();
        ImageCacheManager.displayImageWithOptions(fragment.bbsOption.getPicture(), fragment.bbsPicture, fragment.imageOptions);
        fragment.bbsTitle.setText(fragment.bbsOption.getTitle());
        fragment.bbsContent.setText(fragment.bbsOption.getContent());
        ImageCacheManager.getInstance();
        ImageCacheManager.displayImageWithOptions(fragment.telephoneOption.getPicture(), fragment.telephonePicture,
                fragment.imageOptions);
        fragment.telephoneTitle.setText(fragment.telephoneOption.getTitle());
        fragment.telephoneContent.setText(fragment.telephoneOption.getContent());
        ImageCacheManager.getInstance();
        ImageCacheManager.displayImageWithOptions(fragment.questionnaireOption.getPicture(), fragment.questionnairePicture,
                fragment.imageOptions);
        fragment.questionnaireTitle.setText(fragment.questionnaireOption.getTitle());
        fragment.questionnaireContent.setText(fragment.questionnaireOption.getContent());
    }

    /**
     * Removes the first image by shifting. Suppose the slots hold A and B and the third slot is
     * empty, and A is deleted: the first slot takes B's drawable and label, then resetSecondImage
     * clears the second slot and removes the empty third, leaving B and one empty slot. If the
     * second slot is empty, the first simply returns to the upload icon and the extra second item
     * is removed. Assumes the second item exists, which holds whenever the first slot is filled.
     */
    private void resetFirstImage() {
        if (secondDeleteView.getVisibility() == View.GONE) {
            firstDeleteView.setVisibility(View.GONE);
            firstImageView.setImageResource(R.drawable.ic_feedback_upload);
            firstImageItem.setLabel(null);
            imageContainer.removeView(secondImageItem);
            secondImageItem = null;
            secondDeleteView = null;
            secondImageView = null;
        } else if (secondDeleteView.getVisibility() == View.VISIBLE) {
            firstImageView.setImageDrawable(secondImageView.getDrawable());
            firstImageItem.setLabel(secondImageItem.getLabel());
            secondImageItem.setLabel(null);
            resetSecondImage();
        }
    }

    /**
     * The third slot is the last, so it only returns to the empty upload state and stays in the
     * container.
     */
    private void resetThirdImage() {
        thirdImageView.setImageResource(R.drawable.ic_feedback_upload);
        thirdDeleteView.setVisibility(View.GONE);
        thirdImageItem.setLabel(null);
    }

    /**
     * If the third slot holds an image, that image moves into the second slot and the third is
     * left empty. Otherwise the second slot is cleared and the third item is removed. Assumes the
     * third item exists, which holds whenever the second slot is filled.
     */
    private void resetSecondImage() {
        if (thirdDeleteView.getVisibility() == View.VISIBLE) {
            secondImageView.setImageDrawable(thirdImageView.getDrawable());
            secondImageItem.setLabel(thirdImageItem.getLabel());
            thirdImageItem.setLabel(null);
            thirdImageView.setImageResource(R.drawable.ic_feedback_upload);
            thirdDeleteView.setVisibility(View.GONE);
        } else {
            secondImageView.setImageResource(R.drawable.ic_feedback_upload);
            secondDeleteView.setVisibility(View.GONE);
            secondImageItem.setLabel(null);
            imageContainer.removeView(thirdImageItem);
            thirdImageItem = null;
            thirdDeleteView = null;
            thirdImageView = null;
        }
    }

    public final String getErrorType() {
        return errorType;
    }

    @Override
    public void afterTextChanged(final Editable arg0) {
    }

    public final EditText getDescriptionEdit() {
        return descriptionEdit;
    }

    @Override
    public void beforeTextChanged(final CharSequence arg0, final int arg1, final int arg2, final int arg3) {
    }

    public final EditText getContactEdit() {
        return contactEdit;
    }

    /**
     * Returns the live list, not a copy.
     */
    public final ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    /**
     * Posts ScrollToTopRunnable on the scroll view after scrollDelayMs; called at the end of each
     * submit.
     */
    public final void scrollToBottom() {
        scrollView.postDelayed(new ScrollToTopRunnable(this), scrollDelayMs);
    }

    /**
     * Error-type listeners are set here, after onCreateView has assigned the five views; all other
     * listeners are set in onCreateView.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        errorTypeView1.setOnClickListener(this);
        errorTypeView2.setOnClickListener(this);
        errorTypeView3.setOnClickListener(this);
        errorTypeView4.setOnClickListener(this);
        errorTypeView5.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scroll is scheduled for every result, before the checks below, so cancelled picks
        // and other request codes still scroll.
        scrollView.postDelayed(new ScrollToBottomRunnable(this), resultDelayMs);
        if (requestCode != pickImageRequestCode) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        // When the tapped slot already holds an image, its old path is dropped first so the pick
        // replaces it. Without this, picking the same image again into its own slot would be
        // refused as a repeat.
        if (pickedTarget == firstImageView) {
            if (firstDeleteView.getVisibility() == View.VISIBLE) {
                imagePaths.remove(firstImageItem.getLabel());
            }
        } else if (pickedTarget == secondImageView) {
            if (secondDeleteView.getVisibility() == View.VISIBLE) {
                imagePaths.remove(secondImageItem.getLabel());
            }
        } else if (pickedTarget == thirdImageView) {
            if (thirdDeleteView.getVisibility() == View.VISIBLE) {
                imagePaths.remove(thirdImageItem.getLabel());
            }
        }

        final Uri dataUri = data.getData();
        // the file path of the picked image is resolved on a separate thread
        new LogFetchThread(this, dataUri, new String[] { MediaColumns.DATA }).start();
    }

    /**
     * One listener serves every clickable view. Contact rows and error types are matched by id in
     * the switch. Image slots, delete buttons and submit are matched by identity after it, because
     * the second and third slots are inflated from the first slot's layout and share its ids.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.bug_report_qqGroup_layout:
            // Each contact row acts only when connectionInfo is loaded and its option has a
            // non-empty onClick text. The QQ row copies the shown content to the clipboard and
            // toasts the onClick text.
            if (connectionInfo != null && connectionInfo.getQqGroup() != null
                    && !StringUtils2.isEmpty(connectionInfo.getQqGroup().getOnClick())) {
                ((ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setText(qqGroupContent.getText().toString());
                LeToast.show(connectionInfo.getQqGroup().getOnClick());
            }
            break;
        case R.id.bug_report_telephone_layout:
            if (connectionInfo != null && connectionInfo.getTelephone() != null
                    && !StringUtils2.isEmpty(connectionInfo.getTelephone().getOnClick())) {
                // Opens the dialer with the shown number filled in; ACTION_DIAL does not place the
                // call.
                final Uri uri = Uri.parse("tel:" + telephoneContent.getText().toString());
                final Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            break;
        case R.id.bug_report_bbs_layout:
            if (connectionInfo != null && connectionInfo.getBbs() != null
                    && !StringUtils2.isEmpty(connectionInfo.getBbs().getOnClick())) {
                // For the forum and questionnaire rows, the onClick text is the address opened in
                // an in-app H5 page.
                JumpLauncher.jumpToH5(getActivity(), getActivity().getString(R.string.bug_report_web_title),
                        connectionInfo.getBbs().getOnClick());
            }
            break;
        case R.id.bug_report_questionnaire_layout:
            if (connectionInfo != null && connectionInfo.getQuestionnaire() != null
                    && !StringUtils2.isEmpty(connectionInfo.getQuestionnaire().getOnClick())) {
                JumpLauncher.jumpToH5(getActivity(), getActivity().getString(R.string.bug_report_web_title),
                        connectionInfo.getQuestionnaire().getOnClick());
                AgnesUtil.reportEvent("3.4.3", EventType.Click);
            }
            break;
        // Each error-type case selects exactly one of the five views and stores the string that is
        // also that view's title, so getErrorType and the report carry the shown label.
        case R.id.bug_report_error_type1:
            errorTypeView1.setSelected(true);
            errorTypeView2.setSelected(false);
            errorTypeView4.setSelected(false);
            errorTypeView3.setSelected(false);
            errorTypeView5.setSelected(false);
            errorType = getString(R.string.error_cannot_play);
            break;
        case R.id.bug_report_error_type2:
            errorTypeView1.setSelected(false);
            errorTypeView2.setSelected(true);
            errorTypeView4.setSelected(false);
            errorTypeView3.setSelected(false);
            errorTypeView5.setSelected(false);
            errorType = getString(R.string.error_playing_problem);
            break;
        case R.id.bug_report_error_type3:
            errorTypeView1.setSelected(false);
            errorTypeView2.setSelected(false);
            errorTypeView4.setSelected(false);
            errorTypeView3.setSelected(true);
            errorTypeView5.setSelected(false);
            errorType = getString(R.string.error_bad_user_experience);
            break;
        case R.id.bug_report_error_type4:
            errorTypeView1.setSelected(false);
            errorTypeView2.setSelected(false);
            errorTypeView4.setSelected(true);
            errorTypeView3.setSelected(false);
            errorTypeView5.setSelected(false);
            errorType = getString(R.string.error_video_quality_problem);
            break;
        case R.id.bug_report_error_type5:
            errorTypeView1.setSelected(false);
            errorTypeView2.setSelected(false);
            errorTypeView4.setSelected(false);
            errorTypeView3.setSelected(false);
            errorTypeView5.setSelected(true);
            errorType = getString(R.string.error_other_type);
            break;
        }
        // Remembers which slot was tapped, empty or filled, then opens the gallery and waits for a
        // result.
        if (v == firstImageView || v == secondImageView || v == thirdImageView) {
            pickedTarget = v;
            final Intent intent = new Intent();
            intent.setComponent(new ComponentName(galleryPackage, albumActivityClass));
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, pickImageRequestCode);
        } else if (v == firstDeleteView) {
            imagePaths.remove(firstImageItem.getLabel());
            resetFirstImage();
        } else if (v == secondDeleteView) {
            imagePaths.remove(secondImageItem.getLabel());
            resetSecondImage();
        } else if (v == thirdDeleteView) {
            imagePaths.remove(thirdImageItem.getLabel());
            resetThirdImage();
        }
        // Submit needs a network and a selected error type; the description, images and contact
        // may all be empty.
        if (v == submitView) {
            if (!NetworkUtils.isNetworkAvailable()) {
                LeToast.show(getString(R.string.submit_failed));
                return;
            }
            if (errorType == null) {
                LeToast.show(getString(R.string.error_type_failed));
                return;
            }
            // submit feedback
            final String content = descriptionEdit.getText().toString();
            // Slots are filled contiguously from the first, so keys follow the shown order: two
            // images give pic_1 and pic_2.
            if (firstImageItem != null && !StringUtils2.isEmpty(firstImageItem.getLabel())) {
                attachments.put("pic_1", firstImageItem.getLabel());
            }
            if (secondImageItem != null && !StringUtils2.isEmpty(secondImageItem.getLabel())) {
                attachments.put("pic_2", secondImageItem.getLabel());
            }
            if (thirdImageItem != null && !StringUtils2.isEmpty(thirdImageItem.getLabel())) {
                attachments.put("pic_3", thirdImageItem.getLabel());
            }
            // get contact info
            final String contact = contactEdit.getText().toString();
            String savedContact;
            // Only a non-blank contact is saved, so clearing the field keeps the previously saved
            // value for next time.
            if (StringUtils2.isEmpty(contact)) {
                savedContact = "";
            } else {
                savedContact = contact;
            }
            // save it
            if (!StringUtils2.isBlank(savedContact)) {
                PreferenceUtils.putString(contactPrefKey, savedContact);
            }
            // fill in and send.
            final String packageName = getActivity().getPackageName();
            final String errorTypeValue = errorType;
            // Without a jump model both parts are null, and the string sent is "null, null".
            final String displayId = jumpModel == null ? null : jumpModel.getSrcFrom();
            final String extraInfo = jumpModel == null ? null : jumpModel.getExtraInfo();
            // No screenshot is taken here: the contact goes in as the sender, the source page with the extra info.
            new BugReportSender(packageName, errorTypeValue, content, attachments, null, contact,
                    displayId + ", " + extraInfo, sessionId).send();

            // The network is checked again after sending to choose between the success toast and
            // the submit hint.
            if (NetworkUtils.isNetworkAvailable()) {
                LeToast.show(R.string.submit_text_success);
            } else {
                LeToast.show(R.string.submit_hint);
            }

            // clean the form
            errorTypeView1.setSelected(false);
            errorTypeView2.setSelected(false);
            errorTypeView4.setSelected(false);
            errorTypeView3.setSelected(false);
            errorTypeView5.setSelected(false);

            // Resetting errorType means another submit needs a fresh selection.
            errorType = null;
            descriptionEdit.setText("");
            // Slots are reset from the last filled one backward, so each reset sees the later
            // slots empty and removes them; starting from the first would shift the remaining
            // images down instead. With three images, the third is cleared, then the second is
            // cleared and the third item removed, then the first is cleared and the second item
            // removed.
            if ((thirdImageItem != null) && !StringUtils2.isEmpty(thirdImageItem.getLabel()) && (secondImageItem != null)
                    && !StringUtils2.isEmpty(secondImageItem.getLabel()) && (firstImageItem != null)
                    && !StringUtils2.isEmpty(firstImageItem.getLabel())) {
                resetThirdImage();
                resetSecondImage();
                resetFirstImage();
            } else if ((secondImageItem != null) && !StringUtils2.isEmpty(secondImageItem.getLabel())
                    && (firstImageItem != null) && !StringUtils2.isEmpty(firstImageItem.getLabel())) {
                resetSecondImage();
                resetFirstImage();
            } else if ((firstImageItem != null) && !StringUtils2.isEmpty(firstImageItem.getLabel())) {
                resetFirstImage();
            }
            // The lists are cleared here because the slot resets do not touch them.
            attachments.clear();
            imagePaths.clear();
            imageBitmaps.clear();
            scrollToBottom();
            AgnesUtil.reportEvent("3.4.2", EventType.Click);
        }
    }

    /**
     * Inflates the form, finds and wires its views, prefills the contact and starts the
     * connection-info request. It also sets jumpModel and sessionId, so both exist before any
     * submit.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Logger.log(logTag, "onCreateView");
        super.onCreateView(inflater, container, savedInstanceState);
        final View ret = inflater.inflate(R.layout.bug_report, container, false);
        scrollView = (ScrollView) ret.findViewById(R.id.bug_report_main_scroll_view);
        scrollView.setVerticalScrollBarEnabled(false);

        titleView = (TextView) ret.findViewById(R.id.title_view);

        qqGroupLayout = (RelativeLayout) ret.findViewById(R.id.bug_report_qqGroup_layout);
        bbsLayout = (RelativeLayout) ret.findViewById(R.id.bug_report_bbs_layout);
        telephoneLayout = (RelativeLayout) ret.findViewById(R.id.bug_report_telephone_layout);
        questionnaireLayout = (RelativeLayout) ret.findViewById(R.id.bug_report_questionnaire_layout);

        qqGroupLayout.setOnClickListener(this);
        bbsLayout.setOnClickListener(this);
        telephoneLayout.setOnClickListener(this);
        questionnaireLayout.setOnClickListener(this);

        errorTypeView1 = (ErrorTypeSelectView) ret.findViewById(R.id.bug_report_error_type1);
        errorTypeView2 = (ErrorTypeSelectView) ret.findViewById(R.id.bug_report_error_type2);
        errorTypeView3 = (ErrorTypeSelectView) ret.findViewById(R.id.bug_report_error_type3);
        errorTypeView4 = (ErrorTypeSelectView) ret.findViewById(R.id.bug_report_error_type4);
        errorTypeView5 = (ErrorTypeSelectView) ret.findViewById(R.id.bug_report_error_type5);

        errorTypeView1.setTitle(getResources().getString(R.string.error_cannot_play));
        errorTypeView2.setTitle(getResources().getString(R.string.error_playing_problem));
        errorTypeView3.setTitle(getResources().getString(R.string.error_bad_user_experience));
        errorTypeView4.setTitle(getResources().getString(R.string.error_video_quality_problem));
        errorTypeView5.setTitle(getResources().getString(R.string.error_other_type));

        qqGroupTitle = (TextView) ret.findViewById(R.id.bug_report_qqGroup_title);
        bbsTitle = (TextView) ret.findViewById(R.id.bug_report_bbs_title);
        telephoneTitle = (TextView) ret.findViewById(R.id.bug_report_telephone_title);
        questionnaireTitle = (TextView) ret.findViewById(R.id.bug_report_questionnaire_title);

        qqGroupContent = (TextView) ret.findViewById(R.id.bug_report_qqGroup_content);
        bbsContent = (TextView) ret.findViewById(R.id.bug_report_bbs_content);
        telephoneContent = (TextView) ret.findViewById(R.id.bug_report_telephone_content);
        questionnaireContent = (TextView) ret.findViewById(R.id.bug_report_questionnaire_content);

        // Draws the four contact contents underlined.
        qqGroupContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bbsContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        telephoneContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        questionnaireContent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        qqGroupPicture = (ImageView) ret.findViewById(R.id.bug_report_qqGroup_picture);
        bbsPicture = (ImageView) ret.findViewById(R.id.bug_report_bbs_picture);
        telephonePicture = (ImageView) ret.findViewById(R.id.bug_report_telephone_picture);
        questionnairePicture = (ImageView) ret.findViewById(R.id.bug_report_questionnaire_picture);

        wordCountView = (TextView) ret.findViewById(R.id.bug_report_word_count_view);
        descriptionEdit = (EditText) ret.findViewById(R.id.bug_report_description);

        imageContainer = (LinearLayout) ret.findViewById(R.id.bug_report_image_container);
        // Only the first slot is wired here; later slots are wired when showPickedImage creates
        // them.
        firstImageItem = (RelatedImageItem) ret.findViewById(R.id.bug_report_first_pick_image_item);
        firstImageView = (ImageView) ret.findViewById(R.id.bug_report_first_image);
        firstImageView.setOnClickListener(this);
        firstDeleteView = ret.findViewById(R.id.bug_report_first_delete);
        firstDeleteView.setOnClickListener(this);

        submitView = ret.findViewById(R.id.bug_report_submit_btn);
        submitView.setOnClickListener(this);

        contactEdit = (EditText) ret.findViewById(R.id.bug_report_contact);
        // Prefill order: the last saved contact, else the device's line number when the telephony
        // service returns one, else the field is left empty.
        final String contact = PreferenceUtils.getString(contactPrefKey, "");
        if (StringUtils2.isBlank(contact)) {
            // don't have any contact information
            // user's phone number is usually the best choice.
            final TelephonyManager manager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            final String phoneNumber = manager.getLine1Number();
            if (!StringUtils2.isEmpty(phoneNumber)) {
                contactEdit.setText(phoneNumber);
            }
        } else {
            contactEdit.setText(contact);
        }

        contactEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Registering this fragment as the watcher lets onTextChanged update the counter.
        descriptionEdit.addTextChangedListener(this);

        // get connection info with internet
        final Activity context = getActivity();
        // The request runs asynchronously with a ConnectionInfoCallback holding this fragment.
        // While connectionInfo is still null, taps on the contact rows do nothing.
        new ConnectionRequest(context, new ConnectionInfoCallback(this)).execute(new ConnectionParameter().combineParams());

        // get model from extra info
        final Intent intent = getActivity().getIntent();
        // The model stays null when the intent has no extras or no such key.
        if (intent.getExtras() != null) {
            jumpModel = (BugReportJumpModel) intent.getExtras().getSerializable("jump_model_key");
        }
        // get session id
        sessionId = StartupTasks.getSession().toString();

        return ret;
    }

    /**
     * Uses reflection to set the platform Fragment's private mChildFragmentManager field to null
     * after detaching. A missing field or denied access is rethrown as a RuntimeException, so this
     * depends on that private field existing.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        try {
            final Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (final NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (final IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Shows how many characters remain: 230 typed gives 20 of 250. The count goes negative past
     * the limit, since nothing here stops input, and empty text hides the counter.
     */
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        if (s == null || s.length() == 0) {
            wordCountView.setVisibility(View.GONE);
        } else {
            wordCountView.setText(getString(R.string.text_count_hint, maxDescriptionLength - s.length()));
            wordCountView.setVisibility(View.VISIBLE);
        }
    }

}
