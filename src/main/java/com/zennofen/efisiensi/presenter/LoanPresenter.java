/*
 * Gathers a borrower's identity, face, profile and work data and submits loan applications through
 * asynchronous HTTP calls, sending each parsed result to the BaseView held by this presenter. Each
 * public method starts one request and returns at once, and a non-null result reaches
 * view.loadSuccess. Submit methods first run a model's check method, which returns 0 when the
 * input passes or else a string resource id that is shown through view.loadFailed. Only when the
 * check passes do they build a JSON body with RequestParams and post it, while the matching
 * getters GET the same path. A few callbacks show and dismiss LoadingDialog in onBefore and
 * onAfter themselves, and the rest hand context to ApiCallback. The only shared state beyond
 * context and view is the apply_source and is_modify_data preferences, which applyLoan reads and
 * resets.
 */
package com.zennofen.efisiensi.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zennofen.efisiensi.R;
import com.zennofen.efisiensi.base.ApiCallback;
import com.zennofen.efisiensi.base.BasePresenter;
import com.zennofen.efisiensi.base.BaseView;
import com.zennofen.efisiensi.analytics.EventLogger;
import com.zennofen.efisiensi.manager.RequestParams;
import com.zennofen.efisiensi.model.ApplyLoanModel;
import com.zennofen.efisiensi.model.BankInfo;
import com.zennofen.efisiensi.model.BizToken;
import com.zennofen.efisiensi.model.Contact;
import com.zennofen.efisiensi.model.FaceVerify;
import com.zennofen.efisiensi.model.IdCard;
import com.zennofen.efisiensi.model.OcrResult;
import com.zennofen.efisiensi.model.PersonInfo;
import com.zennofen.efisiensi.model.ResponseModel;
import com.zennofen.efisiensi.model.SocialAccount;
import com.zennofen.efisiensi.model.StFaceVerifyResult;
import com.zennofen.efisiensi.model.TaxCard;
import com.zennofen.efisiensi.model.UploadResult;
import com.zennofen.efisiensi.model.WorkInfo;
import com.zennofen.efisiensi.model.WorkProof;
import com.zennofen.efisiensi.tracker.TrackerHelper;
import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.StringCallback;
import com.jrwd.okhttputils.request.BaseRequest;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.view.LoadingDialog;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 贷款及资料认证业务逻辑实现
 */
public class LoanPresenter extends BasePresenter<BaseView> {

    /**
     * Used for loading dialogs, toasts, string resources and SharedPreferences access in every
     * callback, so it must stay valid until the last pending request finishes.
     */
    private Context context;
    /**
     * Receives every outcome: loadSuccess for non-null results, loadFailed for local validation
     * messages, and loadBefore or loadAfter in the few methods that call them.
     */
    private BaseView view;

