/*
 * Static entry points that open this app's own screens. Each method fills a jump model with its
 * arguments and passes it to startJump. startJump builds an intent for the model's target activity
 * and carries the model as a serializable extra under "jump_model_key". Only jumpToPayChannel
 * builds its intent itself, because it needs a result back. startJump replaces a null context with
 * the application context and adds FLAG_ACTIVITY_NEW_TASK for any non-Activity context.
 */
package com.letv.android.letvlive.jump.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.android.letvlive.jump.model.internal.BaseJumpModel;
import com.letv.android.letvlive.jump.model.internal.CaptureShareJumpModel;
import com.letv.android.letvlive.jump.model.internal.CollectionJumpModel;
import com.letv.android.letvlive.jump.model.internal.H5JumpModel;
import com.letv.android.letvlive.jump.model.internal.HomePageJumpModel;
import com.letv.android.letvlive.jump.model.internal.PayJumpModel;
import com.letv.android.letvlive.jump.model.internal.PlayRecordJumpModel;
import com.letv.android.letvlive.jump.model.internal.SearchJumpModel;
import com.letv.android.letvlive.jump.model.internal.SecondCategoryJumpModel;
import com.letv.android.letvlive.jump.model.internal.SilentInstallJumpModel;
import com.letv.android.letvlive.jump.model.internal.SubscribeJumpModel;
import com.letv.android.letvlive.jump.type.JumpPage;
import com.letv.android.letvlive.payment.activity.PayChannelSelectActivity;
import com.letv.android.letvlive.payment.activity.PayResultActivity;
import com.letv.android.letvlive.payment.model.ProductInfo;
import com.letv.android.letvlive.log.tag.StatTag;
import com.letv.mobile.core.log.Logger;
import com.letv.mobile.core.util.AppContext;
import com.letv.mobile.core.util.StringUtils2;

public final class JumpLauncher {

    /**
     * 跳转搜索页面
     * 
     * @param context
     * @param searchWords
     *            搜索词
     */
    public static void jumpToSearch(final Context context,
            final String searchWords) {
        final SearchJumpModel search = new SearchJumpModel();
        search.setSearchWords(searchWords);
        startJump(search, context);
    }

    /**
     * 跳转专辑订阅未播放列表
     * 
     * @param context
     * @param itemType
     *            分类id
     * @param categoryName
     *            二级菜单名
     */
    public static void jumpToSubscribe(final Context context,
            final String itemType, final String categoryName) {
        final SubscribeJumpModel subscribe = new SubscribeJumpModel();
        // The itemType argument is stored as the category id.
        subscribe.setCategoryId(itemType);
        subscribe.setCategoryName(categoryName);
        startJump(subscribe, context);
    }

    /**
     * 跳转播放记录
     * 
     * @param context
     */
    public static void jumpToPlayRecord(final Context context) {
        final PlayRecordJumpModel model = new PlayRecordJumpModel();
        startJump(model, context);
    }

    /**
     * 收藏夹
     * 
     * @param context
     */
    public static void jumpToCollection(final Context context) {
        final CollectionJumpModel collection = new CollectionJumpModel();
        startJump(collection, context);
    }

    /**
     * 跳转二级分类页
     * 
     * @param context
     * @param categoryId
     * @param dataSource
     * @param categoryName
     *            二级菜单名
     */
    public static void jumpToSecondCategory(final Context context,
            final String categoryId, final String dataSource,
            final String categoryName) {
        final SecondCategoryJumpModel categoryModel = new SecondCategoryJumpModel();
        categoryModel.setCategoryId(categoryId);
        categoryModel.setDataSource(dataSource);
        categoryModel.setCategoryName(categoryName);
        startJump(categoryModel, context);
    }

    /**
     * H5页面跳转
     * 
     * @param context
     * @param title
     * @param url
     */
    public static void jumpToH5(final Context context, final String title,
            final String url) {
        // Unlike the other methods, a null context is not replaced by the application context
        // here. Either a null context or an empty URL makes the call return without jumping.
        if (context == null || StringUtils2.isEmpty(url)) {
            return;
        }
        final H5JumpModel h5 = new H5JumpModel();
        h5.setTitle(title);
        h5.setUrl(url);
        startJump(h5, context);
    }

