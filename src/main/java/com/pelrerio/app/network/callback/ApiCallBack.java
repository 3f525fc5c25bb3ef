/*
 * Turns an OkHttp response into one typed callback run on the app handler. onResponse runs off the
 * main thread: it reads the body, parses it with ApiClient.gson into the class named by the
 * subclass's type argument, then posts either onSuccess or onFail. Transport errors reach
 * onFailure, which posts onFail with the fixed network-error code 49999. Subclasses implement only
 * the two abstract methods.
 */
package com.pelrerio.app.network.callback;

import android.text.TextUtils;

import com.pelrerio.app.base.App;
import com.pelrerio.app.network.ApiClient;
import com.pelrerio.app.network.result.ApiResult;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class ApiCallBack<RESULT extends ApiResult> implements Callback{

    private RESULT result;


    @Override
    public void onResponse(Call call, final Response response) {

        //返回错误
        if(!response.isSuccessful()){
            // A non-2xx status closes the response without reading the body. It reports the same
            // message and 49999 code as a transport failure.
            response.close();
            App.get().getHanlder().post(new Runnable() {
                @Override
                public void run() {
                    onFail("网络异常",49999);
                }
            });
        }else{
            //返回正确
            String resultStr=null;
            try {
                resultStr = response.body().string();
            } catch (IOException e) {
                // A body cut off partway is a network error, as in onFailure.
                onFailure(call, e);
                return;
            }

            //按子类声明的泛型类型解析返回数据
            Type type=this.getClass().getGenericSuperclass();
            ParameterizedType pt = (ParameterizedType) type;
            Class<RESULT> c=(Class)pt.getActualTypeArguments()[0];
            result= ApiClient.gson.fromJson(resultStr,c);
            long respCode=-1;

            String respMessage=null;

            if(result!=null) {
                respMessage = result.respMessage;
                // respCode stays -1 unless the string holds only digits. For example, "0" gives 0
                // and onSuccess, and "1002" gives 1002 and onFail. Both "-3" and null leave -1,
                // which also goes to onFail.
                if (result.respCode != null && TextUtils.isDigitsOnly(result.respCode)) {
                    respCode = Long.parseLong(result.respCode);
                }
            }



            final long finalRespCode=respCode;
            final String finalRespMessage=respMessage;
            App.get().getHanlder().post(new Runnable() {
                @Override
                public void run() {

                    if (result != null && finalRespCode == 0) {
                        onSuccess(result);
                    } else {
                        onFail(finalRespMessage,finalRespCode);
                    }

                }
            });
        }
    }

    @Override
    public void onFailure(Call call,final IOException e) {
        App.get().getHanlder().post(new Runnable() {
            @Override
            public void run() {
                onFail("网络异常",49999);
            }
        });

    }

    public abstract void onSuccess(RESULT result);
    public abstract void onFail(String message,long code);
}
