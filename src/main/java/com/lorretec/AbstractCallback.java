package com.lorretec;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** An OkHttp callback that converts the response and hands it to onSuccess, or the error to onError. */
public abstract class AbstractCallback implements Callback {
    public abstract Object convertResponse(Response response) throws Exception;

    public abstract void onSuccess(ResponseData response);

    public void onError(ResponseData response) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onError(new ResponseData(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object data;
        // The response is closed whether conversion succeeds or throws, so convertResponse must
        // read the body before returning.
        try (Response closing = response) {
            data = convertResponse(closing);
        } catch (Exception e) {
            onError(new ResponseData(e));
            return;
        }
        // Outside the try, so an exception thrown by onSuccess is not turned into onError.
        onSuccess(new ResponseData(data));
    }
}
