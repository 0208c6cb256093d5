/*
 * Logs each Retrofit failure, routes it to a hook for its kind and then calls onFinished, while
 * success calls only onFinished. The default hooks forward to an optional OnFailureListener that
 * is set after construction.
 */
package id.co.privelor.api;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class LameCallback<RESULT> implements Callback<RESULT> {

public interface OnFailureListener {

	void onHttpFailure(RetrofitError error);

	void onConversionFailure(RetrofitError error);

	void onNetworkFailure(RetrofitError error);
}

private final String tag;
private final Logger logger;
private OnFailureListener failureListener;

public LameCallback(String tag) {
	this(tag, null);
}

/**
 * A null tag or logger falls back to "LameCallback" and to BasicLogger.
 */
public LameCallback(String tag, Logger logger) {
	this.tag = tag == null ? "LameCallback" : tag;
	this.logger = logger != null ? logger : new BasicLogger();
}

@Override public void success(RESULT result, Response response) {
	onFinished();
}

/**
 * Each kind logs at its own level. UNEXPECTED logs with its cause and rethrows the error, so it is
 * the only case that skips onFinished.
 */
@Override public void failure(RetrofitError error) {
	switch (error.getKind()) {
		case HTTP:
			logger.warn(tag, "Failure: http > " + error.getUrl());
			onHttpFailure(error);
			break;
		case CONVERSION:
			logger.error(tag, "Failure: conversion > " + error.getUrl());
			onConversionFailure(error);
			break;
		case NETWORK:
			logger.info(tag, "Failure: network > " + error.getUrl());
			onNetworkFailure(error);
			break;
		case UNEXPECTED:
			logger.errorWithCause(tag, "Failure: unexpected > " + error.getUrl(), error);
			throw error;
	}
	onFinished();
}

/**
 * An override that skips super keeps the listener from hearing about this kind.
 */
protected void onHttpFailure(RetrofitError error) {
	if (failureListener != null) failureListener.onHttpFailure(error);
}

protected void onConversionFailure(RetrofitError error) {
	if (failureListener != null) failureListener.onConversionFailure(error);
}

protected void onNetworkFailure(RetrofitError error) {
	if (failureListener != null) failureListener.onNetworkFailure(error);
}

/**
 * Runs after success and after each handled failure kind.
 */
protected void onFinished() {
	// by default, do nothing
}

public void setFailureListener(OnFailureListener failureListener) {
	this.failureListener = failureListener;
}
}
