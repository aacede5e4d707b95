package com.renvezo.adssdk.adModel;

/**
 * Stand-in for the ad SDK's model of the ad configuration answer, which is not served:
 * {"data": ...}.
 */
public class Response<T> {

    T data;

    public T getData() {
        return data;
    }
}