    /**
     * The view is kept in this presenter's own field, and every callback below reads that field
     * rather than anything in BasePresenter.
     */
    public LoanPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 获取face token
     */
    public void getBizToken() {
        // Uses the single-argument ApiCallback, so this callback manages its own loading dialog
        // and error toast instead of handing context over.
        OkHttpUtils.get("https://backend.lending.example/index/biz_token").execute(new ApiCallback<BizToken>(BizToken.class) {
            @Override
            public void onAfter(boolean isFromCache, BizToken bizToken, Call call, Response response, Exception e) {
                // The superclass hook runs first, then the dialog is dismissed whether the request
                // succeeded or failed, because onAfter runs on both paths.
                super.onAfter(isFromCache, bizToken, call, response, e);
                LoadingDialog.dismiss(context);
            }

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // Shown just before the request goes out and paired with the dismiss in onAfter.
                // Removing either side leaves the dialog stuck or missing.
                LoadingDialog.show(context, R.string.get_token_permission);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
                // A fixed message is shown on any network or parse error. No view method is
                // called, so the view gets no failure callback here.
                ToastUtils.showShort(context, "授权失败");
            }

            @Override
            public void onResponse(boolean isFromCache, BizToken bizToken, Request request, Response response) {
                // A null token is dropped silently, so the view then receives neither success nor
                // failure for this call.
                if (bizToken != null) {
                    view.loadSuccess(bizToken);
                }
            }
        });
    }

    /**
     * 活体检测比对
     */
    public void faceVerify(final String delta, File img, File refImg) {
        // These log lines read delta and both files before the request is built, so a null refImg
        // or img throws here on the calling thread rather than in a callback.
        LogUtils.e("delta-->" + delta);
        LogUtils.e("image_ref1-->" + refImg.getAbsolutePath() + "   " + refImg.length());
        LogUtils.e("image_best-->" + img.getAbsolutePath() + "   " + img.length());
        // Sent as a multipart form: the delta string plus two image files under the keys
        // image_best and image_ref1, whose names must match the backend's.
        OkHttpUtils.post("https://backend.lending.example/index/face_verify")
                .params("delta", delta)
                .params("image_best", img)
                .params("image_ref1", refImg)
                .execute(new ApiCallback<FaceVerify>(context, FaceVerify.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, FaceVerify faceVerify, Request request, Response response) {
                        // Only a non-null parsed FaceVerify reaches the view. The result is passed
                        // on without checking whether the comparison passed.
                        if (faceVerify != null) {
                            view.loadSuccess(faceVerify);
                        }
                    }
                });
    }

    /**
     * 身份证OCR识别
     */
    public void ocrIdCard(String token, File file) {
        // Posts the file straight to an external OCR service rather than the lending backend, with
        // the token sent as biz_token. That is why a plain StringCallback is used and the response
        // is parsed by hand below.
        OkHttpUtils.post("https://api-sgp.megvii.com/faceid/v3/indonesia_ocr_sdk/ocr")
                .params("biz_token", token)
                .params("ocr_data", file)
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, s, call, response, e);
                        // Dismissed in onAfter so the dialog closes after success, error, or an
                        // empty or unparseable response alike.
                        LoadingDialog.dismiss(context);

                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        LoadingDialog.show(context);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Covers transport failures. Empty or unreadable bodies are handled
                        // separately in onResponse with the same message.
                        ToastUtils.showShort(context, R.string.server_unconnect);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                        // Three outcomes come from here: an empty body or a null parse shows
                        // server_unconnect; a parsed result whose code is not 1001 shows
                        // id_card_fail; only code 1001 reaches the view.
                        if (!StringUtils.isEmpty(s)) {
                            // Parsing can throw on malformed JSON. No try block surrounds this
                            // call, so such a failure does not reach the toasts below.
                            OcrResult ocrResult = JSON.parseObject(s, OcrResult.class);
                            if (ocrResult != null) {
                                // Only result code 1001 counts as success. Any other value,
                                // including 0, is treated as a failed ID card read.
                                if (ocrResult.getResult() == 1001) {
                                    view.loadSuccess(ocrResult);
                                } else {
                                    //id card fail
                                    ToastUtils.showShort(context, R.string.id_card_fail);
                                }
                            } else {
                                ToastUtils.showShort(context, R.string.server_unconnect);
                            }
                        } else {
                            ToastUtils.showShort(context, R.string.server_unconnect);
                        }
                    }
                });
    }

    /**
     * st活体检测比对
     */
    public void stFaceVerify(String json) {
        // The JSON text is posted unchanged as the request body.
        OkHttpUtils.post("https://backend.lending.example/index/st_face_verify")
                .postJson(json)
                .execute(new ApiCallback<StFaceVerifyResult>(context, StFaceVerifyResult.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, StFaceVerifyResult stFaceVerifyResult, Request request, Response response) {
                        // As with faceVerify, the result is forwarded without checking its
                        // verdict. The view must inspect StFaceVerifyResult itself.
                        if (stFaceVerifyResult != null) {
                            view.loadSuccess(stFaceVerifyResult);
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    public void uploadIamge(File file) {
        // Sent as a multipart form with the file under the key image. The view receives the
        // UploadResult and decides what to do with it.
        OkHttpUtils.post("https://backend.lending.example/upload/image")
                .params("image", file)
                .execute(new ApiCallback<UploadResult>(context, UploadResult.class, true) {

                    @Override
                    public void onResponse(boolean isFromCache, UploadResult uploadResult, Request request, Response response) {
                        if (uploadResult != null) {
                            // Reached only when the response parsed to a non-null UploadResult.
                            view.loadSuccess(uploadResult);
                        }
                    }
                });
    }

    /**
     * 个人信息提交
     *
     * @param realName      姓名
     * @param cardNo        卡号
     * @param gender        性别
     * @param birthday      生日
     * @param province      省
     * @param city          市
     * @param county        县
     * @param detail        地址
     * @param marital       婚姻状况
     * @param fertility     生育状况
     * @param education     学历
     * @param faith         信仰
     */
    public void profilePersonInfo(String realName, String cardNo, String gender, String birthday, String province,
                                  String city, String county, String smallCounty, String detail,
                                  String marital, String fertility, String education, String faith) {
        // checkData returns 0 when every field passes, otherwise a string resource id. For
        // example, a non-zero id is resolved by context.getString and shown through loadFailed,
        // and no request is sent.
        if (PersonInfo.checkData(realName, cardNo, gender, birthday, province, city, county,
                smallCounty, detail, marital, fertility, education, faith) != 0) {
            // checkData is called a second time to get the message id. The message matches only
            // because the check gives the same result for the same inputs.
            view.loadFailed(context.getString(PersonInfo.checkData(realName, cardNo, gender,
                    birthday, province, city, county, smallCounty, detail, marital, fertility, education, faith)));
        } else {
            // The body maps county to district, smallCounty to small_district and detail to
            // address, so the Java parameter names differ from the JSON keys the backend expects.
            String param = RequestParams.getParams()
                    .setParams("real_name", realName)
                    .setParams("card_no", cardNo)
                    .setParams("gender", gender)
                    .setParams("birthday", birthday)
                    .setParams("province", province)
                    .setParams("city", city)
                    .setParams("district", county)
                    .setParams("small_district", smallCounty)
                    .setParams("address", detail)
                    .setParams("marital", marital)
                    .setParams("fertility", fertility)
                    .setParams("education", education)
                    .setParams("faith", faith)
                    .build();
            OkHttpUtils.post("https://backend.lending.example/profile/person_info")
                    .postJson(param)
                    .execute(new ApiCallback<ResponseModel>(context, ResponseModel.class, true) {

                        @Override
                        public void onResponse(boolean isFromCache, ResponseModel model, Request request, Response response) {
                            if (model != null) {
                                // The view receives the raw ResponseModel and must decide from its
                                // contents whether the save was accepted.
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    /**
     * 获取个人信息
     */
    public void getPersonInfo() {
        // Fetches from the same path that profilePersonInfo posts to, so a screen can prefill the
        // form with saved values.
        OkHttpUtils.get("https://backend.lending.example/profile/person_info")
                .execute(new ApiCallback<PersonInfo>(context, PersonInfo.class, true) {

                    @Override
                    public void onResponse(boolean isFromCache, PersonInfo info, Request request, Response response) {
                        if (info != null) {
                            view.loadSuccess(info);
                        }
                    }
                });
    }

    /**
     * 身份证信息提交
     */
    public void profileIdcard(String front, String face) {
        // No local check is run here, unlike the other submit methods, so null or empty URLs are
        // posted as given.
        String param = RequestParams.getParams()
                .setParams("front_url", front)
                .setParams("face_url", face)
                .build();
        // Posted as JSON with front_url and face_url, which are string URLs and not files.
        OkHttpUtils.post("https://backend.lending.example/profile/idcard")
                .postJson(param)
                .execute(new ApiCallback<ResponseModel>(context, ResponseModel.class, true) {

                    @Override
                    public void onResponse(boolean isFromCache, ResponseModel model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    /**
     * 获取身份证信息
     */
    public void getIdCard() {
        // Reads back the ID card record stored by the POST to the same path in profileIdcard.
        OkHttpUtils.get("https://backend.lending.example/profile/idcard")
                .execute(new ApiCallback<IdCard>(context, IdCard.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, IdCard idCard, Request request, Response response) {
                        if (idCard != null) {
                            view.loadSuccess(idCard);
                        }
                    }
                });
    }

    /**
     * 银行卡信息提交
     */
    public void profileBank(String name, String number) {
        // A non-zero result is a string resource id for the message. For example, if the bank name
        // fails the check, that id's text goes to loadFailed and the request is skipped.
        if (BankInfo.checkData(name, number) != 0) {
            view.loadFailed(context.getString(BankInfo.checkData(name, number)));
        } else {
            // Only bank_name and bank_number are sent.
            String param = RequestParams.getParams()
                    .setParams("bank_name", name)
                    .setParams("bank_number", number)
                    .build();
            OkHttpUtils.post("https://backend.lending.example/profile/bank")
                    .postJson(param)
                    .execute(new ApiCallback<ResponseModel>(ResponseModel.class) {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            // The argument 1 is passed as given to the view. Its meaning is
                            // defined by the view implementation.
                            view.loadBefore(1);
                        }

                        @Override
                        public void onResponse(boolean isFromCache, ResponseModel model, Request request, Response response) {
                            if (model != null) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    /**
     * 获取银行卡信息
     */
    public void getBankInfo() {
        // Returns the saved BankInfo for display or prefill, using the same path as profileBank's
        // POST.
        OkHttpUtils.get("https://backend.lending.example/profile/bank")
                .execute(new ApiCallback<BankInfo>(context, BankInfo.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, BankInfo bankInfo, Request request, Response response) {
                        if (bankInfo != null) {
                            view.loadSuccess(bankInfo);
                        }
                    }
                });
    }

    /**
     * 联系人信息提交
     */
    public void profileContact(String family, String homePhone, String homeAddress, String oneName,
                               String oneRelation, String onePhone, String twoName, String twoRelation,
                               String twoPhone, String threeName, String threeRelation, String threePhone,
                               String province, String city, String district, String small_district) {
        // chechData takes all sixteen fields in this order and follows the same contract as
        // checkData: 0 passes, any other value is a message resource id.
        if (Contact.chechData(family, homePhone, homeAddress, oneName, oneRelation, onePhone, twoName,
                twoRelation, twoPhone, threeName, threeRelation, threePhone, province, city, district, small_district)
                != 0) {
            // The second call must receive the arguments in exactly the same order as the first,
            // or the message could describe a different field.
            view.loadFailed(context.getString(Contact.chechData(family,
                    homePhone, homeAddress, oneName, oneRelation, onePhone, twoName, twoRelation,
                    twoPhone, threeName, threeRelation, threePhone, province, city, district, small_district)));
        } else {
            // The three contacts are flattened into numbered keys, contact_one_* through
            // contact_three_*, together with the household phone, address and region fields.
            String param = RequestParams.getParams()
                    .setParams("families_number", family)
                    .setParams("home_phone", homePhone)
                    .setParams("home_address", homeAddress)
                    .setParams("contact_one_name", oneName)
                    .setParams("contact_one_relation", oneRelation)
                    .setParams("contact_one_phone", onePhone)
                    .setParams("contact_two_name", twoName)
                    .setParams("contact_two_relation", twoRelation)
                    .setParams("contact_two_phone", twoPhone)
                    .setParams("contact_three_name", threeName)
                    .setParams("contact_three_relation", threeRelation)
                    .setParams("contact_three_phone", threePhone)
                    .setParams("province", province)
                    .setParams("city", city)
                    .setParams("district", district)
                    .setParams("small_district", small_district)
                    .build();
            OkHttpUtils.post("https://backend.lending.example/profile/contact")
                    .postJson(param)
                    .execute(new ApiCallback<ResponseModel>(context, ResponseModel.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ResponseModel model, Request request, Response response) {
                            if (model != null) {
                                // A non-null ResponseModel goes to the view as is, without
                                // inspecting any status it carries.
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    /**
     * 获取联系人信息
     */
    public void getContact() {
        // Fetches the contact record saved by profileContact from the same path.
        OkHttpUtils.get("https://backend.lending.example/profile/contact")
                .execute(new ApiCallback<Contact>(context, Contact.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, Contact contact, Request request, Response response) {
                        if (contact != null) {
                            view.loadSuccess(contact);
                        }
                    }
                });
    }

    /**
     * 税卡信息提交
     */
    public void raiseTaxCard(String account, String pwd) {
        // Both account and password must pass TaxCard.checkData before anything is sent.
        if (TaxCard.checkData(account, pwd) != 0) {
            view.loadFailed(context.getString(TaxCard.checkData(account, pwd)));
        } else {
            // The password goes into the JSON body as given, under the key password, with no local
            // transformation.
            String param = RequestParams.getParams()
                    .setParams("account", account)
                    .setParams("password", pwd)
                    .build();
            OkHttpUtils.post("https://backend.lending.example/raise/tax_card")
                    .postJson(param)
                    .execute(new ApiCallback<ResponseModel>(context, ResponseModel.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ResponseModel model, Request request, Response response) {
                            if (model != null) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    /**
     * 获取税卡信息
     */
    public void getTaxCard() {
        // Reads back the tax card record from the path raiseTaxCard posts to.
        OkHttpUtils.get("https://backend.lending.example/raise/tax_card")
                .execute(new ApiCallback<TaxCard>(context, TaxCard.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, TaxCard taxCard, Request request, Response response) {
                        if (taxCard != null) {
                            view.loadSuccess(taxCard);
                        }
                    }
                });
    }

    /**
     * 社交账号信息提交
     */
    public void raiseSocialAccount(String whatsapp, String facebook, String instagram) {
        // The check runs on all three handles passed in, and its non-zero result is resolved to a
        // message the same way as in the other submit methods.
        if (SocialAccount.checkData(whatsapp, facebook, instagram) != 0) {
            view.loadFailed(context.getString(SocialAccount.checkData(whatsapp, facebook, instagram)));
        } else {
            String param = RequestParams.getParams()
                    .setParams("whatsapp", "")//帐号为空
                    .setParams("facebook", facebook)
                    .setParams("instgram", instagram)
                    .build();
            // Posts the JSON body built just above and forwards any non-null ResponseModel to the
            // view.
            OkHttpUtils.post("https://backend.lending.example/raise/social")
                    .postJson(param)
                    .execute(new ApiCallback<ResponseModel>(context, ResponseModel.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ResponseModel model, Request request, Response response) {
                            if (model != null) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    /**
     * 获取社交账号信息
     */
    public void getSocialAccount() {
        // Reads the social account record from the path raiseSocialAccount posts to.
        OkHttpUtils.get("https://backend.lending.example/raise/social")
                .execute(new ApiCallback<SocialAccount>(context, SocialAccount.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, SocialAccount socialAccount, Request request, Response response) {
                        if (socialAccount != null) {
                            view.loadSuccess(socialAccount);
                        }
                    }
                });
    }

    /**
     * 工作信息提交
     */
    public void profileWork(String position, String companyName, String companyTel, String companyAddress,
                            String entryTime, String monthIncome, String payday, String province, String city,
                            String district, String smallDistrict, String certificateImg) {
        // certificateImg is checked along with the text fields, so a missing certificate blocks
        // the submission with a local message.
        if (WorkInfo.checkData(position, companyName, companyTel, companyAddress, entryTime, monthIncome, payday
                , province, city, district, smallDistrict, certificateImg) != 0) {
            view.loadFailed(context.getString(WorkInfo.checkData(position, companyName, companyTel, companyAddress,
                    entryTime, monthIncome, payday, province, city, district, smallDistrict, certificateImg)));
        } else {
            // position is sent under the key identity and certificateImg under certificate_url, so
            // the body keys differ from the Java names.
            String param = RequestParams.getParams()
                    .setParams("identity", position)
                    .setParams("company_name", companyName)
                    .setParams("company_tel", companyTel)
                    .setParams("company_address", companyAddress)
                    .setParams("entry_time", entryTime)
                    .setParams("month_income", monthIncome)
                    .setParams("payday", payday)
                    .setParams("province", province)
                    .setParams("city", city)
                    .setParams("district", district)
                    .setParams("small_district", smallDistrict)
                    .setParams("certificate_url", certificateImg)
                    .build();
            OkHttpUtils.post("https://backend.lending.example/profile/work")
                    .postJson(param)
                    .execute(new ApiCallback<ResponseModel>(context, ResponseModel.class, true) {

                        @Override
                        public void onResponse(boolean isFromCache, ResponseModel model, Request request, Response response) {
                            if (model != null) {
                                // The view receives the response unchanged and handles any
                                // server-side status itself.
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    /**
     * 获取工作信息
     */
    public void getWorkInfo() {
        // Reads the saved work information from the path profileWork posts to.
        OkHttpUtils.get("https://backend.lending.example/profile/work")
                .execute(new ApiCallback<WorkInfo>(context, WorkInfo.class, true) {

                    @Override
                    public void onResponse(boolean isFromCache, WorkInfo workInfo, Request request, Response response) {
                        if (workInfo != null) {
                            view.loadSuccess(workInfo);
                        }
                    }
                });
    }

    /**
     * 工作证明提交
     */
    public void raiseWorkProof(String certificate_url, String staff_card_url) {
        // No local validation is done, so either URL may be null or empty when posted.
        String param = RequestParams.getParams()
                .setParams("certificate_url", certificate_url)
                .setParams("staff_card_url", staff_card_url)
                .build();
        OkHttpUtils.post("https://backend.lending.example/raise/work_proof")
                .postJson(param)
                .execute(new ApiCallback<ResponseModel>(ResponseModel.class) {

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        LoadingDialog.show(context);
                    }

                    @Override
                    public void onAfter(boolean isFromCache, ResponseModel model, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, model, call, response, e);
                        // Runs on both success and failure, so the dialog opened in onBefore is
                        // always closed.
                        LoadingDialog.dismiss(context);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, ResponseModel model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    /**
     * 获取工作证明信息
     */
    public void getWorkProof() {
        // Fetches the stored proof URLs from the path raiseWorkProof posts to.
        OkHttpUtils.get("https://backend.lending.example/raise/work_proof")
                .execute(new ApiCallback<WorkProof>(context, WorkProof.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, WorkProof workProof, Request request, Response response) {
                        if (workProof != null) {
                            view.loadSuccess(workProof);
                        }
                    }
                });
    }

    /**
     * 申请贷款
     */
    public void applyLoan(int id, int period) {
        //event
        EventLogger.logEvent("btn_apply");
        // Both analytics events are recorded before the request is sent, so they count taps even
        // when the application later fails.
        TrackerHelper.trackEvent("af_apply");
        // product and period are sent as ints. apply_source comes from SharedPreferences and
        // defaults to 0 when it was never stored.
        String param = RequestParams.getParams()
                .setParams("product", id)
                .setParams("period", period)
                .setParams("apply_source", SpUtils.getInt(context, "apply_source", 0))
                .build();
        // Posts the application and reports completion to the view through both loadAfter and
        // loadSuccess.
        OkHttpUtils.post("https://backend.lending.example/index/apply")
                .postJson(param)
                .execute(new ApiCallback<ApplyLoanModel>(context, ApplyLoanModel.class, true) {

                    @Override
                    public void onAfter(boolean isFromCache, ApplyLoanModel model, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, model, call, response, e);
                        // Called after every outcome, so the view can restore its button or
                        // progress state even when no result arrives.
                        view.loadAfter();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, ApplyLoanModel model, Request request, Response response) {
                        if (model != null) {
                            // Both preferences are reset only after a non-null result. If the call
                            // fails, apply_source keeps its value and a retry sends the same
                            // source again.
                            SpUtils.putBoolean(context, "is_modify_data", false);
                            SpUtils.putInt(context, "apply_source", 0);
                            // Called after the preference writes, so the view sees the reset flags
                            // when it handles the result.
                            view.loadSuccess(model);
                        }
                    }

                });
    }

    /**
     * 上传还款凭证
     */
    public void submitCertificate(String certificate, String amount) {
        // The amount argument is sent under the key remark, not amount, next to the certificate
        // value.
        String param = RequestParams.getParams()
                .setParams("certificate", certificate)
                .setParams("remark", amount)
                .build();
        OkHttpUtils.post("https://backend.lending.example/user/up_repayment_certificate")
                .postJson(param)
                .execute(new ApiCallback<ResponseModel>(context, ResponseModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ResponseModel model, Request request, Response response) {
                        // Reached only when a non-null ResponseModel is parsed. Errors are left to
                        // ApiCallback, which receives context.
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }
}
