package com.banking.core.commands;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.banking.bankinglibrary.activities.fragment.ServiceManager;
import com.banking.bankinglibrary.model.datacontainer.ErrorDataContainer;
import com.banking.bankinglibrary.model.request.beans.BaseInfoObj;
import com.banking.bankinglibrary.services.NetworkService;
import com.banking.core.models.response.ErrorResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A command of the command path: one call to the bank's server, off the main thread, whose
 * answer is read into a response model and given to the command's listener on the main thread.
 */
public abstract class BaseCommand<T> {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    protected final Context context;

    protected BaseCommand(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The server path, relative to the service URL. */
    protected abstract String getPath();

    /** The JSON body sent. */
    protected abstract JsonObject getBody();

    protected abstract Class<T> getResponseClass();

    protected abstract void onSuccess(T response);

    protected abstract void onError(ErrorResponse error);

    public void execute() {
        execute(null);
    }

    /** Runs the command; onFinished runs on the main thread before the listener is told. */
    public void execute(Runnable onFinished) {
        String baseUrl = NetworkService.getServiceUrl(context);
        BaseInfoObj request = new BaseInfoObj() {
            @Override
            public int getRequestType() {
                return BaseCommand.this.getClass().getName().hashCode();
            }

            @Override
            public String getPath() {
                return BaseCommand.this.getPath();
            }

            @Override
            public JsonObject toJson() {
                return getBody();
            }
        };
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Message msg = NetworkService.send(baseUrl, request);
            main.post(() -> {
                if (onFinished != null) {
                    onFinished.run();
                }
                if (msg.arg1 == NetworkService.SUCCESS) {
                    onSuccess(new Gson().fromJson((JsonObject) msg.obj, getResponseClass()));
                } else {
                    ErrorDataContainer error = msg.arg1 == NetworkService.SERVER_ERROR
                            ? ServiceManager.getInstance().getErrorDataContainer(request.getRequestType()) : null;
                    onError(error != null
                            ? new ErrorResponse(msg.arg1, error.errorType, error.errorCode, error.errorMessage)
                            : new ErrorResponse(msg.arg1, null, null, null));
                }
            });
        });
    }
}
