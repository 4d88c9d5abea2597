package com.cyvidex.o2o.work;

import android.app.Activity;
import android.content.Intent;

import com.cyvidex.o2o.BuildConfig;
import com.cyvidex.o2o.activity.AppWebViewActivity;
import com.cyvidex.o2o.activity.LoginActivity;
import com.cyvidex.o2o.baidumap.BaiduMapManager;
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

    /** The current city's name, from the location. */
    public static String getCity_name() {
        return BaiduMapManager.getInstance().getCurCity();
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
