/*
 * Sends a loan app's home-screen requests to a remote API and passes each parsed result to one
 * BaseView through loadSuccess; some requests also call loadAfter when they finish. State shared
 * between calls lives in SharedPreferences through SpUtils: the config sections and their version,
 * the login token, the activation flag, and an apply_source value that applyLoan reads and then
 * resets. accountKitLogin stores the token and adds it as a common Authorization header on the
 * HttpManager instance. Each callback acts only when the parsed model is non-null.
 */
package com.zennofen.efisiensi.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zennofen.efisiensi.analytics.EventLogger;
import com.zennofen.efisiensi.base.ApiCallback;
import com.zennofen.efisiensi.base.BasePresenter;
import com.zennofen.efisiensi.base.BaseView;
import com.zennofen.efisiensi.manager.RequestParams;
import com.zennofen.efisiensi.model.AkLoginModel;
import com.zennofen.efisiensi.model.ApplyLoanModel;
import com.zennofen.efisiensi.model.IndexMeModel;
import com.zennofen.efisiensi.model.LoanProgressModel;
import com.zennofen.efisiensi.model.MainIndexModel;
import com.zennofen.efisiensi.model.ResponseModel;
import com.zennofen.efisiensi.model.VersionModel;
import com.zennofen.efisiensi.tracker.TrackerHelper;
import com.jrwd.okhttputils.HttpManager;
import com.jrwd.okhttputils.callback.StringCallback;
import com.jrwd.okhttputils.model.HttpHeaders;
import com.wdjk.jrweidlib.utils.AppUtils;
import com.wdjk.jrweidlib.utils.CryptoUtils;
import com.wdjk.jrweidlib.utils.DeviceUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class MainPresenter extends BasePresenter<BaseView> {
    /**
     * The context is used for preference access, the device id, the version name and the
     * ApiCallback constructors that take it; view receives every result.
     */
    private Context context;
    private BaseView view;

    public MainPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * The request has no body. On a non-null response, the version passed in by the caller is
     * stored, not a value from the server, and five sections of the data are stored alongside it.
     */
    public void getConfigData(String configVersion) {
        HttpManager.post("https://api.loan.example/index/config")
                .execute(new ApiCallback<ResponseModel>(ResponseModel.class) {
                    @Override
                    public void onResponse(boolean isSuccess, ResponseModel responseModel, Request request, Response response) {
                        if (responseModel != null) {
                            LogUtils.e("data--->" + responseModel.getData());
                            SpUtils.putString(context, "config_version", configVersion);
                            // String.valueOf turns the data field into text so it can be parsed
                            // again as a JSON object. Each section below is then stored as its own
                            // raw JSON string under a key of the same name.
                            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(responseModel.getData()));
                            SpUtils.putString(context, "user_info", jsonObject.getString("user_info"));
                            SpUtils.putString(context, "work", jsonObject.getString("work"));
                            SpUtils.putString(context, "contact", jsonObject.getString("contact"));
                            SpUtils.putString(context, "bank", jsonObject.getString("bank"));
                            SpUtils.putString(context, "pay_bank", jsonObject.getString("pay_bank"));
                        }
                    }
                });
    }

    /**
     * The server receives the current version name. The resulting VersionModel goes to the view
     * unchanged, and nothing here compares versions.
     */
    public void checkVersion() {
        String params = RequestParams.getParams().setParams("version", AppUtils.getVersionName(context)).build();
        HttpManager.post("https://api.loan.example/index/check_version")
                .postJson(params)
                .execute(new ApiCallback<VersionModel>(VersionModel.class) {
                    @Override
                    public void onResponse(boolean isSuccess, VersionModel versionModel, Request request, Response response) {
                        if (versionModel != null) {
                            view.loadSuccess(versionModel);
                        }
                    }
                });
    }

    public void activeDevice() {
        // Activation is reported at most once: the flag is set only after the server answers with
        // code "0", so a failed or rejected upload is sent again on the next call.
        if (SpUtils.getBoolean(context, "is_upload_activation", false)) {
            return;
        }
        String params = RequestParams.getParams().setParams("device_id", DeviceUtils.getAndroidId(context)).build();
        HttpManager.post("https://api.loan.example/up/new_activation")
                .postJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isSuccess, String result, Request request, Response response) {
                        // The response body is encrypted; fall back to the raw text if decryption fails
                        if (!StringUtils.isEmpty(result)) {
                            try {
                                // If decryption throws, result keeps the raw text, and that text
                                // is what gets parsed below.
                                result = CryptoUtils.decrypt(result);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        LogUtils.e("解密后--->" + result);
                        ResponseModel responseModel = JSON.parseObject(result, ResponseModel.class);
                        // The code is compared as the string "0", not as a number.
                        if (responseModel != null && responseModel.getCode().equals("0")) {
                            SpUtils.putBoolean(context, "is_upload_activation", true);
                        }
                    }
                });
    }

    public void accountKitLogin(String accountKitCode) {
        String params = RequestParams.getParams().setParams("code", accountKitCode).build();
        HttpManager.post("https://api.loan.example/auth/login_ak")
                .postJson(params)
                .execute(new ApiCallback<AkLoginModel>(context, AkLoginModel.class, true) {

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // Failures get only the base handling, and the view is not told.
                        super.onError(isFromCache, call, response, e);

                    }

                    @Override
                    public void onResponse(boolean isSuccess, AkLoginModel akLoginModel, Request request, Response response) {
                        if (akLoginModel != null) {
                            SpUtils.putString(context, "token", akLoginModel.getToken());
                            // The header is installed before loadSuccess runs, so any request the
                            // view starts from that callback already carries the token.
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("Authorization", akLoginModel.getToken());
                            HttpManager.getInstance().addCommonHeaders(headers);
                            view.loadSuccess(akLoginModel);
                        }
                    }
                });
    }

    public void applyLoan(int loanMoney, int loanDate) {
        // Both analytics events fire before the request is sent, so every call is counted even if
        // the apply then fails.
        EventLogger.logEvent("btn_apply");
        TrackerHelper.trackEvent("af_apply");
        // product carries loanMoney and period carries loanDate. apply_source comes from
        // preferences and defaults to 0 when it has never been set.
        String params = RequestParams.getParams()
                .setParams("product", loanMoney)
                .setParams("period", loanDate)
                .setParams("apply_source", SpUtils.getInt(context, "apply_source", 0))
                .build();
        HttpManager.post("https://api.loan.example/index/apply")
                .postJson(params)
                .execute(new ApiCallback<ApplyLoanModel>(context, ApplyLoanModel.class, true) {
                    @Override
                    public void onResponse(boolean isSuccess, ApplyLoanModel applyLoanModel, Request request, Response response) {
                        if (applyLoanModel != null) {
                            // On success, is_modify_data is cleared and apply_source goes back to
                            // 0, so the next apply sends 0 unless something stores a new source
                            // first.
                            SpUtils.putBoolean(context, "is_modify_data", false);
                            SpUtils.putInt(context, "apply_source", 0);
                            view.loadSuccess(applyLoanModel);
                        }
                    }
                });
    }

    public void getIndex(boolean showDialog) {
        HttpManager.get("https://api.loan.example/index/index")
                .params("data", RequestParams.getParams().build())
                .execute(new ApiCallback<MainIndexModel>(context, MainIndexModel.class, showDialog) {
                    @Override
                    public void onAfter(boolean isFromCache, MainIndexModel mainIndexModel, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, mainIndexModel, call, response, e);
                        view.loadAfter();
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        // This only defers to the base handling.
                        super.onError(isFromCache, call, response, e);
                    }

                    @Override
                    public void onResponse(boolean isSuccess, MainIndexModel mainIndexModel, Request request, Response response) {
                        if (mainIndexModel != null) {
                            view.loadSuccess(mainIndexModel);
                        }
                    }
                });
    }

    public void cancleOrder(String orderId) {
        // The order id is sent as given, and the generic response is passed to the view without
        // checking its code.
        String params = RequestParams.getParams().setParams("order_id", orderId).build();
        HttpManager.post("https://api.loan.example/index/cancel")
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

    public void IndexMe() {
        // The body holds only what RequestParams builds by default. The two-argument callback
        // constructor is used, so no context or dialog flag is passed.
        HttpManager.post("https://api.loan.example/index/me")
                .postJson(RequestParams.getParams().build())
                .execute(new ApiCallback<IndexMeModel>(IndexMeModel.class) {
                    @Override
                    public void onResponse(boolean isSuccess, IndexMeModel indexMeModel, Request request, Response response) {
                        if (indexMeModel != null) {
                            view.loadSuccess(indexMeModel);
                        }
                    }
                });
    }

    public void getLoanProgress() {
        // This works like IndexMe but also calls loadAfter when the request finishes, matching
        // getIndex.
        HttpManager.post("https://api.loan.example/index/progress")
                .postJson(RequestParams.getParams().build())
                .execute(new ApiCallback<LoanProgressModel>(LoanProgressModel.class) {
                    @Override
                    public void onAfter(boolean isFromCache, LoanProgressModel loanProgressModel, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, loanProgressModel, call, response, e);
                        view.loadAfter();
                    }

                    @Override
                    public void onResponse(boolean isSuccess, LoanProgressModel loanProgressModel, Request request, Response response) {
                        if (loanProgressModel != null) {
                            view.loadSuccess(loanProgressModel);
                        }
                    }
                });
    }
}
