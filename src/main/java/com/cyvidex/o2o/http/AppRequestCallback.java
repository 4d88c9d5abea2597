package com.cyvidex.o2o.http;

import android.text.TextUtils;
import android.util.Log;

import com.cyvidex.o2o.model.BaseActModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of a server request: parses the JSON reply into the model named by the subclass's type
 * argument (actModel) and into the envelope (baseActModel). A reply whose status is not 1 still
 * reaches onSuccess (callers branch on status); its info is shown first.
 */
public abstract class AppRequestCallback<T extends BaseActModel> implements Callback.CommonCallback<String> {

    private static final String TAG = "AppRequestCallback";
    private static final Gson GSON = new Gson();

    protected T actModel;
    protected BaseActModel baseActModel;

    private final SDResponse response = new SDResponse();

    protected void onSuccessBefore(SDResponse resp) {
    }

    protected abstract void onSuccess(SDResponse resp);

    protected void onError(SDResponse resp) {
        SDToast.showToast("网络请求失败");
    }

    protected void onFinish(SDResponse resp) {
    }

    @Override
    public final void onSuccess(String result) {
        response.setResult(result);
        try {
            baseActModel = GSON.fromJson(result, BaseActModel.class);
            actModel = GSON.fromJson(result, modelClass());
        } catch (JsonParseException e) {
            Log.e(TAG, "not a JSON reply: " + result, e);
            onError(response);
            return;
        }
        if (baseActModel == null || actModel == null) {
            onError(response);
            return;
        }
        onSuccessBefore(response);
        if (baseActModel.getStatus() != 1 && !TextUtils.isEmpty(baseActModel.getInfo())) {
            SDToast.showToast(baseActModel.getInfo());
        }
        onSuccess(response);
    }

    @Override
    public final void onError(Throwable ex, boolean isOnCallback) {
        if (isOnCallback) {
            // thrown by the app's own onSuccess code, not by the request
            Log.e(TAG, "callback failed", ex);
        } else {
            Log.w(TAG, "request failed", ex);
        }
        response.setResult(ex instanceof HttpException ? ((HttpException) ex).getResult() : String.valueOf(ex));
        onError(response);
    }

    @Override
    public final void onCancelled(CancelledException cex) {
    }

    @Override
    public final void onFinished() {
        onFinish(response);
    }

    /** The model class given as type argument by the (anonymous) subclass. */
    @SuppressWarnings("unchecked")
    private Class<T> modelClass() {
        Class<?> c = getClass();
        while (c.getSuperclass() != AppRequestCallback.class) {
            c = c.getSuperclass();
        }
        Type t = c.getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<T>) arg;
            }
            if (arg instanceof ParameterizedType) {
                return (Class<T>) ((ParameterizedType) arg).getRawType();
            }
        }
        return (Class<T>) BaseActModel.class;
    }
}
