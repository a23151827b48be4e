/*
 * Asks the API to create a virtual payment account and fetches the current one, reporting both
 * results to a BaseView. createVirtualAccount posts pay type, bank type and amount with the
 * callback flag set to true and passes the generic response on. pullVirtualAccount sends no body
 * and sets the flag to false. It calls loadAfter when the request finishes and calls loadFailed
 * with an empty message when no model is parsed.
 */
package com.zennofen.efisiensi.presenter;

import android.content.Context;

import com.zennofen.efisiensi.base.ApiCallback;
import com.zennofen.efisiensi.base.BasePresenter;
import com.zennofen.efisiensi.base.BaseView;
import com.zennofen.efisiensi.manager.RequestParams;
import com.zennofen.efisiensi.model.ResponseModel;
import com.zennofen.efisiensi.model.VirtualAccountModel;
import com.jrwd.okhttputils.HttpManager;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VirtualAccountPresenter extends BasePresenter<BaseView> {
    private Context context;
    private BaseView view;

    public VirtualAccountPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    public void createVirtualAccount(String payType, String bankType, String amount) {
        // amount is sent as the string the caller supplied. No number check or formatting happens
        // here.
        String params = RequestParams.getParams().setParams("payType", payType).setParams("bankType", bankType).setParams("amount", amount).build();
        HttpManager.post("https://api.loan.example/user/create_va")
                .postJson(params)
                .execute(new ApiCallback<ResponseModel>(context, ResponseModel.class, true) {
                    @Override
                    public void onResponse(boolean isSuccess, ResponseModel responseModel, Request request, Response response) {
                        if (responseModel != null) {
                            view.loadSuccess(responseModel);
                        }
                    }
                });
    }

    public void pullVirtualAccount() {
        // Neither a JSON body nor RequestParams is attached, so the server gets only what
        // HttpManager adds itself, such as common headers.
        HttpManager.post("https://api.loan.example/user/virtual_account")
                .execute(new ApiCallback<VirtualAccountModel>(context, VirtualAccountModel.class, false) {
                    @Override
                    public void onAfter(boolean isFromCache, VirtualAccountModel virtualAccountModel, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, virtualAccountModel, call, response, e);
                        view.loadAfter();
                    }

                    @Override
                    public void onResponse(boolean isSuccess, VirtualAccountModel virtualAccountModel, Request request, Response response) {
                        if (virtualAccountModel != null) {
                            view.loadSuccess(virtualAccountModel);
                        } else {
                            // This is the only callback in either presenter with an else branch,
                            // so the view hears about a null model here instead of only through
                            // loadAfter.
                            view.loadFailed("");
                        }
                    }
                });
    }
}
