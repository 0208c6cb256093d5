/*
 * Sets the contract for a paged list of items that views share: first retrieval, loading more,
 * refreshing, and reporting loading, emptiness and whether more pages exist. Its nested callback
 * runs the parent's success handling first, then sends the reply to one of two hooks that
 * subclasses fill in.
 */
package com.talrabex.privelor.helper;

import android.content.Context;

import com.talrabex.privelor.api.SmartCallback;

import id.co.privelor.api.LameCallback;

import java.util.List;

import retrofit.client.Response;

/**
 * A unified infrastructure class for managing state across view.
 */
public abstract class AbsStreamDataHandler<T> {

  public abstract void retrieve(final OnRetrieved listener);

  public abstract void loadMore(final LameCallback.OnFailureListener failureListener);

  public abstract void refresh(final LameCallback.OnFailureListener failureListener);

  public abstract boolean hasMore();

  public abstract boolean isLoading();

  public abstract boolean isEmpty();

  public abstract List<T> getItems();

  /**
   * retrieve reports back through this listener, either with a token string or with a notice that
   * nothing came back.
   */
  public interface OnRetrieved {
    public void onRetrieved(final String token);

    public void onRetrievedEmpty();
  }

  /**
   * Common callback handler that separates API 204 responses from other successful responses.
   * Subclasses handle the empty and the content case.
   */
  protected static abstract class StreamResponseCallback<U> extends SmartCallback<U> {

    public StreamResponseCallback(Context context, String message,
                                  LameCallback.OnFailureListener failureListener) {
      super(context, message);
      // A null listener is not passed on, because setFailureListener runs only when a listener is
      // given.
      if (failureListener != null) {
        setFailureListener(failureListener);
      }
    }

    @Override
    public void success(U content, Response response) {
      super.success(content, response);
      // A 204 status goes to handleEmpty, and every other success status goes to handleContent.
      switch (response.getStatus()) {
        case 204:
          handleEmpty(content, response);
          break;
        default:
          handleContent(content, response);
      }
    }

    protected abstract void handleContent(U content, Response response);

    protected abstract void handleEmpty(U content, Response response);
  }
}
