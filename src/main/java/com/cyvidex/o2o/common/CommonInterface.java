/*
 * Wraps each server call as a static method that forwards its arguments to the private post
 * helper. post builds one xUtils form request per call and hands it to the library together with
 * the caller's callback. Each method fixes the ctl and act pair that picks the server handler and
 * lists field names beside their values, so Java parameter order need not match field order. All
 * values become text in one place: null turns into an empty field, booleans into 1 or 0, maps into
 * JSON, and everything else goes through String.valueOf. Apart from the constant URL the class
 * keeps no state, so the order of calls is up to callers and the server session.
 */
package com.cyvidex.o2o.common;

import com.cyvidex.o2o.BuildConfig;
import com.cyvidex.o2o.http.AppRequestCallback;
import com.cyvidex.o2o.model.AccountManageActModel;
import com.cyvidex.o2o.model.AddCartResultModel;
import com.cyvidex.o2o.model.AllGroupPurchase;
import com.cyvidex.o2o.model.AllStoreListModel;
import com.cyvidex.o2o.model.AppKeepListActModel;
import com.cyvidex.o2o.model.BargainDetailActModel;
import com.cyvidex.o2o.model.BargainListActModel;
import com.cyvidex.o2o.model.BargainTypesActModel;
import com.cyvidex.o2o.model.BaseActModel;
import com.cyvidex.o2o.model.BestCombinationModel;
import com.cyvidex.o2o.model.BranchOfficeActModel;
import com.cyvidex.o2o.model.BusinessHomePageModel;
import com.cyvidex.o2o.model.ClaimBusinessActModel;
import com.cyvidex.o2o.model.CompanyManageActModel;
import com.cyvidex.o2o.model.DeleteTALocationActModel;
import com.cyvidex.o2o.model.EveryoneIsEatingActModel;
import com.cyvidex.o2o.model.GraphicDetailModel;
import com.cyvidex.o2o.model.GuessYouLikeActModel;
import com.cyvidex.o2o.model.HighSeasDetailActModel;
import com.cyvidex.o2o.model.IWannaPlayActModel;
import com.cyvidex.o2o.model.Init_indexActModel;
import com.cyvidex.o2o.model.IsHasYHActModel;
import com.cyvidex.o2o.model.LocalTyrantCasualActModel;
import com.cyvidex.o2o.model.LuckyDrawDataActModel;
import com.cyvidex.o2o.model.MyCollectStoreActModel;
import com.cyvidex.o2o.model.MyScanOrderActModel;
import com.cyvidex.o2o.model.MyYouhuiTicketActModel;
import com.cyvidex.o2o.model.NearBusInfoActModel;
import com.cyvidex.o2o.model.PayResultActModel;
import com.cyvidex.o2o.model.QrcodeResultActModel;
import com.cyvidex.o2o.model.RecruitActModel;
import com.cyvidex.o2o.model.RecruitCityPositionActModel;
import com.cyvidex.o2o.model.RecruitCompanyActModel;
import com.cyvidex.o2o.model.RecruitDetailActModel;
import com.cyvidex.o2o.model.ScanOrderDetailActModel;
import com.cyvidex.o2o.model.StoreDetailActModel;
import com.cyvidex.o2o.model.TakeAwayDeliveryLocationActModel;
import com.cyvidex.o2o.model.TalentActModel;
import com.cyvidex.o2o.model.TalentDetailActModel;
import com.cyvidex.o2o.model.UpdateTALocationActModel;
import com.cyvidex.o2o.model.UserCenterActModel;
import com.cyvidex.o2o.model.UserLoginActModel;
import com.cyvidex.o2o.model.YouhuiTicketActModel;
import com.cyvidex.o2o.model.YouhuiTypeActModel;
import com.cyvidex.o2o.model.child_deal.CollectModel;
import com.cyvidex.o2o.model.child_deal.DealCommentModel;
import com.cyvidex.o2o.model.child_deal.DealDetailActModel;
import com.cyvidex.o2o.model.child_deal.DealSuggestModel;
import com.google.gson.Gson;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.List;
import java.util.Map;

/**
 * The app's server API: each call is a POST of form fields ctl, act and its arguments to the
 * server's mapi entry; the reply goes to the given callback. The server keeps the signed-in user in
 * its session, which xUtils keeps by cookie.
 */
public class CommonInterface {

    /**
     * Built once when the class loads, from the domain fixed in BuildConfig at build time. Every
     * request goes to this one path over plain http, and only the ctl and act fields pick the
     * handler.
     */
    private static final String URL = "http://" + BuildConfig.SERVER_URL_DOMAIN + "/mapi/index.php";