    /**
     * 跳转至支付方式选择页面
     * 
     * @param context
     * @param screenings
     */
    public static void jumpToPayChannel(final Activity context,
            final String screenings) {
        final PayJumpModel model = new PayJumpModel();
        model.setScreenings(screenings);
        model.setWhichActivity(PayChannelSelectActivity.class);
        // The model goes in through putExtra rather than a Bundle as in startJump, but under the
        // same "jump_model_key".
        final Intent intent = new Intent(context, model.getWhichActivity());
        intent.putExtra("jump_model_key", model);
        // Started for a result, so the calling Activity receives onActivityResult with the model's
        // request code. This is why the parameter is an Activity, and a null argument fails here.
        context.startActivityForResult(intent, model.getRequestCode());
        Logger.log(StatTag.JumpIn,
                "jump to +" + model.getWhichActivity().getSimpleName());
    }

    /**
     * 支付结果页面
     * 
     * @param context
     * @param productInfo
     * @param payResultCode
     */
    public static void jumpToPayResult(final Context context,
            final ProductInfo productInfo, final int payResultCode) {
        final PayJumpModel result = new PayJumpModel();
        // PayJumpModel is also used by jumpToPayChannel. Here it carries the result code and
        // product and targets PayResultActivity.
        result.setPayResultCode(payResultCode);
        result.setProductInfo(productInfo);
        result.setWhichActivity(PayResultActivity.class);
        startJump(result, context);
    }

    /**
     * 跳首页
     * 
     * @param context
     */
    public static void jumpToHomePage(final Context context) {
        final HomePageJumpModel home = new HomePageJumpModel();
        // The home model is given its page type explicitly as JUMP_HOME_PAGE.
        home.setWhichPage(JumpPage.JUMP_HOME_PAGE);
        startJump(home, context);
    }

    public static void jumpToSilentInstall(final Context context,
            final String path) {
        final SilentInstallJumpModel install = new SilentInstallJumpModel();
        install.setFileAbsolutePath(path);
        startJump(install, context);
    }

    /**
     * 跳转到客户端截屏分享页面
     * 
     * @param shareTitle
     *            分享标题
     */
    public static void jumpToCaptureShare(final String shareTitle) {
        final CaptureShareJumpModel captureShare = new CaptureShareJumpModel();
        captureShare.setShareTitle(shareTitle);
        // Aid and vid are cleared explicitly, so only the title is passed to the share screen.
        captureShare.setAid(null);
        captureShare.setVid(null);
        // Passing no context makes startJump use the application context and add
        // FLAG_ACTIVITY_NEW_TASK.
        startJump(captureShare, null);
    }

    /**
     * 跳转到搜索页
     * 
     * @param context
     */
    public static void jumpToDefaultSearch(final Context context) {
        // Null search words open the search page without a preset query.
        jumpToSearch(context, null);
    }

    /**
     * 非Activity的上下文启动时，intent需要加入FLAG_ACTIVITY_NEW_TASK标签。
     * 
     * @param model
     * @param context
     */
    private static void startJump(final BaseJumpModel model,
            final Context context) {
        Context curContext;
        // The fallback lets callers without a context, such as jumpToCaptureShare, still start an
        // activity.
        if (context == null) {
            curContext = AppContext.getContext();
        } else {
            curContext = context;
        }
        final Intent intent = new Intent(curContext,
                model.getWhichActivity());
        final Bundle bundle = new Bundle();
        // This key is the same one that every launcher in these files uses for its model.
        bundle.putSerializable("jump_model_key", model);
        intent.putExtras(bundle);
        // An Activity context starts the screen in its current task. A Service or application
        // context needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(curContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        curContext.startActivity(intent);
        Logger.log(StatTag.JumpIn,
                "jump to +" + model.getWhichActivity().getSimpleName());

    }
}
