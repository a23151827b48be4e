package com.zennofen.efisiensi.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zennofen.efisiensi.R;
import com.zennofen.efisiensi.model.ResponseModel;
import com.jrwd.okhttputils.callback.AbsCallback;
import com.jrwd.okhttputils.request.BaseRequest;
import com.wdjk.jrweidlib.utils.CryptoUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.view.LoadingDialog;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns the backend's encrypted envelope {"code","msg","data"} into T: the envelope itself when T
 * is ResponseModel, else its data. Any code but "0", or a reply that does not parse, gives null,
 * and the msg is shown as a toast where there is a context. Built with a context and showDialog,
 * it shows the loading dialog from onBefore until onAfter.
 */
public abstract class ApiCallback<T> extends AbsCallback<T> {
    private final Context context;
    private final Class<T> clazz;
    private final boolean showDialog;
    private String failMessage;

    public ApiCallback(Class<T> clazz) {
        this(null, clazz, false);
    }

    public ApiCallback(Context context, Class<T> clazz, boolean showDialog) {
        this.context = context;
        this.clazz = clazz;
        this.showDialog = showDialog;
    }

    @Override
    public void onBefore(BaseRequest request) {
        if (context != null && showDialog) {
            LoadingDialog.show(context);
        }
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String result = response.body().string();
        try {
            result = CryptoUtils.decrypt(result);
        } catch (Exception e) {
            LogUtils.e("not encrypted--->" + result);
        }
        try {
            ResponseModel responseModel = JSON.parseObject(result, ResponseModel.class);
            if (responseModel == null) {
                return null;
            }
            if (!"0".equals(responseModel.getCode())) {
                failMessage = responseModel.getMsg();
                return null;
            }
            if (clazz == ResponseModel.class) {
                return clazz.cast(responseModel);
            }
            return JSON.parseObject(String.valueOf(responseModel.getData()), clazz);
        } catch (RuntimeException e) {
            LogUtils.e("unparsable--->" + result);
            return null;
        }
    }

    @Override
    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        if (context != null) {
            ToastUtils.showShort(context, R.string.server_unconnect);
        }
    }

    @Override
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
        if (context == null) {
            return;
        }
        if (showDialog) {
            LoadingDialog.dismiss(context);
        }
        if (!StringUtils.isEmpty(failMessage)) {
            ToastUtils.showShort(context, failMessage);
        }
    }
}