    /** Sends ctl/act and the (name, value) pairs; null values go as "", maps as JSON text. */
    private static void post(AppRequestCallback<?> callback, String ctl, String act, Object... nameValues) {
        // A new RequestParams for each call, so no field carries over from one request to the
        // next.
        RequestParams params = new RequestParams(URL);
        // ctl and act select the server handler, e.g. ctl "takeaway" with act "cart" for
        // getTakeAwayShopCar.
        params.addBodyParameter("ctl", ctl);
        params.addBodyParameter("act", act);
        // Walks the varargs two at a time as name then value. The i + 1 < length test drops an
        // unpaired trailing name: ("page", 2, "x") sends only page=2. No pairs at all, as in
        // requestInit, sends just ctl and act.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            Object value = nameValues[i + 1];
            String text;
            // A null value still sends the field, as empty text, so the server receives user_id=""
            // rather than no user_id field.
            if (value == null) {
                text = "";
            } else if (value instanceof Map) {
                // A map goes as one JSON text field, e.g. {"12" -> "34"} becomes {"12":"34"}, and
                // nested maps nest, as in requestBestCombinationCommit. A new Gson is created for
                // each map.
                text = new Gson().toJson(value);
            } else if (value instanceof Boolean) {
                // Booleans become "1" or "0", so addToCart with fromCart true sends from_cart=1.
                text = (Boolean) value ? "1" : "0";
            } else {
                // Any other value goes through String.valueOf: an int page 3 sends "3", and a
                // StringBuilder sends its current text.
                text = String.valueOf(value);
            }
            // Names must be Strings. Any other type in a name slot throws ClassCastException here,
            // before the request is sent.
            params.addBodyParameter((String) nameValues[i], text);
        }
        // xUtils runs the POST asynchronously. post returns at once, and every result or failure
        // reaches only the callback, so callers must not read reply data right after the call.
        x.http().post(params, callback);
    }

    // ---- user / init

    public static void requestLogin(String userKey, String userPwd, AppRequestCallback<UserLoginActModel> callback) {
        // user_key and user_pwd go exactly as given; nothing here hashes or trims them.
        post(callback, "user", "login", "user_key", userKey, "user_pwd", userPwd);
    }

    public static void requestInit(AppRequestCallback<Init_indexActModel> callback) {
        // Sends no fields beyond ctl and act, both "init"; the reply is parsed as
        // Init_indexActModel.
        post(callback, "init", "init");
    }

    public static void requestAccountManage(AppRequestCallback<AccountManageActModel> callback) {
        // Carries no user id, so which account comes back depends on the session alone.
        post(callback, "user", "account");
    }

    public static void requestUserCenterWapIndex(AppRequestCallback<UserCenterActModel> callback) {
        // Like requestAccountManage, this sends no user field at all.
        post(callback, "user", "center");
    }

    // ---- dine-in: table menu, table cart, orders

    public static void requestBusinessInfo(String qrcode, AppRequestCallback<QrcodeResultActModel> callback) {
        // The scanned code goes unchanged in the qrcode field; a null code sends qrcode="".
        post(callback, "dc", "qrcode", "qrcode", qrcode);
    }

    public static void requestBusinessDishes(String locationId, String userId, String boxNumber, String fitType,
                                             AppRequestCallback<BusinessHomePageModel> callback) {
        // location_id, user_id, box_number and fit_type recur in most dine-in calls below. Each
        // call sends them afresh and nothing here remembers them, so callers must pass the same
        // four values across one table's calls.
        post(callback, "dc", "dishes", "location_id", locationId, "user_id", userId, "box_number", boxNumber, "fit_type", fitType);
    }

    public static void getCartInfo(String locationId, String userId, String boxNumber, String fitType,
                                   AppRequestCallback<BaseActModel> callback) {
        // Sends the same four key fields as requestBusinessDishes; only act differs.
        post(callback, "dc", "cart", "location_id", locationId, "user_id", userId, "box_number", boxNumber, "fit_type", fitType);
    }

    public static void addToCart(String cartId, String from, String lng, String lat, String locationId, String menuId,
                                 String norms, String boxNumber, String userId, String add, boolean fromCart,
                                 String fitType, AppRequestCallback<BaseActModel> callback) {
        // Sends twelve fields. fromCart is the only boolean and goes as "1" or "0", while add is a
        // String passed as given. A null cartId or norms sends an empty field.
        post(callback, "dc", "add_cart", "cart_id", cartId, "from", from, "lng", lng, "lat", lat,
                "location_id", locationId, "menu_id", menuId, "norms", norms, "box_number", boxNumber,
                "user_id", userId, "add", add, "from_cart", fromCart, "fit_type", fitType);
    }

    public static void deleteDish(String menuId, String cartId, String from, String locationId, String boxNumber,
                                  String userId, String lng, String lat, String fitType,
                                  AppRequestCallback<BaseActModel> callback) {
        // Uses the same location, box, user and position fields as addToCart but with act
        // delete_dish. lng and lat go as the caller's text, with no number check.
        post(callback, "dc", "delete_dish", "menu_id", menuId, "cart_id", cartId, "from", from,
                "location_id", locationId, "box_number", boxNumber, "user_id", userId, "lng", lng, "lat", lat,
                "fit_type", fitType);
    }

    public static void clearCart(String locationId, String userId, String boxNumber, String lng, String lat,
                                 String fitType, AppRequestCallback<BaseActModel> callback) {
        // Sends no menu or cart id, only the location, user, box, position and fit_type fields.
        post(callback, "dc", "clear_cart", "location_id", locationId, "user_id", userId, "box_number", boxNumber,
                "lng", lng, "lat", lat, "fit_type", fitType);
    }

    /** Option groups of a dish; locationId is the dine-in store or the takeaway store. */
    public static void chooseNorms(String menuId, String locationId, AppRequestCallback<BaseActModel> callback) {
        // Only menu_id and location_id are sent; no user or box fields go with it.
        post(callback, "dc", "norms", "menu_id", menuId, "location_id", locationId);
    }

    public static void requestSearchDishes(String keyword, String locationId, String userId, String boxNumber,
                                           String fitType, AppRequestCallback<BaseActModel> callback) {
        // keyword goes as typed; a null keyword sends keyword="".
        post(callback, "dc", "search", "keyword", keyword, "location_id", locationId, "user_id", userId,
                "box_number", boxNumber, "fit_type", fitType);
    }

    public static void getDishCollectList(String locationId, String userId, String boxNumber, String fitType,
                                          AppRequestCallback<BaseActModel> callback) {
        // Sends the same four key fields as getCartInfo, under act collect_list.
        post(callback, "dc", "collect_list", "location_id", locationId, "user_id", userId, "box_number", boxNumber,
                "fit_type", fitType);
    }

    public static void collectDish(String locationId, String userId, String menuId, AppRequestCallback<BaseActModel> callback) {
        // collectDish and cancelCollectDish send the same three fields and differ only in act.
        post(callback, "dc", "collect", "location_id", locationId, "user_id", userId, "menu_id", menuId);
    }

    public static void cancelCollectDish(String locationId, String userId, String menuId, AppRequestCallback<BaseActModel> callback) {
        post(callback, "dc", "cancel_collect", "location_id", locationId, "user_id", userId, "menu_id", menuId);
    }

    public static void canGoToConfirm(String locationId, String userId, String boxNumber, String fitType,
                                      AppRequestCallback<BaseActModel> callback) {
        // can_confirm, confirm and return_cart send identical fields and differ only in act, so
        // any change to one field list should be mirrored in the other two.
        post(callback, "dc", "can_confirm", "location_id", locationId, "user_id", userId, "box_number", boxNumber,
                "fit_type", fitType);
    }

    public static void confirmDishes(String locationId, String userId, String boxNumber, String fitType,
                                     AppRequestCallback<BaseActModel> callback) {
        post(callback, "dc", "confirm", "location_id", locationId, "user_id", userId, "box_number", boxNumber,
                "fit_type", fitType);
    }

    public static void returnToCart(String locationId, String userId, String boxNumber, String fitType,
                                    AppRequestCallback<BaseActModel> callback) {
        post(callback, "dc", "return_cart", "location_id", locationId, "user_id", userId, "box_number", boxNumber,
                "fit_type", fitType);
    }

    public static void createOrder(String orderType, String boxNumber, String locationId, String userMobile,
                                   String remarks, String userId, String paymentId, String diners, String other1,
                                   String other2, String userName, String fitType,
                                   AppRequestCallback<BaseActModel> callback) {
        // Every field is a String sent in the order listed. diners and paymentId must already be
        // formatted by the caller, and any null, e.g. other1, goes as an empty value.
        post(callback, "dc", "create_order", "order_type", orderType, "box_number", boxNumber,
                "location_id", locationId, "user_mobile", userMobile, "remarks", remarks, "user_id", userId,
                "payment_id", paymentId, "diners", diners, "other1", other1, "other2", other2,
                "user_name", userName, "fit_type", fitType);
    }

    public static void getTastes(AppRequestCallback<BaseActModel> callback) {
        // Takes no arguments; the reply is read as BaseActModel.
        post(callback, "dc", "tastes");
    }

    public static void getScanOrderList(String userId, int page, AppRequestCallback<MyScanOrderActModel> callback) {
        // page is an int sent as decimal text, e.g. 1 becomes "1".
        post(callback, "dc", "orders", "user_id", userId, "page", page);
    }

    public static void getScanOrderDetailInfo(String orderId, String userId, AppRequestCallback<ScanOrderDetailActModel> callback) {
        // Takes orderId before userId; the field names, not the position, fix which value is which
        // on the wire.
        post(callback, "dc", "order", "order_id", orderId, "user_id", userId);
    }

    public static void cancelScanOrder(String userId, String orderId, AppRequestCallback<BaseActModel> callback) {
        // The argument order here is userId, orderId, the reverse of getScanOrderDetailInfo and
        // canContinuePay. Swapping them at a call site would send each value under the wrong
        // field.
        post(callback, "dc", "cancel_order", "user_id", userId, "order_id", orderId);
    }

    public static void canContinuePay(String orderId, String userId, AppRequestCallback<BaseActModel> callback) {
        post(callback, "dc", "can_pay", "order_id", orderId, "user_id", userId);
    }

    // ---- takeaway

    public static void getTakeAwayStoreList(String xpoint, String ypoint, int page, AppRequestCallback<BaseActModel> callback) {
        // xpoint and ypoint go as the caller's text; page goes as decimal text.
        post(callback, "takeaway", "stores", "xpoint", xpoint, "ypoint", ypoint, "page", page);
    }

    public static void getTakeAwayStoreListByType(String xpoint, String ypoint, int page, String cid, int sort,
                                                  int dcOnlinePay, int dcAllowCod, int dcAllowInvoice,
                                                  int noStartPrice, int noDeliveryPrice, int isFirstOrderDiscount,
                                                  int isPayOnlineDiscount, AppRequestCallback<BaseActModel> callback) {
        // sort and the seven filter ints go as decimal text. The Java names are camel case, while
        // the field names keep the server's spelling, e.g. isFirstOrderDiscount becomes
        // is_firstorderdiscount.
        post(callback, "takeaway", "stores_by_type", "xpoint", xpoint, "ypoint", ypoint, "page", page, "cid", cid,
                "sort", sort, "dc_online_pay", dcOnlinePay, "dc_allow_cod", dcAllowCod,
                "dc_allow_invoice", dcAllowInvoice, "no_start_price", noStartPrice,
                "no_delivery_price", noDeliveryPrice, "is_firstorderdiscount", isFirstOrderDiscount,
                "is_payonlinediscount", isPayOnlineDiscount);
    }

    public static void getTakeAwayStoreDetail(String storeId, String xpoint, String ypoint, AppRequestCallback<BaseActModel> callback) {
        // Sends store_id with the position pair and no user field.
        post(callback, "takeaway", "store", "store_id", storeId, "xpoint", xpoint, "ypoint", ypoint);
    }

    public static void getTakeAwayShopCar(String userId, String storeId, AppRequestCallback<BaseActModel> callback) {
        // Fetches the cart by user_id and store_id only.
        post(callback, "takeaway", "cart", "user_id", userId, "store_id", storeId);
    }

    /** Sets the absolute count of the cart line (user, store, menu, norms); "0" removes it. */
    public static void updateTakeAwayShopCar(String userId, String storeId, String menuId, String count, String norms,
                                             AppRequestCallback<BaseActModel> callback) {
        // count is a String sent unchanged, so callers compute the new total themselves: raising a
        // line from 2 to 3 sends "3", not "1".
        post(callback, "takeaway", "update_cart", "user_id", userId, "store_id", storeId, "menu_id", menuId,
                "count", count, "norms", norms);
    }

    public static void clearTakeAwayShopCar(String userId, String storeId, AppRequestCallback<BaseActModel> callback) {
        // Clears by user_id and store_id only; no menu or norms fields are sent.
        post(callback, "takeaway", "clear_cart", "user_id", userId, "store_id", storeId);
    }

    public static void confirmTakeAwayShopCar(String userId, String storeId, AppRequestCallback<BaseActModel> callback) {
        // Sends the same two fields as clearTakeAwayShopCar under act confirm.
        post(callback, "takeaway", "confirm", "user_id", userId, "store_id", storeId);
    }

    public static void getSendFeeByLocation(int addressId, String storeId, AppRequestCallback<BaseActModel> callback) {
        // addressId is an int here but a String in creatTakeAwayOrder; both go out as the same
        // decimal text.
        post(callback, "takeaway", "send_fee", "address_id", addressId, "store_id", storeId);
    }

    public static void creatTakeAwayOrder(String storeId, String userId, String addressId, String deliverTime,
                                          String remarks, String diners, String youhuilogId, String sexLimit,
                                          AppRequestCallback<BaseActModel> callback) {
        // sexLimit goes as sex_limit and youhuilogId as youhuilog_id. Null values send empty
        // fields.
        post(callback, "takeaway", "create_order", "store_id", storeId, "user_id", userId, "address_id", addressId,
                "deliver_time", deliverTime, "remarks", remarks, "diners", diners, "youhuilog_id", youhuilogId,
                "sex_limit", sexLimit);
    }

    public static void getTakeAwayDeliveryLocationList(String storeId, String userId,
                                                       AppRequestCallback<TakeAwayDeliveryLocationActModel> callback) {
        // Sends store_id with user_id, so the list is requested per user and store pair.
        post(callback, "takeaway", "addresses", "store_id", storeId, "user_id", userId);
    }

    public static void saveTakeAwayLocation(String userId, String apiAddress, String menpai, String xpoint, String ypoint,
                                            String consignee, String mobile, String sex, String storeId,
                                            AppRequestCallback<UpdateTALocationActModel> callback) {
        // menpai is sent in the address field, apiAddress in api_address, and sex as is_sex. Keep
        // this mapping when editing, because updateTakeAwayLocation takes the same values in a
        // different parameter order.
        post(callback, "takeaway", "save_address", "user_id", userId, "api_address", apiAddress, "address", menpai,
                "xpoint", xpoint, "ypoint", ypoint, "consignee", consignee, "mobile", mobile, "is_sex", sex,
                "store_id", storeId);
    }

    public static void updateTakeAwayLocation(String addressId, String userId, String isMain, String menpai,
                                              String apiAddress, String xpoint, String ypoint, String consignee,
                                              String mobile, String sex, String storeId,
                                              AppRequestCallback<UpdateTALocationActModel> callback) {
        // Uses the same field mapping as saveTakeAwayLocation plus address_id and is_main. The
        // Java parameters come in a different order, with isMain and menpai ahead of apiAddress.
        post(callback, "takeaway", "update_address", "address_id", addressId, "user_id", userId, "is_main", isMain,
                "address", menpai, "api_address", apiAddress, "xpoint", xpoint, "ypoint", ypoint,
                "consignee", consignee, "mobile", mobile, "is_sex", sex, "store_id", storeId);
    }

    public static void deleteTakeAwayLocation(String userId, String addressId, AppRequestCallback<DeleteTALocationActModel> callback) {
        // Sends only user_id and address_id.
        post(callback, "takeaway", "delete_address", "user_id", userId, "address_id", addressId);
    }

    public static void getHotSearch(AppRequestCallback<BaseActModel> callback) {
        // Sends no fields beyond ctl and act.
        post(callback, "takeaway", "hot_search");
    }

    public static void getSearchInputListByKey(String xpoint, String ypoint, String keyword, String type,
                                               AppRequestCallback<BaseActModel> callback) {
        // type goes as given and is not checked here; a null keyword sends an empty field.
        post(callback, "takeaway", "search_input", "xpoint", xpoint, "ypoint", ypoint, "keyword", keyword, "type", type);
    }

    public static void getSearchDetailListByKey(String xpoint, String ypoint, String keyword, String type, int page,
                                                AppRequestCallback<BaseActModel> callback) {
        // Sends the same fields as getSearchInputListByKey plus page as decimal text.
        post(callback, "takeaway", "search", "xpoint", xpoint, "ypoint", ypoint, "keyword", keyword, "type", type,
                "page", page);
    }

    // ---- stores

    public static void requestStoreDetail(String dataId, AppRequestCallback<StoreDetailActModel> callback) {
        // Sends only data_id.
        post(callback, "store", "detail", "data_id", dataId);
    }

    public static void getNearStoreDetail(String storeId, String userId, String lng, String lat,
                                          AppRequestCallback<NearBusInfoActModel> callback) {
        // Here the position goes as lng and lat, unlike the xpoint and ypoint names in the
        // takeaway calls.
        post(callback, "store", "near", "store_id", storeId, "user_id", userId, "lng", lng, "lat", lat);
    }

    public static void guessYouLike(String storeId, String lat, String lng, AppRequestCallback<GuessYouLikeActModel> callback) {
        // The parameters take lat before lng, the reverse of getNearStoreDetail; the field names
        // keep the values straight on the wire.
        post(callback, "store", "guess", "store_id", storeId, "lat", lat, "lng", lng);
    }

    /** Toggles the store in the user's collection. */
    public static void addLocationCollect(String storeId, String userId, AppRequestCallback<BaseActModel> callback) {
        post(callback, "store", "collect", "store_id", storeId, "user_id", userId);
    }

    public static void requestAllStoreLocation(String dealId, String type, AppRequestCallback<AllStoreListModel> callback) {
        // type goes as given alongside deal_id.
        post(callback, "store", "branches", "deal_id", dealId, "type", type);
    }

    public static void requestAllGroupPurchaseData(String storeId, AppRequestCallback<AllGroupPurchase> callback) {
        // Sends only store_id.
        post(callback, "store", "tuan", "store_id", storeId);
    }

    public static void getNotSettledBusinessDetail(String dataId, AppRequestCallback<HighSeasDetailActModel> callback) {
        // Sends only data_id, the same field name requestStoreDetail uses.
        post(callback, "store", "unsettled", "data_id", dataId);
    }

    public static void claimBusiness(String dataId, String userId, String license, String shopName, String contactPhone,
                                     String describe, String contactName, AppRequestCallback<ClaimBusinessActModel> callback) {
        // Sends seven text fields, none checked here; an empty license or phone reaches the server
        // as an empty field.
        post(callback, "store", "claim", "data_id", dataId, "user_id", userId, "license", license,
                "shop_name", shopName, "contact_phone", contactPhone, "describe", describe,
                "contact_name", contactName);
    }

    public static void everyoneIsEating(String lng, String lat, int page, AppRequestCallback<EveryoneIsEatingActModel> callback) {
        // everyoneIsEating, localTyrant, tenYuanSpecial and moodMeal send the same lng, lat and
        // page fields and differ only in act.
        post(callback, "store", "everyone_eating", "lng", lng, "lat", lat, "page", page);
    }

    public static void forYourPreference(String userId, String lng, String lat, int page,
                                         AppRequestCallback<EveryoneIsEatingActModel> callback) {
        // Sends the same fields as everyoneIsEating plus user_id, and its reply uses the same
        // model.
        post(callback, "store", "preference", "user_id", userId, "lng", lng, "lat", lat, "page", page);
    }

    public static void localTyrant(String lng, String lat, int page, AppRequestCallback<LocalTyrantCasualActModel> callback) {
        // The reply type LocalTyrantCasualActModel is shared with tenYuanSpecial and moodMeal.
        post(callback, "store", "local_tyrant", "lng", lng, "lat", lat, "page", page);
    }

    public static void tenYuanSpecial(String lng, String lat, int page, AppRequestCallback<LocalTyrantCasualActModel> callback) {
        post(callback, "store", "ten_yuan", "lng", lng, "lat", lat, "page", page);
    }

    public static void moodMeal(String lng, String lat, int page, AppRequestCallback<LocalTyrantCasualActModel> callback) {
        post(callback, "store", "mood_meal", "lng", lng, "lat", lat, "page", page);
    }

    // ---- deals

    public static void requestGoodsDetail(String dealId, AppRequestCallback<DealDetailActModel> callback) {
        // requestGoodsDetail, requestSuggest and requestDealComments each send only deal_id and
        // differ in act and reply model.
        post(callback, "deal", "detail", "deal_id", dealId);
    }

    public static void requestSuggest(String dealId, AppRequestCallback<DealSuggestModel> callback) {
        post(callback, "deal", "suggest", "deal_id", dealId);
    }

    public static void requestDealComments(String dealId, AppRequestCallback<DealCommentModel> callback) {
        post(callback, "deal", "comments", "deal_id", dealId);
    }

    /** op is "add_collect" or "del_collect". */
    public static void requestCollect(String dealId, String op, AppRequestCallback<CollectModel> callback) {
        // op passes through unchecked, so a misspelled op still goes to the server as given.
        post(callback, "deal", "collect", "deal_id", dealId, "op", op);
    }

    /** dealAttr: attribute group id -> chosen attribute id (sent as JSON text). */
    public static void requestAddSingleGoodsToCart(int dealId, Map<String, String> dealAttr, int num,
                                                   AppRequestCallback<AddCartResultModel> callback) {
        // dealId and num are ints sent as decimal text. dealAttr becomes JSON, e.g. {"5":"21"},
        // and a null map sends deal_attr="".
        post(callback, "deal", "add_cart", "deal_id", dealId, "deal_attr", dealAttr, "num", num);
    }

    public static void requestBestCombination(String dealId, AppRequestCallback<BestCombinationModel> callback) {
        // Sends only deal_id.
        post(callback, "deal", "combination", "deal_id", dealId);
    }

    /** ids comma-joined; dealAttr: deal id -> (attribute group id -> attribute id), as JSON text. */
    public static void requestBestCombinationCommit(List<String> dealIds, Map<String, Map<String, String>> dealAttr,
                                                    AppRequestCallback<BaseActModel> callback) {
        // Joins the ids with commas, adding a separator only once the builder holds text:
        // ["3","7","9"] gives "3,7,9". An empty list gives "", which still goes as an empty ids
        // field.
        StringBuilder ids = new StringBuilder();
        // A null list throws NullPointerException here, before any request is made.
        for (String id : dealIds) {
            // Because the comma test looks at the builder's length, empty ids leave no trace: ["",
            // "4"] gives "4", not ",4".
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        // ids is passed as the StringBuilder itself and turned to text by post through
        // String.valueOf. dealAttr nests, e.g. {"3":{"1":"5"}}.
        post(callback, "deal", "combination_commit", "ids", ids, "deal_attr", dealAttr);
    }

    public static void requestYouhuiGraphicDetail(String youhuiId, AppRequestCallback<GraphicDetailModel> callback) {
        // requestYouhuiGraphicDetail and requestEventGraphicDetail share a reply model but send
        // different id fields.
        post(callback, "deal", "youhui_graphic", "youhui_id", youhuiId);
    }

    public static void requestEventGraphicDetail(String eventId, AppRequestCallback<GraphicDetailModel> callback) {
        post(callback, "deal", "event_graphic", "event_id", eventId);
    }

    public static void requsetPayResultInfo(String orderId, AppRequestCallback<PayResultActModel> callback) {
        // Sends only order_id, as text.
        post(callback, "deal", "pay_result", "order_id", orderId);
    }

    // ---- coupons

    public static void getYouhuiTypes(String cityId, String youhuiType, AppRequestCallback<YouhuiTypeActModel> callback) {
        // city_id and youhui_type go as given; a null sends an empty field.
        post(callback, "youhui", "types", "city_id", cityId, "youhui_type", youhuiType);
    }

    public static void getYouhuiList(String cityId, int page, String youhuiType, String cateId, String keywords,
                                     AppRequestCallback<YouhuiTicketActModel> callback) {
        // page goes as decimal text. cateId and keywords may be null and are then sent empty.
        post(callback, "youhui", "list", "city_id", cityId, "page", page, "youhui_type", youhuiType,
                "cate_id", cateId, "keywords", keywords);
    }

    public static void getYouhuiTicket(String userId, String youhuiId, AppRequestCallback<BaseActModel> callback) {
        // Sends user_id together with youhui_id.
        post(callback, "youhui", "claim", "user_id", userId, "youhui_id", youhuiId);
    }

    public static void getStoreDiscountList(String cityId, String storeId, AppRequestCallback<YouhuiTicketActModel> callback) {
        // Sends city_id and store_id only.
        post(callback, "youhui", "store_list", "city_id", cityId, "store_id", storeId);
    }

    public static void requestCouponDownload(String youhuiId, AppRequestCallback<BaseActModel> callback) {
        // Unlike getYouhuiTicket, this sends no user id, only youhui_id.
        post(callback, "youhui", "download", "youhui_id", youhuiId);
    }

    public static void getMyCouponList(String userId, int page, AppRequestCallback<MyYouhuiTicketActModel> callback) {
        // page goes as decimal text alongside user_id.
        post(callback, "youhui", "mine", "user_id", userId, "page", page);
    }

    public static void getCouponDetail(String userId, String youhuiSn, String id, AppRequestCallback<BranchOfficeActModel> callback) {
        // Sends three text fields: user_id, youhui_sn and id.
        post(callback, "youhui", "detail", "user_id", userId, "youhui_sn", youhuiSn, "id", id);
    }

    // ---- bargain

    public static void getBargainGoodsTypes(AppRequestCallback<BargainTypesActModel> callback) {
        // Sends no fields beyond ctl and act.
        post(callback, "bargain", "types");
    }

    public static void getBargainGoodsList(String cateId, int page, String sort, AppRequestCallback<BargainListActModel> callback) {
        // sort is a String here, unlike the int sort of getTakeAwayStoreListByType; page goes as
        // decimal text.
        post(callback, "bargain", "list", "cate_id", cateId, "page", page, "sort", sort);
    }

    public static void getBargainDetail(String userId, String goodsId, AppRequestCallback<BargainDetailActModel> callback) {
        // Sends user_id and goods_id.
        post(callback, "bargain", "detail", "user_id", userId, "goods_id", goodsId);
    }

    public static void iWannaPlay(String goodsId, String userId, AppRequestCallback<IWannaPlayActModel> callback) {
        // Takes goodsId before userId, the reverse of getBargainDetail; the field names decide
        // what the server reads.
        post(callback, "bargain", "play", "goods_id", goodsId, "user_id", userId);
    }

    // ---- lucky draw

    public static void isHasYhTickets(String lng, String lat, AppRequestCallback<IsHasYHActModel> callback) {
        // Sends only the position pair, with no user field.
        post(callback, "draw", "open", "lng", lng, "lat", lat);
    }

    public static void canLuckyDraw(String userId, AppRequestCallback<BaseActModel> callback) {
        // Sends only user_id.
        post(callback, "draw", "can", "user_id", userId);
    }

    public static void getLuckyDrawDatas(String userId, String lng, String lat, AppRequestCallback<LuckyDrawDataActModel> callback) {
        // Sends user_id with lng and lat.
        post(callback, "draw", "data", "user_id", userId, "lng", lng, "lat", lat);
    }

    public static void getLuckydrawTimes(String userId, AppRequestCallback<BaseActModel> callback) {
        // Sends only user_id, as canLuckyDraw does, but under act times.
        post(callback, "draw", "times", "user_id", userId);
    }

    public static void sendLuckydrawResult(String userId, String prizeId, int drawIndex, String way, String status,
                                           AppRequestCallback<BaseActModel> callback) {
        // drawIndex is the only int and goes as decimal text; way and status go as given.
        post(callback, "draw", "result", "user_id", userId, "prize_id", prizeId, "draw_index", drawIndex,
                "way", way, "status", status);
    }

    // ---- recruitment

    public static void getAllCities(AppRequestCallback<RecruitCityPositionActModel> callback) {
        // Sends no fields beyond ctl and act.
        post(callback, "recruit", "cities");
    }

    public static void getRecruitList(String userId, String newHot, String jobId, String provinceId, String cityId,
                                      String keyword, String num, AppRequestCallback<RecruitActModel> callback) {
        // Sends seven text fields, with num passed as given. getTalentList sends the same seven
        // under act talents.
        post(callback, "recruit", "positions", "user_id", userId, "new_hot", newHot, "job_id", jobId,
                "province_id", provinceId, "city_id", cityId, "keyword", keyword, "num", num);
    }

    public static void getTalentList(String userId, String newHot, String jobId, String provinceId, String cityId,
                                     String keyword, String num, AppRequestCallback<TalentActModel> callback) {
        // Has the same field list as getRecruitList, so a change to one usually belongs in both.
        post(callback, "recruit", "talents", "user_id", userId, "new_hot", newHot, "job_id", jobId,
                "province_id", provinceId, "city_id", cityId, "keyword", keyword, "num", num);
    }

    public static void getRecruitHotSearch(AppRequestCallback<BaseActModel> callback) {
        // Sends no fields beyond ctl and act.
        post(callback, "recruit", "hot");
    }

    public static void getRecruitInputByKey(String userId, String key, AppRequestCallback<BaseActModel> callback) {
        // The parameter key is sent in the keyword field.
        post(callback, "recruit", "suggest", "user_id", userId, "keyword", key);
    }

    public static void getRecruitDetail(String userId, String positionId, AppRequestCallback<RecruitDetailActModel> callback) {
        // Sends user_id and position_id.
        post(callback, "recruit", "position", "user_id", userId, "position_id", positionId);
    }

    public static void getRecruitCompanyDetail(String userId, String companyId, AppRequestCallback<RecruitCompanyActModel> callback) {
        // Sends user_id and company_id.
        post(callback, "recruit", "company", "user_id", userId, "company_id", companyId);
    }

    public static void getRecruitCompanyDetailJob(String userId, String companyId, String position1,
                                                  AppRequestCallback<RecruitCompanyActModel> callback) {
        // Sends the same fields as getRecruitCompanyDetail plus position1 as given.
        post(callback, "recruit", "company_jobs", "user_id", userId, "company_id", companyId, "position1", position1);
    }

    public static void getTalentDetail(String userId, String resumeId, AppRequestCallback<TalentDetailActModel> callback) {
        // Sends user_id and resume_id.
        post(callback, "recruit", "talent", "user_id", userId, "resume_id", resumeId);
    }

    public static void getSelfCompany(String userId, AppRequestCallback<CompanyManageActModel> callback) {
        // Sends only user_id.
        post(callback, "recruit", "my_companies", "user_id", userId);
    }

    public static void releasePosition(String comId, String userId, String title, String position1, String position2,
                                       String provinceId, String cityId, String location, int experience, int degree,
                                       int salary, String describes, AppRequestCallback<BaseActModel> callback) {
        // experience, degree and salary are ints sent as decimal text; every other field is a
        // String passed unchanged.
        post(callback, "recruit", "release", "com_id", comId, "user_id", userId, "title", title,
                "position1", position1, "position2", position2, "province_id", provinceId, "city_id", cityId,
                "location", location, "experience", experience, "degree", degree, "salary", salary,
                "describes", describes);
    }

    /** Creates a company of the user (AddCompanyActivity). */
    public static void addCompany(String userId, String name, String i1i2, String size, String address,
                                  String introduce, AppRequestCallback<BaseActModel> callback) {
        // i1i2 and size go as given. A null name, address or introduce is sent empty.
        post(callback, "recruit", "add_company", "user_id", userId, "name", name, "i1i2", i1i2, "size", size,
                "address", address, "introduce", introduce);
    }

    // ---- collections (session user)

    public static void requestKeepStoreListIndex(int page, AppRequestCallback<MyCollectStoreActModel> callback) {
        // Sends no user field; page goes as decimal text.
        post(callback, "keep", "stores", "page", page);
    }

    /** ids: comma-joined collected-store item ids. */
    public static void requestCancelKeepIndex(String ids, String type, AppRequestCallback<AppKeepListActModel> callback) {
        // type goes as given alongside the ids text.
        post(callback, "keep", "cancel", "ids", ids, "type", type);
    }

    // ---- store area: paged comments (type 3: a store's, else a deal's) and a store's goods

    public static void requestComments(String dataId, int type, int page,
                                       AppRequestCallback<com.cyvidex.o2o.model.CommentModel> callback) {
        // type and page are ints sent as decimal text.
        post(callback, "store", "comments", "data_id", dataId, "type", type, "page", page);
    }

    public static void requestStoreGoods(int storeId, AppRequestCallback<StoreDetailActModel> callback) {
        // storeId is an int here, while requestStoreDetail takes a String data_id.
        post(callback, "store", "goods", "store_id", storeId);
    }

    // ---- deal cart and store bill (ctl deal)

    public static void requestShopCartList(AppRequestCallback<com.cyvidex.o2o.model.ShopCartListActModel> callback) {
        // Sends no fields beyond ctl and act.
        post(callback, "deal", "cart_list");
    }

    /** attrKey: the chosen attribute ids sorted and "_"-joined; null keeps the specs. */
    public static void requestCartUpdate(String id, int num, String attrKey, AppRequestCallback<BaseActModel> callback) {
        // num is the int count sent as decimal text; a null attrKey goes as attr_key="".
        post(callback, "deal", "cart_update", "id", id, "num", num, "attr_key", attrKey);
    }

    public static void requestCartDelete(String id, AppRequestCallback<BaseActModel> callback) {
        // Sends only the cart line id.
        post(callback, "deal", "cart_delete", "id", id);
    }

    public static void requestStorePay(String locationId, AppRequestCallback<com.cyvidex.o2o.model.StorePayActModel> callback) {
        // Sends only location_id.
        post(callback, "deal", "store_pay", "location_id", locationId);
    }

    public static void requestStorePayOrder(String locationId, String money, int paymentId,
                                            AppRequestCallback<com.cyvidex.o2o.model.CashierOrderModel> callback) {
        // paymentId is sent under the field name payment, not payment_id as in createOrder. money
        // goes as the caller's text, unparsed.
        post(callback, "deal", "store_pay_order", "location_id", locationId, "money", money, "payment", paymentId);
    }

    public static void requestPayConfirm(int orderId, AppRequestCallback<com.cyvidex.o2o.model.PayConfirmModel> callback) {
        // orderId is an int here, sent as decimal text.
        post(callback, "deal", "pay", "order_id", orderId);
    }

    // ---- user centre: sign out, messages, account, mobile, orders (session user)

    public static void requestLoginOut(AppRequestCallback<com.cyvidex.o2o.model.AppUserLoginOutActModel> callback) {
        // Sends no fields beyond ctl and act.
        post(callback, "user", "loginout");
    }

    public static void requestUserMessage(AppRequestCallback<com.cyvidex.o2o.model.AppUserCenterMessageActModel> callback) {
        // Carries no user field.
        post(callback, "user", "messages");
    }

    public static void requestUpdateNickName(String nickname,
                                             AppRequestCallback<com.cyvidex.o2o.model.AppUpdateNickNameActModel> callback) {
        // nickname goes as given; nothing here trims or checks its length.
        post(callback, "user", "update_nickname", "nickname", nickname);
    }

    public static void requestSendBindCode(String mobile, AppRequestCallback<BaseActModel> callback) {
        // Sends only the mobile text.
        post(callback, "user", "send_code", "mobile", mobile);
    }

    public static void requestBindMobile(String mobile, String code, AppRequestCallback<BaseActModel> callback) {
        // mobile and code go unchanged; nothing here trims or checks them.
        post(callback, "user", "bind_mobile", "mobile", mobile, "code", code);
    }

    /** type: 0 goods, 1 group buy; status: 0 all, 1 unpaid, 2 paid. */
    public static void requestOrderList(int type, int status, int page,
                                        AppRequestCallback<com.cyvidex.o2o.model.UserOrderActModel> callback) {
        // Three ints go as decimal text: type 1, status 2, page 1 sends type=1, status=2 and
        // page=1.
        post(callback, "user", "orders", "type", type, "status", status, "page", page);
    }

    public static void requestOrderDetail(String id, AppRequestCallback<com.cyvidex.o2o.model.UserOrderActModel> callback) {
        // id goes as text, with no user field.
        post(callback, "user", "order", "id", id);
    }

    public static void requestBuyOrderList(int page, AppRequestCallback<com.cyvidex.o2o.model.BuyOrderActModel> callback) {
        // page goes as decimal text.
        post(callback, "user", "buy_orders", "page", page);
    }

    public static void requestRefundList(int page, AppRequestCallback<com.cyvidex.o2o.model.UserOrderActModel> callback) {
        // Its reply model is the same UserOrderActModel that requestOrderList uses.
        post(callback, "user", "refunds", "page", page);
    }

    public static void getConsumeCoupons(String userId, AppRequestCallback<com.cyvidex.o2o.model.ConsumeCouponInPersonInner> callback) {
        // Uses ctl youhui even though it sits among the user calls, and sends user_id explicitly.
        post(callback, "youhui", "consume", "user_id", userId);
    }
}
