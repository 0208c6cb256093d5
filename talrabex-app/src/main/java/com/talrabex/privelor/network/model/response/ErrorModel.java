/*
 * Carries an error response as a numeric code and message.
 */
package com.talrabex.privelor.network.model.response;

public class ErrorModel extends BaseResModel {
    public int code;
    public String message;
}
