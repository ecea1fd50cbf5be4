/*
 * Lets tests call promise-taking methods and read the outcome once the call returns: resolve fills
 * value, reject fills code and message, and toString tells which happened.
 */
package cn.com.zallarex;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Map;

/** Keeps what a call settled its promise with, maps as JS receives them. */
public class RecordingPromise implements Promise {
    public Object value;
    public String code;
    public String message;

    @Override
    public void resolve(Object value) {
        this.value = value instanceof WritableNativeMap ? ((WritableNativeMap) value).toHashMap() : value;
    }

    @Override
    public void reject(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> map() {
        return (Map<String, Object>) value;
    }

    @Override
    public String toString() {
        // A set code means the promise was rejected, even if it was also resolved.
        return code == null ? String.valueOf(value) : "rejected " + code + " (" + message + ")";
    }
}
