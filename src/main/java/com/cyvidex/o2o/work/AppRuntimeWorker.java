package com.cyvidex.o2o.work;

import android.app.Activity;
import android.content.Intent;

import android.text.TextUtils;

import com.cyvidex.o2o.BuildConfig;
import com.cyvidex.o2o.activity.AppWebViewActivity;
import com.cyvidex.o2o.activity.BargainListActivity;
import com.cyvidex.o2o.activity.GraphicDetailsActivity;
import com.cyvidex.o2o.activity.HighSeasBusinessDetailActivity;
import com.cyvidex.o2o.activity.LocationCityActivity;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.activity.MyCollectActivity;
import com.cyvidex.o2o.activity.OrderListActivity;
import com.cyvidex.o2o.activity.RecruitActivity;
import com.cyvidex.o2o.activity.ReleaseResumeActivity;
import com.cyvidex.o2o.activity.StoreDetailActivity;
import com.cyvidex.o2o.activity.TakeAwayActivity;
import com.cyvidex.o2o.app.App;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
import com.cyvidex.o2o.config.AppConfig;
import com.cyvidex.o2o.dao.CityListModelDao;
import com.cyvidex.o2o.dao.LocalUserModelDao;
import com.cyvidex.o2o.model.CityListModel;
import com.cyvidex.o2o.model.RegionModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * App-wide runtime helpers: sign-in check, the server's wap pages, the current city.
 */
public class AppRuntimeWorker {

    /** Type codes of the server's menu and home entries; 888 (dine-in orders) is the order menu's own. */
    public static final int TYPE_TAKEAWAY = 1;
    public static final int TYPE_BARGAIN = 2;
    public static final int TYPE_RECRUIT = 3;
    /** Opened by its entry once the cities are fetched: RecruitReleaseActivity needs them. */
    public static final int TYPE_RECRUIT_RELEASE = 4;
    public static final int TYPE_RESUME_RELEASE = 5;
    public static final int TYPE_STORE = 6;
    public static final int TYPE_HIGH_SEAS_STORE = 7;
    public static final int TYPE_CITY = 8;
    public static final int TYPE_MY_COLLECT = 901;
    public static final int TYPE_ORDERS_NOT_PAID = 902;

    /**
     * The screen a type code opens, with the id it needs; a url opens the web view instead. Null for
     * a code this app doesn't know.
     */
    public static Intent createIntentByType(int type, String url, String title, int id) {
        App app = App.getApplication();
        Intent intent;
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(app, AppWebViewActivity.class);
            intent.putExtra(AppWebViewActivity.EXTRA_URL, url);
            intent.putExtra(AppWebViewActivity.EXTRA_IS_SHOW_TITLE, !TextUtils.isEmpty(title));
            return intent;
        }
        switch (type) {
            case TYPE_TAKEAWAY:
                return new Intent(app, TakeAwayActivity.class);
            case TYPE_BARGAIN:
                return new Intent(app, BargainListActivity.class);
            case TYPE_RECRUIT:
                return new Intent(app, RecruitActivity.class);
            case TYPE_RESUME_RELEASE:
                return new Intent(app, ReleaseResumeActivity.class);
            case TYPE_STORE:
                intent = new Intent(app, StoreDetailActivity.class);
                break;
            case TYPE_HIGH_SEAS_STORE:
                intent = new Intent(app, HighSeasBusinessDetailActivity.class);
                break;
            case GraphicDetailsActivity.TYPE_EVENTDETAILS:
            case GraphicDetailsActivity.TYPE_COUPONDETAILS:
                intent = new Intent(app, GraphicDetailsActivity.class);
                intent.putExtra(GraphicDetailsActivity.EXTRA_ENTER_TYPE, type);
                break;
            case TYPE_CITY:
                return new Intent(app, LocationCityActivity.class);
            case TYPE_MY_COLLECT:
                return new Intent(app, MyCollectActivity.class);
            case TYPE_ORDERS_NOT_PAID:
                intent = new Intent(app, OrderListActivity.class);
                intent.putExtra(OrderListActivity.EXTRA_STATUS, 1);
                intent.putExtra(OrderListActivity.EXTRA_KIND, 0);
                return intent;
            default:
                return null;
        }
        intent.putExtra("extra_data_id", String.valueOf(id));
        return intent;
    }

    /** True when a user is signed in; otherwise opens the sign-in screen and returns false. */
    public static boolean isLogin(Activity activity) {
        if (LocalUserModelDao.queryModel() != null) {
            return true;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return false;
    }

    /** Opens the server's wap page ctl/act (act may be empty) with params in the in-app web view. */
    public static void jump2Wap(Activity activity, String ctl, String act, Map<String, String> params) {
        StringBuilder url = new StringBuilder("http://" + BuildConfig.SERVER_URL_DOMAIN + "/wap/index.php?ctl=")
                .append(encode(ctl));
        if (act != null && act.length() > 0) {
            url.append("&act=").append(encode(act));
        }
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.append('&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
        }
        Intent intent = new Intent(activity, AppWebViewActivity.class);
        intent.putExtra(AppWebViewActivity.EXTRA_URL, url.toString());
        intent.putExtra(AppWebViewActivity.EXTRA_IS_SHOW_TITLE, false);
        activity.startActivity(intent);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The current city's name: the one picked in LocationCityActivity, else the location's. */
    public static String getCity_name() {
        String picked = AppConfig.getCityName();
        return picked.length() > 0 ? picked : BaiduMapManager.getInstance().getCurCity();
    }

    /** The id of the current city in the cached city list, "" when it is not there. */
    public static String getCity_id() {
        String name = trimCity(getCity_name());
        CityListModel cityListModel = CityListModelDao.query();
        if (name.length() == 0 || cityListModel == null || cityListModel.getCities() == null) {
            return "";
        }
        for (List<RegionModel> group : cityListModel.getCities()) {
            for (RegionModel region : group) {
                if (name.equals(trimCity(region.getName()))) {
                    return String.valueOf(region.getId());
                }
            }
        }
        return "";
    }

    // "北京市" and "北京" name the same city
    private static String trimCity(String name) {
        if (name == null) {
            return "";
        }
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
